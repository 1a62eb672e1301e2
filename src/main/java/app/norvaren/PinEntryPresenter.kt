/*
 * Checks an entered PIN through updateNotifications, showing progress meanwhile, then passes the
 * outcome to the view's onPinCompleted.
 */
package app.norvaren

import player.BasePresenter

class PinEntryPresenter(view: PinView?) : BasePresenter(true) {

    private val view: PinView?

    init{
        this.view = view
    }

    fun validatePin(pin: String?) {
        this.view?.showProgress (true)
        super.updateNotifications(pin) { validated, message ->
            this.view?.showProgress(false)
            this.view?.onPinCompleted (validated, message)
        }
    }
}
