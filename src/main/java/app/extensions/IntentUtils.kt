package app.extensions

import android.content.Intent
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.custom.UniversalLinkData

object IntentUtils {

    /**
     * The app link handed on in the intent's extra, else the one in the intent's data; null when
     * the intent carries neither.
     */
    @JvmStatic
    fun getUniversalLinkData(intent: Intent?): UniversalLinkData? {
        val handedOn = intent?.getSerializableExtra(MainActivity.argUniversalLinkData) as? UniversalLinkData
        if (handedOn != null) return handedOn
        if (intent?.data == null) return null
        return UniversalLinkData.defaultBuilder.init(intent).build()
    }
}

/**
 * The app link in the intent's data (a link without data has no URL and no action).
 */
fun Intent.toUniversalLinkData(): UniversalLinkData = UniversalLinkData.defaultBuilder.init(this).build()

/**
 * True when the intent's data is a link to the app's own host.
 */
fun Intent.isUniversalLink(): Boolean = data != null && toUniversalLinkData().isValidAppLink
