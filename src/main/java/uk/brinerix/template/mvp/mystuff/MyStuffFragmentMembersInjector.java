/*
 * Static helpers that set a MyStuffFragment's accessibility IDs factory and presenter by assigning
 * its fields directly, so those fields must be visible from this package.
 */
package uk.brinerix.template.mvp.mystuff;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs.MyStuffFactory;
import dagger.MembersInjector;

public abstract class MyStuffFragmentMembersInjector implements MembersInjector<MyStuffFragment> {
  public static void injectAccessibilityIDsFactory(MyStuffFragment instance,
      MyStuffFactory accessibilityIDsFactory) {
    instance.accessibilityIDsFactory = accessibilityIDsFactory;
  }

  public static void injectPresenter(MyStuffFragment instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }
}
