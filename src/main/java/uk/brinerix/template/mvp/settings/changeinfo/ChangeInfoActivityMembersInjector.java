/*
 * Static setters that assign dependencies straight into ChangeInfoActivity fields, which must
 * therefore be accessible from this package. The method names do not always match the field they
 * write.
 */
package uk.brinerix.template.mvp.settings.changeinfo;

import dagger.MembersInjector;

import app.utils.ChangeInfoPresenterFactory;

import app.utils.PopupFactory.LoadingDialog;

import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;

public abstract class ChangeInfoActivityMembersInjector implements MembersInjector<ChangeInfoActivity> {
  /**
   * Stores the form-fields builder itself, not IDs built from it.
   */
  public static void injectAccessibilityIDsEntry(ChangeInfoActivity instance,
      FormFieldsAccessibilityIDs.FormFieldsBuilder accessibilityIDsBuilder) {
    instance.accessibilityIDsBuilder = accessibilityIDsBuilder;
  }

  public static void injectChangeInfoAccessibilityIDs(ChangeInfoActivity instance,
      ChangeInfoAccessibilityIDs changeInfoAccessibilityIDs) {
    instance.changeInfoAccessibilityIDs = changeInfoAccessibilityIDs;
  }

  /**
   * Writes presenterFactory despite the method name.
   */
  public static void injectRepository(ChangeInfoActivity instance,
      ChangeInfoPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * Writes the loading dialog into progressDialog, not a presenter.
   */
  public static void injectPresenter(ChangeInfoActivity instance, LoadingDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
