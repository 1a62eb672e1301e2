package locale

import android.content.Context
import android.content.res.Configuration
import player.BasePresenter
import java.util.Locale

/**
 * Wraps a context so that its resources follow the user's language.
 */
object LocaleContextWrapper {

    /**
     * Returns the context unchanged while no language is set.
     */
    @JvmStatic
    fun wrap(context: Context): Context {
        val language = BasePresenter.getInstance().userLanguage
        if (language.isNullOrEmpty()) {
            return context
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return context.createConfigurationContext(configuration)
    }
}
