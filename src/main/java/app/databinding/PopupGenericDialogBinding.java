/*
 * Declares the binding for a generic popup dialog with positive, negative and close buttons and a
 * container. Callers inflate it through the static factories and then push a title, message,
 * button texts and a click listener through the abstract setters that a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupGenericDialogBinding extends ViewDataBinding
{

    public final Button positiveButton;
    public final Button negativeButton;
    public final Button closeButton;
    public final FrameLayout buttonContainer;
    /**
     * Protected state for the listener and texts, reachable by subclasses when they bind.
     */
    protected View.OnClickListener clickListener;
    protected String messageText;
    protected String negativeText;
    protected String positiveText;
    protected String titleText;

    protected PopupGenericDialogBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, Button negativeButton, Button closeButton, FrameLayout layout)
    {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeButton = closeButton;
        buttonContainer = layout;
    }

    public static PopupGenericDialogBinding inflate(LayoutInflater inflater)
    {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupGenericDialogBinding inflate(LayoutInflater inflater, Object bindingComponent)
    {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself; the cast needs the layout to produce a subclass of this type.
        return (PopupGenericDialogBinding)ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_generic_dialog, null, false, bindingComponent);
    }

    public abstract void setTitle(String s);

    public abstract void setMessage(String s);

    public abstract void setPositiveText(String s);

    public abstract void setClickListener(android.view.View.OnClickListener onclicklistener);

    public abstract void setNegativeText(String s);
}
