/*
 * Injects MainActivity; MainActivityBase casts to it, AppContractBase implements it.
 */
package uk.brinerix.template;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
