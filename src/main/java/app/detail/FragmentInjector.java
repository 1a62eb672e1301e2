/*
 * Declares the method InjectedFragment calls on its generated component to fill a ListingFragment.
 */
package app.detail;

public interface FragmentInjector {
  void inject(ListingFragment fragment);
}
