/*
 * Holds typed references to the views of a details screen layout so callers can reach them without
 * lookups. A subclass constructor passes every view in, and this constructor stores each one once
 * into a final field. It adds no binding logic of its own, so rebinding comes entirely from the
 * ViewDataBinding base and any subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class DetailsScreenBinding3 extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    /**
     * This is an included layout's binding rather than a plain view, so its own views and
     * variables are reached through this object.
     */
    public final BackgroundLayoutBinding backgroundLayout;
    public final Guideline bottomGuideline;
    public final Guideline centerGuideline;
    public final Guideline endGuideline;
    public final ImageView heroImage;
    public final RelativeLayout headerLayout;
    public final FormBinding liveGuide;
    public final ImageView logoImage;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final Toolbar toolbar;
    public final RelativeLayout contentLayout;
    public final ScrollView scrollView;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * by this signature. Swapping two arguments of the same type, such as two of the five
     * guidelines, would compile but wire the wrong view.
     */
    protected DetailsScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, BackgroundLayoutBinding backgroundLayout,
        Guideline topGuideline, Guideline startGuideline, Guideline centerGuideline,
        Guideline bottomGuideline, Guideline endGuideline, ImageView logoImage,
        RelativeLayout headerLayout, FormBinding liveGuide, RelativeLayout contentLayout,
        ImageView heroImage, ScrollView scrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundLayout = backgroundLayout;
        this.topGuideline = topGuideline;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.liveGuide = liveGuide;
        this.contentLayout = contentLayout;
        this.heroImage = heroImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
