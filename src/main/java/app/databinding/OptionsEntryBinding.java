/*
 * Base binding for an options entry: a primary and a secondary TextView and a CoordinatorLayout,
 * all set in the constructor and exposed as final fields. The static inflate methods build it from
 * the list_item_options_entry_player_e layout, and the three-argument form passes the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class OptionsEntryBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;

    public final TextView primaryText;

    public final TextView secondaryText;

    protected OptionsEntryBinding(Object obj, View root, int localFieldCount, TextView primaryText, TextView secondaryText, CoordinatorLayout coordinator) {
        super(obj, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.coordinator = coordinator;
    }

    @Deprecated
    public static OptionsEntryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        // inflateInternal inflates the layout, attaching it to viewGroup when z is true, and
        // returns its generated binding; the cast fails if that binding is of another type.
        return (OptionsEntryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_options_entry_player_e, viewGroup, z, bindingComponent);
    }

    public static OptionsEntryBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
