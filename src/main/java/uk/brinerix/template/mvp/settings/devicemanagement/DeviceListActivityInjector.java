/*
 * Declares the one call a component uses to fill a DeviceListActivity's fields.
 */
package uk.brinerix.template.mvp.settings.devicemanagement;

public interface DeviceListActivityInjector {
  void injectActivity(DeviceListActivity activity);
}
