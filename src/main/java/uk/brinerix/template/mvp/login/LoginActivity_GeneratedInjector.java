package uk.brinerix.template.mvp.login;

/**
 * generatedComponent() in LoginActivityBase is cast to this to inject LoginActivity.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
