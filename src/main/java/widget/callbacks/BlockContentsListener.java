package widget.callbacks;

import java.util.List;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock;

public interface BlockContentsListener {
    /**
     * filteredContents may be null, while blockWidget is never null.
     */
    void onBlockContents(int position, List<Contents> filteredContents, PagedBlock blockWidget);
}
