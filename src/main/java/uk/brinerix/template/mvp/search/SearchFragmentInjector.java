/*
 * Component contract that injects a SearchFragment's members in one call.
 */
package uk.brinerix.template.mvp.search;

public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment systemInjectingFragment);
}
