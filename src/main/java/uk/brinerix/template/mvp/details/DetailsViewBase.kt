package uk.brinerix.template.mvp.details

import app.player2.PlayerController
import player.BaseActivity

abstract class DetailsViewBase : BaseActivity(), DetailsPresenterView {

    /**
     * This compiles only because BaseActivity is itself a PlayerController.
     */
    override fun getPlayerController(): PlayerController {
        return this
    }

}
