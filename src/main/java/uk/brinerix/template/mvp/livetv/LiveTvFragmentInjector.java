package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvPlainBaseFragment casts generatedComponent()'s result to this to inject LiveTvFullScreenFragment.
 */
public interface LiveTvFragmentInjector {
    void injectFragment(LiveTvFullScreenFragment playerController);
}
