/*
 * Declares the variables a details-screen progress-bar button row binds to: a presenter as the
 * progress model, a button layout, and two separate Contents objects. The fields hold no views, so
 * the layout reaches its widgets only through these variables. Subclasses implement the abstract
 * setters to store each value and trigger a rebind, while the getters simply return the current
 * field. Inflation goes through inflateInternal with the row's layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.Contents;

public abstract class ListItemProgressBarButtonDetailsBinding extends ViewDataBinding {
    @Bindable
    protected BasePresenter progressModel;
    public BasePresenter getProgressModel() { return progressModel; }
    @Bindable
    protected AssetLayout.BaseButton assetLayout;
    public AssetLayout.BaseButton getAssetLayout() { return assetLayout; }
    @Bindable
    protected Contents contents;
    public Contents getContents() { return contents; }
    @Bindable
    protected Contents featuredContents;
    public Contents getFeaturedContents() { return featuredContents; }

    public abstract void setAssetLayout(@Nullable AssetLayout.BaseButton BaseButton);

    protected ListItemProgressBarButtonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContents(@Nullable Contents contents);
    public abstract void setFeaturedContents(@Nullable Contents contents);

    public abstract void setProgressModel(BasePresenter BasePresenter);
    @NonNull
    public static ListItemProgressBarButtonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemProgressBarButtonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemProgressBarButtonDetailsBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_progress_bar_button_details_f, root, attachToRoot, component);
    }
}
