/*
 * Supplies DVR data and fires the callback only when DVR support differs from the given earlier
 * status.
 */
package app.player.dvr

import app.media2.DvrData

interface DvrDataProvider {

    val dvrData: DvrData

    fun notifyDvrStatusChanged(preEventDvrStatus: Boolean, onDvrStatusChanged: (isDvrSupported: Boolean) -> Unit) {
        val isDvrSupported: Boolean = dvrData.isDvrSupported
        if (preEventDvrStatus != isDvrSupported) {
            onDvrStatusChanged(isDvrSupported)
        }
    }
}
