/*
 * Holds the title text, RecyclerView and empty-state text of the season picker dialog layout, and
 * offers static inflate methods that build the binding from that layout. Both methods end in
 * ViewDataBinding.inflateInternal with no parent and no attachment. The caller must therefore add
 * the returned root to a container or window itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SeasonPickerBinding extends ViewDataBinding {





    @NonNull
    public final TextView titleText;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView emptyText;


    protected SeasonPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleText, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);


        this.titleText = titleText;


        this.recyclerView = recyclerView;


        this.emptyText = emptyText;
    }


    @NonNull
    public static SeasonPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, passing the component obtained from
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SeasonPickerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // The cast holds only if the layout binds to a SeasonPickerBinding subclass. With a null
        // parent, the root's layout params are not resolved against any container.
        return (SeasonPickerBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.dialog_season_picker_details_i,
                null, false, bindingComponent);
    }
}
