/*
 * Declares the abstract binding for a player error popup. It holds six public views plus one
 * @Bindable message string that the concrete subclass stores through setMessage. inflate builds
 * the popup_event_error_player_e layout with no parent, leaving the caller to place getRoot()
 * wherever the popup is shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupEventErrorPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @Nullable
    @Bindable
    protected String message;
    /**
     * Separate from message; neither field has a getter, so only this package and subclasses read
     * them.
     */
    protected String mMessage;


    /**
     * The views are stored as given, and the base class tracks _localFieldCount observed fields.
     */
    protected PopupEventErrorPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, Guideline topGuideline, TextView titleView, ConstraintLayout container,
        Guideline startGuideline, Guideline endGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.topGuideline = topGuideline;
        this.titleView = titleView;
        this.container = container;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    @NonNull
    public static PopupEventErrorPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so both overloads produce the same layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupEventErrorPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the root receives no layout params from a
        // parent. The caller sizes and attaches it.
        return (PopupEventErrorPlayerBinding) ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_event_error_player_e, null, false, component);
    }

    public abstract void setMessage(@Nullable String message);
}
