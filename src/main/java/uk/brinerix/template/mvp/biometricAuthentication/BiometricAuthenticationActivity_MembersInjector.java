/*
 * Static setters that write injected values straight into BiometricAuthenticationActivity's
 * fields, one field per method; those fields must be reachable from this package for the
 * assignments to compile.
 */
package uk.brinerix.template.mvp.biometricAuthentication;

import app.utils.PopupFactory.LoadingDialog;

import app.utils.BiometricAuthenticationPresenterFactory;
import dagger.MembersInjector;

public abstract class BiometricAuthenticationActivity_MembersInjector implements MembersInjector<BiometricAuthenticationActivity> {
  public static void injectFactory(BiometricAuthenticationActivity instance,
      BiometricAuthenticationPresenterFactory factory) {
    instance.factory = factory;
  }

  public static void injectProgressDialog(BiometricAuthenticationActivity instance, LoadingDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
