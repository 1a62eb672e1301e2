package app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Integer lists stored as text: nulls skipped on write, blanks and junk dropped on read, round trip intact. */
class ButtonsAndIntegersConverterTest {

    private val converter = ButtonsAndIntegersConverter()

    @Test
    fun integerListRoundTrip() {
        val stored = converter.integerListToString(listOf(1, null, 2))
        assertEquals("1,2,", stored)
        assertEquals(listOf(1, 2), converter.parseIntegerList(stored))
        assertEquals(listOf(1, 2, 3), converter.parseIntegerList("1, 2,,x,3,"))
        assertEquals("", converter.integerListToString(null))
        assertEquals(emptyList<Int>(), converter.parseIntegerList(null))
        assertNull(converter.parseButtons(null))
    }
}
