/*
 * Builds the Appium accessibility ID strings for the live player, reading each from string
 * resources according to the player layout passed to the secondary constructor. The channel
 * controls, live icon, progress bar and channels icon are filled only for PLAYER_D, while the
 * related-content fields vary per layout and satisfy RelatedAccessibilityIDs. Any ID a layout does
 * not use stays empty, and every ID stays empty when the layout is null.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.getResString
import app.liveplayer.LivePlayerFragment.PlayerLayout
import tv.telequebec.R

/**
 * All fields default to empty, so the primary constructor can build a partial or blank set
 * directly.
 */
data class PlayerLiveAccessibilityIDs(
    val channelUp: String = "",
    val channelDown: String = "",
    val channelNumber: String = "",
    val liveIcon: String = "",
    val progressBar: String = "",
    val channelsIcon: String = "",
    override val relatedTitle: String = "",
    override val relatedPoster: String = "",
    override val relatedMetadata: String = "",
    override val relatedPlayIcon: String = "",
    override val relatedTime: String = ""
) : RelatedAccessibilityIDs {

    // Public constructor for a single context
    constructor(context: Context, playerType : PlayerLayout?) : this(
        channelUp =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_channel_up_arrow)
            else "",
        channelDown =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_channel_down_arrow)
            else "",
        channelNumber =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_channel_number)
            else "",
        liveIcon =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_live_icon)
            else "",
        progressBar =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_progressbar)
            else "",
        channelsIcon =
            if (playerType == PlayerLayout.PLAYER_D)
                context.getResString(R.string.appium_live_player_d_channels_icon)
            else "",
        relatedTitle =
            when (playerType){
                // A null layout, or any layout other than A, D and B, takes the else branch and
                // yields an empty title.
                PlayerLayout.PLAYER_A -> context.getResString(R.string.appium_live_player_a_related_title)
                PlayerLayout.PLAYER_D -> context.getResString(R.string.appium_live_player_d_related_title)
                PlayerLayout.PLAYER_B -> context.getResString(R.string.appium_live_player_b_related_title)
                else -> ""
            },
        relatedPoster =
            when (playerType){
                // Posters are resolved only for A and D, so PLAYER_B gets an empty poster here.
                PlayerLayout.PLAYER_A -> context.getResString(R.string.appium_live_player_a_related_poster)
                PlayerLayout.PLAYER_D -> context.getResString(R.string.appium_live_player_d_related_poster)
                else -> ""
            },
        relatedMetadata =
            if (playerType == PlayerLayout.PLAYER_B)
                context.getResString(R.string.appium_live_player_b_related_metadata)
            else "",
        relatedPlayIcon = "",
        relatedTime =
            when (playerType){
                // Example: PLAYER_B ends with title and metadata from resources, poster and time
                // empty, and relatedPlayIcon is empty for every layout.
                PlayerLayout.PLAYER_A -> context.getResString(R.string.appium_live_player_a_related_time)
                PlayerLayout.PLAYER_D -> context.getResString(R.string.appium_live_player_d_related_time)
                else -> ""
            }
    )

    /**
     * create takes a non-null layout, while the constructor above also accepts null.
     */
    interface PlayerLiveFactory{
        fun create(playerType: PlayerLayout): PlayerLiveAccessibilityIDs
    }
}
