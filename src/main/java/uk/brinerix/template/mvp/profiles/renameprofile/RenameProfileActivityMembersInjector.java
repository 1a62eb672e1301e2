/*
 * Sets the presenter factory and the loading dialog on a RenameProfileActivity by plain field
 * assignment, so both fields must remain accessible from this package.
 */
package uk.brinerix.template.mvp.profiles.renameprofile;

import app.utils.PopupFactory.LoadingDialog;

import app.utils.RenameProfilePresenterFactory;
import dagger.MembersInjector;

/**
 * Static setters for the injected fields of {@link RenameProfileActivity}.
 */
public abstract class RenameProfileActivityMembersInjector implements MembersInjector<RenameProfileActivity> {
    public static void injectPresenter(RenameProfileActivity instance, RenameProfilePresenterFactory Presenter) {
        instance.presenterFactory = Presenter;
    }

    /**
     * Puts the loading dialog into progressDialog; nothing navigational is assigned.
     */
    public static void injectNavigator(RenameProfileActivity instance, LoadingDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
