package app.extensions

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import player.BasePresenter
import uk.brinerix.template.App

/**
 * String resources for screens. A resource's value is the key of the app string the server
 * sends for the current language; the translated forms give that string, or the resource's own
 * value when the server has none. The raw forms (appium ids, icon glyphs) give the value as it is.
 * The first argument may be a Context, a Fragment or a View; anything else uses the app's context.
 */
object ResourceUtils {

    private fun contextOf(source: Any?): Context = when (source) {
        is Context -> source
        is Fragment -> source.context ?: App.getApp()
        is View -> source.context
        else -> App.getApp()
    }

    private fun raw(source: Any?, resId: Int): String = contextOf(source).getString(resId)

    private fun translated(source: Any?, presenter: BasePresenter?, resId: Int): String =
        (presenter ?: BasePresenter.getInstance()).getString(raw(source, resId))

    @JvmStatic
    fun getString(context: Any?, idString: Int): String = translated(context, null, idString)

    /**
     * A null id gives "", for ids a layout does not have.
     */
    @JvmStatic
    fun getString(context: Any?, id: Int?): String = id?.let { getString(context, it) } ?: ""

    /**
     * The string with its placeholders (%1$s ...) filled from formatArgs.
     */
    @JvmStatic
    fun getString(context: Any?, idString: Int, vararg formatArgs: Any?): String =
        String.format(getString(context, idString), *formatArgs)

    @JvmStatic
    fun getLocalizedString(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getLocalizedString(context: Any?, presenter: BasePresenter?, resId: Int): String =
        translated(context, presenter, resId)

    @JvmStatic
    fun getTranslation(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getTranslatedString(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getResourceString(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getStringResource(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun resolveString(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getStringValue(context: Any?, resId: Int): String = translated(context, null, resId)

    @JvmStatic
    fun getRawString(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getStringRaw(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getText(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getAppiumString(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getContentDescription(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getStringForId(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getResourceText(context: Any?, resId: Int): String = raw(context, resId)

    @JvmStatic
    fun getIconText(context: Any?, resId: Int): String = raw(context, resId)

    /**
     * An accessibility id made specific to one asset: the id, "_", then the asset's title. A null
     * id gives "".
     */
    @JvmStatic
    fun getStringWithAssetTitle(context: Any?, resId: Int?, title: String?): String =
        resId?.let { raw(context, it) + if (title.isNullOrEmpty()) "" else "_$title" } ?: ""

    @JvmStatic
    fun showToast(context: Any?, message: String?) {
        Toast.makeText(contextOf(context), message ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * The lifecycle of the activity behind the context, or null when there is none.
     */
    @JvmStatic
    fun lifecycleFromContext(context: Context): Lifecycle? {
        var current: Context? = context
        while (current != null) {
            if (current is LifecycleOwner) return current.lifecycle
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
