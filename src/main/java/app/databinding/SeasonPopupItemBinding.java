/*
 * Declares the binding for one row of the season popup list, holding only its title text view; the
 * static inflate pair builds it from the layout resource with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class SeasonPopupItemBinding extends ViewDataBinding {

    public final TextView titleView;

    protected SeasonPopupItemBinding(Object component, View view, int index, TextView titleView) {
        super(component, view, index);
        this.titleView = titleView;
    }

    public static SeasonPopupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeasonPopupItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned row
        // where it belongs.
        return (SeasonPopupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_season_popup_seasons_details_i, null, false, component);
    }
}
