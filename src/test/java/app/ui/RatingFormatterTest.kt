package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

/** Ratings: percent to five stars, label without needless decimals, half-star snapping that never rounds up. */
class RatingFormatterTest {

    @Test
    fun percentBecomesStarLabel() {
        Locale.setDefault(Locale.US)
        assertEquals("3.5", RatingFormatter.formatRating(70f))
        assertEquals(70f, RatingFormatter.starsToPercent(3.5f), 0.001f)
    }

    @Test
    fun snapsDownToHalfStars() {
        assertEquals(3.5f, RatingFormatter.roundToHalfStar(78f), 0.001f)
        assertEquals(3.0f, RatingFormatter.roundToHalfStar(64f), 0.001f)
    }
}
