package app.norvaren

import player.BaseView
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams

interface PinView : BaseView {
    /**
     * Returns instance to validate PIN.
     */
    val pinValidator: PinValidator?

    /**
     * Returns instance that validates the inserted PIN.
     */
    val pinPresenter: PinEntryPresenter?

    /**
     * When there is no need to request PIN.
     */
    fun onPinNotNeeded(norvaRenPopupParams: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?)

    /**
     * Dismissed on pin popup.
     */
    fun onPinDismissed(norvaRenPopupParams: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?)

    /**
     * When pin validated with success.
     */
    fun onPinSuccess(norvaRenPopupParams: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?)

    /**
     * When pin failed by any reason.
     */
    fun onPinFailed(norvaRenPopupParams: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?)

    /**
     * When pin populated and ready to be validated.
     */
    fun onPinInserted(response: ParentalControlPinPopupResponse)

    /**
     * When pin validation completed.
     */
    fun onPinCompleted(validated: Boolean, pin: String?)

    /**
     * Shows the PIN popup.
     *
     * @param pinCallback
     */
    fun showPinPopup(norvaRenPopupParams: NorvaRenPopupParams?,
                     pinCallback: Function1<ParentalControlPinPopupResponse, Unit>)

    /**
     * Shared helpers for PinView implementations; each does nothing or returns false when the
     * needed member is null.
     */
    object PinViewDefaults {

        /**
         * Validates the PIN from the popup response.
         */
        @JvmStatic fun PinView.handlePinPopupResponse(norvaRenPopupResponse: ParentalControlPinPopupResponse?) {
            // A null response still triggers validation, with a null PIN.
            pinPresenter?.validatePin(norvaRenPopupResponse?.pin)
        }

        // Uses pinView, not the receiver. False without a validator, which is the same result as
        // "no popup shown".
        @JvmStatic fun PinView.validatePinWithView(pinView: PinView, norvaRenPopupParams: NorvaRenPopupParams?) =
                pinView.pinValidator?.requestPin(pinView, norvaRenPopupParams) ?: false

        // Uses pinView, not the receiver. Without a validator, the PIN can never be skipped.
        @JvmStatic fun PinView.canSkipPinForView(pinView: PinView, norvaRenPopupParams: NorvaRenPopupParams?) =
                pinView.pinValidator?.canSkipPin(norvaRenPopupParams) ?: false

        // Passes this view so the validator's result callbacks come back to it.
        @JvmStatic fun PinView.notifyPinResult(validated: Boolean, pin: String?) {
            pinValidator?.onPinResult(this, validated, pin)
        }
    }
}
