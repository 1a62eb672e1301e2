/*
 * Abstract base for a binding made of an included background layout, a BlockList and a title
 * TextView. Its constructor only stores the three after the superclass setup, and it declares no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;

public abstract class BlockBinding extends ViewDataBinding {

    // views
    public final BackgroundLayoutBinding background;
    public final BlockList blockList;
    public final TextView titleView;

    protected BlockBinding(Object parentBinding, View root, int index, BackgroundLayoutBinding background, BlockList blockList, TextView titleView) {
        super(parentBinding, root, index);
        this.background = background;
        this.blockList = blockList;
        this.titleView = titleView;
    }
}
