/*
 * Builds the Appium accessibility-ID strings for the VOD player screen from string resources,
 * chosen by which PlayerLayout is active. The secondary constructor chooses, for each property, a
 * resource id or null with a `when` over the layout. It hands that choice and the context to
 * ResourceUtils.getString, whose result becomes the property. The `related*` properties implement
 * RelatedAccessibilityIDs, so code that only needs the related-content IDs can take this object
 * through that interface. Factory lets callers ask for an instance by layout alone.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import tv.telequebec.R
import uk.brinerix.template.mvp.player.PlayerActivity.PlayerLayout

/**
 * Every property defaults to an empty string, so the primary constructor can build an instance
 * with only some IDs set. Being a data class, equality, hashCode and copy cover all sixteen
 * properties.
 */
data class PlayerVodAccessibilityIDs (
        val progressBar: String = "",
        val progressBarIndicator: String = "", // Only in PA
        val playIcon: String = "",
        val pauseIcon: String = "",
        val currentTime: String = "",
        val durationTime: String = "",
        val settingsIcon: String = "",
        // PC Only:
        val forwardIcon: String = "",
        val rewindIcon: String = "",
        val nextVideoIcon: String = "",
        val previousVideoIcon: String = "",

        override val relatedTitle: String = "",
        override val relatedPoster: String = "",
        override val relatedMetadata: String = "", // Only in PB/PC/PD
        override val relatedPlayIcon: String = "", // Only in PA/PC
        override val relatedTime: String = "" // Not yet handled

) : RelatedAccessibilityIDs {

    /**
     * Takes no Context, so an implementation has to supply its own before it can call the
     * secondary constructor.
     */
    interface Factory {
        fun create(playerType: PlayerLayout): PlayerVodAccessibilityIDs
    }

    /**
     * The nullable context is passed unchanged to every lookup. Each `when` has no else branch and
     * is used as a value, so it must cover every PlayerLayout case; adding a layout stops
     * compilation until each of these mappings handles it.
     */
    constructor (context: Context?, playerType: PlayerLayout) : this (
        // null -> not found or not implemented
        progressBar = ResourceUtils.getString(context, when (playerType) {
            // For example, PLAYER_B takes appium_vod_player_b_seek_bar here. It then gets null for
            // progressBarIndicator and for the four forward, rewind, next and previous controls.
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_progress_bar
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_seek_bar
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_seek_bar
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_seek_bar
            // PLAYER_E maps to null in every `when` below, so every one of its lookups receives a
            // null id.
            PlayerLayout.PLAYER_E -> null
        }),
        progressBarIndicator = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_indicator_icon
            // PLAYER_A is the only layout with an indicator resource.
            PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_C, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
        }),
        playIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_play_icon
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_play_icon
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_play_icon
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_play_icon
            PlayerLayout.PLAYER_E -> null
        }),
        pauseIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_pause_icon
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_pause_icon
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_pause_icon
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_pause_icon
            PlayerLayout.PLAYER_E -> null
        }),
        currentTime = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_current_time
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_current_time
            // PLAYER_C has no id for current time, duration or settings. It is the only layout
            // given ids for the forward, rewind, next-video and previous-video controls.
            PlayerLayout.PLAYER_C, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_current_time
        }),
        durationTime = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_duration_time
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_duration_time
            PlayerLayout.PLAYER_C, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_duration_time
        }),
        settingsIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_settings
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_settings
            PlayerLayout.PLAYER_C, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_settings
        }),
        // PC Only:
        forwardIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
            // Forward, rewind, next and previous follow the same pattern: only PLAYER_C maps to a
            // resource.
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_forward_icon
        }),
        rewindIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_rewind_icon
        }),
        nextVideoIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_next_video_icon
        }),
        previousVideoIcon = ResourceUtils.getString(context, when (playerType) {
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_previous_video_icon
        }),

        relatedTitle = ResourceUtils.getString(context, when (playerType){
            // Title is the one related field with a resource for every layout except PLAYER_E.
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_related_title
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_related_title
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_related_title
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_related_title
            PlayerLayout.PLAYER_E -> null
        }),
        relatedPoster = ResourceUtils.getString(context, when (playerType){
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_related_poster
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_related_poster
            // Poster has no id for PLAYER_C, unlike title.
            PlayerLayout.PLAYER_C, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_related_poster
        }),
        relatedMetadata = ResourceUtils.getString(context, when (playerType){
            // Metadata is the one related field with no id for PLAYER_A.
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_B -> R.string.appium_vod_player_b_related_metadata
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_related_metadata
            PlayerLayout.PLAYER_D -> R.string.appium_vod_player_d_related_metadata
        }),
        relatedPlayIcon = ResourceUtils.getString(context, when (playerType){
            PlayerLayout.PLAYER_A -> R.string.appium_vod_player_a_related_play_icon
            PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
            PlayerLayout.PLAYER_C -> R.string.appium_vod_player_c_related_play_icon
        }),
        relatedTime = ResourceUtils.getString(context, when (playerType){
            // Every branch is null, so relatedTime is always looked up with a null id, whatever
            // the layout.
            PlayerLayout.PLAYER_A, PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_C,
            PlayerLayout.PLAYER_D, PlayerLayout.PLAYER_E -> null
        })
    )

}
