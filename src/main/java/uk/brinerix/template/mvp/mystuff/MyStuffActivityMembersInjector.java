/*
 * Static helpers that set a MyStuffActivity's accessibility IDs factory and presenter by assigning
 * its fields directly, so those fields must be reachable from this package.
 */
package uk.brinerix.template.mvp.mystuff;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs.MyStuffFactory;
import dagger.MembersInjector;

public abstract class MyStuffActivityMembersInjector implements MembersInjector<MyStuffActivity> {
  public static void injectAccessibilityIDsFactory(MyStuffActivity instance,
      MyStuffFactory accessibilityIDsFactory) {
    instance.accessibilityIDsFactory = accessibilityIDsFactory;
  }

  public static void injectPresenter(MyStuffActivity instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}
