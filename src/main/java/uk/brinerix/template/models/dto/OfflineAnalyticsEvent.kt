/*
 * Keeps an analytics event as a name plus string parameters so it can be logged to Firebase later.
 * A Bundle passed in is flattened to strings. sendEvent rebuilds a Bundle, logs it under the name
 * plus an _offline suffix, then calls removeEvent. Storing and removing go through the
 * BasePresenter singleton.
 */
package uk.brinerix.template.models.dto

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import extensions.prepareAnalytics
import player.BasePresenter
import java.util.HashMap

class OfflineAnalyticsEvent {

    var id: Int = 0

    var eventName: String
    var parameters: Map<String, String?>? = null

    constructor(eventName: String, parameters : Map<String, String>) {
        this.eventName = eventName
        this.parameters = parameters
    }

    constructor(eventName: String, bundle: Bundle) {
        this.eventName = eventName
        parameters = convertResourceBundleToMap(bundle)
    }

    // Digit-only values are sent as numbers, everything else as text
    private fun convertMapToResourceBundle(parameters : Map<String, String?>) : Bundle {
        val bundle = Bundle()
        for((key, value) in parameters) {
            if (key != null && value != null) {
                // A digit string too long for a Long makes toLong throw; the catch drops that pair
                // and keeps the rest.
                try {
                    if (android.text.TextUtils.isDigitsOnly(value)) {
                        bundle.putLong(key, value.toLong())
                    } else {
                        bundle.putString(key, value)
                    }
                } catch (e : Exception) {}
            }
        }
        return bundle
    }

    private fun convertResourceBundleToMap(resource : Bundle) : Map<String, String?> {
        val map: MutableMap<String, String?> = HashMap()
        for(s in resource.keySet()) {
            // Each value becomes its toString text, so a Long 42 is kept as "42" and later sent
            // back as a number.
            map[s] = resource[s]?.toString()
        }
        return map
    }

    fun sendEvent(analyticsTracking: FirebaseAnalytics?) {
        // With no tracker or null parameters, nothing is logged and removeEvent is not called.
        if (analyticsTracking == null) return
        parameters?.let {
            analyticsTracking.prepareAnalytics()
            analyticsTracking.logEvent("${eventName}_offline", convertMapToResourceBundle(it))
            removeEvent()
        }
    }

    fun removeEvent() {
        BasePresenter.getInstance().trackEvent(this)
    }

    fun storeEvent() {
        BasePresenter.getInstance().addAnalyticsEvent(this)
    }
}
