/*
 * Decides whether opening an item needs a parental PIN and reports the outcome to a PinView. The
 * decision uses the clicked object's highest age rating, the user's level and a rating shared by
 * all handlers. requestPin stores the popup parameters, then either dispatches NOT_NEEDED at once
 * or shows the PIN popup. An inserted PIN goes to the view's onPinInserted, and any other popup
 * outcome becomes DISMISSED. The verdict returns through onPinResult, which dispatches SUCCESS or
 * FAILED against the parameters stored by the last requestPin.
 */
package app.norvaren

import app.extensions.getHighestAgeRating
import player.BasePresenter
import app.utils.AppUtils
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse.ParentalControlPinValidationResponseType
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.AgeRating

class NorvaRenHandler : PinValidator {

    private var popupParams: NorvaRenPopupParams? = null
    private var validationResult: ParentalControlPinValidationResponse? = null

    private val currentAgeRating: AgeRating
        get() = popupParams?.clickedObject?.getAgeRating().getHighestAgeRating()

    private val isHigherThanDefault: Boolean
        get() = currentAgeRating.hasHigherAgeRatingLevel(defaultAgeRating)

    /**
     * When AppUtils.getSharedFlag() is true, a PIN is asked only if the rating is above the user's
     * level and also above the shared default. Otherwise being above the user's level is enough.
     * Both cases need parental control enabled.
     */
    private val isPinRequired: Boolean
        get() = isParentalControlEnabled &&
                if (AppUtils.getSharedFlag()) isAboveUserLevel && isHigherThanDefault
                else isAboveUserLevel

    private val session: BasePresenter
        get() = BasePresenter.instance

    private val isAboveUserLevel: Boolean
        get() = currentAgeRating.hasHigherAgeRatingLevelThanCurrentUser()

    // A parental control setting with id 0 turns the PIN check off
    private val isParentalControlEnabled: Boolean
        get() = session.isParentalControlsEnabled && session.userData.parentalControls?.run {
            // A null parentalControls yields null and so true through the elvis; a null setting
            // also counts as enabled, since null != 0.
            this.setting?.id != 0
        } ?: true

    /**
     * True only when the stored parameters name the same clicked id, no PIN is required and the
     * rating is above the user's level. For example, with the shared flag on, an above-level item
     * whose rating no longer exceeds the raised default is skipped. With no stored id the result
     * is false.
     */
    override fun canSkipPin(norvaRenPopupParams: NorvaRenPopupParams?) =
        this.popupParams?.clickedObject?.id?.run {
            this == norvaRenPopupParams?.clickedObject?.id && !isPinRequired
                    && isAboveUserLevel
        } ?: false

    private fun dispatchResult(pinView: PinView?, response: ParentalControlPinValidationResponse) {
        validationResult = response
        when (response.parentalControlPinValidationResponseType) {
            ParentalControlPinValidationResponseType.SUCCESS ->
                pinView?.onPinSuccess(popupParams, response)
            ParentalControlPinValidationResponseType.FAILED ->
                pinView?.onPinFailed(popupParams, response)
            ParentalControlPinValidationResponseType.DISMISSED ->
                pinView?.onPinDismissed(popupParams, response)
            ParentalControlPinValidationResponseType.NOT_NEEDED ->
                pinView?.onPinNotNeeded(popupParams, response)
            else -> {
            }
        }
    }

    override fun onPinResult(pinView: PinView?, validated: Boolean, pin: String?) {
        if (validated) {
            // The default is raised before SUCCESS is dispatched, so onPinSuccess already sees the
            // new shared rating.
            updateDefaultAgeRating()
            dispatchResult(pinView, ParentalControlPinValidationResponse(ParentalControlPinValidationResponseType.SUCCESS))
        } else {
            dispatchResult(pinView, ParentalControlPinValidationResponse(ParentalControlPinValidationResponseType.FAILED, pin))
        }
    }

    override fun requestPin(view: PinView?, norvaRenPopupParams: NorvaRenPopupParams?): Boolean {
        popupParams = norvaRenPopupParams
        validationResult = null
        return if (isPinRequired) {
            view?.showPinPopup(norvaRenPopupParams) { pinPopupResponse ->
                when (pinPopupResponse.parentalControlPinPopupResponseType) {
                    ParentalControlPinPopupResponseType.PIN_INSERTED ->
                        view.onPinInserted(pinPopupResponse)
                    else ->
                        dispatchResult(view, ParentalControlPinValidationResponse(ParentalControlPinValidationResponseType.DISMISSED))
                }
            }
            // true tells the caller that a result will arrive later from the popup; false means
            // NOT_NEEDED has already been dispatched.
            true
        } else {
            dispatchResult(view, ParentalControlPinValidationResponse(ParentalControlPinValidationResponseType.NOT_NEEDED))
            false
        }

    }

    private fun updateDefaultAgeRating() {
        if (isHigherThanDefault)
            defaultAgeRating = currentAgeRating
    }

    companion object {
        /**
         * Because this lives in the companion, a rating unlocked through one handler applies to
         * every handler for the rest of the process.
         */
        private var defaultAgeRating: AgeRating = AgeRating.DEFAULT_INSTANCE_AGE_RATE
    }
}
