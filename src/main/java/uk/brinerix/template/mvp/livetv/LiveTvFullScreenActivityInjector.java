package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvFullScreenBaseActivity casts generatedComponent()'s result to this for injection.
 */
public interface LiveTvFullScreenActivityInjector {
    void injectActivity(LiveTvFullScreenActivity liveTvPlayerActivity);
}
