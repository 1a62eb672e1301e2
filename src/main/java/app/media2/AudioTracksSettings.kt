/*
 * Defines a settings group of Track entries that passes its name, duplicate-name flag, entry list
 * and observer list straight to PlayerEntryGroup and registers itself through initialize() when
 * constructed. Objects are made indirectly: a Builder stores the four values from a set() call and
 * hands them to a caller-supplied Factory in build(), which yields null if set() was never called.
 */
package app.media2

class AudioTracksSettings(

    displayName: String,

    replaceDisplayNameIfDuplicated: Boolean,

    playerEntrySettingsList: MutableList<Track>,

    settingsObserverList: MutableList<ThumbnailLoadListener>

) : PlayerEntryGroup<Track>(displayName, replaceDisplayNameIfDuplicated, playerEntrySettingsList, settingsObserverList) {

    interface Factory {
        fun create(
            displayName: String,
            replaceDisplayNameIfDuplicated: Boolean,
            playerEntrySettingsList: MutableList<Track>,
            settingsObserverList: MutableList<ThumbnailLoadListener>
        ): AudioTracksSettings
    }

    class Builder(private val factory: Factory) {
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var playerEntrySettingsList: MutableList<Track>? = null
        private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

        /**
         * Assigns all four fields on every call, so one call with no arguments is enough for
         * build() to succeed; omitted lists default to fresh empty lists made per call, not shared
         * ones.
         */
        fun set(
            displayName: String = "Audio Tracks Settings",
            replaceDisplayNameIfDuplicated: Boolean = true,
            playerEntrySettingsList: MutableList<Track> = mutableListOf(),
            settingsObserverList: MutableList<ThumbnailLoadListener> = mutableListOf()
        ): Builder {
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.playerEntrySettingsList = playerEntrySettingsList
            this.settingsObserverList = settingsObserverList
            return this
        }

        // Returns null until every value has been set
        fun build(): AudioTracksSettings? {
            // Copying the fields into locals lets the null checks smart-cast them to non-null
            // types for the factory call.
            val name = displayName
            val replace = replaceDisplayNameIfDuplicated
            val entries = playerEntrySettingsList
            val observers = settingsObserverList

            if (name != null && replace != null && entries != null && observers != null) {
                return factory.create(
                    displayName = name,
                    replaceDisplayNameIfDuplicated = replace,
                    playerEntrySettingsList = entries,
                    settingsObserverList = observers
                )
            }
            return null
        }
    }

    /**
     * Runs after the PlayerEntryGroup constructor has stored the lists, so initialize() attaches a
     * fully populated group.
     */
    init {
        initialize()
    }
}
