/*
 * A binding base for a login-style form screen. It holds the app bar and toolbar, a nested
 * background binding, header, form, footer and action containers, email and password inputs with
 * their TextInputLayouts, several text views, a logo and a circular avatar. Protected string
 * fields carry hint, error and label text, and abstract setters let a concrete subclass receive
 * those values and the accessibility IDs. The subclass supplies every view through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs;

public abstract class LoginFormBinding2 extends ViewDataBinding {
    /**
     * The string fields below start as null and keep whatever value a subclass stores through its
     * setter implementations.
     */
    protected String emailHint;

    protected String passwordHint;

    protected String emailError;

    protected String passwordError;

    protected String submitLabel;

    protected String forgotLabel;

    protected String registerLabel;

    protected ChangePasswordOrPinAccessibilityIDs accessibilityIds;

    public final AppBarLayout appBar;

    /**
     * A nested binding for an included background layout, so its views are reached through this
     * object.
     */
    public final BackgroundLayoutBinding backgroundLayout;

    public final Button submitButton;

    public final RelativeLayout headerLayout;

    public final LinearLayout formContainer;

    public final LinearLayout footerContainer;

    public final ImageView logoView;

    public final TextView titleView;

    public final TextInputEditText emailInput;

    /**
     * The TextInputLayout is a separate view from emailInput, and Material's TextInputLayout is
     * the type that can display a hint and an error text.
     */
    public final TextInputLayout emailLayout;

    public final TextView subtitleView;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final LinearLayout actionContainer;

    public final TextView linkView;

    public final Toolbar toolbar;

    public final TextView headingView;

    public final CircleImageView avatarView;
    protected String errorText;


    /**
     * Views are taken by position. Swapping two parameters of the same type, such as the two
     * TextInputEditText or TextInputLayout arguments, still compiles but binds the wrong views.
     */
    protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, BackgroundLayoutBinding backgroundLayout, Button submitButton,
            RelativeLayout headerLayout, LinearLayout formContainer,
            LinearLayout footerContainer, ImageView logoView, TextView titleView,
            TextInputEditText emailInput, TextInputLayout emailLayout, TextView subtitleView,
            TextInputEditText passwordInput, TextInputLayout passwordLayout,
            LinearLayout actionContainer, TextView linkView, Toolbar toolbar, TextView headingView,
            CircleImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backgroundLayout = backgroundLayout;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.formContainer = formContainer;
        this.footerContainer = footerContainer;
        this.logoView = logoView;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.subtitleView = subtitleView;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.actionContainer = actionContainer;
        this.linkView = linkView;
        this.toolbar = toolbar;
        this.headingView = headingView;
        this.avatarView = avatarView;
    }

    /**
     * Callers change the form through these abstract setters, and each concrete subclass decides
     * how a value reaches its views.
     */
    public abstract void setAccessibilityIds(ChangePasswordOrPinAccessibilityIDs accessibilityIds);

    public abstract void setEmailHint(String emailHint);

    public abstract void setPasswordHint(String passwordHint);

    public abstract void setEmailError(String emailError);

    public abstract void setPasswordError(String passwordError);

    public abstract void setSubmitLabel(String submitLabel);

    public abstract void setForgotLabel(String forgotLabel);
}
