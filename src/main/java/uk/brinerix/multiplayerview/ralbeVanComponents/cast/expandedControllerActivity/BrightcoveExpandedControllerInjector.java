/*
 * Injects BrightcoveExpandedControllerActivity; ExpandedControllerActivityBase casts to it,
 * AppContractBase implements it.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity;

public interface BrightcoveExpandedControllerInjector {
  void inject(BrightcoveExpandedControllerActivity brightcoveExpandedControllerActivity);
}
