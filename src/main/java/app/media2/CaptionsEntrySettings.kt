/*
 * Holds one caption language option for a settings menu: its language code, shown as value, an
 * editable display name, a selection flag and an observer list that the SettingOption contract
 * exposes. A selection change that should involve the observers goes through
 * SettingOptionHelper.applySelection, while the isSelected setter only stores the flag. New
 * entries come from the nested builder. Its update stores every field and derives the display name
 * from the language code when none is given. Its build passes those values to an injected factory,
 * and it returns null until update has run.
 */
package app.media2

import extensions.localeDisplayName

class CaptionsEntrySettings(
    private val languageCode: String,
    override var displayName: String,
    private var replaceDisplayNameIfDuplicated: Boolean,
    private var selected: Boolean,
    private val settingsObserverList: MutableList<ThumbnailLoadListener>,
) : SettingOption {
    override val value: String
        get() = languageCode

    override val observers: MutableList<ThumbnailLoadListener>
        get() = settingsObserverList

    /**
     * Setting this only stores the flag. setSelectedAndNotify is the path that goes through
     * SettingOptionHelper.
     */
    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    override fun setSelectedAndNotify(isSelected: Boolean) =
        SettingOption.SettingOptionHelper.applySelection(this, isSelected)

    override val isReplaceDisplayNameIfDuplicated: Boolean
        get() = replaceDisplayNameIfDuplicated

    /**
     * Matches on language code and display name only, ignoring selection and observers. A null
     * argument yields false, because the non-null code never equals null.
     */
    fun isSameEntry(newEntry: CaptionsEntrySettings?): Boolean {
        return languageCode == newEntry?.languageCode && displayName == newEntry.displayName
    }

    fun getLanguage(): String {
        return languageCode
    }

    class CaptionsEntrySettingsBuilder(private val factory: CaptionsEntrySettingsFactory) {
        private var languageCode: String? = null
        private var displayName: String? = null
        private var replaceDisplayNameIfDuplicated: Boolean? = null
        private var selected: Boolean? = null
        private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

        /**
         * Each call overwrites every stored field. Default arguments are evaluated per call, so
         * each update that omits the list gets a new observer list.
         */
        fun update(
            languageCode: String,
            displayName: String = languageCode.localeDisplayName(false),
            replaceDisplayNameIfDuplicated: Boolean = true,
            selected: Boolean = false,
            settingsObserverList: MutableList<ThumbnailLoadListener> = mutableListOf()
        ): CaptionsEntrySettingsBuilder {
            this.languageCode = languageCode
            this.displayName = displayName
            this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
            this.selected = selected
            this.settingsObserverList = settingsObserverList
            return this
        }

        /**
         * Returns null only when update was never called, since update sets all five fields.
         * Repeated builds after one update give every created entry the same observer list
         * instance.
         */
        fun build(): CaptionsEntrySettings? {
            val languageCode = this.languageCode
            val displayName = this.displayName
            val replace = this.replaceDisplayNameIfDuplicated
            val selected = this.selected
            val settingsObserverList = this.settingsObserverList

            return if (languageCode == null ||
                displayName == null ||
                replace == null ||
                selected == null ||
                settingsObserverList == null
            ) {
                null
            } else {
                factory.create(languageCode, displayName, replace, selected, settingsObserverList)
            }
        }
    }

    /**
     * The builder delegates construction entirely to this, so callers decide the concrete instance
     * that build returns.
     */
    interface CaptionsEntrySettingsFactory {
        fun create(
            languageCode: String,
            displayName: String,
            replaceDisplayNameIfDuplicated: Boolean,
            selected: Boolean,
            settingsObserverList: MutableList<ThumbnailLoadListener>
        ): CaptionsEntrySettings
    }
}
