/*
 * A group of playback-speed options built on PlayerEntryGroup, with a builder that works like
 * PlaybackSpeedSetting's. setValues fills every field, using defaults where arguments are omitted.
 * build returns null before setValues has run and otherwise asks an injected factory for the
 * instance.
 */
package app.media2

class PlaybackSpeedSettings(
  displayName: String,
  replaceDisplayNameIfDuplicated: Boolean,
  playerEntrySettingsList: MutableList<PlaybackSpeedSetting>,
  settingsObserverList: MutableList<ThumbnailLoadListener>
) : PlayerEntryGroup<PlaybackSpeedSetting>(
  displayName,
  replaceDisplayNameIfDuplicated,
  playerEntrySettingsList,
  settingsObserverList
) {

  /**
   * Kotlin runs this after the PlayerEntryGroup constructor, so the inherited initialize sees the
   * name, entries and observers already passed up.
   */
  init {
    initialize()
  }

  class PlaybackSpeedSettingsBuilder(private val factory: PlaybackSpeedSettingsFactory) {
    private var displayName: String? = null
    private var replaceDisplayNameIfDuplicated: Boolean? = null
    private var playerEntrySettingsList: MutableList<PlaybackSpeedSetting>? = null
    private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

    /**
     * The defaults give an empty entry list and an empty observer list. The lists passed in are
     * held by reference and handed to the factory as they are.
     */
    fun setValues(
      displayName: String = "Playback Speed Settings",
      replaceDisplayNameIfDuplicated: Boolean = true,
      playerEntrySettingsList: MutableList<PlaybackSpeedSetting> = mutableListOf(),
      settingsObserverList: MutableList<ThumbnailLoadListener> = mutableListOf()
    ): PlaybackSpeedSettingsBuilder {
      this.displayName = displayName
      this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
      this.playerEntrySettingsList = playerEntrySettingsList
      this.settingsObserverList = settingsObserverList
      return this
    }

    fun build(): PlaybackSpeedSettings? {
      val name = displayName
      val replace = replaceDisplayNameIfDuplicated
      val entries = playerEntrySettingsList
      val observers = settingsObserverList
      // Any field still null means setValues was never called.
      if (name == null || replace == null || entries == null || observers == null) {
        return null
      }
      return factory.create(name, replace, entries, observers)
    }
  }

  interface PlaybackSpeedSettingsFactory {
    fun create(
      displayName: String,
      replaceDisplayNameIfDuplicated: Boolean,
      playerEntrySettingsList: MutableList<PlaybackSpeedSetting>,
      settingsObserverList: MutableList<ThumbnailLoadListener>
    ): PlaybackSpeedSettings
  }
}
