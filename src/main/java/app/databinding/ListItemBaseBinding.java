/*
 * A data-binding base class for a list item layout. Its child views are public final fields, so
 * subclasses and callers can use them without looking them up. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each child
 * reference once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final RecyclerView castList;
    /**
     * Typed as a nested binding rather than a view, so callers reach the included layout's own
     * fields through it.
     */
    public final ClickableTextBaseBinding progressView;
    public final PlayerInfoBinding posterView;
    public final RecyclerView relatedList;
    public final TextView subtitleView;
    public final TextView titleView;

    protected ListItemBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, TextView subtitleView, PlayerInfoBinding posterView, RecyclerView castList, RecyclerView relatedList, ClickableTextBaseBinding progressView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.posterView = posterView;
        this.castList = castList;
        this.relatedList = relatedList;
        this.progressView = progressView;
    }
}
