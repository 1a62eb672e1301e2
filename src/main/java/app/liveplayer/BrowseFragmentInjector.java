/*
 * Declares the one call BrowseHiltFragment's component uses to inject a LivePlayerFragment2.
 */
package app.liveplayer;

public interface BrowseFragmentInjector {
    void inject(LivePlayerFragment2 fragment);
}
