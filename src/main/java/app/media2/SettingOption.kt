/*
 * Adds selection to Setting. The companion holds one lazily created "Off" option, selected from
 * the start and with an empty value, and SettingOptionHelper holds the selection logic shared by
 * implementations.
 */
package app.media2

interface SettingOption : Setting {
  var isSelected: Boolean
  fun setSelectedAndNotify(isSelected: Boolean)

  companion object SettingOptionDefaults {
    private val offSettingHolder = lazy { OffSettingOption() }
    val offSetting: SettingOption get() = offSettingHolder.value
    private class OffSettingOption : SettingOption {
      override val value: String = ""
      override var displayName: String = "Off"
      override val isReplaceDisplayNameIfDuplicated: Boolean = true
      override var isSelected: Boolean = true
      override val observers: MutableList<ThumbnailLoadListener> = mutableListOf()
      override fun setSelectedAndNotify(isSelected: Boolean) =
        SettingOptionHelper.applySelection(this, isSelected)
    }
  }

  object SettingOptionHelper {
    /**
     * Sets the flag before notifying, so observers read the new state; observers are notified even
     * when the flag did not change.
     */
    fun applySelection(settingOption: SettingOption, isSelected: Boolean) {
      settingOption.isSelected = isSelected
      settingOption.observers.forEach { observer ->
        observer.onPreviewLoaded(settingOption)
      }
    }
  }
}
