package uk.brinerix.template.mvp.liveplayer;

/**
 * LivePlayerBaseActivity casts generatedComponent()'s result to this to inject LivePlayerActivity.
 */
public interface LivePlayerActivityInjector {
    void injectActivity(LivePlayerActivity playerActivity);
}
