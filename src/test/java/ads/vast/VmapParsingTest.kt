/*
 * Checks that VMap's parse refuses a document whose root is a bare VAST element, expecting an
 * XmlPullParserException.
 */
package ads.vast

import android.app.Application
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserException

/** A document that is not VMAP is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmapParsingTest {

    @Test
    fun documentThatIsNotVmapIsRefused() {
        // The VAST root is well-formed XML, so the exception here comes from the root not being
        // VMAP.
        assertThrows(XmlPullParserException::class.java) { VMap("<VAST version=\"3.0\"/>").parse() }
    }
}
