package uk.brinerix.template.mvp.search;

import pg.a_2;

import player.BasePresenter;

import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;

/**
 * Static setters assigning injected values to SearchActivity fields; null is stored unchanged.
 */
public final class SearchActivityMembersInjector implements a_2<SearchActivity> {
  public static void injectAccessibilityIDs(SearchActivity instance,
      SearchAccessibilityIDs searchAccessibilityIDs) {
    instance.accessibilityIDs = searchAccessibilityIDs;
  }

  public static void injectNavigator(SearchActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}
