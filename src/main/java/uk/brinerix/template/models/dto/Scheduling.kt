/*
 * Holds one program-guide slot, filled by Gson from JSON, by copying an EpgEvent, or by Parceler.
 * It answers time questions about the slot. Times are stored in seconds, and every derived value
 * converts through startTimeInMillis and endTimeInMillis, which multiply by 1000. The status and
 * progress getters read the current clock on each call, so two calls can disagree.
 */
package uk.brinerix.template.models.dto

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import se.melravel.tvepg.model.EpgEvent
import app.utils.DateTimeUtils
import app.utils.ListUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

@Parcel
class Scheduling()  {
    /**
     * Copies each EpgEvent field, narrowing numbers with toInt or toLong. ageRating is never null
     * afterwards, because a missing list becomes empty and entries that convert to null are
     * dropped.
     */
    constructor(scheduleData: EpgEvent) : this() {
        emptySlot = scheduleData.emptySlot.toInt()
        id = scheduleData.id.toLong()
        slug = scheduleData.slug
        rating = scheduleData.rating.toInt()
        type = scheduleData.type
        // The entries are the JSON objects as parsed, turned into AgeRating through their JSON form
        ageRating = Gson().let { gson -> scheduleData.ageRating.orEmpty().mapNotNull { gson.fromJson(gson.toJsonTree(it), AgeRating::class.java) } }
        name = scheduleData.name
        shortDescription = scheduleData.shortDescription
        description = scheduleData.description
        image = Image(scheduleData.image)
        startTime = scheduleData.startTime
        endTime = scheduleData.endTime
        channelId = scheduleData.channelId.toInt()
    }

    /**
     * Formats both ends with the device time format and joins them; with a 24-hour format, a start
     * of 10:00, an end of 11:30 and "-" give 10:00-11:30.
     */
    private fun getStartEndTimeWith(separator: String): String {
        val timeFormat = DateTimeUtils.getDeviceTimeFormat()

        val startTimeDate = Date(this.startTimeInMillis)
        val endTimeDate = Date(this.endTimeInMillis)

        return timeFormat.format(startTimeDate) + separator + timeFormat.format(endTimeDate)
    }

    val endTimeCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.endTimeInMillis
            return calendar
        }

    /**
     * Percent of the slot elapsed, rounded: a 60-minute slot checked 15 minutes after its start
     * gives 25. The value is not clamped, so before the start it is negative and after the end it
     * exceeds 100. Any exception returns 0, such as rounding NaN from 0/0 when start, end and now
     * coincide.
     */
    val progressOfContent: Int
        get() {
            try {
                val currentTime = Date()
                val startTime = Date(this.startTimeInMillis)
                val endTime = Date(this.endTimeInMillis)
                val totalDuration = endTime.time - startTime.time
                val durationOfItem = (currentTime.time - startTime.time).toFloat()

                return (durationOfItem * 100 / totalDuration).roundToInt()
            } catch (ex: Exception) {
            }

            return 0
        }

    /**
     * Length in milliseconds.
     */
    val duration: Long
        get() = this.endTimeInMillis - this.startTimeInMillis


    // The channel id digits followed by the start time digits
    val reminderId: Long
        get() = ("" + this.channelId + this.startTime).toLong()

    val startTimeCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.startTimeInMillis
            return calendar
        }


    val isFuture: Boolean
        get() {
            val currentTime = Date()
            val startTime = Date(this.startTimeInMillis)
            return startTime.time > currentTime.time
        }

    /**
     * Live runs from the start, inclusive, to the end, exclusive.
     */
    val isLive: Boolean
        get() {
            val currentTime = Date()
            val startTime = Date(this.startTimeInMillis)
            val endTime = Date(this.endTimeInMillis)
            return startTime.time <= currentTime.time && endTime.time > currentTime.time
        }


    val isPast: Boolean
        get() {
            val currentTime = Date()
            val endTime = Date(this.endTimeInMillis)
            return endTime.time < currentTime.time
        }


    @SerializedName("image")
    var image: Image = Image()

    @SerializedName("empty_slot")
    var emptySlot: Int = 0

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("rating")
    var rating: Int = 0

    @SerializedName("type")
    var type: String? = null

    /**
     * Null unless set; the parcel code writes null as -1.
     */
    @SerializedName("age_rating")
    var ageRating: List<AgeRating>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("short_description")
    var shortDescription: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0

    @SerializedName("channel_id")
    var channelId: Int = 0

    override fun toString(): String {
        return "Scheduling{" +
                "id=" + id +
                ", name='" + name + '\''.toString() +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}'.toString()
    }

    val startEndTimeWithHifen: String
        get() = getStartEndTimeWith("-")

    /**
     * startTime is in seconds, so 3600 becomes 3,600,000.
     */
    val startTimeInMillis: Long
        get() = this.startTime * 1000

    val endTimeInMillis: Long
        get() = this.endTime * 1000
}
