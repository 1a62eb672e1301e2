/*
 * Ties a title and a RecyclerView to an AssetScreen, its Contents and two listener callbacks, all
 * marked bindable so a concrete subclass can apply them. The constructor stores only the two
 * views. No setters are declared here, so subclasses decide how the variables are assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;

public abstract class AssetScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected AssetScreen assetScreen;

    @Bindable
    protected Contents contents;

    @Bindable
    protected WidgetContentsListener contentsListener;

    @Bindable
    protected WidgetPageListener pageListener;
    protected WidgetPageListener favoriteClickListener;

    protected WidgetContentsListener itemClickListener;


    protected AssetScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

}
