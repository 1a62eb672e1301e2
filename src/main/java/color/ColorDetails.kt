package color

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * POJO for color codes in [ColorDetails::getColorCode],
 * transparency values in [ColorDetails::getAlpha] and
 * a computed property [ColorDetails::getHex].
 */
data class ColorDetails(
    @SerializedName("color_code") val colorCode: String?,
    val alpha: Float?
) {
    /**
     * Computed once at construction; as a body property it is left out of equals, hashCode,
     * toString and copy.
     */
    val hex: String? = convertToSingleHex(colorCode, alpha)

    companion object {
        /**
         * Convert an alpha float from [0-1] to a 2-digit lowercase hexadecimal.
         * A missing alpha is treated as fully opaque.
         *
         * @return A 2-digit lowercase hexadecimal alpha.
         */
        fun convertAlphaToHex(alpha: Float?): String {
            // Example: 0.5 gives 0.5 * 255 = 127.5, rounded to 128, "80"; null gives "ff"; 0 pads
            // "0" to "00".
            return (alpha?.times(0xff)?.roundToInt() ?: 0xff).toString(16).padStart(2, '0')
        }

        /**
         * Take a color hex code and insert the alpha hex right after its first character.
         *
         * @return The color code with the alpha hex inserted, or null when there is no color code.
         */
        fun convertToSingleHex(colorCode: String?, alpha: Float?): String? {
            // Example: "#336699" with alpha 0.5 becomes "#80336699".
            return colorCode?.toList()?.run {
                val rgb = this
                val alphaHex = convertAlphaToHex(alpha)

                return@run buildString {
                    // An empty color code throws IndexOutOfBoundsException here.
                    append(rgb[0])            // First character
                    append(alphaHex)          // A
                    append(
                        rgb.subList(
                            1,
                            rgb.size
                        ).joinToString("")
                    )
                } // First character + A + rest
            }
        }
    }
}
