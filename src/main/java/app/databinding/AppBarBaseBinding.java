/*
 * Abstract data-binding holder for an app bar. It keeps final references to the app bar, the
 * toolbar, the title, the logo, three relative-layout rows and an included background-layout
 * binding, and concrete subclasses fill them all through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final BackgroundLayoutBinding backgroundLayout;
    public final ImageView logoImageView;
    public final RelativeLayout primaryRelativeLayout;
    public final RelativeLayout secondaryRelativeLayout;
    public final RelativeLayout tertiaryRelativeLayout;
    public final TextView titleView;
    public final Toolbar toolbar;

    /**
     * Object, view and idk go straight to the ViewDataBinding constructor, whose third argument is
     * the count of locally observed fields. The other arguments are stored unchanged, so any of
     * them is null if a subclass passes null.
     */
    protected AppBarBaseBinding(Object object, View view, int idk, AppBarLayout appBarLayout, BackgroundLayoutBinding backgroundLayout, ImageView logoImage, RelativeLayout primary, RelativeLayout secondary, RelativeLayout tertiary, TextView titleText, Toolbar toolbar) {
        super(object, view, idk);

        this.appBarLayout = appBarLayout;
        this.backgroundLayout = backgroundLayout;
        this.logoImageView = logoImage;
        this.primaryRelativeLayout = primary;
        this.secondaryRelativeLayout = secondary;
        this.tertiaryRelativeLayout = tertiary;
        this.titleView = titleText;
        this.toolbar = toolbar;
    }
}
