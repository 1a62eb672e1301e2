/*
 * Groups caption language entries under one titled settings section. It passes the name, the
 * duplicate-name flag, the entry list and the observer list up to PlayerEntryGroup, then calls
 * initialize. A nested builder collects these four values through update, and build hands them to
 * an injected factory, so the builder supplies defaults while callers choose how instances are
 * created.
 */
package app.media2

class CaptionsSettings(
    displayName: String,
    replaceDisplayNameIfDuplicated: Boolean,
    playerEntrySettingsList: MutableList<CaptionsEntrySettings>,
    settingsObserverList: MutableList<ThumbnailLoadListener>,
) : PlayerEntryGroup<CaptionsEntrySettings>(
    displayName,
    replaceDisplayNameIfDuplicated,
    playerEntrySettingsList,
    settingsObserverList) {
    /**
     * Runs on every construction, after the superclass constructor has received all four
     * arguments.
     */
    init {
        initialize()
    }

    class CaptionsSettingsBuilder(private val factory: CaptionsSettingsFactory) {
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var playerEntrySettingsList: MutableList<CaptionsEntrySettings>? = null
        private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

        /**
         * Defaults give the title "Captions Settings", duplicate-name replacement turned on, and
         * new empty entry and observer lists for each call that omits them.
         */
        fun update(
            displayName: String = "Captions Settings",
            replaceDisplayNameIfDuplicated: Boolean = true,
            playerEntrySettingsList: MutableList<CaptionsEntrySettings> = mutableListOf(),
            settingsObserverList: MutableList<ThumbnailLoadListener> = mutableListOf()
        ): CaptionsSettingsBuilder {
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.playerEntrySettingsList = playerEntrySettingsList
            this.settingsObserverList = settingsObserverList

            return this
        }

        /**
         * Yields null until update has run at least once. Later builds reuse the stored lists, so
         * groups built without an update in between share the same entry list and observer list
         * objects.
         */
        fun build(): CaptionsSettings? {
            val displayName = this.displayName
            val replace = this.replaceDisplayNameIfDuplicated
            val playerEntrySettingsList = this.playerEntrySettingsList
            val settingsObserverList = this.settingsObserverList

            return if (displayName == null ||
                replace == null ||
                playerEntrySettingsList == null ||
                settingsObserverList == null
            ) {
                null
            } else {
                factory.create(displayName, replace, playerEntrySettingsList, settingsObserverList)
            }
        }
    }

    interface CaptionsSettingsFactory {
        fun create(
            displayName: String,
            replaceDisplayNameIfDuplicated: Boolean,
            playerEntrySettingsList: MutableList<CaptionsEntrySettings>,
            settingsObserverList: MutableList<ThumbnailLoadListener>
        ): CaptionsSettings
    }
}
