/*
 * Component contract that injects a SearchFragment2's members in one call.
 */
package uk.brinerix.template.mvp.search;

public interface SearchBindingFragmentInjector {
  void injectSearchBindingFragment(SearchFragment2 systemInjectingFragment);
}
