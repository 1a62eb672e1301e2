/*
 * Abstract binding for a live TV preview layout that keeps final references to its views,
 * including a nested GuidelinesBinding, a carousel and a multi-player view. It also keeps
 * protected variable fields that a subclass reads when binding. Callers get an instance through
 * inflate and supply data through the abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import player.BasePresenter;
import tv.telequebec.R;
import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;

public abstract class LiveTvPreviewVerticalBinding extends ViewDataBinding {

    public final GuidelinesBinding headerBinding;
    public final FrameLayout container;
    public final GridCarousel carousel;
    public final TextView headerText;
    public final AspectRatioImageView posterImage;
    public final ProgressBar loadingIndicator;
    public final MultiPlayerView playerView;
    public final TextView footerText;
    /**
     * Variable fields keep Java defaults (null, 0) until a setter stores a value; contents,
     * channelName, channelNumber, currentScheduling, liveLabel, subtitle3 and viewModel have no
     * setter declared here.
     */
    protected BasePresenter sectionModel;
    protected Contents contents;
    protected Scheduling scheduling;
    protected Scheduling nextScheduling;
    protected int position;
    protected String title;
    protected String subtitle;
    protected String description;
    protected String channelName;

    protected int channelNumber;

    protected Scheduling currentScheduling;

    protected String liveLabel;

    protected String subtitle3;

    protected BasePresenter viewModel;


    /**
     * ViewDataBinding is set up with the component, root and observed-field count, then each view
     * argument is stored unchanged in its final field.
     */
    protected LiveTvPreviewVerticalBinding(Object bindingComponent, View root, int localFieldCount, GuidelinesBinding headerBinding, FrameLayout container, GridCarousel carousel, TextView headerText, AspectRatioImageView posterImage, ProgressBar loadingIndicator, MultiPlayerView playerView, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.container = container;
        this.carousel = carousel;
        this.headerText = headerText;
        this.posterImage = posterImage;
        this.loadingIndicator = loadingIndicator;
        this.playerView = playerView;
        this.footerText = footerText;
    }

    public static LiveTvPreviewVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveTvPreviewVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Inflates fragment_live_tv_preview_vertical and casts the result; the cast holds only if
        // that layout's binding class extends this one.
        return (LiveTvPreviewVerticalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_tv_preview_vertical, parent, attachToParent, bindingComponent);
    }

    /**
     * The concrete subclass implements these setters and decides how each value is stored and
     * rebound.
     */
    public abstract void setTitle(String title);

    public abstract void setSectionModel(BasePresenter sectionModel);

    public abstract void setPosition(int position);

    public abstract void setScheduling(Scheduling scheduling);

    public abstract void setNextScheduling(Scheduling nextScheduling);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);
}
