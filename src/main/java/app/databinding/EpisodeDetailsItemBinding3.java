/*
 * Abstract binding for the episode details list item layout, giving typed access to its views: an
 * included checkable-item header binding, four guidelines, title and duration texts, an
 * aspect-ratio poster image, a play icon and a progress bar. The two inflate methods create it.
 * The three-argument form passes the default DataBindingComponent to the deprecated four-argument
 * form. That form has ViewDataBinding.inflateInternal inflate R.layout.list_item_episode_details_i
 * and return the binding generated for it. The constructor only stores the views its subclass
 * maps.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import tv.telequebec.R;

public abstract class EpisodeDetailsItemBinding3 extends ViewDataBinding {
    /**
     * Binding of an included layout rather than a plain view, so the header's own views are
     * reached through it.
     */
    public final AbstractCheckableItemBinding includedHeader;

    public final Guideline topGuideline;

    public final TextView titleView;

    public final AspectRatioImageView posterImage;

    public final ImageView playIcon;

    public final TextView durationView;

    public final ProgressBar progressBar;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final Guideline bottomGuideline;

    protected EpisodeDetailsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        AbstractCheckableItemBinding includedHeader, Guideline topGuideline, TextView titleView,
        AspectRatioImageView posterImage, ImageView playIcon, TextView durationView,
        ProgressBar progressBar, Guideline startGuideline, Guideline endGuideline,
        Guideline bottomGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.topGuideline = topGuideline;
        this.titleView = titleView;
        this.posterImage = posterImage;
        this.playIcon = playIcon;
        this.durationView = durationView;
        this.progressBar = progressBar;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static EpisodeDetailsItemBinding3 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EpisodeDetailsItemBinding3 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<EpisodeDetailsItemBinding3>inflateInternal(inflater, R.layout.list_item_episode_details_i, root, attachToRoot, component);
    }

}
