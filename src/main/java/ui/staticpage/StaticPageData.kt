/*
 * Pairs a static page response with app settings and derives background choices from the settings;
 * each getter returns null or false when the settings or their background are missing.
 */
package ui.staticpage

import androidx.core.content.ContextCompat
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AppSettingsResponse

data class StaticPageData(
    val staticPageResponse: StaticPageResponse? = null,
    val appSettings: AppSettingsResponse.Data? = null
) {
    fun getDefaultColor(): Int {
        val context = App.getApp().context
        // Resolved through the app-wide context on each call.
        return ContextCompat.getColor(context, R.color.color_no_9)
    }

    fun getHorizontalImageUrl(): String? {
        return appSettings?.background?.horizontalImage?.urlHorizontal
    }

    fun getVerticalImageUrl(): String? {
        return appSettings?.background?.verticalImage?.urlVertical
    }

    fun isImageBackground(): Boolean {
        // Only an exact, case-sensitive match of "image" returns true.
        return appSettings?.background?.backgroundType == "image"
    }
}
