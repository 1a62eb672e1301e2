/*
 * Accepts download-enabled contents with no pending, running or finished download.
 */
package app.extensions

import uk.brinerix.template.models.dto.Contents

val DownloadableContentsFilter: (Contents) -> Boolean = {
	it.isUserDownloadsEnabled() &&
		!it.isDownloadPending() &&
		!it.isDownloadInProgress() &&
		!it.isDownloadFinished()
}
