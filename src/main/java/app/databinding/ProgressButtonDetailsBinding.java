/*
 * Base binding for progress-button details: title and subtitle TextViews plus primary and
 * secondary ProgressBars, all set in the constructor and exposed as final fields. The static
 * inflate methods build it from list_item_progress_bar_button_details_i, and the three-argument
 * form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public abstract class ProgressButtonDetailsBinding extends ViewDataBinding {

    public final ProgressBar primaryProgress;

    public final ProgressBar secondaryProgress;

    public final TextView subtitle;

    public final TextView title;

    protected ProgressButtonDetailsBinding(Object obj, View root, int localFieldCount, TextView title, TextView subtitle, ProgressBar primaryProgress, ProgressBar secondaryProgress) {
        super(obj, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
    }

    @Deprecated
    public static ProgressButtonDetailsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z, Object bindingComponent) {
        // z is the attach-to-parent flag for viewGroup; the returned binding is the one generated
        // for the layout, and the cast fails if it is not this type.
        return (ProgressButtonDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_progress_bar_button_details_i, viewGroup, z, bindingComponent);
    }

    public static ProgressButtonDetailsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
