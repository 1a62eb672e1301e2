package uk.brinerix.template.models.custom

/**
 * pin defaults to null, so dismissals need no code.
 */
data class ParentalControlPinPopupResponse(
    val parentalControlPinPopupResponseType: ParentalControlPinPopupResponseType,
    val pin: String? = null
) {
    enum class ParentalControlPinPopupResponseType {
        PIN_INSERTED, // user has inserted some code
        POPUP_DISMISSED // user has dismissed the popup
    }
}
