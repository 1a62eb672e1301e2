/*
 * Receives a paged block's filtered contents, possibly null, together with the block and its
 * position.
 */
package widget.callbacks

import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock

interface BlockContentsListener {
    fun onBlockContents(position: Int, filteredContents: List<Contents>?, blockWidget: PagedBlock)
}
