/*
 * PIN gate contract: request a PIN for popup parameters, take its result, or ask whether to skip.
 */
package app.norvaren

import uk.brinerix.template.models.custom.NorvaRenPopupParams

interface PinValidator {
    fun onPinResult(pinView: PinView?, validated: Boolean, pin: String?)
    fun requestPin(view: PinView?, norvaRenPopupParams: NorvaRenPopupParams?):Boolean
    fun canSkipPin(norvaRenPopupParams: NorvaRenPopupParams?):Boolean
}
