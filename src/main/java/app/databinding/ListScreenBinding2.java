/*
 * Abstract base for a list-screen binding. Its constructor stores references to the app bar,
 * toolbar, title text, logo, action button, recycler view, two guidelines, two containers and an
 * included background binding. Subclasses implement setTitle to bind the title variable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final Button actionButton;
    public final AppBarLayout appBar;
    public final ConstraintLayout contentContainer;
    public final Guideline endGuideline;
    public final ConstraintLayout footerContainer;
    public final BackgroundLayoutBinding includedLayout;
    public final ImageView logoImage;
    public final RecyclerView recyclerView;
    public final Guideline startGuideline;
    public final TextView titleView;
    public final Toolbar toolbar;
    /**
     * Written by a subclass's setTitle and read by its binding pass.
     */
    protected String title;

    public abstract void setTitle(String title);

    /**
     * The parameter named constraintLayout is stored as contentContainer.
     */
    protected ListScreenBinding2(Object component, View rootView, int localFieldCount, AppBarLayout appBar, BackgroundLayoutBinding includedLayout, Guideline startGuideline, ConstraintLayout constraintLayout, Guideline endGuideline, ImageView logoImage, Button actionButton, RecyclerView recyclerView, ConstraintLayout footerContainer, TextView titleView, Toolbar toolbar) {
        // localFieldCount sizes the table of observed fields in ViewDataBinding.
        super(component, rootView, localFieldCount);
        this.appBar = appBar;
        this.includedLayout = includedLayout;
        this.startGuideline = startGuideline;
        this.contentContainer = constraintLayout;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.footerContainer = footerContainer;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
