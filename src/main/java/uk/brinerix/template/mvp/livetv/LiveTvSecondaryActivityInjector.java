package uk.brinerix.template.mvp.livetv;

/**
 * LiveTvBaseFragment casts generatedComponent()'s result to this to inject LiveTvPages.
 */
public interface LiveTvSecondaryActivityInjector {
    void injectActivity(LiveTvPages liveTvSecondaryActivity);
}
