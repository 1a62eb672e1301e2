/*
 * Declares the suspend queries for session and login state; only shouldRetry has a body, which
 * passes the error to BasePresenter.handleError and returns its answer.
 */
package video.cms

import player.BasePresenter
import uk.brinerix.template.models.dto.AppSettingsResponse

interface SessionApi {
    suspend fun shouldRetry(cause: Throwable): Boolean {
        val presenter = BasePresenter.getInstance()
        return presenter.handleError(cause)
    }

    suspend fun getUserLanguage(): String

    suspend fun getLoginConfig(): AppSettingsResponse.Data?

    suspend fun shouldRequireLogin(): Boolean

    suspend fun isLoginPromptRequired(): Boolean

    suspend fun hasUsers(): Boolean
}
