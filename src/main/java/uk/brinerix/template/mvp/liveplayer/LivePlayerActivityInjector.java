package uk.brinerix.template.mvp.liveplayer;

/**
 * LivePlayerBaseActivity casts J4()'s result to this to inject LivePlayerActivity.
 */
public interface LivePlayerActivityInjector {
    void injectActivity(LivePlayerActivity playerActivity);
}
