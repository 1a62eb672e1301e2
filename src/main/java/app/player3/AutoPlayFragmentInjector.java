package app.player3;

/**
 * The fragment component injects the auto play screen through this; ListingAutoPlayFragment asks for it when attached.
 */
public interface AutoPlayFragmentInjector {
    void inject(AutoPlayFragment<?> fragment);
}
