/*
 * Callbacks a language list presenter uses for the list, the empty state and a completed change.
 */
package uk.brinerix.template.mvp.settings.language

import player.BaseView
import uk.brinerix.template.models.dto.LanguageResponse

interface LanguageListView : BaseView {
    fun showLanguages(languages: List<LanguageResponse.Language>?)
    fun showEmptyState()
    fun onLanguageChanged()
}
