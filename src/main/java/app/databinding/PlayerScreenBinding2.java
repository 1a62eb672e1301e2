/*
 * Declares the binding type for the player screen layout. Its final fields hold the views and two
 * included bindings, titleLayout and actionsLayout, and accessibilityIds holds the one variable,
 * set through the abstract setter. The constructor only passes the component, root and
 * observed-field count to ViewDataBinding and then stores each view reference; a concrete subclass
 * supplies these from the inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.appiumAccessibilityIDs.AutoPlayAccessibilityIDs;

public abstract class PlayerScreenBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView thumbnailImage;
    /**
     * Included layouts are exposed as their own bindings rather than as views.
     */
    @NonNull
    public final GuidelinesBinding titleLayout;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final TitleButtonBinding actionsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MultiPlayerView multiPlayerView;
    /**
     * Variable field for the subclass's binding pass; it starts null.
     */
    protected AutoPlayAccessibilityIDs accessibilityIds;
    @Nullable
    public final ImageView logoImage;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final FrameLayout loadingContainer;
    public final ImageView closeButton;
    public final ConstraintLayout controlsContainer;
    public final ConstraintLayout bottomContainer;
    public final ScrollView contentScrollView;
    public final View divider;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * in this parameter order, not in field order.
     */
    protected PlayerScreenBinding2(Object bindingComponent, View root, int localFieldCount, @NonNull ImageView posterImage, @NonNull RelativeLayout rootLayout, @Nullable ImageView logoImage, @NonNull ImageView thumbnailImage, Guideline topGuideline, @NonNull GuidelinesBinding titleLayout, @NonNull FrameLayout playerContainer, Guideline bottomGuideline, @NonNull TitleButtonBinding actionsLayout, @NonNull TextView titleText, @NonNull FrameLayout adContainer, @NonNull LinearLayout detailsContainer, @NonNull ScrollView scrollView, @NonNull FrameLayout loadingContainer, @NonNull TextView subtitleText, ImageView closeButton, ConstraintLayout controlsContainer, @NonNull ProgressBar progressBar, @NonNull MultiPlayerView multiPlayerView, ConstraintLayout bottomContainer, ScrollView contentScrollView, View divider) {
        // localFieldCount tells ViewDataBinding how many observed fields this layout tracks.
        super(bindingComponent, root, localFieldCount);
        this.posterImage = posterImage;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.thumbnailImage = thumbnailImage;
        this.topGuideline = topGuideline;
        this.titleLayout = titleLayout;
        this.playerContainer = playerContainer;
        this.bottomGuideline = bottomGuideline;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.adContainer = adContainer;
        this.detailsContainer = detailsContainer;
        this.scrollView = scrollView;
        this.loadingContainer = loadingContainer;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.controlsContainer = controlsContainer;
        this.progressBar = progressBar;
        this.multiPlayerView = multiPlayerView;
        this.bottomContainer = bottomContainer;
        this.contentScrollView = contentScrollView;
        this.divider = divider;
    }

    /**
     * The concrete subclass decides how the ids reach the views.
     */
    public abstract void setAccessibilityIds(@Nullable AutoPlayAccessibilityIDs AccessibilityIds);
}
