package uk.brinerix.template.mvp.liveplayer;

/**
 * LivePlayerBaseFragment casts J4()'s result to this to inject PlayerFragment.
 */
public interface LivePlayerFragmentInjector {
    void injectFragment(PlayerFragment playerController);
}
