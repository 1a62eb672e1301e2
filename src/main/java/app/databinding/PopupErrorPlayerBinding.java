/*
 * Describes an error popup for the player, with two text views and two buttons placed by
 * guidelines inside a constraint layout. It also holds a message, caption, subtitle, icon resource
 * and click listener that a concrete subclass binds. Values enter through the abstract setters,
 * and the views are exposed as public final fields. The static factories inflate the popup layout
 * and return it typed as this class, so callers can set values without casting.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupErrorPlayerBinding extends ViewDataBinding {
    protected java.lang.String message;
    protected java.lang.String caption;
    protected java.lang.String subtitleText;
    /**
     * A layout resource id; as an int field, Java starts it at 0 until a subclass or setter
     * assigns it.
     */
    protected int iconResId;
    protected android.view.View.OnClickListener clickListener;
    public final android.widget.TextView titleView;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final android.widget.TextView subtitleView;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    protected String captionText;

    protected String footerText;

    protected String headerText;

    protected PopupErrorPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.Guideline topGuideline
        , android.widget.TextView subtitleView
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.topGuideline = topGuideline;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }
    public abstract void setMessage(java.lang.String message);
    public abstract void setIconResId(int iconResId);
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
    public abstract void setCaption(java.lang.String caption);
    public abstract void setSubtitleText(java.lang.String subtitleText);
    /**
     * Passes the app-wide default binding component from DataBindingUtil, which is null when none
     * has been registered.
     */
    public static PopupErrorPlayerBinding inflateDefault(LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupErrorPlayerBinding inflateWith(LayoutInflater inflater, Object bindingComponent) {
        return (PopupErrorPlayerBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_generic_error_player_e, null, false, bindingComponent);
    }
}
