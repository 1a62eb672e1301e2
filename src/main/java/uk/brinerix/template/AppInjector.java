/*
 * Contract AppBase casts its component to; ServiceContractBase implements it.
 */
package uk.brinerix.template;

public interface AppInjector {
  void inject(App app);
}
