/*
 * Binds a registration screen's action button and legal-text label. Five setters each store one
 * value, set one dirty bit, notify their property id and request a rebind. executeBindings
 * snapshots and clears the bits, then sets the button's click listener and text, and rebuilds the
 * terms-and-policy text from three strings, each only when its mask is hit. invalidateAll sets
 * 0x20, which is in all three masks, so a full pass updates everything.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.mvp.register.RegisterActivity;

public class RegisterBinding extends AbstractSubscriptionConfirmationBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public RegisterBinding(DataBindingComponent component, View view) {
        // Fifteen slots: root 0, legal label 1, action button 2, id-mapped views 3 to 14.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in the listener, text and legal masks, so the next pass applies all of them.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (226 == variableId) {
            setButtonLabel((String) value);
        } else if (11 == variableId) {
            setTitle((String) value);
        } else if (225 == variableId) {
            setActionClickListener((View.OnClickListener) value);
        } else if (163 == variableId) {
            setSubtitle((String) value);
        } else {
            if (233 != variableId) {
                return false;
            }
            setMessage((String) value);
        }
        return true;
    }

    @Override
    public void setTitle(String title) {
        // Stores into buttonLabel with bit 2, which feeds only the legal text through mask 0x3a.
        this.buttonLabel = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String title) {
        // Bit 8 feeds only the legal text through mask 0x3a.
        this.subtitle = title;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setActionClickListener(View.OnClickListener clickListener) {
        // Bit 4 feeds only the button's click listener through mask 0x24.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    public void setButtonLabel(String message) {
        // Stores into message with bit 1, which feeds only the button text through mask 0x21.
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read into locals once so the legal text is built from one consistent set of
        // strings.
        String message = this.message;
        String buttonLabel = this.buttonLabel;
        View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.subtitle;
        String title = this.title;
        long messageMask = 0x21L & dirty;
        // 0x3a is 0x20 plus bits 2, 8 and 0x10. Example: after setSubtitle alone, dirty is 8, so
        // only this mask is nonzero and the links are rebuilt with the current buttonLabel, title
        // and subtitle.
        long legalMask = 0x3aL & dirty;
        if ((dirty & 0x24L) != 0L) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if (messageMask != 0L) {
            TextBindingAdapter.setText(this.actionButton, message);
        }
        if (legalMask != 0L) {
            // All three strings are passed even when only one changed, so any stale value is
            // rewritten too.
            RegisterActivity.setTermsAndPolicyLinks(this.legalLabel, buttonLabel, title, subtitle);
        }
    }

    @Override
    public void setMessage(String title) {
        // Stores into title with bit 0x10, which feeds only the legal text through mask 0x3a.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Views without binding tags take slots 3 to 14.
        viewsWithIds.put(tv.telequebec.R.id.background_image, 3);
        viewsWithIds.put(tv.telequebec.R.id.app_logo, 4);
        viewsWithIds.put(tv.telequebec.R.id.package_name, 5);
        viewsWithIds.put(tv.telequebec.R.id.subscription_price_container, 6);
        viewsWithIds.put(tv.telequebec.R.id.subscription_price, 7);
        viewsWithIds.put(tv.telequebec.R.id.renewal_time, 8);
        viewsWithIds.put(tv.telequebec.R.id.subscription_headline, 9);
        viewsWithIds.put(tv.telequebec.R.id.bottom_container, 10);
        viewsWithIds.put(tv.telequebec.R.id.terms_conditions_layout, 11);
        viewsWithIds.put(tv.telequebec.R.id.terms_conditions_privacy_policy_checkbox, 12);
        viewsWithIds.put(tv.telequebec.R.id.restore_subscriptions_text_button, 13);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 14);
    }

    private RegisterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // No fields are observed (0), and the slots are cast and passed to the superclass in its
        // parameter order.
        super(component, view, 0, (ImageView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[10], (RelativeLayout) bindings[14], (Button) bindings[2], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (CheckBox) bindings[12], (TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is kept here rather than in the superclass and has its binding tag cleared like
        // the others.
        this.rootLayout.setTag(null);
        this.legalLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }
}
