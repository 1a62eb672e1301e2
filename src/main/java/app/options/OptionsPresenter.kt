/*
 * Presenter exposing the id that Options.getIdOrDefault derives from the app-wide App.options
 * value.
 */
package app.options

import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Options

class OptionsPresenter(private val view: OptionsView) : BasePresenter(true) {
    fun getOptionId(): Int {
        return Options.getIdOrDefault(App.options)
    }
}
