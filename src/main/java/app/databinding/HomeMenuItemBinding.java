/*
 * Declares the abstract binding for a home menu list item. It exposes the item's title text view
 * and icon view, and inflates the list_item_home_c_menu layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class HomeMenuItemBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView icon;


    protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
    }


    /**
     * Uses the default binding component set for the app, because the caller supplies none.
     */
    public static HomeMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Both inflate paths end here, in inflateInternal with the fixed layout resource.
     */
    @Deprecated
    public static HomeMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.list_item_home_c_menu, root, attachToRoot, component);
    }
}
