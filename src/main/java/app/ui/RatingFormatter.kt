/*
 * Converts between percentages and five-star ratings, formats them and snaps them toward half
 * stars.
 */
package app.ui

object RatingFormatter {
    /**
     * Whole counts drop decimals (60 gives "3", 70 gives "3.5"), with the default locale's
     * separator.
     */
    @JvmStatic
    fun formatRating(realRatio: Float): String {
        // we have to display stars here!
        val stars: Float = percentToStars(realRatio)

        // now format them in a good way
        return if (stars % 1 == 0f) {
            String.format("%.0f", stars)
        } else {
            String.format("%.1f", stars)
        }
    }

    @JvmStatic
    fun percentToStars(realRatio: Float): Float {
        return (realRatio * 5) / 100
    }

    @JvmStatic
    fun roundToHalfStar(realRatio: Float): Float {
        val stars: Float = percentToStars(realRatio)
        val decimals: Float = stars - stars.toInt()
        // E.g. 64 gives 3.2 stars, 0.2 is kept, result 3.0; 76 gives 3.8, 0.8 becomes 0.3, result
        // 3.5.
        val roundedDecimals: Float = if (decimals > 0.25f) decimals - 0.5f else decimals
        return stars - roundedDecimals
    }

    @JvmStatic
    fun starsToPercent(rating: Float): Float {
        return rating * 100 / 5
    }
}
