package uk.brinerix.template.models.custom;

import zg.b_2;
import zg.c_2;

/**
 * Stateless, so create() shares one instance.
 */
public final class DefaultActionBarMenuOptionsFactory implements b_2<ActionBarMenuOptions> {
  @Override
  public ActionBarMenuOptions get() {
    return getDefaultActionBarMenuOptions();
  }

  public static DefaultActionBarMenuOptionsFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ActionBarMenuOptions getDefaultActionBarMenuOptions() {
    return c_2.d(ActionBarMenuOptions.getDefaultActionBarMenuOptions());
  }

  /**
   * Loaded on the first create() call; JVM class initialisation makes creating INSTANCE
   * thread-safe.
   */
  private static final class SingletonHolder {
    private static final DefaultActionBarMenuOptionsFactory INSTANCE = new DefaultActionBarMenuOptionsFactory();
  }
}
