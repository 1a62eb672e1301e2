/*
 * Abstract base for a binding with a title and a subtitle text view. It keeps both views and
 * declares title and subtitle variables, which subclasses bind through setTitle and setSubtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final TextView subtitleView;

    // variables
    protected String title;
    protected String subtitle;

    protected TwoTextBinding(Object parentBinding, View _rootView_, int index, TextView _titleview_, TextView _subtitileview_) {
        super(parentBinding, _rootView_, index);

        titleView = _titleview_;
        subtitleView = _subtitileview_;
    }

    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
