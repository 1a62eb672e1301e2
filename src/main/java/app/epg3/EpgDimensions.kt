/*
 * Contract for the sizes and offsets an EPG grid layout reads: row and time-slot dimensions, the
 * current time of day with its offsets, and list width. It also has hooks to set the click
 * listener and the EPG data.
 */
package app.epg3

import epg.data.EpgData
import listeners.EpgClickListener

interface EpgDimensions {

    val channelRowHeight: Int

    val channelRowWidth: Int

    val timeSlotItemWidth: Int

    val timeSlotItemDuration: Long

    val channelEventMargins: Int

    val availableChannelListHeight: Int

    val currentTimeOfDay: Long

    fun configureLayout(visibleWidth: Float, visibleHours: Float, channelCount: Int)

    fun getTimeSlotCurrentTimeOffset(): Int

    fun getTimeSlotCurrentTimeOffsetCentered(): Int

    fun getTimeSlotFirstElementStartPadding(): Int

    fun getTimeSlotListWidth(): Int

    fun slotOffset(index: Int): Int

    fun setEPGClickListener(epgClickListener: EpgClickListener)

    fun setEPGData(epgData: EpgData)

}
