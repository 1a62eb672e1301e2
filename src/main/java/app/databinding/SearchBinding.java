/*
 * Declares the views of a search screen: a nested title-button toolbar binding, a back button, a
 * BlockList and a SearchView. It also declares two bindable properties, a search-active flag and
 * accessibility ids. The setters are abstract, so storing the values is left to a subclass, and
 * this class only reads the flag back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs;
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList;

public abstract class SearchBinding extends ViewDataBinding {


    @NonNull
    public final TitleButtonBinding toolbar;


    @NonNull
    public final Button backButton;


    @NonNull
    public final BlockList blockList;


    @NonNull
    public final SearchView searchView;


    /**
     * Stays false, the Java default, until a subclass setter assigns it.
     */
    @Bindable
    protected boolean searchActive;


    @Bindable
    protected SearchAccessibilityIDs accessibilityIds;


    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TitleButtonBinding toolbar, Button backButton, BlockList blockList,
                            SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);


        this.toolbar = toolbar;


        this.backButton = backButton;


        this.blockList = blockList;


        this.searchView = searchView;
    }



    public abstract void setSearchActive(boolean value);

    /**
     * Returns the stored field directly, with no rebind or lock.
     */
    public boolean isSearchActive() {
        return this.searchActive;
    }

    public abstract void setAccessibilityIds(SearchAccessibilityIDs value);

}
