/*
 * Static helper that stores a BasePresenter in ViewAllActivity's presenter field; despite its
 * name, injectNavigator sets the presenter.
 */
package uk.brinerix.template.mvp.viewall;

import dagger.MembersInjector;

import player.BasePresenter;

public abstract class ViewAllActivity_MembersInjector implements MembersInjector<ViewAllActivity> {
    public static void injectNavigator(ViewAllActivity activity, BasePresenter presenter) {
        activity.presenter = presenter;
    }
}
