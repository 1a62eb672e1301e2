/*
 * A list of options that is also an observer of its own entries. Adding the list to each entry's
 * observer list means that every change an entry reports through onPreviewLoaded reaches the list.
 * The helper attaches or replaces entries, finds the selected entry, deselects the others when one
 * entry is selected, and renames entries whose display names clash.
 */
package app.media2

import extensions.localeDisplayName

interface SettingsList<T : SettingOption> : Setting, ThumbnailLoadListener {
  val entries: MutableList<T>
  val defaultEntry: SettingOption

  fun onEntrySelected(settingOption: SettingOption)
  fun onEntryDeselected(settingOption: SettingOption)

  object SettingsListHelper {
    fun <T : SettingOption> findSelected(settingsList: SettingsList<T>): SettingOption? =
      settingsList.entries.find { it.isSelected }

    fun <T : SettingOption> attach(settingsList: SettingsList<T>) {
      // Registers on each entry first, then passes the default entry to onEntrySelected, and only
      // after that makes clashing names distinct.
      settingsList.entries.forEach { entry -> entry.observers.add(settingsList) }
      settingsList.onEntrySelected(settingsList.defaultEntry)
      updateDuplicateNames(settingsList)
    }

    fun <T : SettingOption> selectExclusive(settingsList: SettingsList<T>, playerSettings: Setting) {
      // Matches by equals. If nothing matches, or the match is not selected, nothing changes.
      val newSetting = settingsList.entries.find { it == playerSettings }
      newSetting?.let {
        // only deselect the others if the matching entry is selected
        if (it.isSelected) {
          settingsList.entries.forEach { setting ->
            if (setting != it && setting.isSelected) {
              // The list is told before the entry clears its flag and notifies its observers, this
              // list among them.
              settingsList.onEntryDeselected(setting)
              setting.setSelectedAndNotify(false)
            }
          }
        }
      }
    }

    // Example: two entries named "English" with values "en" and "en-GB" take the text that
    // localeDisplayName(true) returns for their value. When that text is empty or equals the
    // value, the name becomes e.g. "English (en)".
    private fun <T : SettingOption> updateDuplicateNames(settingsList: SettingsList<T>) {
      val duplicates =
        settingsList.entries.groupingBy({ it.displayName }).eachCount().filter { it.value > 1 }.keys
      settingsList.entries.forEach {
        if (it.isReplaceDisplayNameIfDuplicated && duplicates.contains(it.displayName) && it.value.isNotEmpty()) {
          val displayName = it.value.localeDisplayName(true)
          it.displayName = if (displayName.isEmpty() || displayName == it.value) {
            "${it.displayName} (${it.value})"
          } else {
            displayName
          }
        }
      }
    }

    fun <T : SettingOption> replaceEntries(
      settingsList: SettingsList<T>,
      playerEntrySettingsList: List<T>
    ) {
      // Detaching from the old entries first stops them reporting to this list. Unlike attach,
      // this does not call onEntrySelected.
      settingsList.entries.forEach { it.observers.remove(settingsList) }
      settingsList.entries.clear()
      settingsList.entries.addAll(playerEntrySettingsList)
      settingsList.entries.forEach { it.observers.add(settingsList) }
      updateDuplicateNames(settingsList)
    }
  }
}
