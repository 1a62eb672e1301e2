/*
 * Binds a subscription plan card made of a root layout, a price container that includes a child
 * price layout, and a plan name text view. The setters for the plan item, title and selected state
 * set dirty bits and request a rebind. executeBindings takes a snapshot of those bits, writes the
 * plan name, and passes the plan, title and visibility to the included child binding before
 * running that child's own bindings. The child is also watched as local field 0, and both
 * invalidateAll and hasPendingBindings reach into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SubscriptionBinding2 extends DetailsBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // No extra views are mapped by id; the include below fills slot 3.
        VIEWS_WITH_IDS = null;
        // include views
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, the price container, and its child binding lands in slot
        // 3.
        INCLUDES.setIncludes(1, new String[]{"layout_subscription_price"}, new int[]{3}, new int[]{tv.telequebec.R.layout.layout_subscription_price});
    }
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout priceContainer;
    private final TextView planNameText;
    private long dirtyFlags = -1L;

    public SubscriptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included binding is observed as field 0, which
        // onFieldChange routes to onPlanPriceChanged.
        super(bindingComponent, root, 1 , (ModelBaseBinding) bindings[3] );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceContainer = (RelativeLayout) bindings[1];
        this.priceContainer.setTag(null);
        this.planNameText = (TextView) bindings[2];
        this.planNameText.setTag(null);
        // Registers header as a contained child binding of this one.
        setContainedBinding(this.header);
        // set view root tag
        setRootTag(root);
        // invalidate all views
        invalidateAll();
    }

    private boolean onPlanPriceChanged(ModelBaseBinding binding, int fieldId) {
        // Only field id 0 of the child sets bit 1 and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so this returns true if either binding is dirty.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this ) {
            // Bit 16 (0x10) is part of each mask in executeBindings (0x12, 0x14 and 0x18), so a
            // full invalidation rebinds every view.
            dirtyFlags = 16L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onPlanPriceChanged((ModelBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean v = true;
        switch (variableId) {
            case 227:
                this.setItem((uk.brinerix.template.models.dto.SubscriptionPlan) object);
                break;
            case 228:
                this.setTitle((String) object);
                break;
            case 112:
                // The Boolean is unboxed for setSelected, so passing null for id 112 throws
                // NullPointerException.
                this.setSelected((Boolean) object);
                break;
            default:
                v = false;
                break;
        }
        return v;
    }

    @Override
    public void setSelected(boolean object) {
        this.selected = object;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setItem(uk.brinerix.template.models.dto.SubscriptionPlan object) {
        this.item = object;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    public void setTitle(String object) {
        this.text = object;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        uk.brinerix.template.models.dto.SubscriptionPlan item = this.item;
        int card_is_selected = 0;
        String item_getplanName = null;
        String text = this.text;

        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= selected ? 0x40L : 0x20L;
            }
            // When selected, the value is 0 (View.VISIBLE) and the child's root is shown; when not
            // selected, GONE hides it.
            card_is_selected = selected ? 0 : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null item leaves item_getplanName null, and that null is what setText receives.
            if (item != null) {
                // read item.planName
                item_getplanName = item.getPlanName();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.planNameText, item_getplanName);
            // The child binding gets the same plan object as its model whenever the item bit or a
            // full invalidation is dirty.
            this.header.setModel(item);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.header.setLabel(text);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.header.getRoot().setVisibility(card_is_selected);
        }
        // Runs the child's pending bindings after its model, label and visibility have been set in
        // this pass.
        executeBindingsOn(header);
    }

}
