/*
 * Abstract binding base for a generic error popup: it holds the message view, OK button and
 * container, inflates the popup layout detached from any parent, and leaves the four setters to a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupGenericErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageView;
    @NonNull
    public final Button okButton;
    @NonNull
    public final LinearLayout container;
    /**
     * Declared alongside the nullable clickListener, buttonText, message and title fields below;
     * values come in only through the abstract setters.
     */
    protected String mButtonText;

    protected View.OnClickListener mClickListener;

    protected String mMessage;

    protected String mTitle;


    protected PopupGenericErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView messageView, @NonNull Button okButton, @NonNull LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.okButton = okButton;
        this.container = container;
    }

    @NonNull
    public static PopupGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with a null parent and attachToRoot false, so no parent's layout params apply
        // and the caller must add getRoot() to a window or view itself.
        return ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_generic_error, null, false, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setButtonText(@Nullable String buttonText);

    public abstract void setMessage(@Nullable String message);

    public abstract void setTitle(@Nullable String title);

    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected String buttonText;
    @Nullable
    protected String message;
    @Nullable
    protected String title;
}
