/*
 * Declares the abstract binding for a settings list row. It holds four public views and one
 * @Bindable settings item, is obtained through inflate over the list_item_settings layout, and
 * relies on the concrete subclass to store the item through setSettingsItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.SettingsItem;

public abstract class ListItemSettingsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final LinearLayout actionContainer;
    /**
     * There is no getter, so settingsItem can only be read from this package or from subclasses.
     * mSettingsItem is a separate field.
     */
    @Nullable
    @Bindable
    protected SettingsItem settingsItem;
    protected SettingsItem mSettingsItem;


    /**
     * The mapped views are stored unchanged, and the base constructor receives the local field
     * count.
     */
    protected ListItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, TextView titleView, TextView descriptionView,
        LinearLayout actionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.actionContainer = actionContainer;
    }

    @NonNull
    public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the row comes back unattached and the caller, typically a
        // list adapter, adds getRoot() itself.
        return (ListItemSettingsBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_settings, root, attachToRoot, component);
    }

    public abstract void setSettingsItem(@Nullable SettingsItem settingsItem);
}
