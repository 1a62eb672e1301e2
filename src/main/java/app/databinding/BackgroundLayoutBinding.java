package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title text view and an icon image, both set once in the constructor.
 */
public abstract class BackgroundLayoutBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView backgroundImage;

    protected BackgroundLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView backgroundImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.backgroundImage = backgroundImage;
    }
}
