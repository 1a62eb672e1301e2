/*
 * Base binding for a seasons detail layout that holds a guideline, an included content binding,
 * the seasons list and its title, and gives static factories to inflate that layout. The
 * one-argument inflate forwards to the two-argument form, using the binding component registered
 * as the default.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSeasonsDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final app.databinding.ContentBinding3 includedLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView seasonsList;
    @NonNull
    public final android.widget.TextView seasonsTitle;
    protected AbstractSeasonsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , app.databinding.ContentBinding3 includedLayout
        , androidx.recyclerview.widget.RecyclerView seasonsList
        , android.widget.TextView seasonsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.includedLayout = includedLayout;
        this.seasonsList = seasonsList;
        this.seasonsTitle = seasonsTitle;
    }
    @NonNull
    public static AbstractSeasonsDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // getDefaultComponent returns whatever component was set through DataBindingUtil, or null
        // if none was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AbstractSeasonsDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // hierarchy. The cast holds only if the binding class mapped to this layout extends this
        // type; otherwise it throws ClassCastException.
        return (AbstractSeasonsDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.fragment_view_all_seasons_details_i, null, false, bindingComponent);
    }
}
