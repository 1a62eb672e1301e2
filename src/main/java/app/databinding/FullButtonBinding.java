/*
 * Abstract binding for the full-width button layout, exposing its title TextView and an
 * AssetLayout.BaseButton variable. getAssetLayout returns the protected field, which stays null
 * until a subclass assigns it. inflate works like the other bindings here: the three-argument form
 * passes the default component on to inflateInternal for R.layout.full_button_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.dto.AssetLayout;

public abstract class FullButtonBinding extends ViewDataBinding {
    public final TextView titleView;

    protected AssetLayout.BaseButton assetLayout;

    public AssetLayout.BaseButton getAssetLayout() { return assetLayout; }

    protected FullButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Abstract here, so the field above only changes if the implementing subclass writes it.
     */
    public abstract void setAssetLayout(AssetLayout.BaseButton assetLayout);

    public static FullButtonBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullButtonBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FullButtonBinding>inflateInternal(inflater, R.layout.full_button_layout,
            root, attachToRoot, component);
    }

}
