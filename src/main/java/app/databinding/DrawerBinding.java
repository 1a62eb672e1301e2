/*
 * Abstract binding for a drawer layout that exposes the DrawerLayout and the nested
 * CoordinatorAppBarBinding inside it, both set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorAppBarBinding drawerMenu;
    @NonNull
    public final DrawerLayout drawer;

    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorAppBarBinding drawerMenu,
        DrawerLayout drawer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerMenu = drawerMenu;
        this.drawer = drawer;
    }
}
