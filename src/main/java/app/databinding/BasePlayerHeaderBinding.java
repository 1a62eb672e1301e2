/*
 * Abstract data-binding base for a player header layout that keeps final references to the
 * header's views, including a nested binding for an included background layout. A generated
 * subclass finds these views and passes them in through the constructor, which forwards the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BasePlayerHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BackgroundLayoutBinding headerInclude;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final RecyclerView relatedVideosList;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Each view argument is stored exactly as given, and the fields are final, so they stay fixed
     * for the binding's lifetime. localFieldCount tells ViewDataBinding how many observable fields
     * the subclass tracks.
     */
    protected BasePlayerHeaderBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, AppBarLayout appBarLayout, BackgroundLayoutBinding headerInclude,
            Guideline topGuideline, RecyclerView relatedVideosList, Guideline bottomGuideline,
            ImageView posterImage, ProgressBar loadingIndicator, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerInclude = headerInclude;
        this.topGuideline = topGuideline;
        this.relatedVideosList = relatedVideosList;
        this.bottomGuideline = bottomGuideline;
        this.posterImage = posterImage;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
    }
}
