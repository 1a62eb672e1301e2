package app.media2

import extensions.getDisplayLanguage

class Track(
    val track: String
    , override var displayName: String
    , override val isReplaceDisplayNameIfDuplicated: Boolean
    , isSelected: Boolean
    , override val observers: List<ThumbnailLoadListener>
) : SettingOption {
    private var selected: Boolean = isSelected

    override val value: String
        get() = track

    override var isSelected: Boolean
        get() = selected
        /**
         * Only the flag changes; observers are not notified here.
         */
        set (value) {
            selected = value
        }

    interface TrackFactory {
        fun create(
            track: String
            , displayName: String
            , replaceDisplayNameIfDuplicated: Boolean
            , isSelected: Boolean
            , settingsObserverList: List<ThumbnailLoadListener>
        ): Track
    }

    class TrackBuilder(private val factory: TrackFactory) {
        private var track: String? = null
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var selected: Boolean? = null
        private var settingsObserverList: List<ThumbnailLoadListener>? = null

        fun setValues(
            track: String
            , displayName: String = track.getDisplayLanguage()
            , replaceDisplayNameIfDuplicated: Boolean = true
            , isSelected: Boolean = false
            , settingsObserverList: List<ThumbnailLoadListener> = ArrayList<ThumbnailLoadListener>()
        ): TrackBuilder {
            this.track = track
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.selected = isSelected
            this.settingsObserverList = settingsObserverList
            return this
        }

        /**
         * Returns null until setValues has run; setValues fills every field, so after one call
         * build always returns a Track. Values persist, so repeated builds share the same observer
         * list.
         */
        fun build(): Track? {
            val track = track
            val displayName = displayName
            val replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            val selected = selected
            val settingsObserverList = settingsObserverList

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
