/*
 * Declares the view holder for a delete-confirmation popup layout. The constructor keeps
 * references to the message text, the two buttons and their container, and the static inflate pair
 * builds an instance from the layout resource. The label and message texts and the click handler
 * are passed in through abstract setters, which a concrete subclass implements, presumably storing
 * them in the protected fields before rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class DownloadDeletePopupBinding extends ViewDataBinding {

    public final LinearLayout buttonContainer;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageView;
    protected View.OnClickListener clickListener;
    protected String negativeLabel;
    protected String title;
    protected String message;
    protected String positiveLabel;

    /**
     * Only stores the views found by the data binding library, so the caller must pass them in the
     * order the layout defines them.
     */
    protected DownloadDeletePopupBinding(Object component, View view, int index, TextView messageView,
                                         Button positiveButton, Button negativeButton, LinearLayout buttonContainer) {
        super(component, view, index);
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Uses the default binding component, so callers need no component of their own.
     */
    public static DownloadDeletePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDeletePopupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must place it, for example in a dialog.
        return (DownloadDeletePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_download_delete, null, false, component);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setNegativeLabel(String negativeLabel);

    public abstract void setPositiveLabel(String positiveLabel);

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);
}
