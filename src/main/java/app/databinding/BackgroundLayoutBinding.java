package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title text view and an icon image, both set once in the constructor.
 * The image stands under both names its callers use (the merged TitleIconBinding.2 named it iconImage).
 */
public abstract class BackgroundLayoutBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView backgroundImage;
    public final ImageView iconImage;

    protected BackgroundLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.backgroundImage = iconImage;
    }
}
