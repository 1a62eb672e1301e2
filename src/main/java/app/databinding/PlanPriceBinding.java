/*
 * Binds a subscription plan row. The plan's name goes into a title view, and the plan and a
 * subtitle go into a nested ModelBaseBinding from an included layout. Each setter stores a value,
 * sets a dirty bit (0x2 plan, 0x4 subtitle, 0x8 full rebind) and requests a rebind.
 * executeBindings() forwards the values and then runs the nested binding's pending work. The
 * nested binding is also observed as local field 0, so its changes mark this binding dirty, and
 * invalidateAll() and hasPendingBindings() both reach into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;
import uk.brinerix.template.models.dto.SubscriptionPlan;

public class PlanPriceBinding extends SubscriptionHorizontalBinding {
  private static final IncludedLayouts includedLayoutBindings;

  static {
    // There are three views in total. The root at index 0 includes one layout, which is placed at
    // binding index 2.
    includedLayoutBindings = new IncludedLayouts(3);
    includedLayoutBindings.setIncludes(0, new String[] {"layout_subscription_price"}
        , new int[] {2}
        , new int[] {R.layout.layout_subscription_price});
  }
  private static final SparseIntArray sViewsWithIds;

  static {
    // No views are found by id alone; each one comes from a tag or an include.
    sViewsWithIds = null;
  }

  private final LinearLayout priceContainer;

  private long mDirtyFlags = -1L;

  public PlanPriceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayoutBindings, sViewsWithIds));
  }

  private PlanPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for observing the nested binding.
    super(bindingComponent, root, 1
        , (app.databinding.ModelBaseBinding) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Links the nested binding to this one as its containing binding.
    setContainedBinding(this.actionButton);
    this.titleView.setTag(null);
    this.priceContainer = (android.widget.LinearLayout) bindings[0];
    this.priceContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeActionButton(ModelBaseBinding actionButton, int fieldId) {
    // fieldId 0 means the nested binding itself changed. Bit 0x1 is in neither mask used later, so
    // such a change only reruns the nested binding through executeBindingsOn().
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts as pending here.
    if (this.actionButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 8L;
    }
    // The nested binding is invalidated too, so that a full rebind also rewrites its views.
    this.actionButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (227 == variableId) {
            setContents((SubscriptionPlan) variable);
    }
    else if (228 == variableId) {
            setSubtitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContents(SubscriptionPlan contents) {
    // Stored in contents2 and read in executeBindings() under mask 0xa.
    this.contents2 = contents;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(227);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(String subtitle) {
    // Stored in mSubscriptionTitle, which becomes the nested binding's label under mask 0xc.
    this.mSubscriptionTitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubscriptionPlan contents2 = this.contents2;
    java.lang.String subscriptionTitle = mSubscriptionTitle;
    java.lang.String subscriptionContentsGetPlanName = null;
    if ((dirtyFlags & 0xaL) != 0) {
      // A null plan leaves the name null, and null is still passed to setModel() and to the title
      // view.
      if (contents2 != null) {
        subscriptionContentsGetPlanName = contents2.getPlanName();
      }
    }

    if ((dirtyFlags & 0xaL) != 0) {
      this.actionButton.setModel(contents2);
      TextBindingAdapter.setText(this.titleView, subscriptionContentsGetPlanName);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.actionButton.setLabel(subscriptionTitle);
    }
    // This call sits outside every mask, so each pass runs the nested binding's pending work.
    ViewDataBinding.executeBindingsOn(this.actionButton);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the nested binding, is observed; any other id reports no change.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeActionButton((ModelBaseBinding) object, fieldId);
  }
}
