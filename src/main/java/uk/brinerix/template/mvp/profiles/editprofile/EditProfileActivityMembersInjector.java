/*
 * Assigns the presenter factory and the loading dialog directly to EditProfileActivity fields,
 * which must therefore stay visible within this package.
 */
package uk.brinerix.template.mvp.profiles.editprofile;

import app.utils.PopupFactory.LoadingDialog;

import dagger.MembersInjector;

import app.utils.EditProfilePresenterFactory;

/**
 * Static setters for the injected fields of {@link EditProfileActivity}.
 */
public abstract class EditProfileActivityMembersInjector implements MembersInjector<EditProfileActivity> {
    public static void injectPresenter(EditProfileActivity instance, EditProfilePresenterFactory Presenter) {
        instance.factory = Presenter;
    }

    /**
     * Stores the loading dialog in progressDialog, whatever the method name suggests.
     */
    public static void injectNavigator(EditProfileActivity instance, LoadingDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
