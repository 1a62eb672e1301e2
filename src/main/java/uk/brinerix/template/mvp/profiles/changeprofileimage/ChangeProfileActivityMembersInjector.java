/*
 * Hands a ChangeProfileActivity its presenter factory by assigning the field directly, so that
 * field must stay visible within this package.
 */
package uk.brinerix.template.mvp.profiles.changeprofileimage;

import dagger.MembersInjector;

import app.utils.ChangeProfileImagePresenterFactory;

/**
 * Static setters for the injected fields of {@link ChangeProfileActivity}.
 */
public abstract class ChangeProfileActivityMembersInjector implements MembersInjector<ChangeProfileActivity> {
    public static void injectPresenter(ChangeProfileActivity instance, ChangeProfileImagePresenterFactory Presenter) {
        instance.factory = Presenter;
    }
}
