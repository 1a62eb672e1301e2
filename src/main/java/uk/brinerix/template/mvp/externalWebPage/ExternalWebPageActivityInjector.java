package uk.brinerix.template.mvp.externalWebPage;

import player.BasePresenter;

public final class ExternalWebPageActivityInjector implements pg.a_2<ExternalWebPageActivity> {
    /**
     * Writes the presenter field directly, so that field must stay non-private.
     */
    public static void injectHeaderField(ExternalWebPageActivity instance, BasePresenter basePresenter) {instance.presenter = basePresenter;}

}
