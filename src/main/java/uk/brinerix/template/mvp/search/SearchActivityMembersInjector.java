/*
 * Static setters that write dependencies directly into SearchActivity fields, so those fields must
 * be accessible from this package.
 */
package uk.brinerix.template.mvp.search;

import dagger.MembersInjector;

import player.BasePresenter;

import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;

public abstract class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  public static void injectAccessibilityIDs(SearchActivity instance,
      SearchAccessibilityIDs searchAccessibilityIDs) {
    instance.accessibilityIDs = searchAccessibilityIDs;
  }

  /**
   * Despite its name, this assigns the presenter field.
   */
  public static void injectNavigator(SearchActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}
