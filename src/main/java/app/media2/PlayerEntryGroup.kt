package app.media2

abstract class PlayerEntryGroup<out T: SettingOption>(

    override val displayName: String,

    private val replaceDisplayNameIfDuplicated: Boolean,

    private var playerEntrySettingsList: MutableList<T>,

    private val settingsObserverList: MutableList<ThumbnailLoadListener>

) : SettingsList<T> {

    /**
     * Returns the backing list as-is; final, so subclasses cannot substitute another list.
     */
    final override fun getEntriesList(): List<T> {
        return playerEntrySettingsList
    }

    override fun replaceAllEntries(entries: MutableList<@UnsafeVariance T>) {
        replaceEntries(entries)
    }

    override fun getDefaultEntryId(): SettingOption? {
        return findDefaultEntry()
    }

    private var label: String = ""

    private var previousItem: SettingOption? = null

    fun getPrevious(): SettingOption? {
        return previousItem
    }

    private var nextItem: SettingOption? = null

    fun getNext(): SettingOption? {
        return nextItem
    }

    /**
     * Not called by this class; AudioTracksSettings calls it from its init.
     */
    fun initialize() {
        attach()
    }

    override fun onEntryDeselected(option: SettingOption) {
        // getNext() returns the last option passed here.
        nextItem = option
    }

    /**
     * getPrevious() returns the last option passed here.
     */
    override fun onEntrySelected(option: SettingOption) {
        previousItem = option
    }

    override fun onPreviewLoaded(option: Setting) {
        selectExclusive(option)
    }
}
