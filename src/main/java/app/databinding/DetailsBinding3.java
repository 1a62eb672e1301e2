package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.SubscriptionPlan;

/**
 * Base for plan details. The header is the included ModelBaseBinding, fixed at construction; item,
 * selection and title come through the setters.
 */
public abstract class DetailsBinding3 extends ViewDataBinding {
    protected DetailsBinding3(Object obj, View root, int localFieldCount, ModelBaseBinding header) {
        super(obj, root, localFieldCount);
        this.header = header;
    }

    public abstract void setItem(SubscriptionPlan subscriptionPlan);

    public abstract void setSelected(boolean isSelected);

    public abstract void setTitle(String str);

    public final ModelBaseBinding header;

    protected SubscriptionPlan item;
    protected boolean selected;
    protected String text;
}
