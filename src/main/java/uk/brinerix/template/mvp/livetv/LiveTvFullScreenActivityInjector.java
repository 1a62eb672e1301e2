package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvFullScreenBaseActivity casts J4()'s result to this for injection.
 */
public interface LiveTvFullScreenActivityInjector {
    void injectActivity(LiveTvFullScreenActivity liveTvPlayerActivity);
}
