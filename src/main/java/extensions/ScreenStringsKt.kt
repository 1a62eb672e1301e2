package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import uk.brinerix.template.models.dto.ErrorDetails

/*
 * String helpers under the names the live TV screens call them; they give the app strings
 * (see ResourceUtils).
 */

fun Fragment.getStringOrEmpty(resId: Int): String = ResourceUtils.getString(this, resId)

fun Fragment.getStringFragmentTranslated(resId: Int): String = ResourceUtils.getString(this, resId)

fun Context.getStringFormat(resId: Int, vararg formatArgs: Any?): String =
    ResourceUtils.getString(this, resId, *formatArgs)

fun getErrorMessage(error: ErrorDetails?): String = ErrorMessageMapper.getMessage(error)
