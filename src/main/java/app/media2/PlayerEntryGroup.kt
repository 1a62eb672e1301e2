/*
 * Base for a settings list of options that exposes its constructor lists directly as entries and
 * observers, and records the last option reported selected or deselected. Selection lookup,
 * replacement, attachment and exclusive selection are delegated to
 * SettingsList.SettingsListHelper.
 */
package app.media2

abstract class PlayerEntryGroup<T: SettingOption>(

    override var displayName: String,

    private val replaceDisplayNameIfDuplicated: Boolean,

    private var playerEntrySettingsList: MutableList<T>,

    private val settingsObserverList: MutableList<ThumbnailLoadListener>

) : SettingsList<T> {

    /**
     * Returns the backing list itself, so changes made through entries or by whoever passed the
     * list in show up in both places.
     */
    final override val entries: MutableList<T>
        get() = playerEntrySettingsList

    fun replaceAllEntries(entries: MutableList<T>) {
        SettingsList.SettingsListHelper.replaceEntries(this, entries)
    }

    /**
     * The selected entry, or the shared "Off" option when none is selected.
     */
    override val defaultEntry: SettingOption
        get() = SettingsList.SettingsListHelper.findSelected(this) ?: SettingOption.offSetting

    private var label: String = ""

    override val value: String
        get() = label

    override val observers: MutableList<ThumbnailLoadListener>
        get() = settingsObserverList

    override val isReplaceDisplayNameIfDuplicated: Boolean
        get() = replaceDisplayNameIfDuplicated

    private var previousItem: SettingOption? = null

    fun getPrevious(): SettingOption? {
        return previousItem
    }

    private var nextItem: SettingOption? = null

    fun getNext(): SettingOption? {
        return nextItem
    }

    fun initialize() {
        SettingsList.SettingsListHelper.attach(this)
    }

    /**
     * getNext() returns the last deselected option and getPrevious() the last selected one; both
     * stay null until the first callback.
     */
    override fun onEntryDeselected(option: SettingOption) {
        nextItem = option
    }

    override fun onEntrySelected(option: SettingOption) {
        previousItem = option
    }

    override fun onPreviewLoaded(option: Setting) {
        SettingsList.SettingsListHelper.selectExclusive(this, option)
    }
}
