/*
 * Concrete data binding for the subscription plans screen. The constructor maps the inflated
 * layout into a 12-slot view array: tagged views take indices 0 to 5, the included background
 * layout takes 6, and views found by ID take 7 to 11. It passes them to the superclass and clears
 * their tags. The plan name, the plan listener and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under a lock, then applies only
 * the tablet layout values, button text or button visibility whose bits are set. It ends by
 * running the included background binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.App;
import uk.brinerix.template.utils.DataBindingUtils;

public class SubscriptionPlansBinding5 extends SubscriptionPlansBinding4 {
  /**
   * Slot 1, the plans ConstraintLayout, includes background_layout, whose binding is stored at
   * index 6.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps resource IDs to the array indices 7 to 11 for views that are looked up by ID and have no
   * bound expressions.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 12 here must match the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, new String[] {"background_layout"}, new int[] {6}, new int[] {R.layout.background_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar_layout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.loading_container, 9);
    sViewsWithIds.put(R.id.no_available_subscriptions, 10);
    sViewsWithIds.put(R.id.no_subscriptions_label, 11);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // Multiple Variable flags
  private long mDirtyFlags = -1L;

  public SubscriptionPlansBinding5(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an Object array indexed by the slot numbers set up in the static block
    // above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SubscriptionPlansBinding5(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: the included background binding is the single observed
    // field, id 0 in onFieldChange. The casts follow the slot indices, and their order must match
    // the superclass constructor.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (app.databinding.BackgroundLayoutBinding) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.Button) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
    // Links the included background binding to this one as its containing binding.
    setContainedBinding(this.backgroundBinding);
    // The tags mapBindings used to find these views are cleared once each view is held in a field.
    this.topGuideline.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subscribeButton.setTag(null);
    this.bottomGuideline.setTag(null);
    this.plansLayout.setTag(null);
    this.plansRecyclerView.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings applies all values.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters use, then also reports work pending in the
    // included binding.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (backgroundBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x8 rather than OR-ing it in. The 0xa and 0xc masks both contain 0x8, so the
        // button text and visibility are reapplied as well as the tablet values: 0x8 & 0xa = 0x8,
        // which is non-zero.
        mDirtyFlags = 8L;
    }
    backgroundBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the background binding, is observed; any other id is ignored.
    switch (localFieldId) {
        case 0 :
            return onBackgroundLayoutChanged((app.databinding.BackgroundLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onBackgroundLayoutChanged(app.databinding.BackgroundLayoutBinding BackgroundLayout, int fieldId) {
    // fieldId 0 is data binding's all-properties change, which marks bit 0x1.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 214 and 5 are the generated IDs for the plan name and plan listener; any other id returns
    // false so the caller knows the variable was not handled.
    switch(variableId) {
        case 214 :
            setPlanName((String) variable);
            return true;
        case 5 :
            setPlanListener((uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction) variable);
            return true;
    }
    return false;
  }

  @Override
  public void setPlanListener(@Nullable uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction PlanListener) {
    // Stores the listener, marks bit 0x4, notifies property 5 and schedules a rebind.
    this.mPlanListener = PlanListener;
    synchronized(this) {
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setPlanName(@Nullable String PlanName) {
    // Stores the name, marks bit 0x2, notifies property 214 and schedules a rebind.
    this.mPlanName = PlanName;
    synchronized(this) {
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(214);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
    // its bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String PlanName = this.mPlanName;
    uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction PlanListener = this.mPlanListener;
    boolean planListenerEqualsUNDEFINEDMPlanListenerUndefinedUk0TvaTemplateMvpSubscriptionPlansSubscriptionPlansActivityPlanActionUNDEFINED = false;
    float buttonVerticalBiasValue = 0f;
    float verticalValue = 0f;
    float verticalMarginValue = 0f;

        int planListenerViewVISIBLEViewGONE = 0;

    // Bit 0x8 (invalidateAll) is the only trigger for the tablet-dependent layout. On a tablet the
    // top guideline gets 0.72, the bottom guideline 0.28 and both margins 0.25; otherwise they get
    // 0.96, 0.04 and 0.2.
    if ((dirtyFlags & 0x8L) != 0) {
        // read App.isTablet
        boolean appIsTablet = App.isTablet;
                // The extra bits set here record which branch was taken, and only in the local
                // dirtyFlags copy.
                if ((dirtyFlags & 0x8L) != 0) {
                    if (appIsTablet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // read App.isTablet
                verticalValue = (appIsTablet) ? (0.28f) : (0.04f);
                // read App.isTablet
                buttonVerticalBiasValue = (appIsTablet) ? (0.72f) : (0.96f);
                // read App.isTablet
                verticalMarginValue = (appIsTablet) ? (0.25f) : (0.2f);
    }

    // Mask 0xc fires on a listener change (0x4) or a full invalidate (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
        // read mPlanListener == UNDEFINED
        planListenerEqualsUNDEFINEDMPlanListenerUndefinedUk0TvaTemplateMvpSubscriptionPlansSubscriptionPlansActivityPlanActionUNDEFINED = (PlanListener) == (uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction.UNDEFINED);
        if ((dirtyFlags & 0xcL) != 0) {
            if(planListenerEqualsUNDEFINEDMPlanListenerUndefinedUk0TvaTemplateMvpSubscriptionPlansSubscriptionPlansActivityPlanActionUNDEFINED) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


        // read mPlanListener == UNDEFINED ? View.VISIBLE : View.GONE
        planListenerViewVISIBLEViewGONE = ((planListenerEqualsUNDEFINEDMPlanListenerUndefinedUk0TvaTemplateMvpSubscriptionPlansSubscriptionPlansActivityPlanActionUNDEFINED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The bias value goes to the top guideline and verticalValue to the bottom one; both
        // margins use the same percentage.
        DataBindingUtils.setGuidelinePercent(this.topGuideline, buttonVerticalBiasValue);
        DataBindingUtils.setMarginPercent(this.subscribeButton, verticalMarginValue);
        DataBindingUtils.setGuidelinePercent(this.bottomGuideline, verticalValue);
        DataBindingUtils.setMarginPercent(this.plansRecyclerView, verticalMarginValue);
    }
    // Mask 0xa fires on a plan name change (0x2) or a full invalidate (0x8).
    if ((dirtyFlags & 0xaL) != 0) {

        TextBindingAdapter.setText(this.subscribeButton, PlanName);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.subscribeButton.setVisibility(planListenerViewVISIBLEViewGONE);
    }
    // The background binding is executed on every pass, whatever the local flags say.
    ViewDataBinding.executeBindingsOn(this.backgroundBinding);
  }
}
