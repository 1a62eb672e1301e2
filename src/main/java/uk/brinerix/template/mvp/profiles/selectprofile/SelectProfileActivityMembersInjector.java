/*
 * Injects the presenter factory and the loading dialog into SelectProfileActivity by direct field
 * writes, so those fields must stay visible within this package.
 */
package uk.brinerix.template.mvp.profiles.selectprofile;

import app.utils.PopupFactory.LoadingDialog;

import app.utils.SelectProfilePresenterFactory;
import dagger.MembersInjector;

/**
 * Static setters for the injected fields of {@link SelectProfileActivity}.
 */
public abstract class SelectProfileActivityMembersInjector implements MembersInjector<SelectProfileActivity> {
    public static void injectPresenter(SelectProfileActivity instance, SelectProfilePresenterFactory Presenter) {
        instance.presenterFactory = Presenter;
    }

    /**
     * Assigns the loading dialog to progressDialog, despite the method's name.
     */
    public static void injectNavigator(SelectProfileActivity instance, LoadingDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
