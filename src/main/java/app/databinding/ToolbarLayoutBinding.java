/*
 * Declares the binding for a toolbar screen layout. It holds an app bar with a toolbar, header,
 * detail, footer and action areas, icon and image views, a guideline, and an included background
 * layout exposed as a nested binding. The constructor only stores these views. The title,
 * subtitle, description, image URL and action text arrive through abstract setters that a subclass
 * implements, presumably recording them in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public final LinearLayout actionsLayout;
    public final TextView actionText;
    public final AppBarLayout appBar;
    public final RelativeLayout contentLayout;
    public final LinearLayout detailLayout;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final ImageView imageView;
    /**
     * A Guideline only positions other views in a ConstraintLayout and draws nothing itself.
     */
    public final Guideline guideline;
    public final Toolbar toolbar;
    /**
     * This is a nested binding for the included background layout; its views are reached through
     * it rather than through fields here.
     */
    public final BackgroundLayoutBinding toolbarLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    protected String title;
    protected String subtitle;
    protected String description;
    protected String imageUrl;
    protected String buttonText;
    protected String badgeText;
    protected String deviceName;


    /**
     * The fifteen views must arrive in this exact order. Several share a type (LinearLayout,
     * TextView, ImageView), so a swapped argument still compiles and only shows up as the wrong
     * view being updated.
     */
    protected ToolbarLayoutBinding(Object component, View view, int index, LinearLayout actionsLayout,
                                   RelativeLayout contentLayout, AppBarLayout appBar, BackgroundLayoutBinding toolbarLayout,
                                   Guideline guideline, LinearLayout headerLayout, TextView subtitleView,
                                   TextView titleView, ImageView iconView, ImageView imageView, LinearLayout footerLayout,
                                   TextView actionText, Toolbar toolbar, LinearLayout detailLayout, TextView footerText) {
        super(component, view, index);
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.toolbarLayout = toolbarLayout;
        this.guideline = guideline;
        this.headerLayout = headerLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.detailLayout = detailLayout;
        this.footerText = footerText;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setImageUrl(String imageUrl);

    /**
     * Takes the action button text; which protected field it fills is left to the subclass.
     */
    public abstract void setActionText(String aButtonText);
}
