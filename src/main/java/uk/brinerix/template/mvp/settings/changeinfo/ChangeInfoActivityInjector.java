/*
 * Component contract that injects a ChangeInfoActivity's members in one call.
 */
package uk.brinerix.template.mvp.settings.changeinfo;

public interface ChangeInfoActivityInjector {
  void injectChangeInfoActivity(ChangeInfoActivity systemInjectingActivity);
}
