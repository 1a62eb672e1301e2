/*
 * Wraps a season list item layout that holds one title text view, and inflates it without a parent
 * through the default or a supplied binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SeasonDetailsItemBinding extends ViewDataBinding {
    public final TextView titleText;

    protected SeasonDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public static SeasonDetailsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeasonDetailsItemBinding inflate(LayoutInflater inflater,
        Object component) {
        // No parent is given, so the root gets no container layout params until it is added
        // somewhere.
        return (SeasonDetailsItemBinding)inflateInternal(inflater, tv.telequebec.R.layout.list_item_season_view_all_seasons_details_i, null, false, component);
    }
}
