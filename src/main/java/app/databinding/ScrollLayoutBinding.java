/*
 * Declares typed references for a scrolling detail layout: an app bar and toolbar, five
 * guidelines, two image views, a header RelativeLayout and a ScrollView. It also holds two
 * included layouts as nested bindings, a BackgroundLayoutBinding and a ContentDetailBinding2. The
 * class is abstract and only stores the values a subclass constructor supplies, after passing the
 * root and the observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ScrollLayoutBinding extends ViewDataBinding {


    @NonNull
    public final AppBarLayout appBar;


    @NonNull
    public final BackgroundLayoutBinding backgroundLayout;


    @NonNull
    public final Guideline guidelineStart;


    @NonNull
    public final Guideline guidelineEnd;


    @NonNull
    public final Guideline guidelineTop;


    @NonNull
    public final Guideline guidelineBottom;


    @NonNull
    public final Guideline guidelineMiddle;


    @NonNull
    public final ImageView image1;


    @NonNull
    public final ImageView image2;


    /**
     * Holds a ContentDetailBinding2 whatever the field name suggests, so its inner views are
     * reached through that binding.
     */
    @NonNull
    public final ContentDetailBinding2 progressLayout;


    @NonNull
    public final RelativeLayout headerLayout;


    @NonNull
    public final ScrollView scrollView;


    @NonNull
    public final Toolbar toolbar;


    /**
     * The five Guideline parameters are adjacent and share one type. A subclass that swaps two of
     * them still compiles but binds the wrong guideline.
     */
    protected ScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout,
                                  Guideline guidelineStart, Guideline guidelineEnd,
                                  Guideline guidelineTop, Guideline guidelineBottom,
                                  Guideline guidelineMiddle, ImageView image1, ImageView image2,
                                  ContentDetailBinding2 progressLayout, RelativeLayout headerLayout,
                                  ScrollView scrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);


        this.appBar = appBar;


        this.backgroundLayout = backgroundLayout;


        this.guidelineStart = guidelineStart;


        this.guidelineEnd = guidelineEnd;


        this.guidelineTop = guidelineTop;


        this.guidelineBottom = guidelineBottom;


        this.guidelineMiddle = guidelineMiddle;


        this.image1 = image1;


        this.image2 = image2;


        this.progressLayout = progressLayout;


        this.headerLayout = headerLayout;


        this.scrollView = scrollView;


        this.toolbar = toolbar;
    }


}
