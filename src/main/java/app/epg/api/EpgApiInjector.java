package app.epg.api;

import app.epg2.PreferenceStore;

/**
 * Field injection for EpgApi, called by EpgComponent.
 */
public final class EpgApiInjector {

  public static void injectPrefs(EpgApi instance, PreferenceStore prefs) {
    instance.prefs = prefs;
  }
}
