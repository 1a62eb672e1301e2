/*
 * Builds single-break VMAP documents around inline VAST ads and checks how AdBreakFactory turns a
 * parsed break into a timed schedule. inline makes one linear ad from an id, a sequence number and
 * a duration. vmapBreak wraps the ads in one break at a given offset, parses it and hands back
 * that break. The factory's second argument caps where the break may end.
 */
package app.ads.schedule

import ads.vast.VMap
import android.app.Application
import error.AdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ad schedule from a VMAP break (job 33): ads ordered by sequence, placed back to back, end capped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdBreakFactoryTest {

    private fun inline(id: String, sequence: Int, duration: String) = """
     <Ad id="$id" sequence="$sequence"><InLine><AdSystem>Test</AdSystem><AdTitle>Spot $id</AdTitle>
      <Impression><![CDATA[http://127.0.0.1/impression/$id]]></Impression>
      <Creatives><Creative><Linear><Duration>$duration</Duration>
       <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360"><![CDATA[http://127.0.0.1/$id.mp4]]></MediaFile></MediaFiles>
      </Linear></Creative></Creatives></InLine></Ad>"""

    /**
     * parse has to run before adBreaks is read, and index 0 is the only break this document holds.
     */
    private fun vmapBreak(offset: String, ads: String): ads.vast.AdBreak {
        val vmap = VMap("""<?xml version="1.0" encoding="UTF-8"?>
<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
 <vmap:AdBreak timeOffset="$offset" breakType="linear" breakId="mid">
  <vmap:AdSource id="mid-ad" allowMultipleAds="true" followRedirects="true">
   <vmap:VASTAdData><VAST version="3.0">$ads
   </VAST></vmap:VASTAdData>
  </vmap:AdSource>
 </vmap:AdBreak>
</vmap:VMAP>""")
        vmap.parse()
        return vmap.adBreaks[0]
    }

    @Test
    fun adsFollowEachOtherInSequenceOrder() {
        // Ad b comes first in the XML but has sequence 2, so the expected order is a (20 s) from
        // 60000 to 80000, then b (15 s) from 80000 to 95000. The break starts at the 00:01:00
        // offset, which is 60000 ms.
        val source = vmapBreak("00:01:00", inline("b", 2, "00:00:15") + inline("a", 1, "00:00:20"))
        val adBreak = AdBreakFactory(0, 600_000).apply(source, 0L)
        assertEquals(60_000, adBreak.startTime)
        assertEquals(95_000, adBreak.endTime)
        assertEquals(listOf(60_000L to 80_000L, 80_000L to 95_000L), adBreak.ads.map { it.startTime to it.endTime })

        // With 90000 as the cap, the uncapped end of 95000 is expected to come back as 90000.
        val capped = AdBreakFactory(0, 90_000).apply(source, 0L)
        assertEquals(90_000, capped.endTime)
    }

    @Test
    fun wrapperAdIsRefused() {
        val wrapper = """<Ad id="w"><Wrapper><AdSystem>Test</AdSystem>
          <VASTAdTagURI><![CDATA[http://127.0.0.1/vast.xml]]></VASTAdTagURI></Wrapper></Ad>"""
        // The Wrapper ad only points to another VAST document, so the factory is expected to throw
        // AdException rather than follow it.
        assertThrows(AdException::class.java) { AdBreakFactory(0, 600_000).apply(vmapBreak("start", wrapper), 0L) }
    }
}
