/*
 * Abstract binding whose layout holds a single included PlayerControlsBinding2, exposed as content
 * and set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleIncludeBinding extends ViewDataBinding {
    @NonNull
    public final PlayerControlsBinding2 content;

    protected SingleIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PlayerControlsBinding2 content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
