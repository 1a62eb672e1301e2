/*
 * Holds the views of a form screen that has a progress state: a list, an included background
 * layout, loading and status views, an input field with its layout, an error text, an icon and two
 * buttons. It also declares five bindable strings for the title, subtitle, button label, message
 * and hint. Subclasses pass the views found in the layout to the constructor, which only assigns
 * them to fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProgressFormBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final BackgroundLayoutBinding includedForm;
    @NonNull
    public final RelativeLayout loadingContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;

    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String buttonLabel;
    @Bindable
    protected String message;
    @Bindable
    protected String hint;


    /**
     * Several parameter names differ from their fields: titlesContainer is stored as includedForm,
     * nextStepBtn as primaryButton, inputTextLayout as inputLayout and inputButton as
     * secondaryButton.
     */
    protected ProgressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView itemsList, BackgroundLayoutBinding titlesContainer,
                               Button nextStepBtn, RelativeLayout loadingContainer,
                               ProgressBar progressBar, TextView statusText,
                               TextInputEditText inputField, TextInputLayout inputTextLayout,
                               Button inputButton, TextView errorText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsList = itemsList;
        this.includedForm = titlesContainer;
        this.primaryButton = nextStepBtn;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.inputField = inputField;
        this.inputLayout = inputTextLayout;
        // secondaryButton receives the input button argument, not a second step button, so callers
        // must pass arguments in this exact order.
        this.secondaryButton = inputButton;
        this.errorText = errorText;
        this.iconImage = iconImage;
    }
}
