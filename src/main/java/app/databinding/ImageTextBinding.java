/*
 * Abstract base for bindings with an icon, a logo and a title view. The constructor keeps the
 * three views, and subclasses bind the protected content variable through setContent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.ApiData;

public abstract class ImageTextBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final ImageView logoView;
    public final TextView titleView;

    // variables
    protected ApiData content;

    protected ImageTextBinding(Object parentBinding, View root, int index, ImageView iconView, TextView titleView, ImageView logoView) {
        super(parentBinding, root, index);
        this.iconView = iconView;
        this.titleView = titleView;
        this.logoView = logoView;
    }

    public abstract void setContent(ApiData output);

}
