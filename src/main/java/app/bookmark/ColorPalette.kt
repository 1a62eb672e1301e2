/*
 * Resolves colours for a fixed palette of 25 colour resources, letting a hex value from
 * ResourceRepository override each palette entry, while any other resource id falls back to the
 * plain resource colour. The palette's default colours are read from resources once, lazily, the
 * first time resolveColor finds a palette id, so App.getApp() must be usable by then.
 */
package app.bookmark

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.repository.ResourceRepository
import tv.telequebec.R
import uk.brinerix.template.App

object ColorPalette {
    /**
     * Pairs a palette resource id with the colour that resource had when the palette was first
     * built.
     */
    data class DefaultKeyColor(
        @ColorRes val colorResId: Int,
        @ColorInt val defaultColor: Int
    )

    val colorResIds: List<Int> by lazy {
        listOf(
            R.color.color_no_1,
            R.color.color_no_2,
            R.color.color_no_3,
            R.color.color_no_4,
            R.color.color_no_5,
            R.color.color_no_6,
            R.color.color_no_7,
            R.color.color_no_8,
            R.color.color_no_9,
            R.color.color_no_10,
            R.color.color_no_11,
            R.color.color_no_12,
            R.color.color_no_13,
            R.color.color_no_14,
            R.color.color_no_15,
            R.color.color_no_16,
            R.color.color_no_17,
            R.color.color_no_18,
            R.color.color_no_19,
            R.color.color_no_20,
            R.color.color_no_21,
            R.color.color_no_22,
            R.color.color_no_23,
            R.color.color_no_24,
            R.color.color_no_25
        )
    }

    /**
     * Lookup for an override of a palette colour; only its colorHex is read, and a null result
     * keeps the default.
     */
    private val colorById = ResourceRepository::getResource

    private val app: App by lazy { App.getApp() }

    private val defaultKeyColors: List<DefaultKeyColor> by lazy {
        colorResIds.map(::createKeyColor)
    }

    // Palette colours may be overridden by the theme; any other id is read from resources
    @ColorInt
    fun resolveColor(@ColorRes resId: Int): Int {
        // -1 means the id is not in the palette; for example R.color.color_no_3 gives index 2.
        val index = defaultKeyColors.indexOfFirst { it.colorResId == resId }
        if (index == -1) {
            return ContextCompat.getColor(app, resId)
        } else {
            // Color.parseColor throws IllegalArgumentException if the stored hex string is
            // malformed.
            val colorHex = colorById(resId)?.colorHex
            return if (colorHex != null) {
                Color.parseColor(colorHex)
            } else {
                val keyColor = defaultKeyColors[index]
                keyColor.defaultColor
            }
        }
    }

    private fun createKeyColor(@ColorRes colorResId: Int): DefaultKeyColor {
        val defaultColor = ContextCompat.getColor(app, colorResId)
        return DefaultKeyColor(colorResId, defaultColor)
    }
}
