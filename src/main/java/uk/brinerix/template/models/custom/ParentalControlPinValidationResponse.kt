package uk.brinerix.template.models.custom

/**
 * message is optional and defaults to null for every result type.
 */
data class ParentalControlPinValidationResponse(
    val parentalControlPinValidationResponseType: ParentalControlPinValidationResponseType,
    val message: String? = null
) {
    enum class ParentalControlPinValidationResponseType {
        SUCCESS, // PIN is correct
        FAILED, // PIN is wrong
        DISMISSED, // User has dismissed the pin dialog
        NOT_NEEDED
    }
}
