/*
 * Represents one selectable track in a settings list. The track string is the option value, and
 * the display name and selection flag are mutable. A selection change that goes through
 * setSelectedAndNotify is handled by SettingOption.SettingOptionHelper.applySelection, while
 * assigning isSelected only changes the flag. TrackBuilder collects all five values in setValues
 * and passes them to a factory. Its build returns null until setValues has been called at least
 * once.
 */
package app.media2

import extensions.localeDisplayName

class Track(
    val track: String
    , override var displayName: String
    , override val isReplaceDisplayNameIfDuplicated: Boolean
    , isSelected: Boolean
    , override val observers: MutableList<ThumbnailLoadListener>
) : SettingOption {
    /**
     * Backing store for isSelected, seeded from the constructor argument.
     */
    private var selected: Boolean = isSelected

    override val value: String
        get() = track

    override var isSelected: Boolean
        get() = selected
        set (value) {
            selected = value
        }

    /**
     * Passes this track and the requested state to the shared helper, so every SettingOption uses
     * the same selection handling.
     */
    override fun setSelectedAndNotify(isSelected: Boolean) =
        SettingOption.SettingOptionHelper.applySelection(this, isSelected)

    interface TrackFactory {
        fun create(
            track: String
            , displayName: String
            , replaceDisplayNameIfDuplicated: Boolean
            , isSelected: Boolean
            , settingsObserverList: MutableList<ThumbnailLoadListener>
        ): Track
    }

    class TrackBuilder(private val factory: TrackFactory) {
        private var track: String? = null
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var selected: Boolean? = null
        private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

        /**
         * displayName defaults to the track string's localeDisplayName(false), and each call
         * without a list gets a new empty observer list, so tracks do not share observers unless a
         * caller passes the same list.
         */
        fun setValues(
            track: String
            , displayName: String = track.localeDisplayName(false)
            , replaceDisplayNameIfDuplicated: Boolean = true
            , isSelected: Boolean = false
            , settingsObserverList: MutableList<ThumbnailLoadListener> = ArrayList<ThumbnailLoadListener>()
        ): TrackBuilder {
            this.track = track
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.selected = isSelected
            this.settingsObserverList = settingsObserverList
            return this
        }

        fun build(): Track? {
            // The mutable properties are copied into locals so the null checks below smart-cast
            // them to non-null types for the factory call.
            val track = track
            val displayName = displayName
            val replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            val selected = selected
            val settingsObserverList = settingsObserverList

            // A null field means setValues was never called, so the builder returns null instead
            // of a partly filled track.
            return if (track == null
                || displayName == null
                || replaceDisplayNameIfDuplicated == null
                || selected == null
                || settingsObserverList == null
            ) {
                null
            } else {
                factory.create(track, displayName, replaceDisplayNameIfDuplicated, selected, settingsObserverList)
            }
        }
    }
}
