/*
 * Declares the abstract binding for a radio-style list row, holding a title view, a label text
 * view and a radio button, plus the language item that subclasses bind through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.LanguageResponse;

public abstract class AbstractRadioItemBinding extends ViewDataBinding {

    public final View titleView;
    public final TextView labelView;
    public final RadioButton selectRadio;
    protected LanguageResponse.Language mItem;

    /**
     * Passes root and localFieldCount to the data binding base and keeps the three views for the
     * subclass's binding code.
     */
    protected AbstractRadioItemBinding(Object bindingComponent, View root, int localFieldCount, View titleView, TextView labelView, RadioButton selectRadio) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.labelView = labelView;
        this.selectRadio = selectRadio;
    }

    public abstract void setItem(LanguageResponse.Language item);

}
