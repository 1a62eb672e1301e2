/*
 * Component contract that injects an AboutActivity's members in one call.
 */
package uk.brinerix.template.mvp.settings.about;

public interface AboutActivityInjector {
  void injectAboutActivity(AboutActivity systemInjectingActivity);
}
