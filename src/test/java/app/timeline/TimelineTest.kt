/*
 * Checks ad timeline arithmetic in four areas. A dynamic timeline over one 60 s segment gets a 15
 * s pod, and positions are mapped between timeline and content. AdSchedule's span and lookups are
 * checked, along with PodMerger preferring real breaks over slate breaks and SegmentMerger's
 * comparison of pods whose durations differ slightly. pod builds a schedule at a start time from
 * breaks added in order.
 */
package app.timeline

import ads.vast.VMap
import app.ads.schedule.AdBreak
import app.ads.schedule.AdSchedule
import app.timeline.source.TimelineSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Ad timeline math (job 33): pods split content, positions map between timeline and content, pods merge. */
class TimelineTest {

    private fun pod(start: Long, vararg breaks: AdBreak) =
        AdSchedule.of(start).apply { breaks.forEach { addBreak(it) } }

    @Test
    fun dynamicTimelineSplitsContentAroundAdPod() {
        val timeline = TimelineFactory.create(object : TimelineSource {
            override fun getTimelineType() = Timeline.TimelineType.DYNAMIC
            // Only the type is supplied, and getVmap throws, so building a dynamic timeline is
            // expected not to read a VMAP.
            override fun getVmap(): VMap = throw UnsupportedOperationException()
        })
        timeline.updateSegment(0, 60000)
        val adPod = pod(20000, AdBreak.create(20000, 35000))
        timeline.addAdPod(adPod)

        // Content is 60000 − 15000 = 45000, while the total stays 60000 because the pod lies
        // inside the segment.
        assertEquals(45000, timeline.contentDuration)
        assertEquals(60000, timeline.totalDuration)
        assertTrue(timeline.isAdAt(25000))
        assertFalse(timeline.isAdAt(10000))
        assertSame(adPod, timeline.getAdPodAt(25000))
        assertEquals(5000, timeline.getAdOffset(25000))
        // Position 25000 is 5000 into the pod that starts at 20000, and inside an ad the content
        // position holds at the pod's start.
        assertEquals(20000, timeline.getContentPosition(25000))
        // After the pod, timeline 45000 minus the 15000 ad gives content 30000; the next line maps
        // it back.
        assertEquals(30000, timeline.getContentPosition(45000))
        assertEquals(45000, timeline.getTimelinePosition(30000))
        assertEquals(listOf(adPod), timeline.adPods)
    }

    @Test
    fun scheduleSpansItsBreaks() {
        val first = AdBreak.create(10, 40)
        val schedule = pod(10, first, AdBreak.create(100, 130))
        // The breaks run from 10 to 40 and from 100 to 130, so the schedule spans 130 − 10 = 120.
        assertEquals(120, schedule.duration)
        // End 40 still finds the first break, while 50 falls in the gap between breaks and gives
        // null.
        assertSame(first, schedule.getBreakAt(40))
        assertNull(schedule.getBreakAt(50))
        assertEquals(10, schedule.getAdAt(20)!!.startTime)
        assertEquals(-1, AdSchedule.empty().duration)
    }

    @Test
    fun slateBreaksGiveWayToRealBreaks() {
        val real = AdBreak.of("real", 0, 15000, emptyList())
        val slates = pod(0, AdBreak.create(0, 15000), AdBreak.create(15000, 30000))
        // create breaks carry no id or ads and serve as slates. The real break at 0–15000 is
        // expected to take the first slate's place, leaving two breaks.
        val merged = PodMerger().merge(slates, pod(0, real, AdBreak.create(15000, 30000)))
        assertTrue(merged.isPresent)
        assertSame(real, merged.get().breaks.first())
        assertEquals(2, merged.get().breaks.size)
        assertFalse(PodMerger().merge(pod(0, real), slates).isPresent)

        val merger = SegmentMerger()
        // Durations of 14600 and 15400 are expected to count as the same ads, while 14600 and
        // 15500 are not.
        assertTrue(merger.hasSameAds(pod(0, AdBreak.of("a", 0, 14600, emptyList())), pod(0, AdBreak.of("b", 0, 15400, emptyList()))))
        assertFalse(merger.hasSameAds(pod(0, AdBreak.of("a", 0, 14600, emptyList())), pod(0, AdBreak.of("b", 0, 15500, emptyList()))))
        assertFalse(merger.hasSameAds(slates, pod(0, real)))
    }
}
