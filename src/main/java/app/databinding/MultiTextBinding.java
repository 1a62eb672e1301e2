/*
 * Abstract base that holds six TextViews, a title, a subtitle and four labels, as public final
 * fields, each assigned once in the constructor. A subclass passes the views and the observed
 * field count, which goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MultiTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView titleView;

    /**
     * Subclasses must pass the views in this order: title, subtitle, then labels one to four.
     */
    protected MultiTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
