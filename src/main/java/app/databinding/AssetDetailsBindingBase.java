/*
 * An abstract data binding that exposes title, image and duration views as public fields and keeps
 * title and description text for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AssetDetailsBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView imageView;
    public final TextView durationView;

    /**
     * Subclasses hold this text; nothing here pushes it into the views.
     */
    protected String titleText;
    protected String descriptionText;

    protected AssetDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView titleView, ImageView imageView, TextView durationView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.imageView = imageView;
        this.durationView = durationView;
    }

}
