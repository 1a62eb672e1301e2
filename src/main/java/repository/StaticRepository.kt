package repository

import app.api.ContentApiClient
import app.api2.ApiUtils
import player.BasePresenter
import ui.staticpage.StaticPageData
import ui.staticpage.StaticPageResponse
import uk.brinerix.template.models.custom.SettingsItem

/**
 * Loads a static page (terms, privacy, FAQ, help) by the item's friendly URL, with the app
 * settings its background comes from. Blocks, so callers run it off the main thread.
 */
class StaticRepository private constructor() {

    private val contentApi = ContentApiClient()

    /**
     * A failed request gives a response with status false and the error, never an exception.
     */
    fun getStaticPage(settingsItem: SettingsItem): StaticPageData {
        val session = BasePresenter.getInstance()
        val response = try {
            StaticPageResponse(response = contentApi.fetchStaticPage(session.getUserLanguage(), settingsItem.friendlyUrl, "android").blockingGet())
        } catch (e: Exception) {
            StaticPageResponse(status = false, error = ApiUtils.toErrorDto(e))
        }
        return StaticPageData(response, session.getAppSettings())
    }

    companion object {
        private val sharedInstance by lazy { StaticRepository() }

        fun getInstance(): StaticRepository = sharedInstance
    }
}
