/*
 * Declares the single Tracker property that each settings interface in this package inherits.
 */
package app.track

import analytics.Tracker

interface AnalyticsHolder {

    val analytics: Tracker

}
