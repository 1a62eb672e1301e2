/*
 * Static helper that stores a DeviceManagementPresenterFactory directly in
 * DeviceListActivity.presenterFactory, so that field must be non-private and reachable from this
 * package.
 */
package uk.brinerix.template.mvp.settings.devicemanagement;

import dagger.MembersInjector;

import app.utils.DeviceManagementPresenterFactory;

public abstract class DeviceListActivityMembersInjector implements MembersInjector<DeviceListActivity> {
  public static void injectPresenterFactory(DeviceListActivity instance,
      DeviceManagementPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
