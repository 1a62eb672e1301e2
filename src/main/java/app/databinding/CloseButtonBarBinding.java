/*
 * Holds the close and action button views of a bar, plus string slots a concrete subclass fills
 * when binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CloseButtonBarBinding extends ViewDataBinding {
    protected java.lang.String titleText;
    protected java.lang.String messageText;
    protected java.lang.String buttonText;
    public final android.widget.ImageButton closeButton;
    public final android.widget.Button actionButton;
    protected String primaryLabel;

    protected String secondaryLabel;

    protected String tertiaryLabel;

    /**
     * Hands the component, root and field count to the base binding, then stores the two button
     * views for callers.
     */
    protected CloseButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
    }
}
