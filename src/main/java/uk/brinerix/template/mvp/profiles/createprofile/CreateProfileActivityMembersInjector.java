/*
 * Writes the presenter factory and the loading dialog straight into CreateProfileActivity's
 * fields, so those fields must remain accessible from this package.
 */
package uk.brinerix.template.mvp.profiles.createprofile;

import dagger.MembersInjector;

import app.utils.CreateProfilePresenterFactory;
import app.utils.PopupFactory;

/**
 * Static setters for the injected fields of {@link CreateProfileActivity}.
 */
public abstract class CreateProfileActivityMembersInjector implements MembersInjector<CreateProfileActivity> {
    public static void injectPresenter(CreateProfileActivity instance, CreateProfilePresenterFactory Presenter) {
        instance.presenterFactory = Presenter;
    }

    /**
     * Stores the loading dialog, not a navigator, in progressDialogHandler.
     */
    public static void injectNavigator(CreateProfileActivity instance, PopupFactory.LoadingDialog progressDialog) {
        instance.progressDialogHandler = progressDialog;
    }
}
