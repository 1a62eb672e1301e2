/*
 * Declares the one call a component uses to fill a ChangePasswordOrPinOrPinActivity's fields.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword;

public interface ChangePasswordActivityInjector {
  void injectActivity(ChangePasswordOrPinOrPinActivity activity);
}
