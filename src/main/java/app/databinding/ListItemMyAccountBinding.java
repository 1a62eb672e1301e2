/*
 * Gives typed access to an account list row: a label TextView plus a bindable SettingsItem that
 * subclasses apply through the abstract setSettingsItem. The inflate overloads inflate the row
 * layout, and the shorter one uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.SettingsItem;

public abstract class ListItemMyAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    @Bindable
    protected SettingsItem settingsItem;

    public abstract void setSettingsItem(@Nullable SettingsItem SettingsItem);

    protected ListItemMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    @NonNull
    public static ListItemMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot as true adds the inflated row to root immediately, while false only
        // uses root for layout parameters.
        return (ListItemMyAccountBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_my_account, root, attachToRoot, component);
    }
}
