/*
 * Abstract base for a subscription plans screen binding. It has final fields for the app bar, the
 * toolbar, the nested background binding, two guidelines, the header and plans layouts, the plans
 * list and the subscribe button, plus two variables whose setters subclasses implement. The
 * constructor calls ViewDataBinding's constructor and copies each view into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity;

public abstract class SubscriptionPlansBinding4 extends ViewDataBinding
{
    protected String mPlanName;

    /**
     * Listener variable whose type is nested in the plans activity; a subclass stores it through
     * setPlanListener.
     */
    protected SubscriptionPlansActivity.PlanAction mPlanListener;

    public final AppBarLayout appBarLayout;

    /**
     * Nested binding of the included background layout; its views are reached through it.
     */
    public final BackgroundLayoutBinding backgroundBinding;

    public final Guideline bottomGuideline;

    public final RelativeLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final ConstraintLayout plansLayout;

    public final RecyclerView plansRecyclerView;

    public final Button subscribeButton;

    public final TextView titleView;

    public final Toolbar toolbar;

    public final Guideline topGuideline;

    /**
     * Parameter order differs from field order (titleView and subscribeButton come before
     * topGuideline). The two Guidelines and the two RelativeLayouts share types, so swapped
     * arguments still compile and bind the wrong views.
     */
    protected SubscriptionPlansBinding4(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
                                        BackgroundLayoutBinding backgroundBinding, Guideline bottomGuideline, RelativeLayout contentLayout,
                                        RelativeLayout headerLayout, TextView titleView, Button subscribeButton,
                                        Guideline topGuideline, ConstraintLayout plansLayout, RecyclerView plansRecyclerView,
                                        Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundBinding = backgroundBinding;
        this.bottomGuideline = bottomGuideline;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.plansLayout = plansLayout;
        this.plansRecyclerView = plansRecyclerView;
        this.subscribeButton = subscribeButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.topGuideline = topGuideline;
    }

    /**
     * Subclasses decide how these values are stored and whether they trigger a rebind.
     */
    public abstract void setPlanListener(SubscriptionPlansActivity.PlanAction planListener);
    public abstract void setPlanName(String planName);
}
