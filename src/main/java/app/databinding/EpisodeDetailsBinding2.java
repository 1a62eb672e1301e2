/*
 * Declares the data-binding contract for an episode details list item: five views plus bindable
 * accessibility IDs, contents, selected and highlighted state. The setters are abstract, so a
 * concrete subclass decides how each value reaches the views. Both inflate paths end in
 * inflateInternal with list_item_episode_details_g, and the three-argument one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;

public abstract class EpisodeDetailsBinding2 extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RelativeLayout itemLayout;
    @Bindable
    protected DetailsAccessibilityIDs accessibilityIds;
    @Bindable
    protected Contents contents;
    @Bindable
    protected boolean isSelected;
    @Bindable
    protected boolean isHighlighted;
    protected DetailsAccessibilityIDs mAccessibilityIds;

    protected boolean mIsExpanded;

    protected boolean mIsLoading;


    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding and keeps the child
     * views it is given; nothing is looked up here.
     */
    protected EpisodeDetailsBinding2(Object bindingComponent, View root, int localFieldCount, View container, TextView title, ImageView icon, TextView subtitle, RelativeLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.itemLayout = itemLayout;
    }
    public abstract void setAccessibilityIds(@Nullable DetailsAccessibilityIDs accessibilityIds);
    public abstract void setContents(@Nullable Contents contents);
    public abstract void setSelected(boolean isSelected);
    public abstract void setHighlighted(boolean isHighlighted);

    @NonNull
    public static EpisodeDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EpisodeDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable@Deprecated Object component) {
        return inflateInternal(inflater, R.layout.list_item_episode_details_g, root, attachToRoot, component);
    }
}
