/*
 * Abstract data binding base that holds an image view, a nested TextPairBinding2 and a constraint
 * layout for a subclass to use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final TextPairBinding2 includedSectionBinding;
    public final ConstraintLayout contentLayout;

    /**
     * ViewDataBinding is set up with the component, root and observed-field count first; then each
     * view reference is stored unchanged in its final field.
     */
    protected ImageOverlayBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoImage, TextPairBinding2 includedSectionBinding, ConstraintLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.includedSectionBinding = includedSectionBinding;
        this.contentLayout = contentLayout;
    }
}
