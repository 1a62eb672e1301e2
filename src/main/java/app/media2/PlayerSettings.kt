/*
 * Top-level group that holds the player's setting lists and observers, and finds the speed, audio
 * track and caption lists within them through SettingsGroup.SettingsGroupHelper. Its companion
 * keeps shared default lists; the lazy instance and each Builder.set() call take copies of them,
 * so later changes to the defaults reach only objects built afterwards. A Builder collects values
 * from set() and passes them to a caller-supplied Factory in build().
 */
package app.media2

class PlayerSettings(

    override var displayName: String,

    private val replaceDisplayNameIfDuplicated: Boolean,

    private var playerGroupSettingsList: MutableList<SettingsList<*>>,

    private val settingsObserverList: MutableList<ThumbnailLoadListener>

) : SettingsGroup {

    companion object {
        /**
         * Shared and mutable; anything added here before the first access of instance, or before a
         * set() call that uses the defaults, is copied into that object's own list.
         */
        val defaultGroupSettings: MutableList<SettingsList<*>> = mutableListOf()
        val defaultObservers: MutableList<ThumbnailLoadListener> = mutableListOf()

        /**
         * The copy of the defaults happens on first access, not when the class loads.
         */
        val instance: PlayerSettings by lazy {
            PlayerSettings(
                displayName = "Player Settings",
                replaceDisplayNameIfDuplicated = true,
                playerGroupSettingsList = defaultGroupSettings.toMutableList(),
                settingsObserverList = defaultObservers.toMutableList()
            )
        }
    }

    interface Factory {
        fun create(
            displayName: String,
            replaceDisplayNameIfDuplicated: Boolean,
            playerGroupSettingsList: MutableList<SettingsList<*>>,
            settingsObserverList: MutableList<ThumbnailLoadListener>
        ): PlayerSettings
    }

    class Builder(private val factory: Factory) {
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var playerGroupSettingsList: MutableList<SettingsList<*>>? = null
        private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

        /**
         * Every call assigns all four fields, so build() returns non-null after any single call,
         * including one with no arguments.
         */
        fun set(
            displayName: String = "Player Settings",
            replaceDisplayNameIfDuplicated: Boolean = true,
            playerGroupSettingsList: MutableList<SettingsList<*>> = defaultGroupSettings.toMutableList(),
            settingsObserverList: MutableList<ThumbnailLoadListener> = defaultObservers.toMutableList()
        ): Builder {
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.playerGroupSettingsList = playerGroupSettingsList
            this.settingsObserverList = settingsObserverList
            return this
        }

        // Returns null until every value has been set
        fun build(): PlayerSettings? {
            // Locals let the null checks smart-cast the fields for the factory call.
            val name = displayName
            val replace = replaceDisplayNameIfDuplicated
            val groups = playerGroupSettingsList
            val observers = settingsObserverList

            if (name != null && replace != null && groups != null && observers != null) {
                return factory.create(
                    displayName = name,
                    replaceDisplayNameIfDuplicated = replace,
                    playerGroupSettingsList = groups,
                    settingsObserverList = observers
                )
            }
            return null
        }
    }

    /**
     * Returns the backing list, so clear() and the lookups work on the same list the constructor
     * received.
     */
    override val items: MutableList<SettingsList<*>>
        get() = playerGroupSettingsList

    override fun clear() {
        SettingsGroup.SettingsGroupHelper.clearItems(this)
    }

    /**
     * Each read calls the helper again; nothing is cached here.
     */
    override val speedSettings: PlaybackSpeedSettings
        get() = SettingsGroup.SettingsGroupHelper.findSpeedSettings(this)

    override val entrySettings: AudioTracksSettings
        get() = SettingsGroup.SettingsGroupHelper.findEntrySettings(this)

    override val otherSettings: CaptionsSettings
        get() = SettingsGroup.SettingsGroupHelper.findOtherSettings(this)

    private var label: String = ""

    override val value: String
        get() = label

    override val observers: MutableList<ThumbnailLoadListener>
        get() = settingsObserverList

    override val isReplaceDisplayNameIfDuplicated: Boolean
        get() = replaceDisplayNameIfDuplicated
}
