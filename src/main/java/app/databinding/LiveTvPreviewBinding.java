/*
 * Declares the binding type for the mobile live TV preview layout. Its final fields hold the
 * views, including the included guidelines binding, and its protected fields hold variables for a
 * concrete subclass to store and bind. The static inflate methods inflate
 * fragment_live_tv_preview_mobile through ViewDataBinding.inflateInternal and return the binding
 * for the inflated tree. The abstract setters are how callers push values in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public abstract class LiveTvPreviewBinding extends ViewDataBinding {
    /**
     * Binding of the included guidelines layout; the views inside it are reached through this
     * binding, not as direct fields.
     */
    public final GuidelinesBinding titleLayout;
    @NonNull
    public final FrameLayout container;
    public final GridCarousel carousel;
    public final TextView channelName;
    public final AspectRatioImageView channelLogo;
    public final ProgressBar progressBar;
    public final MultiPlayerView playerView;
    public final TextView timeText;
    /**
     * Variable fields for the subclass to fill and read back; objects start as null and ints as 0.
     */
    protected Contents contents;
    protected String title;
    protected String description;
    protected String subtitle;
    protected int position;
    protected Scheduling currentScheduling;
    protected BasePresenter presenter;
    protected Scheduling nextScheduling;
    protected Scheduling currentProgram;

    protected String genre;

    protected BasePresenter handler;

    protected String imageUrl;

    protected Scheduling nextProgram;

    protected int ratingCount;


    protected LiveTvPreviewBinding(Object bindingComponent, View root, int localFieldCount, GuidelinesBinding titleLayout, @NonNull FrameLayout container, GridCarousel carousel, TextView channelName, AspectRatioImageView channelLogo, @NonNull ProgressBar progressBar, @NonNull MultiPlayerView playerView, TextView timeText) {
        // localFieldCount tells ViewDataBinding how many observed fields to track for this layout.
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.container = container;
        this.carousel = carousel;
        this.channelName = channelName;
        this.channelLogo = channelLogo;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.timeText = timeText;
    }

    @NonNull
    @Deprecated
    public static LiveTvPreviewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding component is passed through to inflateInternal, which inflates the layout,
        // optionally attaches it to root, and returns the binding for the new tree.
        return ViewDataBinding.<LiveTvPreviewBinding> inflateInternal(inflater, R.layout.fragment_live_tv_preview_mobile, root, attachToRoot, component);
    }

    @NonNull
    public static LiveTvPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which is null unless one has
        // been set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract setters; each concrete subclass decides how a value reaches the views.
     */
    public abstract void setTitle(@Nullable String description);

    public abstract void setPresenter(@Nullable BasePresenter PostDTO);

    public abstract void setPosition(int NetworkException);

    public abstract void setCurrentScheduling(@Nullable Scheduling Error);

    public abstract void setNextScheduling(@Nullable Scheduling Unit);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDescription(@Nullable String description);
}
