/*
 * A setting that holds lists of settings and exposes its speed, audio-track and captions lists;
 * the helper finds each list by its type.
 */
package app.media2

interface SettingsGroup : Setting {
  val items: MutableList<SettingsList<*>>
  val speedSettings: PlaybackSpeedSettings
  val entrySettings: AudioTracksSettings
  val otherSettings: CaptionsSettings

  fun clear()

  object SettingsGroupHelper {
    fun clearItems(settingsGroup: SettingsGroup) {
      settingsGroup.items.clear()
    }

    // first() throws NoSuchElementException when no list of that type is present; when several are
    // present, the earliest one wins.
    fun findSpeedSettings(settingsGroup: SettingsGroup): PlaybackSpeedSettings =
      settingsGroup.items.filterIsInstance<PlaybackSpeedSettings>().first()

    fun findOtherSettings(settingsGroup: SettingsGroup): CaptionsSettings =
      settingsGroup.items.filterIsInstance<CaptionsSettings>().first()

    fun findEntrySettings(settingsGroup: SettingsGroup): AudioTracksSettings =
      settingsGroup.items.filterIsInstance<AudioTracksSettings>().first()
  }
}
