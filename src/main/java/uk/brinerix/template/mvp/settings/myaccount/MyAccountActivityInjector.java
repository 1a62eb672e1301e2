/*
 * Declares the one call a component uses to fill a MyAccountActivity's fields.
 */
package uk.brinerix.template.mvp.settings.myaccount;

public interface MyAccountActivityInjector {
  void injectActivity(MyAccountActivity activity);
}
