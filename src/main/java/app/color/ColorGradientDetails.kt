package app.color

import color.ColorDetails
import com.google.gson.annotations.SerializedName

/**
 * Color info.
 */
data class ColorGradientDetails(
    @SerializedName("color_code")
    val code: String?,

    val alpha: Float?,

    val gradient: Gradient?
) {
    /**
     * Single hex color built from [code] and [alpha].
     */
    val colorHex get() = ColorDetails.convertToSingleHex(code, alpha)
}
