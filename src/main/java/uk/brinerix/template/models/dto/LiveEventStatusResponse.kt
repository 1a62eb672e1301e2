/*
 * Holds a live event status payload that Gson fills from JSON and Parceler can parcel, and turns
 * its raw status string into a LiveEventsUpdateTracker.Status. The tracker-taking getParsedStatus
 * passes through Data to the companion parser, and falls back to the tracker's resolveStatus()
 * when the parser returns NOT_DEFINED. The isEventStatus helpers compare the raw string ignoring
 * case, while the parser matches exact lowercase literals, so the two can disagree on mixed-case
 * input.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import uk.brinerix.template.managers.LiveEventsUpdateTracker

@Parcel
data class LiveEventStatusResponse(
    @SerializedName("data")
    var data: Data = Data()
) {
    @Parcel
    class Data(
        @SerializedName("id")
        var id: Int = -1,

        @SerializedName("name")
        var name: String = "",

        @SerializedName("slug")
        var slug: String = "",

        @SerializedName("type")
        var type: String = "",

        @SerializedName("event_start")
        var eventStart: Int = -1,

        @SerializedName("event_status")
        var eventStatus: String = "disconnected"
    ) {

        fun getParsedStatus(statusTracker: LiveEventsUpdateTracker?): LiveEventsUpdateTracker.Status? {
            val parsedStatus = LiveEventStatusResponse.getParsedStatus(eventStatus, eventStart)
            // An unmapped status, such as null or an unknown string, is resolved by the tracker
            // instead; with a null tracker the result is null.
            if (parsedStatus == LiveEventsUpdateTracker.Status.NOT_DEFINED) return statusTracker?.resolveStatus()
            return parsedStatus
        }

        override fun toString(): String {
            return "Data(id=$id, name='$name', slug='$slug', type='$type', eventStart=$eventStart, eventStatus='$eventStatus')"
        }
    }

    /**
     * Reads through to the nested Data, so the helpers follow any reassignment of data.
     */
    val eventStatus
        get() = data.eventStatus

    fun getParsedStatus(statusTracker: LiveEventsUpdateTracker?): LiveEventsUpdateTracker.Status? =
        data.getParsedStatus(statusTracker)

    /**
     * Matching ignores case, unlike the companion parser, so a string like "Available" can pass a
     * helper here yet parse as NOT_DEFINED.
     */
    fun isEventStatusAvailable(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.AVAILABLE.value, true)

    fun isEventStatusCanceled(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.CANCELLED.value, true)

    fun isEventStatusDisconnected(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.DISCONNECTED.value, true)

    fun isEventStatusEnded(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.ENDED.value, true)

    fun isEventStatusError(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.ERROR.value, true)

    fun isEventStatusFinished(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.FINISHED.value, true)

    fun isEventStatusProcessingVod(): Boolean =
        eventStatus.equals(LiveEventsUpdateTracker.Status.PROCESSING_VOD.value, true)

    fun isEventStatusWaiting(): Boolean =
        eventStatus.equals("waiting", true)


    /**
     * Ended and finished events both count as VOD; processing_vod does not.
     */
    fun isEventInVodStatus(): Boolean = isEventStatusEnded() || isEventStatusFinished()

    fun isEventVideoPlayable(): Boolean =
        isEventStatusAvailable() || isEventStatusFinished() || isEventStatusDisconnected()

    /**
     * Unlike the tracker overload, this has no fallback, so an unknown status stays NOT_DEFINED.
     */
    fun getParsedStatus(): LiveEventsUpdateTracker.Status? {
        return getParsedStatus(eventStatus, data.eventStart)
    }

    /**
     * Shows the parsed status without a tracker, so it can read NOT_DEFINED where the tracker
     * overload would resolve a status.
     */
    override fun toString(): String {
        return "LiveEventStatusResponse(data=$data, eventStatus='$eventStatus', " +
                "isEventStatusWaiting=${isEventStatusWaiting()}, " +
                "isEventStatusAvailable=${isEventStatusAvailable()}, " +
                "isEventStatusFinished=${isEventStatusFinished()}, " +
                "isEventStatusDisconnected=${isEventStatusDisconnected()}, " +
                "isEventVideoPlayable=${isEventVideoPlayable()}, " +
                "parsedStatus=${getParsedStatus()})"
    }

    companion object {
        /**
         * Built on first access and then shared; its defaults give id -1 and status
         * "disconnected", which parses as DISCONNECTED.
         */
        val defaultLiveEventResponse by lazy { LiveEventStatusResponse() }

        /**
         * Widening to Long before the later multiply by 1000 keeps large start times from
         * overflowing; any start above 2,147,483 seconds would overflow as an Int.
         */
        fun getParsedStatus(eventStatus: String?, eventStart: Int): LiveEventsUpdateTracker.Status? =
            getParsedStatus(eventStatus, eventStart.toLong())

        /**
         * A null or unmatched string falls through the when to NOT_DEFINED. Only "waiting" turns
         * seconds into milliseconds and takes its result from statusFor.
         */
        fun getParsedStatus(eventStatus: String?, eventStart: Long): LiveEventsUpdateTracker.Status? {
            when (eventStatus) {
                "disconnected" -> return LiveEventsUpdateTracker.Status.DISCONNECTED
                "available" -> return LiveEventsUpdateTracker.Status.AVAILABLE
                "finished" -> return LiveEventsUpdateTracker.Status.FINISHED
                "canceled" -> return LiveEventsUpdateTracker.Status.CANCELLED
                "ended" -> return LiveEventsUpdateTracker.Status.ENDED
                "error" -> return LiveEventsUpdateTracker.Status.ERROR
                "processing_vod" -> return LiveEventsUpdateTracker.Status.PROCESSING_VOD
                // A waiting event's status depends on its start time, given in seconds
                "waiting" -> LiveEventsUpdateTracker.statusFor(eventStart * 1000).let { return it }
            }
            return LiveEventsUpdateTracker.Status.NOT_DEFINED
        }
    }
}
