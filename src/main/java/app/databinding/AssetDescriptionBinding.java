/*
 * Declares the bindable state and view references for one asset description layout, and leaves to
 * a concrete subclass how each setter applies its value. The constructor stores the two included
 * child bindings. The getters expose the protected state fields. The static inflate methods create
 * the layout and return its binding object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;

public abstract class AssetDescriptionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ScheduleInfoBinding actionButtons;
    @NonNull
    public final RelatedLivePlayerItemBinding controlsView;
    protected String descriptionValue;

    protected boolean isExpanded;

    protected RelatedAccessibilityIDs statusValue;

    protected String subtitleValue;

    /**
     * Passes the component, root view and count of observed local fields to ViewDataBinding, then
     * keeps both included bindings for direct access.
     */
    protected AssetDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScheduleInfoBinding actionButtons
        , RelatedLivePlayerItemBinding controlsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtons = actionButtons;
        this.controlsView = controlsView;
    }
    @Nullable
    protected Scheduling scheduling;
    public Scheduling getScheduling() { return scheduling; }
    protected boolean isLive;
    public boolean isLive() { return isLive; }
    @Nullable
    protected PlayerContent playerContent;
    public PlayerContent getPlayerContent() { return playerContent; }
    @Nullable
    protected String labelText;
    public String getLabelText() { return labelText; }
    /**
     * Subclasses supply these setters. The getters above only read the protected fields, so they
     * return null or false until something assigns them.
     */
    public abstract void setScheduling(@Nullable Scheduling Scheduling);
    public abstract void setLive(boolean IsLive);
    public abstract void setPlayerContent(@Nullable PlayerContent PlayerContent);
    public abstract void setLabelText(@Nullable String labelText);
    @NonNull
    public static AssetDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so this gives the same result
        // as calling the four-argument form with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AssetDescriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding created for this layout resource extends this
        // class; otherwise it throws ClassCastException.
        return (AssetDescriptionBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.view_holder_horizontal_asset_description, root, attachToRoot, bindingComponent);
    }
}
