package app.epg3

/**
 * Supplies the sizes and time values that the guide layout is computed from.
 */
interface EpgDimensions {

    val channelRowHeight: Int

    val channelRowWidth: Int

    val timeSlotItemWidth: Int

    val timeSlotItemDuration: Long

    val channelEventMargins: Int

    val availableChannelListHeight: Int

    val currentTimeOfDay: Long

}
