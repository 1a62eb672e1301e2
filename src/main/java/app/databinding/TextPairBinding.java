/*
 * Abstract base for a binding that exposes a subtitle text and an action button. Subclasses pass
 * both views in from their mapped bindings, and the observed-field count goes straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class TextPairBinding  extends ViewDataBinding  {
    // fields
    @Nullable
    public final TextView subtitleText;
    @Nullable
    public final TextView actionButton;
    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount
        , TextView subtitleText
        , TextView actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
