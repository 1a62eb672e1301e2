/*
 * Base binding for a layout with one RecyclerView, set in the constructor and exposed as a final
 * field. Subclasses implement setTitle and setContent, and the protected label and content fields
 * are there for their values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.media2.PlaylistItemData;

public abstract class ListBinding2 extends ViewDataBinding {

    protected ListBinding2(Object obj, View root, int localFieldCount, RecyclerView recyclerView) {
        super(obj, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

    protected String label;
    protected PlaylistItemData content;

    public abstract void setTitle(String title);

    public abstract void setContent(PlaylistItemData content);
}
