/*
 * Binds a subscription plan card: the plan's headline and name go into two text views, and the
 * plan and a label are forwarded to planDetails, the binding of an included layout. Setters mark
 * bits 0x2 and 0x4 and invalidateAll marks 0x8, so masks 0xa and 0xc select which updates run.
 * planDetails is linked with setContainedBinding, pending and invalidate state cover both
 * bindings, and every executeBindings pass ends by running planDetails's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.SubscriptionPlan;

public class SubscriptionPriceBinding extends PlanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; the view at slot 1 includes layout_subscription_price, whose binding is
        // placed at slot 4 and passed to the parent as planDetails.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"layout_subscription_price"},
                new int[]{4}, new int[]{tv.telequebec.R.layout.layout_subscription_price});
        sViewsWithIds = null;
    }

    private final androidx.cardview.widget.CardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private long mDirtyFlags = -1L;

    public SubscriptionPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SubscriptionPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observable slot, which onFieldChange handles as local field
        // 0.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2],
                (ModelBaseBinding) bindings[4]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.planTitle.setTag(null);
        this.planPrice.setTag(null);

        // Links planDetails to this binding so a rebind it requests is run through this binding.
        setContainedBinding(planDetails);

        setRootTag(root);
        invalidateAll();

    }

    /**
     * Marks bit 0x1 only for field id 0; returning true makes the library request a rebind, but
     * 0x1 is in neither mask, so that pass only runs planDetails's bindings.
     */
    private boolean onChangePriceLayout(ModelBaseBinding PriceLayout, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;

        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {

        // Pending if either this binding or the included one has work, so a caller waiting on
        // pending bindings also waits for planDetails.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (planDetails.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x8L;
        }

        // Invalidates the child too, so a full refresh redraws the included layout as well.
        planDetails.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0: {

                return onChangePriceLayout((ModelBaseBinding) object, fieldId);

            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Unknown ids return false; a value of the wrong type throws at the cast.
        boolean variableSet = true;
        if (227 == variableId) {
            setPlan((SubscriptionPlan) variable);
        } else if (228 == variableId) {
            setPlanName((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;

    }

    @Override
    public void setPlan(@Nullable SubscriptionPlan plan) {

        this.plan = plan;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    public void setPlanName(@Nullable String planName) {
        this.planName = planName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        uk.brinerix.template.models.dto.SubscriptionPlan plan = this.plan;
        java.lang.String planName = this.planName;

        java.lang.String contentsName = null;
        java.lang.String planHeadline = null;

        // 0xa matches setPlan (0x2) or invalidateAll (0x8). Example: setPlan(null) leaves both
        // strings null, so both text views get null text and planDetails gets a null model.
        if (((dirtyFlags & 0xaL) != 0)) {

            if (plan != null) {
                contentsName = plan.getPlanName();
                planHeadline = plan.getHeadline();

            }
        }


        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planTitle, planHeadline);
            // planPrice shows the plan name and planTitle the headline.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planPrice, contentsName);
            this.planDetails.setModel(plan);
        }
        // 0xc matches setPlanName (0x4) or invalidateAll, so the label is sent again without
        // touching the plan.
        if ((dirtyFlags & 0xcL) != 0) {

            this.planDetails.setLabel(planName);
        }
        // Runs on every pass, so the values just set on planDetails are applied now rather than
        // waiting for its own rebind.
        ViewDataBinding.executeBindingsOn(planDetails);
    }

}
