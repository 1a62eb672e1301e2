package extensions

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** URL rules for links from the server: web-URL check, and templated URLs stripped of braces, commas and spaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringExtensionsTest {

    @Test
    fun webUrlCheck() {
        assertTrue("https://example.com/page".isWebUrl())
        assertFalse("not a url".isWebUrl())
        assertFalse(null.isWebUrl())
    }

    @Test
    fun templatedUrlBecomesBuilder() {
        assertEquals("https://h/p?a=1b=2", "{https://h/p?a=1, b=2}".toUriBuilder()!!.build().toString())
        assertNull("".toUriBuilder())
    }
}
