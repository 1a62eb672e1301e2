/*
 * Declares the one call a component uses to fill a DownloadsSettingsActivity's fields.
 */
package uk.brinerix.template.mvp.settings.downloads;

public interface DownloadsSettingsActivityInjector {
  void injectActivity(DownloadsSettingsActivity activity);
}
