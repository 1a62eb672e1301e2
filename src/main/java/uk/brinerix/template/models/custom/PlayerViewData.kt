/*
 * Holds the mutable state a player screen is built from: the content list and start position, mode
 * flags, layout, PIN state and the highest age rating already cleared. Construction turns trailer
 * mode off when live mode is on, then runs updateNorvaRenValidationNeeded so the starting item's
 * rating can be recorded. That update replaces the stored rating only when a PIN was entered and
 * the item's rating reports a higher level. isNorvaRenValidationNeeded later compares another item
 * against that stored rating.
 */
package uk.brinerix.template.models.custom

import app.extensions.getHighestAgeRating
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.Layout

/**
 * WARNING:
 *                              DO NOT TOUCH THIS CLASS UNLESS YOU KNOW WHAT YOU ARE DOING !!!!!
 */
data class PlayerViewData(
        var id: Long = DEFAULT_ID,
        var content: List<PlayerContent>? = null,
        var isOfflineMode: Boolean = false,
        var positionToPlay: Int = 0,
        var trailerMode: Boolean = false,
        var liveMode: Boolean = false,
        var playerType: String? = null,
        var playerLayout: Layout? = null,
        var assetType: String? = null,
        var isPinEnteredAlready: Boolean = false,
        var ageRateWithHighestParentalControlLevelValidated: AgeRating = AgeRating.DEFAULT_INSTANCE_AGE_RATE,
) {

    // --------------------------------- Keys ------------------------------------------------- //

    companion object {
        /**
         * The default id is part of what isDataValid compares against.
         */
        const val DEFAULT_ID = 1L
        const val ID = "id"
        const val PLAYER_CONTENT = "player_content"
        const val IS_OFFLINE_MODE = "is_offline_mode"
        const val POSITION_TO_PLAY = "position_to_play"
        const val TRAILER_MODE = "trailer_mode"
        const val LIVE_MODE = "live_mode"
        const val PLAYER_TYPE = "player_type"
        const val PLAYER_LAYOUT = "player_layout"
        const val ASSET_TYPE = "asset_type"
        const val PREVIOUS_HIGHEST_PARENTAL_CONTROL_AGE_RATE_VALIDATED = "previous_highest_parental_control_age_rate_validated"
        const val IS_PIN_ENTERED_ALREADY = "is_pin_entered_already"

        /**
         * Built once on first access and shared. Because every property is a var, a caller that
         * mutates it changes the reference isDataValid compares against.
         */
        val defaultInstance: PlayerViewData by lazy { PlayerViewData() }

        /**
         * Takes every property except the validated age rating, so that property always starts at
         * AgeRating.DEFAULT_INSTANCE_AGE_RATE here.
         */
        fun createInstance(
            id: Long = DEFAULT_ID,
            content: List<PlayerContent>? = null,
            isOfflineMode: Boolean = false,
            positionToPlay: Int = 0,
            trailerMode: Boolean = false,
            liveMode: Boolean = false,
            playerType: String? = null,
            playerLayout: Layout? = null,
            assetType: String? = null,
            isPinEnteredAlready: Boolean = false,
        ): PlayerViewData {
            return PlayerViewData(
                id,
                content,
                isOfflineMode,
                positionToPlay,
                trailerMode,
                liveMode,
                playerType,
                playerLayout,
                assetType,
                isPinEnteredAlready,
            )
        }
    }

    // -------------------------------------------------------------------------------------- //

    init {
        // Live mode wins over trailer mode: passing both as true leaves trailerMode false.
        if (liveMode) {
            trailerMode = false
        }
        // Uses the item at positionToPlay. If content is null or the index is out of range,
        // getOrNull yields null and a null ageRating is passed on.
        updateNorvaRenValidationNeeded()
    }

    // -------------------------------------------------------------------------------------- //

    fun isNorvaRenValidationNeeded(playerContent: PlayerContent?): Boolean {
        val contentRatingToComply = playerContent?.ageRating.getHighestAgeRating()

        // Without a PIN entered, this always returns false, whatever the item's rating.
        return if (isPinEnteredAlready) {
            contentRatingToComply.hasHigherAgeRatingLevel(ageRateWithHighestParentalControlLevelValidated)
        } else {
            false
        }
    }

    // -------------------------------------------------------------------------------------- //

    fun updateNorvaRenValidationNeeded(
        isPinEnteredAlready: Boolean = this.isPinEnteredAlready,
        content: PlayerContent? = this.content?.getOrNull(positionToPlay),
    ) {
        // Stored first so a later isNorvaRenValidationNeeded call sees the same PIN state this
        // update used.
        this.isPinEnteredAlready = isPinEnteredAlready
        val contentRatingToComply = content?.ageRating.getHighestAgeRating()

        // The stored rating is only replaced, never lowered, and only when the PIN flag is true.
        ageRateWithHighestParentalControlLevelValidated = if (isPinEnteredAlready) {
            if (contentRatingToComply.hasHigherAgeRatingLevel(ageRateWithHighestParentalControlLevelValidated)) {
                contentRatingToComply
            } else {
                ageRateWithHighestParentalControlLevelValidated
            }
        } else {
            ageRateWithHighestParentalControlLevelValidated
        }
    }

    // -------------------------------------------------------------------------------------- //

    fun isDataValid(): Boolean {
        // Data-class equality compares all eleven constructor properties, so an instance equal to
        // the untouched defaults counts as invalid.
        return this != defaultInstance
    }
}
