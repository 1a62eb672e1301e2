/*
 * Declares the one call SettingsHiltFragment's component uses to inject a LivePlayerFragment.
 */
package app.liveplayer;

public interface PlayerFragmentInjector {
    void inject(LivePlayerFragment fragment);
}
