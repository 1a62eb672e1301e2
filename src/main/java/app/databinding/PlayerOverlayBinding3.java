/*
 * Groups the views of a player overlay: several icon-and-text buttons, a grid layout, a poster
 * image, a progress bar and an included controls layout. The included layout is held as its own
 * binding. The base class only keeps these references. The eight protected strings are slots that
 * a concrete subclass fills and binds to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.widgets.widgets.views.IconWithTextButton;

public abstract class PlayerOverlayBinding3 extends ViewDataBinding {
    protected java.lang.String actionText;
    protected java.lang.String tertiaryText;
    protected java.lang.String secondaryText;
    protected java.lang.String descriptionText;
    protected java.lang.String titleText;
    protected java.lang.String subtitleText;
    protected java.lang.String primaryText;
    protected java.lang.String quaternaryText;
    public final IconWithTextButton playButton;
    /**
     * A nested binding rather than a view, so the owner of the overlay reaches the included
     * layout's own views and values through this object.
     */
    public final app.databinding.BackgroundLayoutBinding controlsBinding;
    public final IconWithTextButton nextButton;
    public final android.widget.GridLayout gridLayout;
    public final android.widget.RelativeLayout overlayLayout;
    public final android.widget.ImageView posterImage;
    public final IconWithTextButton rewindButton;
    public final android.widget.ProgressBar progressBar;
    public final IconWithTextButton favoriteButton;
    public final IconWithTextButton shareButton;
    public final IconWithTextButton downloadButton;
    /**
     * The base constructor must run before the final fields are assigned. Each argument goes to
     * the field of the same name, so a subclass must pass the views in exactly this order.
     */
    protected PlayerOverlayBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , IconWithTextButton playButton
        , app.databinding.BackgroundLayoutBinding controlsBinding
        , IconWithTextButton nextButton
        , android.widget.GridLayout gridLayout
        , android.widget.RelativeLayout overlayLayout
        , android.widget.ImageView posterImage
        , IconWithTextButton rewindButton
        , android.widget.ProgressBar progressBar
        , IconWithTextButton favoriteButton
        , IconWithTextButton shareButton
        , IconWithTextButton downloadButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.controlsBinding = controlsBinding;
        this.nextButton = nextButton;
        this.gridLayout = gridLayout;
        this.overlayLayout = overlayLayout;
        this.posterImage = posterImage;
        this.rewindButton = rewindButton;
        this.progressBar = progressBar;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
    }
}
