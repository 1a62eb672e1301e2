/*
 * Keeps EPG screen data, a Contents item and a contents listener in a ViewModel so they survive
 * configuration changes.
 */
package uk.brinerix.template.mvp.liveplayer.dialog

import androidx.lifecycle.ViewModel
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ScreenResponse2
import widget.callbacks.WidgetContentsListener

class LiveChannelListViewModel : ViewModel() {
    var epgData: ScreenResponse2.ScreenData? = null
    var contents: Contents? = null
    var contentsListener: WidgetContentsListener? = null
}
