/*
 * Declares typed references for a header screen layout. These are an app bar, a toolbar, image
 * views including a CircleImageView, several text views, a RecyclerView, container layouts, a
 * guideline, and the included background layout kept as its own binding. The class is abstract and
 * only stores what a subclass constructor passes, after the base ViewDataBinding is set up with
 * the root and the observed-field count. Every field is final and set once, so the set of views
 * cannot change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderLayoutBinding extends ViewDataBinding {


    @NonNull
    public final AppBarLayout appBar;


    /**
     * Held as a nested binding rather than a view, so the views of the included layout are reached
     * through its fields.
     */
    @NonNull
    public final BackgroundLayoutBinding backgroundLayout;


    @NonNull
    public final ImageView image;


    @NonNull
    public final RelativeLayout headerLayout;


    @NonNull
    public final LinearLayout container;


    @NonNull
    public final TextView subtitleText;


    @NonNull
    public final CircleImageView avatarImage;


    @NonNull
    public final ConstraintLayout contentLayout;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final TextView firstText;


    @NonNull
    public final TextView secondText;


    @NonNull
    public final Toolbar toolbar;


    @NonNull
    public final Guideline guideline;


    protected HeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout,
                                  ImageView image, RelativeLayout headerLayout,
                                  LinearLayout container, TextView subtitleText,
                                  CircleImageView avatarImage, ConstraintLayout contentLayout,
                                  RecyclerView recyclerView, TextView firstText, TextView secondText,
                                  Toolbar toolbar, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);


        this.appBar = appBar;


        this.backgroundLayout = backgroundLayout;


        this.image = image;


        this.headerLayout = headerLayout;


        this.container = container;


        this.subtitleText = subtitleText;


        this.avatarImage = avatarImage;


        this.contentLayout = contentLayout;


        this.recyclerView = recyclerView;


        this.firstText = firstText;


        this.secondText = secondText;


        this.toolbar = toolbar;


        this.guideline = guideline;
    }


}
