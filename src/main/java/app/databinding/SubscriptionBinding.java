/*
 * Binds a subscription confirmation layout with five variables: a click listener and text for the
 * action button, plus three strings that RegisterActivity.setTermsAndPolicyLinks combines into the
 * legal label. Setters store into fields of AbstractSubscriptionConfirmationBinding, set one bit
 * each in mDirtyFlags under the lock, and request a rebind. executeBindings takes and clears the
 * bits and writes only the views whose masks match. No observed fields or included layouts are
 * tracked, so only the setters and invalidateAll cause work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.mvp.register.RegisterActivity;

public class SubscriptionBinding extends AbstractSubscriptionConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view taken from slot 0; only its tag is cleared.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 setButtonLabel, 2 setTitle, 4 setActionClickListener, 8 setSubtitle, 16 setMessage,
     * 32 invalidate all. Guarded by synchronized(this); the value -1 lasts only until the
     * constructor sets 32.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: 0 to 2 are tagged views and 3 to 14 come from sViewsWithIds; there
        // is no include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[10], (RelativeLayout) bindings[14], (Button) bindings[2], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (CheckBox) bindings[12], (TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.legalLabel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // There are no included bindings, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id not listed here returns false.
        if (226 == variableId) {
            this.setButtonLabel((String) variable);
        } else if (11 == variableId) {
            this.setTitle((String) variable);
        } else if (225 == variableId) {
            this.setActionClickListener((View.OnClickListener) variable);
        } else if (163 == variableId) {
            this.setSubtitle((String) variable);
        } else if (233 == variableId) {
            this.setMessage((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The setters write to crossed fields: setTitle writes buttonLabel, setButtonLabel writes
        // message, and setMessage writes title. executeBindings reads them back the same crossed
        // way, so each value still reaches the place its setter names.
        this.buttonLabel = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setActionClickListener(@Nullable View.OnClickListener ActionClickListener) {
        this.clickListener = ActionClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    public void setButtonLabel(@Nullable String ButtonLabel) {
        this.message = ButtonLabel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.title = Message;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Trace: setButtonLabel("X") stores message = X and sets bit 1, and mask 33 (32|1) then
        // writes X onto actionButton. The values from setTitle, setMessage and setSubtitle arrive
        // here as title, message and subtitle for the legal label.
        String actionButtonText = this.message;
        String title = this.buttonLabel;
        View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.subtitle;
        String message = this.title;
        // Mask 36 is 32|4, so the listener is set only after setActionClickListener or a full
        // invalidation. Passing null removes any listener on the button.
        if ((dirtyFlags & 36L) != 0L) {
            this.actionButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 33L) != 0L) {
            TextBindingAdapter.setText(this.actionButton, actionButtonText);
        }

        // Mask 58 is 32|16|8|2. A change to any of the three legal-label strings redoes the whole
        // label, because setTermsAndPolicyLinks takes all three together.
        if ((dirtyFlags & 58L) != 0L) {
            RegisterActivity.setTermsAndPolicyLinks(this.legalLabel, title, message, subtitle);
        }
    }

    static {
        // There are no included layouts. The id map places views that have no expressions into
        // slots 3 to 14, so mapBindings still stores them for the base-class fields.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 3);
        sViewsWithIds.put(R.id.app_logo, 4);
        sViewsWithIds.put(R.id.package_name, 5);
        sViewsWithIds.put(R.id.subscription_price_container, 6);
        sViewsWithIds.put(R.id.subscription_price, 7);
        sViewsWithIds.put(R.id.renewal_time, 8);
        sViewsWithIds.put(R.id.subscription_headline, 9);
        sViewsWithIds.put(R.id.bottom_container, 10);
        sViewsWithIds.put(R.id.terms_conditions_layout, 11);
        sViewsWithIds.put(R.id.terms_conditions_privacy_policy_checkbox, 12);
        sViewsWithIds.put(R.id.restore_subscriptions_text_button, 13);
        sViewsWithIds.put(R.id.loading_container, 14);
    }
}
