package app.utils

import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListPresenter
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListView

/**Applies to a view with device management capabilities.**/
interface DeviceManagementPresenterFactory: PresenterFactory<DeviceListView, DeviceListPresenter>
