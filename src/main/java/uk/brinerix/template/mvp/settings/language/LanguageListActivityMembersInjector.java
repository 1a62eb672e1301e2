/*
 * Static helper that stores a LanguageSettingsContract in LanguageListActivity.presenterFactory,
 * replacing any earlier value with no null check.
 */
package uk.brinerix.template.mvp.settings.language;

import dagger.MembersInjector;

import app.utils.LanguageSettingsContract;

public abstract class LanguageListActivityMembersInjector implements MembersInjector<LanguageListActivity> {
  public static void injectPresenterFactory(LanguageListActivity instance,
      LanguageSettingsContract presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
