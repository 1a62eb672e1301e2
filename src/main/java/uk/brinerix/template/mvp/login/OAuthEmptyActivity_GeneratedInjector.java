package uk.brinerix.template.mvp.login;

/**
 * generatedComponent() in OAuthEmptyActivityBase is cast to this to inject OAuthEmptyActivity.
 */
public interface OAuthEmptyActivity_GeneratedInjector {
  void injectOAuthEmptyActivity(OAuthEmptyActivity oAuthEmptyActivity);
}
