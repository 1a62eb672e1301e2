package app.utils

import uk.brinerix.template.mvp.settings.language.LanguageListPresenter
import uk.brinerix.template.mvp.settings.language.LanguageListView

/**
 * Contract for the language picker screen.
 */
interface LanguageSettingsContract : PresenterFactory<LanguageListView, LanguageListPresenter>
