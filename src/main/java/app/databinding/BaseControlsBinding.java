/*
 * Base for a binding over a layout with an included background header, five guidelines, an action
 * button, a thumbnail image and two text views. The views come in through the constructor and stay
 * fixed. Three nullable strings are bound through abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BaseControlsBinding extends ViewDataBinding  {

    public final BackgroundLayoutBinding headerBinding;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Button actionButton;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final ImageView thumbnailView;
    public final Guideline guidelineCenter;
    public final TextView durationText;
    /**
     * These three string fields are not final and have no constructor argument, so each starts as
     * null until a subclass assigns it.
     */
    protected String titleText;
    protected String subtitleText;
    protected String footerText;
    public final TextView labelText;

    /**
     * The binding component, root view and local field count go straight to the ViewDataBinding
     * constructor. Every view argument is then stored unchanged in its final field.
     */
    protected BaseControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BackgroundLayoutBinding headerBinding
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , Button actionButton
        , Guideline guidelineTop
        , Guideline guidelineBottom
        , ImageView thumbnailView
        , Guideline guidelineCenter
        , TextView durationText
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.actionButton = actionButton;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.thumbnailView = thumbnailView;
        this.guidelineCenter = guidelineCenter;
        this.durationText = durationText;
        this.labelText = labelText;
    }
    public abstract void setTitleText(@Nullable String titleText);
    public abstract void setSubtitleText(@Nullable String subtitleText);
    public abstract void setFooterText(@Nullable String footerText);

}
