/*
 * Holds the single ImageView of a one-image layout. It is abstract and keeps only the view a
 * subclass passes after the base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {


    @NonNull
    public final ImageView image;


    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);


        this.image = image;
    }
}
