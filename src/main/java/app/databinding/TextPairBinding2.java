/*
 * Holds a pair of text views, primary and secondary, which a concrete subclass resolves and the
 * constructor stores. It declares no bindable variables and appears nested as the textPair field
 * of AppBarBinding4.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
