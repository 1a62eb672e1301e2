package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field stays null when absent from the response, so callers must check each one.
 */
class SplashScreen {
    /**
     * The horizontal media info data of the splash screen.
     */
    @SerializedName("horizontal_media")
    var horizontalMedia: ImageInfo? = null

    /**
     * The type of the splash screen.
     */
    @SerializedName("splash_screen_type")
    var type: String? = null

    /**
     * The vertical media info data of the splash screen.
     */
    @SerializedName("vertical_media")
    var verticalMedia: ImageInfo? = null
}
