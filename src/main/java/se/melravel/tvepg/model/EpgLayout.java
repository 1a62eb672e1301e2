/*
 * Holds the layout settings of an EPG widget as bound by Jackson. Fields map to snake_case JSON
 * keys, and keys no property claims are collected in additionalProperties and written back by the
 * any-getter. Beyond plain accessors, it derives millisecond durations from hour-based values. It
 * also maps string settings to ExpandPreviewType and ProgramLabelType, which fall back to DEFAULT
 * when nothing matches. EpgGrid sizes its time slots with getTimeSlotDurationInMilliseconds and
 * returns a blank instance when a response has no layout.
 */
package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EpgLayout {

    @JsonProperty("days_date_format")
    private String daysDateFormat;
    @JsonProperty("epg_features")
    private UserFeatures epgFeatures;
    @JsonProperty("expand_preview")
    private String expandPreview;
    @JsonProperty("id")
    private Long id;
    @JsonProperty("number_channels")
    private Integer numberChannels;
    @JsonProperty("number_days_backward")
    private Integer numberDaysBackward;
    @JsonProperty("number_days_forward")
    private Integer numberDaysForward;
    /**
     * Hours as a float, so fractional values such as 1.5 survive binding.
     */
    @JsonProperty("number_hours")
    private float numberHours;
    /**
     * Has no setter; Jackson fills it through this annotated field.
     */
    @JsonProperty("program_label")
    private String programLabel;
    @JsonProperty("program_selecion_behaviour")
    private String programSelectionBehaviour;
    @JsonProperty("show_genres")
    private Integer showGenres;
    @JsonProperty("show_preview")
    private String showPreview;
    @JsonProperty("show_selected_program_info")
    private String showSelectedProgramInfo;
    @JsonProperty("slug")
    private String slug;
    /**
     * Also in hours; the millisecond getter converts it.
     */
    @JsonProperty("time_slot_duration")
    private float timeSlotDuration;
    @JsonProperty("type")
    private String type;
    /**
     * Filled by the any-setter with every JSON key that no annotated property claims, then emitted
     * as top-level keys by the any-getter.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The epgFeatures
     */
    @JsonProperty("epg_features")
    public UserFeatures getEpgFeatures() {
        // When the JSON had no epg_features, lazily creates a UserFeatures with every flag set to
        // 0 and caches it. Later calls and serialization then see that same instance.
        if (epgFeatures == null) {
            epgFeatures = new UserFeatures();
            epgFeatures.setChannelFavorites(0);
            epgFeatures.setChannelPurchase(0);
            epgFeatures.setProgramFavorites(0);
            epgFeatures.setProgramPurchase(0);
            epgFeatures.setProgramRecording(0);
            epgFeatures.setReminders(0);
            epgFeatures.setRewind(0);
        }
        return epgFeatures;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("days_date_format")
    public String getDaysDateFormat() {
        return daysDateFormat;
    }

    @JsonProperty("expand_preview")
    public String getExpandPreview() {
        return expandPreview;
    }

    /**
     * Maps expand_preview ignoring case; a null or unrecognised value gives DEFAULT.
     */
    public ExpandPreviewType getExpandPreviewType() {
        return ExpandPreviewType.valueOfByString(getExpandPreview());
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("number_channels")
    public Integer getNumberChannels() {
        return numberChannels;
    }

    @JsonProperty("number_days_backward")
    public Integer getNumberDaysBackward() {
        return numberDaysBackward;
    }

    @JsonProperty("number_days_forward")
    public Integer getNumberDaysForward() {
        return numberDaysForward;
    }

    @JsonProperty("number_hours")
    public float getNumberHours() {
        return numberHours;
    }

    /**
     * Multiplies by 3,600,000 in float and rounds, so 1.5 hours gives 5400000. Math.round on a
     * float returns an int, so results past Integer.MAX_VALUE (about 596.5 hours) saturate there
     * before widening to Long.
     */
    public Long getNumberHoursMilliseconds() {
        return (long) Math.round(numberHours * 60F * 60F * 1000F);
    }

    @JsonProperty("program_label")
    public String getProgramLabel() {
        return programLabel;
    }

    /**
     * Same lookup as the expand preview mapping, applied to program_label.
     */
    public ProgramLabelType getProgramLabelType() {
        return ProgramLabelType.valueOfByString(programLabel);
    }

    @JsonProperty("program_selecion_behaviour")
    public String getProgramSelectionBehaviour() {
        return programSelectionBehaviour;
    }

    @JsonProperty("show_genres")
    public Integer getShowGenres() {
        return showGenres;
    }

    @JsonProperty("show_preview")
    public String getShowPreview() {
        return showPreview;
    }

    @JsonProperty("show_selected_program_info")
    public String getShowSelectedProgramInfo() {
        return showSelectedProgramInfo;
    }

    @JsonProperty("slug")
    public String getSlug() {
        return slug;
    }

    @JsonProperty("time_slot_duration")
    public float getTimeSlotDuration() {
        return timeSlotDuration;
    }

    /**
     * Same hours-to-milliseconds conversion: 0.5 gives 1800000 and 0 gives 0. The int result of
     * Math.round caps large values at Integer.MAX_VALUE.
     */
    public long getTimeSlotDurationInMilliseconds() {
        return Math.round(timeSlotDuration * 60F * 60F * 1000F);
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("days_date_format")
    public void setDaysDateFormat(String daysDateFormat) {
        this.daysDateFormat = daysDateFormat;
    }

    @JsonProperty("epg_features")
    public void setEpgFeatures(UserFeatures epgFeatures) {
        // Passing null makes the next getEpgFeatures call recreate the zeroed defaults.
        this.epgFeatures = epgFeatures;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("number_channels")
    public void setNumberChannels(Integer numberChannels) {
        this.numberChannels = numberChannels;
    }

    @JsonProperty("number_days_backward")
    public void setNumberDaysBackward(Integer numberDaysBackward) {
        this.numberDaysBackward = numberDaysBackward;
    }

    @JsonProperty("number_days_forward")
    public void setNumberDaysForward(Integer numberDaysForward) {
        this.numberDaysForward = numberDaysForward;
    }

    /**
     * Excluded from JSON binding and takes whole hours only; the int is widened into the float
     * field.
     */
    @JsonIgnore
    public void setNumberHours(int numberHours) {
        this.numberHours = numberHours;
    }

    @JsonProperty("program_selecion_behaviour")
    public void setProgramSelectionBehaviour(String programSelectionBehaviour) {
        this.programSelectionBehaviour = programSelectionBehaviour;
    }

    @JsonProperty("show_genres")
    public void setShowGenres(Integer showGenres) {
        this.showGenres = showGenres;
    }

    @JsonProperty("show_preview")
    public void setShowPreview(String showPreview) {
        this.showPreview = showPreview;
    }

    @JsonProperty("show_selected_program_info")
    public void setShowSelectedProgramInfo(String showSelectedProgramInfo) {
        this.showSelectedProgramInfo = showSelectedProgramInfo;
    }

    @JsonProperty("slug")
    public void setSlug(String slug) {
        this.slug = slug;
    }

    @JsonProperty("time_slot_duration")
    public void setTimeSlotDuration(float timeSlotDuration) {
        this.timeSlotDuration = timeSlotDuration;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each constant carries the string matched against the expand_preview value.
     */
    public enum ExpandPreviewType {
        NONE("none"),
        VIDEO("video"),
        IMAGE("image"),
        DEFAULT("");

        private String value;

        ExpandPreviewType(String value) {
            this.value = value;
        }

        /**
         * @param value expand preview type value
         * @return {@link ExpandPreviewType} or {@link #DEFAULT} if not found
         */
        public static ExpandPreviewType valueOfByString(String value) {
            // Compares in declaration order, ignoring case, so "Video" and "VIDEO" both give
            // VIDEO. equalsIgnoreCase returns false for null, so a null input falls through to
            // DEFAULT.
            for (ExpandPreviewType pl : ExpandPreviewType.values()) {
                if (pl.getValue().equalsIgnoreCase(value)) {
                    return pl;
                }
            }
            return DEFAULT;
        }

        public String getValue() {
            return this.value;
        }

    }

    /**
     * Each constant carries the string matched against the program_label value.
     */
    public enum ProgramLabelType {
        PROGRAM_TITLE("program_title"),
        PROGRAM_TITLE_START_TIME("program_title_start_time"),
        PROGRAM_TITLE_START_END_TIME("program_title_start_end_time"),
        DEFAULT("");

        private String value;

        ProgramLabelType(String value) {
            this.value = value;
        }

        /**
         * @param value program label value
         * @return {@link ProgramLabelType} or {@link #DEFAULT} if not found
         */
        public static ProgramLabelType valueOfByString(String value) {
            // Case-insensitive match in declaration order; a null or unmatched input returns
            // DEFAULT.
            for (ProgramLabelType pl : ProgramLabelType.values()) {
                if (pl.getValue().equalsIgnoreCase(value)) {
                    return pl;
                }
            }
            return DEFAULT;
        }

        public String getValue() {
            return this.value;
        }

    }

}
