package app.extensions

import androidx.fragment.app.Fragment
import uk.brinerix.template.models.dto.ErrorDetails

/** The app's translated string for the key resource, read in the fragment's context. */
fun Fragment.localizedString(resId: Int): String = ResourceUtils.getLocalizedString(context, resId)

/** The accessibility (appium) label for the key resource. */
fun Fragment.accessibilityString(resId: Int): String = ResourceUtils.getLocalizedString(context, resId)

/** The message to show for an error. */
fun Fragment.errorMessage(error: ErrorDetails?): String = ErrorMessageMapper.getMessage(error)
