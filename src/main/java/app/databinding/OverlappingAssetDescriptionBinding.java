/*
 * Abstract binding for an overlapping asset description view holder, with nested bindings for
 * scheduling info and a related live player item and three variables. Subclasses implement the
 * three setters. The static inflate methods load the view holder layout through the data binding
 * library and return the result typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class OverlappingAssetDescriptionBinding extends ViewDataBinding
{
    /**
     * The m-prefixed fields are separate from the unprefixed fields below; the getters read the
     * unprefixed ones, so a value stored only in mPlayerContent does not show up in
     * getPlayerContent.
     */
    protected PlayerContent mPlayerContent;

    protected boolean mHasDescription;

    protected Scheduling mScheduling;

    public final SchedulingInfoBinding titleLayout;

    public final RelatedLivePlayerItemBinding backgroundLayout;
    protected boolean hasDescription;
    public boolean getHasDescription() { return hasDescription; }

    protected PlayerContent playerContent;

    public PlayerContent getPlayerContent() { return playerContent; }

    protected Scheduling scheduling;

    public Scheduling getScheduling() { return scheduling; }


    /**
     * Passes the nested bindings straight into final fields; the caller supplies them already
     * built from the mapped layout.
     */
    protected OverlappingAssetDescriptionBinding(Object bindingComponent, View root, int localFieldCount
            , SchedulingInfoBinding titleLayout, RelatedLivePlayerItemBinding backgroundLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.backgroundLayout = backgroundLayout;
    }

    public abstract void setPlayerContent(PlayerContent playerContent);

    public abstract void setHasDescription(boolean hasDescription);

    public abstract void setScheduling(Scheduling scheduling);

    public static OverlappingAssetDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) 
    {
        // Uses the app-wide default binding component, so callers do not have to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverlappingAssetDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) 
    {
        // inflateInternal inflates the layout with the given root and attach flag, as
        // LayoutInflater does, and returns the binding built for it.
        return ViewDataBinding.<OverlappingAssetDescriptionBinding>inflateInternal(inflater, tv.telequebec.R.layout.view_holder_overlapping_asset_description, root, attachToRoot, component);
    }

}
