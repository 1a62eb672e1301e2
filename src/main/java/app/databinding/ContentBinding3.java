/*
 * Abstract data-binding base that holds final references to a title TextView and a RecyclerView,
 * assigned once in the constructor after ViewDataBinding receives the component, root view and
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding3 extends ViewDataBinding {
    public final TextView title;

    public final RecyclerView recyclerView;

    protected ContentBinding3(Object bindingComponent, View root, int localFieldCount
            , TextView title
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.recyclerView = recyclerView;
    }

}
