/*
 * Abstract binding for a details row with a title, a subtitle and a progress bar, plus static
 * inflate helpers that inflate its layout resource and return the binding.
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

public abstract class FullButtonDetailsBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;

    protected FullButtonDetailsBinding2(Object object, View view, int localFieldCount, TextView titleView, TextView subtitleView, ProgressBar progress) {
        super(object, view, localFieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progress;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * need not supply one.
     */
    public static FullButtonDetailsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup view, boolean attachToRoot) {
        return FullButtonDetailsBinding2.inflate(layoutInflater, view, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullButtonDetailsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup view, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout with view as parent and attaches it only when
        // attachToRoot is true. The cast throws ClassCastException if the binding created for that
        // layout is not of this type.
        return ((FullButtonDetailsBinding2)ViewDataBinding.inflateInternal(layoutInflater, R.layout.full_button_details_i_layout, view, attachToRoot, bindingComponent));
    }
}
