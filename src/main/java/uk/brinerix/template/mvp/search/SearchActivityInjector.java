/*
 * Component contract that fills a SearchActivity's injected members in one call.
 */
package uk.brinerix.template.mvp.search;

public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity systemInjectingActivity);
}
