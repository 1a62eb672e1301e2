/*
 * Declares the one call DetailHiltFragment's component uses to inject a PlayerFragment.
 */
package app.liveplayer;

public interface DetailFragmentInjector {
    void inject(PlayerFragment fragment);
}
