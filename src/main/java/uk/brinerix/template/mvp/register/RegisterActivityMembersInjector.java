/*
 * Static setters that place four dependencies into RegisterActivity fields by direct assignment:
 * an accessibility IDs builder, a Firebase Analytics instance, a presenter factory and a loading
 * dialog. Each target field must remain accessible from this package.
 */
package uk.brinerix.template.mvp.register;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.utils.PopupFactory.LoadingDialog;

import app.utils.RegisterPresenterFactory;

import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;
import dagger.MembersInjector;

/**
 * Static setters for the injected fields of {@link RegisterActivity}.
 */
public abstract class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {

    /**
     * Stores the form-field accessibility IDs builder in accessibilityIDsBuilder, whatever the
     * method and parameter names suggest.
     */
    public static void injectSubscriptionHelper(RegisterActivity instance, FormFieldsAccessibilityIDs.FormFieldsBuilder parentalControls) {
        instance.accessibilityIDsBuilder = parentalControls;
    }

    /**
     * Keeps the Firebase Analytics instance in mFirebaseAnalytics for the activity's own use.
     */
    public static void injectAnalytics(RegisterActivity instance, FirebaseAnalytics analytics) {
        instance.mFirebaseAnalytics = analytics;
    }

    public static void injectPresenter(RegisterActivity instance, RegisterPresenterFactory Presenter) {
        instance.presenterFactory = Presenter;
    }

    /**
     * Puts the loading dialog into progressDialog.
     */
    public static void injectNavigator(RegisterActivity instance, LoadingDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }
}
