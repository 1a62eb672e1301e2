/*
 * Adds delivery of fetched menu options to the base view contract.
 */
package uk.brinerix.template.mvp.navigation

import player.BaseView
import uk.brinerix.template.models.dto.Options

interface NavigationView : BaseView {
    fun showOptions(options: Options?)
}
