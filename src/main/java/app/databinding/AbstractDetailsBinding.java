/*
 * Base class for details-screen data bindings. It extends ViewDataBinding and exposes three
 * non-null views, poster image, title text and root layout, as final fields. A subclass
 * constructor supplies these views and passes the binding component, root view and local field
 * count through to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout rootLayout;

    protected AbstractDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView posterView, TextView progressBarView,
                                     RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.posterImage = posterView;
        this.titleText = progressBarView;
        this.rootLayout = rootLayout;
    }

}
