/*
 * Jackson-bound set of per-user feature flags, each held as an int from the server JSON. The
 * is...Active methods turn the reminders, rewind, purchase and recording flags into booleans by
 * testing for exactly 1, while both favorites checks ask the callback registered in EpgManager on
 * every call and do not read the channel_favorites or program_favorites fields.
 */
package se.melravel.tvepg.model;

import app.epg.EpgManager;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class UserFeatures {

    /**
     * All flags are primitive ints, so a flag missing from the JSON reads as 0 and its is...Active
     * method returns false.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("channel_purchase")
    private int channelPurchase;
    @com.fasterxml.jackson.annotation.JsonProperty("program_purchase")
    private int programPurchase;
    @com.fasterxml.jackson.annotation.JsonProperty("channel_favorites")
    private int channelFavorites;
    @com.fasterxml.jackson.annotation.JsonProperty("program_favorites")
    private int programFavorites;
    @com.fasterxml.jackson.annotation.JsonProperty("reminders")
    private int reminders;
    @com.fasterxml.jackson.annotation.JsonProperty("rewind")
    private int rewind;
    @com.fasterxml.jackson.annotation.JsonProperty("program_recording")
    private int programRecording;

    @com.fasterxml.jackson.annotation.JsonProperty("channel_purchase")
    public int getChannelPurchase() {
        return channelPurchase;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("channel_purchase")
    public void setChannelPurchase(int channelPurchase) {
        this.channelPurchase = channelPurchase;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_purchase")
    public int getProgramPurchase() {
        return programPurchase;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_purchase")
    public void setProgramPurchase(int programPurchase) {
        this.programPurchase = programPurchase;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("channel_favorites")
    public int getChannelFavorites() {
        return channelFavorites;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("channel_favorites")
    public void setChannelFavorites(int channelFavorites) {
        this.channelFavorites = channelFavorites;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_favorites")
    public int getProgramFavorites() {
        return programFavorites;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_favorites")
    public void setProgramFavorites(int programFavorites) {
        this.programFavorites = programFavorites;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("reminders")
    public int getReminders() {
        return reminders;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("reminders")
    public void setReminders(int reminders) {
        this.reminders = reminders;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("rewind")
    public int getRewind() {
        return rewind;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("rewind")
    public void setRewind(int rewind) {
        this.rewind = rewind;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_recording")
    public int getProgramRecording() {
        return programRecording;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("program_recording")
    public void setProgramRecording(int programRecording) {
        this.programRecording = programRecording;
    }

    // Favorites availability comes from the EPG manager, not from the server flag
    public boolean isChannelFavoritesActive() {
        // Evaluated on each call, so the answer follows the callback's current state rather than
        // the parsed JSON. Because this is a public boolean is-getter without @JsonIgnore,
        // Jackson's default detection would also call it when serializing.
        return EpgManager.getCallback().isChannelFavouritesActive().invoke();
    }

    public boolean isProgramFavoritesActive() {
        return EpgManager.getCallback().isChannelFavouritesActive().invoke();
    }

    /**
     * Only the exact value 1 counts as on: 1 gives true, while 0, 2 or -1 give false.
     */
    public boolean isRemindersActive() {
        return reminders == 1;
    }

    public boolean isRewindActive() {
        return rewind == 1;
    }

    public boolean isChannelPurchaseActive() {
        return channelPurchase == 1;
    }

    public boolean isProgramPurchaseActive() {
        return programPurchase == 1;
    }

    public boolean isProgramRecordingActive() {
        return programRecording == 1;
    }
}
