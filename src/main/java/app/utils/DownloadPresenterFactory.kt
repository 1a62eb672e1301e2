/*
 * Factory type whose createPresenter builds a SettingsPresenter for a SettingsView.
 */
package app.utils

import settings.SettingsPresenter
import settings.SettingsView

interface DownloadPresenterFactory: PresenterFactory<SettingsView, SettingsPresenter>
