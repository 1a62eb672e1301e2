package widget.callbacks;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView;

/**
 * Hands a widget's contents together with its playlist id and position.
 */
public interface WidgetContentsListener {
    void onWidgetContents(BaseWidgetView widget, String playlistId, int position, Contents widgetContents);
}
