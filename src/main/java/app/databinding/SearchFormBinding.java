/*
 * Abstract binding for a search form that holds a results RecyclerView, a container layout, and a
 * Material text input with its layout, all as public final fields that the constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchFormBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected SearchFormBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , RelativeLayout containerLayout
            , TextInputEditText searchInput
            , TextInputLayout searchLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
    }
    /**
     * Declared after the constructor, yet Java still requires their single assignment there and
     * gets it.
     */
    public final RelativeLayout containerLayout;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
}
