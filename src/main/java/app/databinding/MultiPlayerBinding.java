/*
 * Describes the views of a player screen: header, player view, thumbnail, seek bar, elapsed,
 * duration, remaining, time and live labels. It also holds the title and subtitle values a
 * concrete subclass binds to those views. The constructor receives views that are already resolved
 * and keeps them as final public fields, so callers reach each widget directly without an id
 * lookup. Title and subtitle enter only through the two abstract setters, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MultiPlayerBinding extends ViewDataBinding {
    protected java.lang.String title;
    protected java.lang.String subtitle;
    public final android.widget.ImageView thumbnailView;
    public final android.widget.LinearLayout controlsLayout;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.TextView timeLabel;
    public final uk.brinerix.multiplayerview.MultiPlayerView playerView;
    public final android.widget.LinearLayout seekLayout;
    public final android.widget.TextView elapsedText;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView durationText;
    public final android.widget.TextView remainingText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView liveLabel;
    protected String subtitleText;

    protected String titleText;

    /**
     * The base constructor runs first, as Java requires. Each view argument is then assigned to
     * the field of the same name, so the argument order must match the order the subclass passes
     * them in.
     */
    protected MultiPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumbnailView
        , android.widget.LinearLayout controlsLayout
        , android.widget.RelativeLayout headerLayout
        , android.widget.TextView timeLabel
        , uk.brinerix.multiplayerview.MultiPlayerView playerView
        , android.widget.LinearLayout seekLayout
        , android.widget.TextView elapsedText
        , android.widget.LinearLayout bottomLayout
        , android.widget.SeekBar seekBar
        , android.widget.TextView durationText
        , android.widget.TextView remainingText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView liveLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.controlsLayout = controlsLayout;
        this.headerLayout = headerLayout;
        this.timeLabel = timeLabel;
        this.playerView = playerView;
        this.seekLayout = seekLayout;
        this.elapsedText = elapsedText;
        this.bottomLayout = bottomLayout;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.remainingText = remainingText;
        this.rootLayout = rootLayout;
        this.liveLabel = liveLabel;
    }
    /**
     * Abstract, so the concrete subclass decides how and when the title reaches the views.
     */
    public abstract void setTitle(java.lang.String title);
    public abstract void setSubtitle(java.lang.String subtitle);
}
