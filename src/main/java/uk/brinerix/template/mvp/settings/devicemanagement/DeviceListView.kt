/*
 * Callbacks the device-list presenter uses to deliver the session list, confirm that a session was
 * removed, and report that the account has no sessions.
 */
package uk.brinerix.template.mvp.settings.devicemanagement

import player.BaseView
import uk.brinerix.template.models.dto.AccountSessionsResponse

interface DeviceListView : BaseView {
    fun showSessions(accountSessions: List<AccountSessionsResponse.Data>?)
    fun onSessionRemoved(accountSession: AccountSessionsResponse.Data?)
    fun onNoSessions()
}
