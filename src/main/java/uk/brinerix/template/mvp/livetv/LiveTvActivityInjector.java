package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvBaseActivity casts generatedComponent()'s result to this to inject LiveTvActivity.
 */
public interface LiveTvActivityInjector {
    void injectActivity(LiveTvActivity liveTvSecondaryActivity);
}
