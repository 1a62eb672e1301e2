/*
 * Supplies the default ActionBarMenuOptions to Dagger. Both get() and the static accessor read
 * ActionBarMenuOptions.getDefaultActionBarMenuOptions(), and create() always returns one shared
 * factory.
 */
package uk.brinerix.template.models.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultActionBarMenuOptionsFactory implements Factory<ActionBarMenuOptions> {
  @Override
  public ActionBarMenuOptions get() {
    return getDefaultActionBarMenuOptions();
  }

  public static DefaultActionBarMenuOptionsFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ActionBarMenuOptions getDefaultActionBarMenuOptions() {
    // checkNotNullFromProvides throws a NullPointerException if the default is null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(ActionBarMenuOptions.getDefaultActionBarMenuOptions());
  }

  private static final class SingletonHolder {
    private static final DefaultActionBarMenuOptionsFactory INSTANCE = new DefaultActionBarMenuOptionsFactory();
  }
}
