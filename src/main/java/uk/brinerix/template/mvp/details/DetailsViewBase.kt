/*
 * Activity base for details screens. It returns itself as the player controller, which compiles
 * only because BaseActivity is a PlayerController. It also stores an optional screen
 * configuration. Its open hooks do nothing by default, so subclasses override only the ones they
 * need.
 */
package uk.brinerix.template.mvp.details

import app.offlinevideo.AbstractVideoParams
import app.player2.PlayerController
import configuration.ScreenConfiguration
import player.BaseActivity
import uk.brinerix.template.models.dto.LoginResponse

abstract class DetailsViewBase : BaseActivity(), DetailsPresenterView {

    override fun getPlayerController(): PlayerController {
        return this
    }

    private var screenConfiguration: ScreenConfiguration? = null

    fun setScreenConfiguration(configuration: ScreenConfiguration?) {
        screenConfiguration = configuration
    }

    // This screen has no inline player, so playback opens the player screen.
    open fun isInlinePlayerAvailable(): Boolean = false

    open fun playInline(params: AbstractVideoParams?) {}

    open fun onLoginSuccess(data: LoginResponse.Data?) {}

    open fun onLoadingStarted() {}

    open fun onRequestFinished() {}

    open fun onRequestFailed() {}

}
