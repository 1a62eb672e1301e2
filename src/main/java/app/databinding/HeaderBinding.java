/*
 * Abstract binding base that keeps public final references to a nested content binding, a title
 * TextView and a progress button binding, all assigned once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    protected HeaderBinding(Object bindingComponent, View view, int localFieldCount, ContentBinding3 content, TextView titleView, ProgressButtonDetailsBinding progressButton) {
        super(bindingComponent, view, localFieldCount);
        this.content = content;
        this.titleView = titleView;
        this.progressButton = progressButton;
    }

    public final ContentBinding3 content;
    public final TextView titleView;
    public final ProgressButtonDetailsBinding progressButton;
}
