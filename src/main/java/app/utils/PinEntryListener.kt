/*
 * Turns PIN popup callbacks into responses for one lambda. An entered PIN becomes a PIN_INSERTED
 * response that carries the PIN. A dismissal becomes POPUP_DISMISSED, with no PIN.
 */
package app.utils

import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType
import uk.brinerix.template.models.dto.Contents

class PinEntryListener(private val onResponse: (ParentalControlPinPopupResponse) -> Unit) : PopupFactory.NorvaRenCallbacks {
    override fun onPinEntered(pin: String?) =
        onResponse(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.PIN_INSERTED, pin))

    override fun onPopupDismissed() =
        onResponse(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.POPUP_DISMISSED))

    /**
     * The contents, position and content arguments are dropped, so this sends the same response as
     * onPinEntered.
     */
    override fun onPinEnteredWithContents(pin: String?, contents: List<Contents>?, position: Int, content: Contents?) =
        onResponse(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
}
