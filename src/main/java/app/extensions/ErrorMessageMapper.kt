package app.extensions

import app.api2.ApiUtils
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails

/**
 * Turns a failed request into the text shown to the user: the server's description, as an app
 * string when it is a key, or the generic error text when there is none.
 */
object ErrorMessageMapper {

    @JvmStatic
    fun getMessage(details: ErrorDetails?): String {
        val description = details?.description
        return if (description.isNullOrBlank()) {
            ResourceUtils.getString(App.getApp(), R.string.error_occurred_key)
        } else {
            BasePresenter.getInstance().getString(description)
        }
    }

    @JvmStatic
    fun map(errorDetails: ErrorDetails?): String = getMessage(errorDetails)

    @JvmStatic
    fun toMessage(errorDetails: ErrorDetails?): String = getMessage(errorDetails)

    @JvmStatic
    fun getDescriptionOrDefault(errorDetails: ErrorDetails?): String = getMessage(errorDetails)

    @JvmStatic
    fun fromThrowable(e: Throwable?): ErrorDetails = ApiUtils.toErrorDto(e)

    @JvmStatic
    fun getLocalizedString(context: Any?, resId: Int): String = ResourceUtils.getLocalizedString(context, resId)

    /**
     * The resource's own value, untranslated (used for content descriptions and keys).
     */
    @JvmStatic
    fun getKeyString(context: Any?, resId: Int): String = ResourceUtils.getRawString(context, resId)
}
