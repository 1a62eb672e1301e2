package catalog

import android.os.Bundle
import com.brightcove.player.offline.MediaDownloadable

/**
 * Applies the chosen media format tracks to the download; a null bundle keeps the defaults.
 */
fun configureDownload(mediaDownloadable: MediaDownloadable, bundle: Bundle?) {
    bundle?.let { mediaDownloadable.setConfigurationBundle(it) }
}
