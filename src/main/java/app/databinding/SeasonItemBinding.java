/*
 * Describes a season row. It has eleven views, among them two multi-item clickable text views, a
 * rating bar, an aspect-ratio image and a nested checkable item binding. It also has a bindable
 * contents, a BasePresenter, a title, five Boolean states and accessibility ids. Values enter only
 * through the abstract setters that a concrete subclass implements; this class holds the fields
 * and the views. inflate is the way in: the three-argument form supplies the default component,
 * and the four-argument form inflates list_item_season_a through inflateInternal and casts the
 * result.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public abstract class SeasonItemBinding extends ViewDataBinding {
    @NonNull
    public final MultiItemClickableTextView primaryTextView;

    @NonNull
    public final MultiItemClickableTextView secondaryTextView;

    /**
     * Nested binding of an included layout; its own views are reached through it.
     */
    @NonNull
    public final AbstractCheckableItemBinding checkableItem;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final SimpleRatingBar ratingBar;

    @NonNull
    public final TextView countView;

    @NonNull
    public final AspectRatioImageView imageView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout watchedLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView durationView;

    @Bindable
    protected Contents contents;

    @Bindable
    protected BasePresenter presenter;

    @Bindable
    protected String seasonTitle;

    /**
     * The five states are boxed Booleans, so each can be null as well as true or false.
     */
    @Bindable
    protected Boolean selected;

    @Bindable
    protected Boolean favorite;

    @Bindable
    protected Boolean watched;

    @Bindable
    protected Boolean locked;

    @Bindable
    protected Boolean visible;

    @Bindable
    protected DetailsAccessibilityIDs accessibilityIds;

    /**
     * Arguments are stored in the order given. A subclass must pass each view in its matching
     * position, because several share a type, such as the two MultiItemClickableTextView and the
     * two LinearLayout parameters.
     */
    protected SeasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MultiItemClickableTextView primaryTextView,
                                MultiItemClickableTextView secondaryTextView,
                                AbstractCheckableItemBinding checkableItem, RelativeLayout container,
                                SimpleRatingBar ratingBar, TextView countView,
                                AspectRatioImageView imageView, LinearLayout infoLayout,
                                LinearLayout watchedLayout, View divider, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.checkableItem = checkableItem;
        this.container = container;
        this.ratingBar = ratingBar;
        this.countView = countView;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.watchedLayout = watchedLayout;
        this.divider = divider;
        this.durationView = durationView;
    }

    /**
     * Delegates to the four-argument form, passing the component from DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static SeasonItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set globally through DataBindingUtil, or null
        // if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SeasonItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, and with attachToRoot true the new row is added to root. A binding of
        // another type for list_item_season_a makes the cast throw ClassCastException.
        return (SeasonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_season_a, root, attachToRoot, component);
    }

    public abstract void setContents(@Nullable Contents contents);

    public abstract void setSeason(@Nullable BasePresenter season);

    public abstract void setSeasonTitle(@Nullable String seasonTitle);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setFavorite(@Nullable Boolean favorite);

    public abstract void setWatched(@Nullable Boolean watched);

    public abstract void setLocked(@Nullable Boolean locked);

    /**
     * Like the other state setters, it accepts null.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setAccessibilityIds(@Nullable DetailsAccessibilityIDs accessibilityIds);

}
