/*
 * Configures the Cast framework for the app. Sessions target the default media receiver, and the
 * framework opens the expanded controller activity named here from its mini controller and
 * notification.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity.BrightcoveExpandedControllerActivity

/** The Cast framework's options (manifest meta-data): default media receiver, our expanded controller. */
class CastOptionsProvider : OptionsProvider {
    /**
     * The activity is handed over by class name, and the framework starts it by that name, so it
     * must stay declared in the manifest.
     */
    override fun getCastOptions(context: Context): CastOptions = CastOptions.Builder()
        .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        .setCastMediaOptions(CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(BrightcoveExpandedControllerActivity::class.java.name)
            .build())
        .build()

    /**
     * Null means there are no session providers besides the Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
