package mathutil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Rounding rules: ties round up, out-of-range doubles clamp to the Int bounds, NaN is refused. */
class RoundingUtilsTest {

    @Test
    fun tiesRoundUpAndOutOfRangeClamps() {
        assertEquals(3, 2.5.roundToInt())
        assertEquals(-2, (-2.5).roundToInt())
        assertEquals(Int.MAX_VALUE, 3e9.roundToInt())
        assertEquals(Int.MIN_VALUE, (-3e9).roundToInt())
        assertEquals(3_000_000_000L, 3e9.roundToLong())
    }

    @Test
    fun nanIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { Double.NaN.roundToInt() }
        assertThrows(IllegalArgumentException::class.java) { Float.NaN.roundFloatToLong() }
    }
}
