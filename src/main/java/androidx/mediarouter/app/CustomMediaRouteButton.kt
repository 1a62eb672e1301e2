/*
 * Media route button that hides itself and ignores clicks when no non-default route matches its
 * selector, and rechecks whenever it is enabled or disabled.
 */
package androidx.mediarouter.app

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.media.MediaRouter

class CustomMediaRouteButton(context: Context, attrs: AttributeSet?) : MediaRouteButton(context, attrs) {
    
    private val router: MediaRouter?
    
    init {
        // In the layout editor no router is fetched, so refreshRoute always shows the button.
        router = if (!isInEditMode) MediaRouter.getInstance(context) else null
    }
    
    override fun refreshRoute() {
        if (router != null && !router.isRouteAvailable(getRouteSelector(), MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)) {
            alpha = 0f
            isClickable = false
        } else {
            alpha = 1f
            isClickable = true
            super.refreshRoute()
        }
    }
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshRoute()
    }
}
