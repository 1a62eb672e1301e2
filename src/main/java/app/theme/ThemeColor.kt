/*
 * Holds a theme color as a resource id, an optional hex string and an optional gradient. The
 * secondary constructor builds one from gradient details by inserting their alpha into the hex
 * code.
 */
package app.theme

import kotlin.math.roundToInt
import app.color.ColorGradientDetails
import app.color.Gradient

data class ThemeColor(
    val colorResId: Int,
    val colorHex: String?,
    val gradient: Gradient?
) {

    constructor(colorResId: Int, colorGradient: ColorGradientDetails) : this(
        colorResId,
        colorGradient.code.convertToSingleHex(colorGradient.alpha),
        colorGradient.gradient
    )

    override fun toString(): String =
        "Color(colorResId=$colorResId, colorHex=$colorHex, gradient=$gradient)"

    companion object {
        private fun Float?.convertAlphaToHex(): String {
            val defaultSaturateValue = 255 // defaults to max scale for convertor
            // A null alpha maps to 255. Otherwise the alpha is scaled by 255 and rounded, so 0.5f
            // gives 128, written as "80", and 0.02f gives 5, padded to "05".
            val alpha = this?.let { (it * defaultSaturateValue).roundToInt() } ?: defaultSaturateValue
            return alpha.toString(16).padStart(2, '0')
        }

        /**
         * For example, "#FF0000" with alpha 1f becomes "#ffFF0000". A null string stays null.
         */
        fun String?.convertToSingleHex(alpha: Float?): String? = this?.toList()?.let { color ->
            // inserts the alpha hex right after the first character
            "${color[0]}${alpha.convertAlphaToHex()}${color.subList(1, color.size).joinToString("")}"
        } ?: this
    }
}
