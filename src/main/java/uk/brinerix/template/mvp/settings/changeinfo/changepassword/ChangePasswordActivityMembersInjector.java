/*
 * Static helpers that each write one dependency into a field of a
 * ChangePasswordOrPinOrPinActivity: accessibility IDs factory, presenter factory and
 * LoadingDialog. They assign the fields directly, so those fields cannot be private and must be
 * reachable from this package. The class is abstract and is used only through these static
 * methods.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword;

import app.utils.PopupFactory.LoadingDialog;

import dagger.MembersInjector;

import app.utils.ChangePasswordPresenterFactory;

import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs;

public abstract class ChangePasswordActivityMembersInjector implements MembersInjector<ChangePasswordOrPinOrPinActivity> {
  public static void injectAccessibilityIds(ChangePasswordOrPinOrPinActivity instance,
      ChangePasswordOrPinAccessibilityIDs.ChangePasswordOrPinFactory accessibilityIdsFactory) {
    // No null check here; whatever is passed, null included, replaces the current field value.
    instance.accessibilityIdsFactory = accessibilityIdsFactory;
  }

  public static void injectPresenterFactory(ChangePasswordOrPinOrPinActivity instance,
      ChangePasswordPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectProgressDialog(ChangePasswordOrPinOrPinActivity instance,
      LoadingDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
