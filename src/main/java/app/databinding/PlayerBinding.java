/*
 * Declares typed references for a video player layout: a poster image, thirteen text views,
 * several container layouts, a settings button and a MarkedSeekBar. Two regions are nested
 * bindings, the ad controls and the cast controls, so their views are reached through those
 * objects. The class is abstract and declares no variables or binding logic. It only stores what a
 * subclass passes after the base ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.mvp.player.MarkedSeekBar;

public abstract class PlayerBinding extends ViewDataBinding {


    /**
     * Views of the ad region are reached as fields of this object, for example
     * adControls.adProgressBar.
     */
    @NonNull
    public final AdControlsBinding adControls;


    @NonNull
    public final ImageView posterImage;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final LinearLayout controlsLayout;


    @NonNull
    public final ConstraintLayout infoLayout;


    @NonNull
    public final LinearLayout bottomLayout;


    @NonNull
    public final TextView currentTimeText;


    @NonNull
    public final TextView durationText;


    @NonNull
    public final TextView subtitleText;


    @NonNull
    public final ConstraintLayout seekLayout;


    @NonNull
    public final RelativeLayout overlayLayout;


    @NonNull
    public final TextView nextText;


    @NonNull
    public final ImageButton settingsButton;


    @NonNull
    public final LinearLayout optionsLayout;


    @NonNull
    public final TextView liveText;


    /**
     * Typed as BackgroundPlayerBinding, so the cast controls region is a nested binding of that
     * layout and not a plain view.
     */
    @NonNull
    public final BackgroundPlayerBinding castControls;


    @NonNull
    public final TextView qualityText;


    @NonNull
    public final TextView speedText;


    @NonNull
    public final TextView volumeText;


    /**
     * A MarkedSeekBar from the app's player package, unlike the platform SeekBar used in the ad
     * controls.
     */
    @NonNull
    public final MarkedSeekBar progressBar;


    @NonNull
    public final TextView bufferText;


    @NonNull
    public final TextView chapterText;


    @NonNull
    public final TextView timeLabelText;


    @NonNull
    public final ConstraintLayout footerLayout;


    @NonNull
    public final TextView errorText;

    /**
     * Takes twenty-five views or nested bindings after the three base arguments. Thirteen of them
     * are TextViews, so swapping two in a subclass call still compiles but binds the wrong views.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AdControlsBinding adControls, ImageView posterImage, TextView titleText,
                            LinearLayout controlsLayout, ConstraintLayout infoLayout,
                            LinearLayout bottomLayout, TextView currentTimeText, TextView durationText,
                            TextView subtitleText, ConstraintLayout seekLayout,
                            RelativeLayout overlayLayout, TextView nextText, ImageButton settingsButton,
                            LinearLayout optionsLayout, TextView liveText,
                            BackgroundPlayerBinding castControls, TextView qualityText,
                            TextView speedText, TextView volumeText, MarkedSeekBar progressBar,
                            TextView bufferText, TextView chapterText, TextView timeLabelText,
                            ConstraintLayout footerLayout, TextView errorText) {
        // _localFieldCount tells the base class how many observable fields a subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);


        this.adControls = adControls;


        this.posterImage = posterImage;


        this.titleText = titleText;


        this.controlsLayout = controlsLayout;


        this.infoLayout = infoLayout;


        this.bottomLayout = bottomLayout;


        this.currentTimeText = currentTimeText;


        this.durationText = durationText;


        this.subtitleText = subtitleText;


        this.seekLayout = seekLayout;


        this.overlayLayout = overlayLayout;


        this.nextText = nextText;


        this.settingsButton = settingsButton;


        this.optionsLayout = optionsLayout;


        this.liveText = liveText;


        this.castControls = castControls;


        this.qualityText = qualityText;


        this.speedText = speedText;


        this.volumeText = volumeText;


        this.progressBar = progressBar;


        this.bufferText = bufferText;


        this.chapterText = chapterText;


        this.timeLabelText = timeLabelText;


        this.footerLayout = footerLayout;


        this.errorText = errorText;
    }

}
