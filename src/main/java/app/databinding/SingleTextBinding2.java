/*
 * Holds the single TextView, named title, of a one-text layout. It is abstract and keeps only what
 * a subclass constructor passes after base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {


    @NonNull
    public final TextView title;





    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView title) {
        super(_bindingComponent, _root, _localFieldCount);

        this.title = title;
    }
}
