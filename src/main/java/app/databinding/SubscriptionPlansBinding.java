/*
 * Abstract binding base for a subscription-plans screen: it keeps the root container, three
 * included card bindings, four text views and two buttons, and declares abstract setters for the
 * plan data a subclass binds. Three groups of protected fields hold the values: m-prefixed ones,
 * plain-named ones after the setters, and others such as trialText and validUntil; which ones a
 * subclass fills is not decided here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.Subscription;
import uk.brinerix.template.models.dto.SubscriptionPlan;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity;

public abstract class SubscriptionPlansBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * basicCard, standardCard and premiumCard share the ModelBaseBinding type, so each card's
     * views are reached through its own binding rather than through fields here.
     */
    @NonNull
    public final ModelBaseBinding basicCard;
    @NonNull
    public final ModelBaseBinding standardCard;
    @NonNull
    public final ModelBaseBinding premiumCard;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView periodView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    /**
     * The m-prefixed fields hold the same kinds of values as the nullable fields after the
     * setters; for example mOffer and offer are both Subscription.
     */
    protected String mBadge;

    protected String mButtonText;

    protected View.OnClickListener mClickListener;

    protected String mDisclaimer;

    protected Boolean mHighlighted;

    protected Subscription mOffer;

    protected String mPeriod;

    protected SubscriptionPlansActivity.PlanAction mPlan;

    protected String mPrice;

    protected SubscriptionPlan mProductIds;

    protected Boolean mSelected;

    protected String mSubtitle;

    protected String mTitle;

    /**
     * This group uses fully qualified types and mirrors the other groups' types; for example
     * planDetails is a SubscriptionPlan and subscriptionMode a PlanAction.
     */
    protected java.lang.Boolean autoRenew;

    protected java.lang.String captionText;

    protected java.lang.String footerText;

    protected java.lang.Boolean hasDiscount;

    protected uk.brinerix.template.models.dto.SubscriptionPlan planDetails;

    protected java.lang.String priceLabel;

    protected java.lang.String scheduleText;

    protected uk.brinerix.template.models.dto.Subscription subscriptionInfo;

    protected uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction subscriptionMode;

    protected java.lang.String trialText;

    protected java.lang.String validUntil;


    /**
     * Arguments are stored in field order; the three card bindings and the four TextViews each
     * share a type, so swapping two of them in a subclass call still compiles.
     */
    protected SubscriptionPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout container, @NonNull ModelBaseBinding basicCard,
        @NonNull ModelBaseBinding standardCard, @NonNull ModelBaseBinding premiumCard,
        @NonNull TextView titleView, @NonNull TextView priceView, @NonNull TextView periodView,
        @NonNull TextView descriptionView, @NonNull Button primaryButton,
        @NonNull Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.basicCard = basicCard;
        this.standardCard = standardCard;
        this.premiumCard = premiumCard;
        this.titleView = titleView;
        this.priceView = priceView;
        this.periodView = periodView;
        this.descriptionView = descriptionView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Each setter is abstract; the subclass decides which field it stores into and whether it
     * schedules a rebind.
     */
    public abstract void setPlan(@Nullable SubscriptionPlansActivity.PlanAction plan);

    public abstract void setTitle(@Nullable String title);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setButtonText(@Nullable String buttonText);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setPrice(@Nullable String price);

    public abstract void setProductIds(@Nullable SubscriptionPlan productIds);

    public abstract void setDisclaimer(@Nullable String disclaimer);

    public abstract void setPeriod(@Nullable String period);

    @Nullable
    public Subscription getOffer() {
        return offer;
    }

    public abstract void setBadge(@Nullable String badge);

    public abstract void setOffer(@Nullable Subscription offer);

    /**
     * Fields from here down are the ones whose names match the setters' parameters.
     */
    @Nullable
    protected Subscription offer;
    @Nullable
    protected String period;
    @Nullable
    protected String price;
    @Nullable
    protected String disclaimer;
    @Nullable
    protected SubscriptionPlan productIds;
    @Nullable
    protected String subtitle;
    @Nullable
    protected String buttonText;
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected Boolean selected;
    @Nullable
    protected Boolean highlighted;
    @Nullable
    protected String title;
    @Nullable
    protected SubscriptionPlansActivity.PlanAction plan;
    @Nullable
    protected String badge;
}
