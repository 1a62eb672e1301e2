package uk.brinerix.template.mvp.login;

/**
 * J4() in LoginActivityBase is cast to this to inject LoginActivity.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
