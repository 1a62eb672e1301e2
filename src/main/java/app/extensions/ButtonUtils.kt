package app.extensions

import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.Contents

object ButtonUtils {

    /** The item as Contents, or null when it is another kind of item. */
    @JvmStatic
    fun getContents(item: PlaylistItemData?): Contents? = item.asContents()

    /** A download button only works for contents that allow user downloads. */
    @JvmStatic
    fun supportsDownload(button: AssetLayout.BaseButton): Boolean =
        button.getContents()?.isUserDownloadsEnabled() == true
}
