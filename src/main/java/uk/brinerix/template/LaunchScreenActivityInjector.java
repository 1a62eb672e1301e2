/*
 * Injects LaunchScreenActivity; LaunchScreenActivityBase casts to it, AppContractBase implements
 * it.
 */
package uk.brinerix.template;

public interface LaunchScreenActivityInjector {
  void inject(LaunchScreenActivity launchScreenActivity);
}
