package ads.vast

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParserException

/** VMAP/VAST documents parse into ad breaks (job 33's parsing), and a bad document is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmapParsingTest {

    private val preroll = """<?xml version="1.0" encoding="UTF-8"?>
<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
 <vmap:AdBreak timeOffset="start" breakType="linear" breakId="preroll">
  <vmap:AdSource id="preroll-ad" allowMultipleAds="false" followRedirects="true">
   <vmap:VASTAdData>
    <VAST version="3.0">
     <Ad id="1"><InLine><AdSystem>Test</AdSystem><AdTitle>Spot</AdTitle>
      <Impression><![CDATA[http://127.0.0.1/impression]]></Impression>
      <Creatives><Creative><Linear skipoffset="00:00:05"><Duration>00:00:15</Duration>
       <TrackingEvents><Tracking event="start"><![CDATA[http://127.0.0.1/start]]></Tracking></TrackingEvents>
       <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360"><![CDATA[http://127.0.0.1/ad.mp4]]></MediaFile></MediaFiles>
      </Linear></Creative></Creatives></InLine></Ad>
    </VAST>
   </vmap:VASTAdData>
  </vmap:AdSource>
 </vmap:AdBreak>
</vmap:VMAP>"""

    @Test
    fun prerollWithSkippableLinearAd() {
        val vmap = VMap(preroll)
        vmap.throwUnsupported()
        assertEquals(1, vmap.adBreaks.size)
        val adBreak = vmap.adBreaks[0]
        assertEquals("preroll", adBreak.breakId)
        assertEquals(AdBreak.Linearity.LINEAR, adBreak.breakType)
        val ads = adBreak.adSource.vastAdData.vast.ads
        assertEquals(1, ads.size)
        val linear = ads[0].inLine.creatives[0].linear
        assertTrue("skippable", linear.skipOffsetSeconds > 0)
        assertEquals(1, ads[0].inLine.impressions.size)
        assertEquals("http://127.0.0.1/start", linear.trackingEvents[0].uri.toString())
    }

    @Test
    fun documentThatIsNotVmapIsRefused() {
        assertThrows(XmlPullParserException::class.java) { VMap("<VAST version=\"3.0\"/>").throwUnsupported() }
    }
}
