/*
 * Declares the abstract base binding that holds the title and subtitle text views, a progress bar
 * and a content layout. Subclasses pass these views in after mapping them, and the count goes to
 * ViewDataBinding as the number of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerInfoBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentLayout;

    protected PlayerInfoBinding(
            Object component,
            View rootView,
            int componentCount,
            TextView title,
            TextView subtitle,
            ProgressBar progressBar,
            ConstraintLayout contentLayout
    ) {
        super(component, rootView, componentCount);
        this.title = title;
        this.subtitle = subtitle;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }
}
