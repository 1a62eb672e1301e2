/*
 * Pairs a live event's asset and latest status with the time they were last set, and decides
 * whether the status should be fetched again. getShouldUpdateStatus returns true if any status
 * rule holds, and each rule pairs one status with a minimum age of the timestamp in whole seconds.
 * Construction and updateEventData both reset the timestamp, so every poll interval counts from
 * the last of those calls.
 */
package uk.brinerix.template.models.custom

import java.util.concurrent.TimeUnit
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse

data class LiveEventData (
    var assetResponse: AssetResponse?,
    var liveEventStatusResponse: LiveEventStatusResponse?
    ) {

    /**
     * Wall-clock milliseconds of the last construction or update; every age check measures from
     * it.
     */
    var timestamp: Long = 0

    init {
        timestamp = System.currentTimeMillis()
    }

    fun getContents(): Contents? {
        return assetResponse?.dataAsset
    }

    /**
     * Returns -1 when the asset, its contents or the start value is missing.
     */
    fun getStartDate(): Long {
        return  getContents()?.eventStart?.toLong() ?: -1
    }

    fun setStartDate(eventStart: Long) {
        // Does nothing without contents; otherwise it changes the Contents object held inside
        // assetResponse.
        getContents()?.eventStart = eventStart
    }

    fun getEndDate(): Long {
        // Reads the contents length field, not a separate end time; -1 when absent.
        return getContents()?.length?.toLong() ?: -1
    }

    fun setEndDate(length: Long) {
        // The field is an Int, so the Long is narrowed with toInt.
        getContents()?.length = length.toInt()
    }

    fun updateEventData(assetResponse: AssetResponse?, liveEventStatusResponse: LiveEventStatusResponse?) {
        this.assetResponse = assetResponse
        this.liveEventStatusResponse = liveEventStatusResponse
        // Resetting here restarts every polling interval.
        timestamp = System.currentTimeMillis()
    }

    fun getHasPassed30SecondsSinceLastUpdate(): Boolean {
        // The threshold is inclusive and works on truncated seconds: 29.9 s elapsed counts as 29
        // and fails, 30.0 s passes.
        return getHowMuchTimeHasPassedSinceLastUpdateSeconds() >= 30
    }

    fun getHasPassed15SecondsSinceLastUpdate(): Boolean {
        return getHowMuchTimeHasPassedSinceLastUpdateSeconds() >= 15
    }

    fun getHasPassed10SecondsSinceLastUpdate(): Boolean {
        return getHowMuchTimeHasPassedSinceLastUpdateSeconds() >= 10
    }

    fun getHasPassed5MinutesSinceLastUpdate(): Boolean {
        return getHowMuchTimeHasPassedSinceLastUpdateSeconds() >= 300
    }

    fun getHasPassed1MinuteSinceLastUpdate(): Boolean {
        return getHowMuchTimeHasPassedSinceLastUpdateSeconds() >= 60
    }

    fun getShouldUpdateStatus(): Boolean {
        return (getUpdateStatusOnWaiting() || getUpdateStatusOnAvailable() ||
                getUpdateStatusOnDisconnected() || getUpdateStatusOnProcessingVod() || getUpdateStatusOnError())
    }

    // The further away the event start is, the less often the status is refreshed
    fun getUpdateStatusOnWaiting(): Boolean {
        if(liveEventStatusResponse?.isEventStatusWaiting() == true) {
            // The more-than-one-hour check must come first, because such an event is also more
            // than 10 minutes away. Example: start 2 hours away means a poll every 5 minutes, 30
            // minutes away every minute, and closer every 15 seconds.
            return if(getContents()?.isPendingMoreThan1HourToStartEvent() == true) {
                getHasPassed5MinutesSinceLastUpdate()
            } else if(getContents()?.isPendingMoreThan10MinutesToStartEvent() == true) {
                getHasPassed1MinuteSinceLastUpdate()
            } else {
                getHasPassed15SecondsSinceLastUpdate()
            }
        }
        return false
    }

    fun getUpdateStatusOnProcessingVod(): Boolean {
        return (liveEventStatusResponse?.isEventStatusProcessingVod() == true && getHasPassed30SecondsSinceLastUpdate())
    }

    fun getUpdateStatusOnAvailable(): Boolean {
        return (liveEventStatusResponse?.isEventStatusAvailable() == true && getHasPassed30SecondsSinceLastUpdate())
    }

    fun getUpdateStatusOnDisconnected(): Boolean {
        // Disconnected is polled most often, every 10 seconds; available, processing and error
        // wait 30.
        return (liveEventStatusResponse?.isEventStatusDisconnected() == true && getHasPassed10SecondsSinceLastUpdate())
    }

    fun getUpdateStatusOnError(): Boolean {
        return (liveEventStatusResponse?.isEventStatusError() == true && getHasPassed30SecondsSinceLastUpdate())
    }

    fun isValidEvent(): Boolean {
        return getContents()?.isEvent() == true
    }

    fun getHowMuchTimeHasPassedSinceLastUpdateSeconds(): Long {
        // toSeconds truncates toward zero; if the wall clock moves backwards, the elapsed time is
        // negative and no threshold passes.
        return TimeUnit.MILLISECONDS.toSeconds(getHowMuchTimeHasPassedSinceLastUpdateMilliseconds())
    }

    fun getHowMuchTimeHasPassedSinceLastUpdateMilliseconds(): Long {
        return System.currentTimeMillis()  - timestamp
    }
}
