/*
 * Static helpers that each write one dependency straight into a StaticActivity field; this works
 * only because those fields are not private.
 */
package uk.brinerix.template.mvp.settings.staticpages;

import uk.brinerix.template.models.appiumAccessibilityIDs.StaticActivityAccessibilityIDs;
import uk.brinerix.template.models.dto.PageContent;
import dagger.MembersInjector;

public abstract class StaticActivityMembersInjector implements MembersInjector<StaticActivity> {
  /**
   * Stores the accessibility-ID factory in staticActivityAccessibilityIDsFactory as a plain
   * assignment, so a null argument is stored as is.
   */
  public static void injectAccessibilityIds(StaticActivity instance,
      StaticActivityAccessibilityIDs.StaticActivityFactory staticActivityAccessibilityIDsFactory) {
    instance.staticActivityAccessibilityIDsFactory = staticActivityAccessibilityIDsFactory;
  }

  public static void injectDtoSource(StaticActivity instance,
      PageContent.PageContentFactory staticResponseFactory) {
    instance.staticResponseFactory = staticResponseFactory;
  }
}
