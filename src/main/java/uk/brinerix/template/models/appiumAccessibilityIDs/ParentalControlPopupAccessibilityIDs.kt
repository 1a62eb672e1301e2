/*
 * Maps either the create-PIN or the playback-PIN parental control IDs onto one shape for a popup
 * with a title, a text input, a cancel button and an accept button. A builder records which source
 * was given and passes it to a factory on build. The companion supplies a default factory that
 * calls the secondary constructor, plus a lazily built default for playback.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import uk.brinerix.template.App

data class ParentalControlPopupAccessibilityIDs(
    val title: String = "",
    val textInput: String = "",
    val cancelButton: String = "",
    val acceptButton: String = "",
) {
    interface ParentalControlPopupFactory {
        fun create(
            createPinParentalControlAccessibilityIDs: CreatePinParentalControlAccessibilityIDs?,
            playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs?
        ): ParentalControlPopupAccessibilityIDs
    }

    class ParentalControlPopupBuilder(val factory: ParentalControlPopupFactory) {
        private var createPinParentalControlAccessibilityIDs: CreatePinParentalControlAccessibilityIDs? = null
        private var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs? = null

        /**
         * Each init clears the other source, so the builder holds at most one source. Calling init
         * with null leaves both sources null, and the secondary constructor then gives all-empty
         * fields.
         */
        fun init(accessibilityIDs: CreatePinParentalControlAccessibilityIDs?): ParentalControlPopupBuilder {
            this.createPinParentalControlAccessibilityIDs = accessibilityIDs
            this.playbackPinParentalControlAccessibilityIDs = null
            return this
        }

        fun init(accessibilityIDs: PlaybackPinParentalControlAccessibilityIDs?): ParentalControlPopupBuilder {
            this.createPinParentalControlAccessibilityIDs = null
            this.playbackPinParentalControlAccessibilityIDs = accessibilityIDs
            return this
        }

        fun build(): ParentalControlPopupAccessibilityIDs {
            return factory.create(this.createPinParentalControlAccessibilityIDs, this.playbackPinParentalControlAccessibilityIDs)
        }
    }

    companion object {
        val defaultFactory: ParentalControlPopupFactory by lazy {
            object : ParentalControlPopupFactory {
                override fun create(createPinParentalControlAccessibilityIDs: CreatePinParentalControlAccessibilityIDs?, playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs?): ParentalControlPopupAccessibilityIDs {
                    return ParentalControlPopupAccessibilityIDs(
                        createPinParentalControlAccessibilityIDs,
                        playbackPinParentalControlAccessibilityIDs
                    )
                }
            }
        }
        /**
         * Built once on first access, with playback IDs read through the application's context,
         * and then reused on every later read.
         */
        val defaultInstance: ParentalControlPopupAccessibilityIDs by lazy {
            defaultFactory.create(
                createPinParentalControlAccessibilityIDs = null,
                playbackPinParentalControlAccessibilityIDs = PlaybackPinParentalControlAccessibilityIDs(App.getApp().context)
            )
        }
    }

    /**
     * Playback IDs take priority over create-PIN IDs field by field. For example, if both are
     * given, title is the playback popupTitle unless that is null, in which case the create-PIN
     * popupTitle is used, and it is empty if neither has a value. The accept button maps to
     * continueButton or to nextButton.
     */
    constructor(
        createPinParentalControlAccessibilityIDs: CreatePinParentalControlAccessibilityIDs?,
        playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs?
    ) : this(
        title = playbackPinParentalControlAccessibilityIDs?.popupTitle ?: createPinParentalControlAccessibilityIDs?.popupTitle ?: "",
        textInput = playbackPinParentalControlAccessibilityIDs?.pinInputBox ?: createPinParentalControlAccessibilityIDs?.inputTextField ?: "",
        cancelButton = playbackPinParentalControlAccessibilityIDs?.cancelButton ?: createPinParentalControlAccessibilityIDs?.cancelButton ?: "",
        acceptButton = playbackPinParentalControlAccessibilityIDs?.continueButton ?: createPinParentalControlAccessibilityIDs?.nextButton ?: "",
    )
}
