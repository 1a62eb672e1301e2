/*
 * Static helpers that each write one dependency into a field of ParentalControlsActivity: a popup
 * accessibility IDs builder, create-PIN accessibility IDs, a PopupWindow, the presenter factory
 * and a LoadingDialog. None of them checks for null or for an earlier value, so each call replaces
 * whatever the field held. The fields are assigned directly, so they must be reachable from this
 * package.
 */
package uk.brinerix.template.mvp.settings.parentalcontrols;

import android.widget.PopupWindow;

import app.utils.PopupFactory.LoadingDialog;

import dagger.MembersInjector;

import app.utils.ParentalControlsPresenterFactory;

import uk.brinerix.template.models.appiumAccessibilityIDs.CreatePinParentalControlAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;

public abstract class ParentalControlsActivityMembersInjector implements MembersInjector<ParentalControlsActivity> {
  /**
   * Writes to accessibilityIDsBuilder; the method name and the field name differ, so search by the
   * field name when tracing where it is used.
   */
  public static void injectAccessibilityHelper(ParentalControlsActivity instance,
      ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder accessibilityIDsBuilder) {
    instance.accessibilityIDsBuilder = accessibilityIDsBuilder;
  }

  public static void injectCreatePinAccessibilityIDs(ParentalControlsActivity instance,
      CreatePinParentalControlAccessibilityIDs createPinAccessibilityIDs) {
    // The target field is createPinParentalControlAccessibilityIDs, not the parameter's shorter
    // name.
    instance.createPinParentalControlAccessibilityIDs = createPinAccessibilityIDs;
  }

  public static void injectPopupWindow(ParentalControlsActivity instance, PopupWindow popupWindow) {
    instance.popupWindow = popupWindow;
  }

  public static void injectPresenterFactory(ParentalControlsActivity instance,
      ParentalControlsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectProgressDialog(ParentalControlsActivity instance, LoadingDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
