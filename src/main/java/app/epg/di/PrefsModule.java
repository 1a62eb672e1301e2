/*
 * Supplies the PreferenceStore by wrapping the private SharedPreferences file EPG_PREFS of
 * EpgManager.application, which must already be set.
 */
package app.epg.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.epg.EpgManager;
import app.epg2.PreferenceStore;

public class PrefsModule {
    PreferenceStore providePrefs() {
        SharedPreferences prefs = EpgManager.application.getSharedPreferences("EPG_PREFS", Context.MODE_PRIVATE);
        return new PreferenceStore(prefs);
    }
}
