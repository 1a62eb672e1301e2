package uk.brinerix.template.mvp.settings.devicemanagement

import player.BaseView
import uk.brinerix.template.models.dto.AccountSessionsResponse

interface DeviceListView : BaseView {
    fun showSessions(accountSessions: List<AccountSessionsResponse.AccountSession>?)
    fun onSessionRemoved(accountSession: AccountSessionsResponse.AccountSession?)
    /**
     * Called instead of showSessions when the server returns an empty session list.
     */
    fun onNoSessions()
}
