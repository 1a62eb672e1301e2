/*
 * Gives typed access to the cancel-subscription list row, whose layout holds a single TextView
 * that is exposed as subscriptionText. Both inflate overloads end in
 * ViewDataBinding.inflateInternal for that layout, and the shorter one passes the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemCancelSubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView subscriptionText;

    protected ListItemCancelSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subscriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscriptionText = subscriptionText;
    }

    @NonNull
    public static ListItemCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding class that is registered for
        // this layout resource.
        return (ListItemCancelSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_cancel_subscription, root, attachToRoot, component);
    }
}
