/*
 * Declares the binding for a horizontal subscription plan list item, a title text plus a nested
 * binding for its action button. Callers inflate it into a parent through the static factories,
 * then pass the plan and subtitle to the abstract setters a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.SubscriptionPlan;

public abstract class SubscriptionHorizontalBinding extends ViewDataBinding
{

    public final ModelBaseBinding actionButton;
    public final TextView titleView;
    protected SubscriptionPlan contents;
    /**
     * Returns contents; contents2 and mSubscriptionTitle are separate fields these getters do not
     * read.
     */
    public SubscriptionPlan getContents() { return contents; }
    protected String subscriptionTitle;
    public String getSubtitle() { return subscriptionTitle; }
    protected SubscriptionPlan contents2;

    protected String mSubscriptionTitle;


    protected SubscriptionHorizontalBinding(Object bindingComponent, View root, int localFieldCount, ModelBaseBinding actionButtonPlanCardBinding, TextView titleView)
    {
        super(bindingComponent, root, localFieldCount);
        actionButton = actionButtonPlanCardBinding;
        this.titleView = titleView;
    }

    public static SubscriptionHorizontalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionHorizontalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
    {
        // attachToRoot decides whether the root view is added to the parent now; with false the
        // parent only supplies layout parameters, as RecyclerView adapters require.
        return (SubscriptionHorizontalBinding)ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.list_item_subscription_horizontal, root, attachToRoot, bindingComponent);
    }

    public abstract void setContents(SubscriptionPlan subscriptionplan);

    public abstract void setSubtitle(String s);
}
