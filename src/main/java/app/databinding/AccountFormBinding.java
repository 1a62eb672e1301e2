/*
 * Abstract data-binding base for an account form layout. The constructor hands the binding
 * component, root and local field count to ViewDataBinding first. It then stores each view it is
 * given, along with one nested binding, in a final public field. The string variables are never
 * written here, and the abstract setters leave it to each concrete binding how a value is stored
 * and shown.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Form screen binding. The views are fixed at construction, and the string fields are variables
 * for subclasses to fill.
 */
public abstract class AccountFormBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    /**
     * A nested binding for an included layout, not a view.
     */
    public final BackgroundLayoutBinding toolbarInclude;

    public final Button submitButton;

    public final RelativeLayout formContainer;

    public final TextView titleLabel;

    /**
     * One of three TextInputEditText fields, with passwordInput and phoneInput; only the
     * constructor's argument order tells them apart.
     */
    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Guidelines only position other views in the ConstraintLayout and draw nothing.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final ImageView avatarIcon;

    public final TextView subtitleLabel;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final CircleImageView profileImage;

    public final Toolbar toolbar;

    public final TextView headerLabel;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    /**
     * Each text field is null until something assigns it.
     */
    protected String emailText;

    protected String passwordText;

    protected String firstNameText;

    protected String lastNameText;

    protected String phoneText;

    protected String zipText;

    protected String addressText;
    /**
     * A second group of string variables. The setters below use these names for their parameters,
     * but which field each one stores is up to the subclass.
     */
    protected String email;

    protected String firstName;

    protected String footer;

    protected String lastName;

    protected String password;

    protected String phone;

    protected String zip;


    /**
     * Arguments are matched by position only. Because several types repeat (three input fields,
     * three input layouts, two guidelines, several text views), a wrong order still compiles.
     */
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, BackgroundLayoutBinding toolbarInclude, Button submitButton,
        RelativeLayout formContainer, TextView titleLabel, TextInputEditText emailInput,
        TextInputLayout emailLayout, Guideline guidelineStart, Guideline guidelineEnd,
        ImageView avatarIcon, TextView subtitleLabel, TextInputEditText passwordInput,
        TextInputLayout passwordLayout, CircleImageView profileImage, Toolbar toolbar,
        TextView headerLabel, TextInputEditText phoneInput, TextInputLayout phoneLayout) {
        // The parent runs first, so the root and observer slots exist before these fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbarInclude = toolbarInclude;
        this.submitButton = submitButton;
        this.formContainer = formContainer;
        this.titleLabel = titleLabel;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.avatarIcon = avatarIcon;
        this.subtitleLabel = subtitleLabel;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.profileImage = profileImage;
        this.toolbar = toolbar;
        this.headerLabel = headerLabel;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
    }

    /**
     * Nothing in this class calls these setters; each concrete binding decides how the value
     * reaches its views.
     */
    public abstract void setEmail(String email);

    public abstract void setPassword(String password);

    public abstract void setFirstName(String firstName);

    public abstract void setLastName(String lastName);

    public abstract void setPhone(String phone);

    public abstract void setZip(String zip);

}
