/*
 * Models one programme in a channel's schedule, bound from JSON, with start and end times in epoch
 * seconds. Beside the wire fields it keeps a second pair of times for measurement, which start
 * unset and copy the real times on first read. Callers can shift that pair by whole minutes
 * without touching the wire times. A day timestamp, set by the caller, lets the duration be
 * clipped to one calendar day. Reminder ids, current and one-minute checks and formatted start and
 * end strings are all derived from the same start and end values.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import epg.items.TimeSlot;
import app.epg2.EpgDateUtils;

/**
 * Null fields are left out of the output, while the primitive times are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "empty_slot",
        "id",
        "slug",
        "rating",
        "type",
        "age_rating",
        "name",
        "short_description",
        "description",
        "image",
        "start_time",
        "end_time",
        "channel_id"
})
public class EpgEvent {

    @JsonProperty("age_rating")
    private List<Object> ageRating = null;
    @JsonProperty("channel_id")
    private Integer channelId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("empty_slot")
    private Integer emptySlot;
    // Epoch seconds: isCurrent and the TimeSlot calls multiply by 1000 to get milliseconds.
    @JsonProperty("end_time")
    private long endTime;
    @JsonProperty("id")
    private Long id;
    @JsonProperty("image")
    private ImageRef image;
    @JsonProperty("name")
    private String name;
    @JsonProperty("rating")
    private Integer rating;
    @JsonProperty("short_description")
    private String shortDescription;
    @JsonProperty("slug")
    private String slug;
    @JsonProperty("start_time")
    private long startTime;
    @JsonIgnore
    private long startTimeForMeasurement = -1;
    @JsonIgnore
    private long endTimeForMeasurement = -1;
    @JsonProperty("type")
    private String type;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonIgnore
    private boolean selected;
    @JsonIgnore
    private long currentDayTimestamp = -1; //start second at current day of the programme
    
    // Clips the event to the day that starts at currentDayTimestamp and returns the remaining
    // seconds. With a day start of 1000, an event from 500 to 90000 is cut to 1000..87340 and
    // gives 86340. If currentDayTimestamp was never set it stays -1 and clips nothing useful, so
    // set it first.
    @JsonIgnore
    public long getDurationInCurrentDay(boolean forMeasurement) {
        final long start = forMeasurement ? getStartTimeForMeasurement() : startTime;

        final long startCurrentDay = start < currentDayTimestamp ? currentDayTimestamp : start;
        final long end = forMeasurement ? getEndTimeForMeasurement() : endTime;

        // The day ends one minute before the next day starts: 1000 + 86400 - 60 = 87340.
        final long currentDayEnd = currentDayTimestamp + TimeUnit.SECONDS.convert(1, TimeUnit.DAYS) - TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);
        final long endCurrentDay = end > currentDayEnd ? currentDayEnd : end;

        return endCurrentDay - startCurrentDay;
    }

    @JsonIgnore
    public long getEndTimeForMeasurement()
    {
        // Lazy copy, so the measurement end follows endTime until a setter or decrement changes
        // it.
        if(endTimeForMeasurement == -1)
            endTimeForMeasurement = endTime;
        return endTimeForMeasurement;
    }

    @JsonIgnore
    public String getImgUrl() {
        // Gives an empty string rather than null when no image is bound.
        return image != null ? image.getUrl() : "";
    }
    @JsonIgnore
    public long getReminderId()
    {
        // Joins the decimal digits, not a sum. Channel 12 with start 1600000000 gives
        // 121600000000; without a channel id the start time alone is the id.
        return Long.parseLong("" + (channelId != null ? channelId : "") + startTime);
    }

    @JsonIgnore
    public long getStartTimeForMeasurement()
    {
        if(startTimeForMeasurement == -1)
            startTimeForMeasurement = startTime;
        return startTimeForMeasurement;
    }
    @JsonIgnore
    public boolean isCurrent() {
        // Milliseconds now, compared with the second-based times scaled by 1000; both ends are
        // inclusive.
        final long now = System.currentTimeMillis();
        return now >= 1000L * startTime && now <= 1000L * endTime;
    }
    @JsonIgnore
    public void decrementOnEndTimeForMeasurement(int minutes) {
        // Moves only the measurement end earlier; 5 minutes takes 300 seconds off, and endTime
        // stays as it is.
        setEndTimeForMeasurement(getEndTimeForMeasurement() - TimeUnit.SECONDS.convert(minutes, TimeUnit.MINUTES));
    }
    @JsonIgnore
    public void decrementOnStartTimeForMeasurement(int minutes)
    {
        // Reads through the getter first, so an unset start is copied from startTime before the
        // shift.
        setStartTimeForMeasurement(getStartTimeForMeasurement() - TimeUnit.SECONDS.convert(minutes, TimeUnit.MINUTES));
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("age_rating")
    public List<Object> getAgeRating() {
        return this.ageRating;
    }

    @JsonProperty("channel_id")
    public Integer getChannelId() {
        return this.channelId;
    }

    @JsonIgnore
    public long getCurrentDayTimestamp() { return currentDayTimestamp; }

    @JsonProperty("description")
    public String getDescription() {
        return this.description;
    }

    @JsonProperty("empty_slot")
    public Integer getEmptySlot() {
        return this.emptySlot;
    }

    @JsonIgnore
    public String getEndInStringFormat() {
        // Both times are passed because TimeSlot takes a start and end pair in milliseconds, even
        // though only the end is formatted.
        return new TimeSlot(1000L * startTime, 1000L * endTime).formatEnd();
    }

    @JsonProperty("end_time")
    public long getEndTime() {
        return this.endTime;
    }

    @JsonProperty("id")
    public Long getId() {
        return this.id;
    }

    @JsonProperty("image")
    public ImageRef getImage() {
        return this.image;
    }

    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @JsonProperty("rating")
    public Integer getRating() {
        return this.rating;
    }

    @JsonProperty("short_description")
    public String getShortDescription() {
        return this.shortDescription;
    }

    @JsonProperty("slug")
    public String getSlug() {
        return this.slug;
    }

    @JsonIgnore
    public String getStartInStringFormat() {
        return new TimeSlot(1000L * startTime, 1000L * endTime).formatStart();
    }

    @JsonProperty("start_time")
    public long getStartTime() {
        return this.startTime;
    }

    @JsonProperty("type")
    public String getType() {
        return this.type;
    }

    @JsonIgnore
    public boolean isEndTimeForMeasurementModified()
    {
        // False until the measurement end is changed, since the getter seeds it from endTime.
        return getEndTimeForMeasurement() != getEndTime();
    }

    @JsonIgnore
    public boolean isEventOfOneMinute() {
        // Uses the day-clipped duration, so a long event cut down to exactly 60 seconds inside the
        // day also counts.
        return getDurationInCurrentDay(false) == TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);
    }

    public boolean isReminderOptionAvailable()
    {
        // Needs a start in the future as judged by EpgDateUtils, and an empty-slot value other
        // than 1.
        return EpgDateUtils.isStartInFuture(this) && getEmptySlot() != 1;
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    @JsonIgnore
    public boolean isStartTimeForMeasurementModified()
    {
        return getStartTimeForMeasurement() != getStartTime();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("age_rating")
    public void setAgeRating(List<Object> ageRating) {
        this.ageRating = ageRating;
    }

    @JsonProperty("channel_id")
    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    @JsonIgnore
    public void setCurrentDayTimestamp(long currentDayTimestamp) { this.currentDayTimestamp = currentDayTimestamp; }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("empty_slot")
    public void setEmptySlot(Integer emptySlot) {
        this.emptySlot = emptySlot;
    }

    @JsonProperty("end_time")
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @JsonIgnore
    public void setEndTimeForMeasurement(long newEndTime)
    {
        this.endTimeForMeasurement = newEndTime;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("image")
    public void setImage(ImageRef imageRef) {
        this.image = imageRef;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("rating")
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @JsonIgnore
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @JsonProperty("short_description")
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @JsonProperty("slug")
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @JsonProperty("start_time")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @JsonIgnore
    public void setStartTimeForMeasurement(long newStartTime)
    {
        this.startTimeForMeasurement = newStartTime;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }
}
