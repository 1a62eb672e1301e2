/*
 * Base for storing a user session. syncSession returns -1 when the session or its auth token is
 * null; otherwise it runs prepare, then save.
 */
package app.db

import uk.brinerix.template.models.dto.UserSession

abstract class SessionSyncer {

    abstract val session: UserSession?
    abstract val userId: String?
    abstract val token: String?
    abstract val deviceId: String?
    abstract val version: Int

    open fun syncSession(sessionResponse: UserSession?): Long {
        if (sessionResponse?.authToken == null) return -1
        prepare()
        return save(sessionResponse)
    }

    abstract fun prepare()

    abstract fun save(sessionResponse: UserSession): Long

}
