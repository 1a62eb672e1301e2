/*
 * Declares the one call a component uses to fill a LanguageListActivity's fields.
 */
package uk.brinerix.template.mvp.settings.language;

public interface LanguageListActivityInjector {
  void injectActivity(LanguageListActivity activity);
}
