/*
 * A selectable playback-speed option whose value is the speed as text, plus a builder that
 * collects its fields and hands them to an injected factory. setSelectedAndNotify delegates to the
 * shared helper, which sets the flag and then calls onPreviewLoaded on every observer with this
 * option.
 */
package app.media2

class PlaybackSpeedSetting(
  val playbackSpeed: Float,
  override var displayName: String,
  override val isReplaceDisplayNameIfDuplicated: Boolean,
  override var isSelected: Boolean,
  override val observers: MutableList<ThumbnailLoadListener>
) : SettingOption {

  /**
   * A speed of 1.5f gives "1.5"; SettingsList uses this text when display names clash.
   */
  override val value: String get() = playbackSpeed.toString()

  override fun setSelectedAndNotify(isSelected: Boolean) = SettingOption.SettingOptionHelper.applySelection(this, isSelected)

  class PlaybackSpeedSettingBuilder(private val factory: PlaybackSpeedSettingFactory) {
    private var playbackSpeed: Float? = null
    private var displayName: String? = null
    private var replaceDisplayNameIfDuplicated: Boolean? = null
    private var isSelected: Boolean? = null
    private var settingsObserverList: MutableList<ThumbnailLoadListener>? = null

    // The default name is the speed followed by "x", e.g. 1.25f gives "1.25x". Each call replaces
    // every field and returns the builder for chaining.
    fun setValues(
      playbackSpeed: Float,
      displayName: String = "${playbackSpeed}x",
      replaceDisplayNameIfDuplicated: Boolean = true,
      isSelected: Boolean = false,
      settingsObserverList: MutableList<ThumbnailLoadListener> = mutableListOf()
    ): PlaybackSpeedSettingBuilder {
      this.playbackSpeed = playbackSpeed
      this.displayName = displayName
      this.replaceDisplayNameIfDuplicated = replaceDisplayNameIfDuplicated
      this.isSelected = isSelected
      this.settingsObserverList = settingsObserverList
      return this
    }

    fun build(): PlaybackSpeedSetting? {
      val speed = playbackSpeed
      val name = displayName
      val replace = replaceDisplayNameIfDuplicated
      val selected = isSelected
      val observers = settingsObserverList
      // All fields become non-null only through setValues, so build returns null before setValues
      // has run.
      if (speed == null || name == null || replace == null || selected == null || observers == null) {
        return null
      }
      // Which concrete instance is returned is up to the factory.
      return factory.create(speed, name, replace, selected, observers)
    }
  }

  interface PlaybackSpeedSettingFactory {
    fun create(
      playbackSpeed: Float,
      displayName: String,
      replaceDisplayNameIfDuplicated: Boolean,
      isSelected: Boolean,
      settingsObserverList: MutableList<ThumbnailLoadListener>
    ): PlaybackSpeedSetting
  }
}
