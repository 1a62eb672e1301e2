package uk.brinerix.template.mvp.liveplayer;

/**
 * LivePlayerBaseFragment casts generatedComponent()'s result to this to inject PlayerFragment.
 */
public interface LivePlayerFragmentInjector {
    void injectFragment(PlayerFragment playerController);
}
