package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvPlainBaseFragment casts J4()'s result to this to inject LiveTvFullScreenFragment.
 */
public interface LiveTvFragmentInjector {
    void injectFragment(LiveTvFullScreenFragment playerController);
}
