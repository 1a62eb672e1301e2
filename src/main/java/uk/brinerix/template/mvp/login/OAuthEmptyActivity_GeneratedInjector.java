package uk.brinerix.template.mvp.login;

/**
 * J4() in OAuthEmptyActivityBase is cast to this to inject OAuthEmptyActivity.
 */
public interface OAuthEmptyActivity_GeneratedInjector {
  void injectOAuthEmptyActivity(OAuthEmptyActivity oAuthEmptyActivity);
}
