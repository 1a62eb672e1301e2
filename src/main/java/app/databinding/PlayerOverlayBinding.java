/*
 * Declares the binding for a player overlay: a height-scaled thumbnail, a progress bar, a play
 * icon inside its own layout, and an included scheduling-info layout exposed as a nested binding.
 * The constructor only stores these views. The content, related accessibility ids and live flag
 * arrive through abstract setters implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.models.dto.Scheduling;
import uk.brinerix.template.widgets.widgets.views.other.ScaleHeightImageView;

public abstract class PlayerOverlayBinding extends ViewDataBinding {

    public final ImageView playIcon;
    public final RelativeLayout playIconLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final ScaleHeightImageView thumbnail;
    /**
     * This is a nested binding for the included scheduling layout; its views are reached through
     * it rather than through fields of this class.
     */
    public final SchedulingInfoBinding thumbnailBinding;
    /**
     * Being primitives, these flags start as false until a setter changes them.
     */
    protected boolean showProgress;
    protected boolean showLive;
    protected boolean showBadge;
    protected PlayerContent content;
    protected RelatedAccessibilityIDs relatedItem;
    protected Scheduling schedule;

    protected PlayerOverlayBinding(Object component, View view, int index, SchedulingInfoBinding thumbnailBinding,
                                   ProgressBar progressBar, RelativeLayout playIconLayout, ImageView playIcon,
                                   ConstraintLayout rootLayout, ScaleHeightImageView thumbnail) {
        super(component, view, index);
        this.thumbnailBinding = thumbnailBinding;
        this.progressBar = progressBar;
        this.playIconLayout = playIconLayout;
        this.playIcon = playIcon;
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
    }

    public abstract void setRelatedItem(RelatedAccessibilityIDs relatedItem);

    public abstract void setContent(PlayerContent content);

    public abstract void setShowLive(boolean showLive);
}
