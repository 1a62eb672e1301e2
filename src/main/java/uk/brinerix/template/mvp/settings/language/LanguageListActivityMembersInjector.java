package uk.brinerix.template.mvp.settings.language;

import injection.MemberInjector;

import app.utils.LanguageSettingsContract;

/**
 * Stores the given LanguageSettingsContract in the package-visible presenterFactory field,
 * replacing any earlier value.
 */
public final class LanguageListActivityMembersInjector implements MemberInjector<LanguageListActivity> {
  public static void injectPresenterFactory(LanguageListActivity instance,
      LanguageSettingsContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
