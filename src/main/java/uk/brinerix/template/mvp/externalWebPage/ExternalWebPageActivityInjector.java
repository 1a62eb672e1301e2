/*
 * Static helper that injection code calls to store a BasePresenter in an ExternalWebPageActivity's
 * presenter field.
 */
package uk.brinerix.template.mvp.externalWebPage;

import player.BasePresenter;
import dagger.MembersInjector;

public abstract class ExternalWebPageActivityInjector implements MembersInjector<ExternalWebPageActivity> {
    public static void injectHeaderField(ExternalWebPageActivity instance, BasePresenter basePresenter) {instance.presenter = basePresenter;}

}
