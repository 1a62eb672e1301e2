/*
 * Declares typed references for a web page screen: an app bar, a toolbar, a coordinator layout, a
 * logo image, title and subtitle texts, a container, a header RelativeLayout and a WebView. It
 * also holds the included background layout as a nested binding. The class is abstract and only
 * stores what a subclass constructor passes after the base ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebPageBinding extends ViewDataBinding {

    
    @NonNull
    public final AppBarLayout appBar;
    

    
    @NonNull
    public final BackgroundLayoutBinding backgroundLayout;
    

    
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    

    
    @NonNull
    public final TextView titleText;
    

    
    @NonNull
    public final LinearLayout container;
    

    
    @NonNull
    public final TextView subtitleText;
    

    
    @NonNull
    public final ImageView logoImage;
    

    
    @NonNull
    public final RelativeLayout headerLayout;
    

    
    @NonNull
    public final Toolbar toolbar;
    

    
    /**
     * Only stored here. This class neither loads nor configures any page.
     */
    @NonNull
    public final WebView webView;
    


    /**
     * titleText and subtitleText are separated only by the container parameter. A subclass call
     * must keep this exact order, because swapping the two TextViews would still compile.
     */
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout,
                             CoordinatorLayout coordinatorLayout, TextView titleText,
                             LinearLayout container, TextView subtitleText, ImageView logoImage,
                             RelativeLayout headerLayout, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);


        this.appBar = appBar;


        this.backgroundLayout = backgroundLayout;


        this.coordinatorLayout = coordinatorLayout;


        this.titleText = titleText;


        this.container = container;


        this.subtitleText = subtitleText;


        this.logoImage = logoImage;


        this.headerLayout = headerLayout;


        this.toolbar = toolbar;


        this.webView = webView;
    }


}
