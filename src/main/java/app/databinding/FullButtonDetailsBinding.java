/*
 * Binds one full-width button's details, an AssetLayout.BaseButton, to a layout holding a
 * container and a label. The getter reads the bindable field directly while the setter is
 * abstract. Both inflate overloads reach inflateInternal with full_button_details_h_layout.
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

import tv.telequebec.R;
import uk.brinerix.template.models.dto.AssetLayout;

public abstract class FullButtonDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final TextView label;
    @Bindable
    protected AssetLayout.BaseButton details;
    /**
     * Returns the bindable field as it stands, which is null until something assigns it.
     */
    public AssetLayout.BaseButton getButtonDetails() { return details; }

    protected FullButtonDetailsBinding(Object bindingComponent, View root, int localFieldCount, View container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }
    public abstract void setButtonDetails(@Nullable AssetLayout.BaseButton details);

    @NonNull
    public static FullButtonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FullButtonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable@Deprecated Object component) {
        return inflateInternal(inflater, R.layout.full_button_details_h_layout, root, attachToRoot, component);
    }
}
