/*
 * Abstract binding base for the player controls screen: it only stores references to twenty-three
 * views and included bindings, passed in by a concrete subclass and forwarded with the binding
 * component, root and local-field count to ViewDataBinding. It declares no variables, setters or
 * inflate methods, so anything that fills these views with data lives outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.mvp.player.MarkedSeekBar;
import uk.brinerix.template.widgets.widgets.views.trickPlayView.PlayerFullScreenTrickPlayView;

/**
 * Holds the views of the player controls layout. Each field is final and set once in the
 * constructor. ToolbarBinding, SkipCuePointBinding and BackgroundPlayerBinding are bindings of
 * included layouts rather than views, so their own views are reached through them.
 */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {
    public final AdControlsBinding controlsBinding;
    public final ImageView posterImage;
    public final TextView titleText;
    public final LinearLayout topBar;
    public final ConstraintLayout controlsLayout;
    public final SkipCuePointBinding bottomInclude;
    public final TextView currentTime;
    public final TextView durationText;
    public final RelativeLayout seekContainer;
    /**
     * liveLabel, currentTime and the other text fields are plain TextViews; this class sets no
     * text on any of them.
     */
    public final TextView liveLabel;
    public final TextView channelName;
    public final LinearLayout actionsRow;
    public final TextView subtitleText;
    public final ConstraintLayout bottomBar;
    public final BackgroundPlayerBinding volumeBinding;
    public final TextView remainingTime;
    public final TextView speedLabel;
    /**
     * MarkedSeekBar is an app widget rather than the platform SeekBar, so code using this field
     * can call its own methods directly without a cast.
     */
    public final MarkedSeekBar seekBar;
    public final TextView bufferText;
    public final TextView qualityLabel;
    public final TextView captionsLabel;
    public final ConstraintLayout overlayLayout;
    public final PlayerFullScreenTrickPlayView trickPlayView;

    /**
     * Parameters follow the field order; several share a type (TextView, ConstraintLayout,
     * LinearLayout), so a subclass that passes two of them in swapped positions still compiles but
     * binds each field to the wrong view.
     */
    protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AdControlsBinding controlsBinding, ImageView posterImage, TextView titleText, LinearLayout topBar,
        ConstraintLayout controlsLayout, SkipCuePointBinding bottomInclude, TextView currentTime,
        TextView durationText, RelativeLayout seekContainer, TextView liveLabel, TextView channelName,
        LinearLayout actionsRow, TextView subtitleText, ConstraintLayout bottomBar,
        BackgroundPlayerBinding volumeBinding, TextView remainingTime, TextView speedLabel,
        MarkedSeekBar seekBar, TextView bufferText, TextView qualityLabel, TextView captionsLabel,
        ConstraintLayout overlayLayout, PlayerFullScreenTrickPlayView trickPlayView) {
        // Java requires the superclass constructor first, and every final field must be assigned
        // below exactly once or the class does not compile.
        super(_bindingComponent, _root, _localFieldCount);
        // Values are stored as passed, with no null check.
        this.controlsBinding = controlsBinding;
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.topBar = topBar;
        this.controlsLayout = controlsLayout;
        this.bottomInclude = bottomInclude;
        this.currentTime = currentTime;
        this.durationText = durationText;
        this.seekContainer = seekContainer;
        this.liveLabel = liveLabel;
        this.channelName = channelName;
        this.actionsRow = actionsRow;
        this.subtitleText = subtitleText;
        this.bottomBar = bottomBar;
        this.volumeBinding = volumeBinding;
        this.remainingTime = remainingTime;
        this.speedLabel = speedLabel;
        this.seekBar = seekBar;
        this.bufferText = bufferText;
        this.qualityLabel = qualityLabel;
        this.captionsLabel = captionsLabel;
        this.overlayLayout = overlayLayout;
        this.trickPlayView = trickPlayView;
    }
}
