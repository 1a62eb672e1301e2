/*
 * Builds a download item's accessibility IDs from string resources, or returns null when no
 * Context is given.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import tv.telequebec.R

data class DownloadsAccessibilityIDs(
    var statusIcon: String = "",
    var progressBar: String = ""
) {
    companion object {
        fun createAccessibilityIDs(context: Context?): DownloadsAccessibilityIDs? {
            // Without a Context no resource can be read, so the caller gets null instead of an
            // object.
            if (context != null) {
                return DownloadsAccessibilityIDs().apply {
                    statusIcon = context.getString(R.string.download)
                    progressBar = ""
                }
            }
            return null
        }
    }
}
