/*
 * Injection entry point that the activity component exposes for BiometricAuthenticationActivity.
 */
package uk.brinerix.template.mvp.biometricAuthentication;

public interface BiometricAuthenticationComponent {
  void inject(BiometricAuthenticationActivity activity);
}
