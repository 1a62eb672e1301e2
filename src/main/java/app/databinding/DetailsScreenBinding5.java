/*
 * Abstract base for a details-screen binding. It holds final references to the title, poster,
 * subtitle, description and footer views and an included rating-bar binding, plus protected fields
 * for the bound variables. Subclasses must implement eight setters that write those fields. The
 * six setters with empty bodies here drop their values unless a subclass overrides them.
 */
package app.databinding;

import uk.brinerix.template.mvp.details.DetailsPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public abstract class DetailsScreenBinding5 extends ViewDataBinding {

    /**
     * The protected fields are storage that subclass setters write and their binding passes read.
     */
    protected Contents contents;
    protected AssetScreen assetScreen;
    protected BasePresenter channelItem;
    protected View.OnTouchListener touchListener;
    protected int selectedIndex;
    protected DetailsAccessibilityIDs accessibilityIds;
    protected int layoutMode;
    protected Boolean isSelected;

    public final MultiItemClickableTextView descriptionView;
    public final RatingBarLayoutBinding includedProgress;
    public final TextView footerView;
    public final ImageView posterImage;
    public final TextView subtitleView;
    public final MultiItemClickableTextView titleView;
    /**
     * No setter in this class writes count, flag, handler or rating; only a subclass can.
     */
    protected int count;

    protected Boolean flag;

    protected BasePresenter handler;

    protected int rating;


    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the view
     * arguments are stored as given.
     */
    protected DetailsScreenBinding5(Object component, View rootView, int localFieldCount, MultiItemClickableTextView titleView, ImageView posterImage, TextView subtitleView, MultiItemClickableTextView descriptionView, RatingBarLayoutBinding includedProgress, TextView footerView) {
        super(component, rootView, localFieldCount);
        this.titleView = titleView;
        this.posterImage = posterImage;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.includedProgress = includedProgress;
        this.footerView = footerView;
    }

    /**
     * Each abstract setter must store its value in the matching protected field for it to reach
     * the views.
     */
    public abstract void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds);

    public abstract void setContents(Contents contents);

    public abstract void setChannelItem(BasePresenter channelItem);

    public abstract void setLayoutMode(int layoutMode);

    public abstract void setAssetScreen(AssetScreen assetScreen);

    public abstract void setIsSelected(Boolean isSelected);

    public abstract void setTouchListener(View.OnTouchListener touchListener);

    public abstract void setSelectedIndex(int selectedIndex);

    /** The included layouts declare no such variable, so the value is not bound there. */
    public void setHeaderVisible(Boolean headerVisible) {
    }

    /**
     * Empty body: the item count is not stored or bound unless a subclass overrides this.
     */
    public void setItemCount(int itemCount) {
    }

    /**
     * All four presenter setters below have empty bodies, so the presenter passed in is discarded.
     */
    public void setViewModel(DetailsPresenter viewModel) {
    }

    public void setDetailsViewModel(DetailsPresenter detailsViewModel) {
    }

    public void setPresenterState(DetailsPresenter presenterState) {
    }

    public void setViewState(DetailsPresenter viewState) {
    }
}
