/*
 * Holds the views of an age-rating row (a divider, a label and a radio button) and one bindable
 * AgeRating value that a concrete subclass applies to them. The constructor only stores the views
 * it is given. setAgeRating is where a subclass records the value and schedules the rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.AgeRating;

public abstract class AgeRatingBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final RadioButton ratingRadio;

    @Bindable
    protected AgeRating ageRating;

    protected AgeRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
                               TextView ratingText, RadioButton ratingRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ratingText = ratingText;
        this.ratingRadio = ratingRadio;
    }

    public abstract void setAgeRating(@Nullable AgeRating ageRating);

}
