/*
 * Binds a subscription-plan card. Thirteen variables arrive through setVariable and the setters,
 * and each setter marks its own bit in a 64-bit dirtyFlags word. executeBindings derives texts and
 * visibilities from them and pushes the results into this layout's views and into three included
 * price bindings. The three includes are observed as local fields 0 to 2, are invalidated together
 * with this binding, and are bound at the end of each pass. During a pass executeBindings also ORs
 * higher bits into its local copy of the flags, so later steps know which branch an earlier step
 * took, such as whether the plan is MANAGE_SUBSCRIPTION.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.utils.AppUtils;
import uk.brinerix.template.models.dto.Subscription;
import uk.brinerix.template.models.dto.SubscriptionPlan;
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity;

public class SubscriptionPlansBinding2 extends SubscriptionPlansBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(23);
        // Slots 2, 6 and 11 each include one layout_subscription_price. Their bindings are stored
        // at slots 19, 20 and 21 of the 23-entry array.
        sIncludes.setIncludes(2, new String[] {"layout_subscription_price"}, new int[] {19}, new int[] {tv.telequebec.R.layout.layout_subscription_price});
        sIncludes.setIncludes(6, new String[] {"layout_subscription_price"}, new int[] {20}, new int[] {tv.telequebec.R.layout.layout_subscription_price});
        sIncludes.setIncludes(11, new String[] {"layout_subscription_price"}, new int[] {21}, new int[] {tv.telequebec.R.layout.layout_subscription_price});
        sViewsWithIds = new SparseIntArray();
        // Only label_layout is located by id, at slot 22. Slots 0 to 18 come from binding tags.
        sViewsWithIds.put(tv.telequebec.R.id.label_layout, 22);
    }
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout visibilityLayout;
    @NonNull
    private final LinearLayout manageLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final ModelBaseBinding standardPrice;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final TextView gatewayText;
    @NonNull
    private final View divider;
    @NonNull
    private final RelativeLayout planContainer;
    @NonNull
    private final TextView planNameText;
    @NonNull
    private final TextView planNameLabel;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final RelativeLayout buttonContainer;
    @NonNull
    private final ModelBaseBinding basicPrice;
    @NonNull
    private final TextView headlineText;

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in basicPrice, standardPrice and premiumCard. Bits 0x8 to
     * 0x8000 belong to the setters, and 0x10000 is full invalidation, part of every mask. Higher
     * bits are only set inside executeBindings.
     */
    private long dirtyFlags = -1L;
    public SubscriptionPlansBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Like the two handlers below, this marks its bit only for fieldId 0, a change to the whole
     * included binding. Any other id returns false and schedules nothing.
     */
    private boolean onChangeBasicPrice(ModelBaseBinding BasicPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePremiumCard(ModelBaseBinding PremiumCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStandardPrice(ModelBaseBinding StandardPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then each include in turn, so pending work in any
        // child reports this binding as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (premiumCard.hasPendingBindings()) {
            return true;
        }
        if (basicPrice.hasPendingBindings()) {
            return true;
        }
        if (standardPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 replaces any pending bits and is in every mask, so the next pass
                // refreshes every view. The three includes are invalidated so they refresh their
                // own views too.
                dirtyFlags = 0x10000L;
        }
        this.premiumCard.invalidateAll();
        this.basicPrice.invalidateAll();
        this.standardPrice.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 route to the basicPrice, standardPrice and premiumCard handlers.
        // Any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangePremiumCard((ModelBaseBinding) object, fieldId);
            }
            return onChangeStandardPrice((ModelBaseBinding) object, fieldId);
        }
        return onChangeBasicPrice((ModelBaseBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A value of the wrong type makes the matching cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (241 == variableId) {
            setBadge((String) variable);
        }
        else if (228 == variableId) {
            setDisclaimer((String) variable);
        }
        else if (224 == variableId) {
            setPrice((String) variable);
        }
        else if (167 == variableId) {
            setButtonText((String) variable);
        }
        else if (104 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (112 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (250 == variableId) {
            setOffer((Subscription) variable);
        }
        else if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (229 == variableId) {
            setPeriod((String) variable);
        }
        else if (5 == variableId) {
            setPlan((SubscriptionPlansActivity.PlanAction) variable);
        }
        else if (56 == variableId) {
            setTitle((String) variable);
        }
        else if (227 == variableId) {
            setProductIds((SubscriptionPlan) variable);
        }
        else if (180 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable SubscriptionPlansActivity.PlanAction Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter racing this pass marks
            // a bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String price = this.mPrice;
        String disclaimer = this.mDisclaimer;
        String subtitle = this.mSubtitle;
        String buttonText = this.mButtonText;
        Boolean highlighted = this.mHighlighted;
        Boolean selected = this.mSelected;
        Subscription offer = this.mOffer;
        View.OnClickListener clickListener = this.mClickListener;
        String badge = this.mBadge;
        SubscriptionPlansActivity.PlanAction plan = this.mPlan;
        SubscriptionPlan productIds = this.mProductIds;
        String period = this.mPeriod;

        String buttonTextWithSpace;
        // Example: a button text of "Subscribe" becomes "Subscribe " on titleView.
        if ((dirtyFlags & 0x10040L) != 0L) {
            buttonTextWithSpace = buttonText + " ";
        } else {
            buttonTextWithSpace = null;
        }

        long highlightedDirty = dirtyFlags & 0x10080L;
        int dividerVisibility;
        if (highlightedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset highlighted value counts as
            // not highlighted and shows the divider.
            boolean notHighlighted = !ViewDataBinding.safeUnbox(highlighted);
            if (highlightedDirty != 0L) {
                dirtyFlags |= notHighlighted ? 0x4000000L : 0x2000000L;
            }
            dividerVisibility = notHighlighted ? View.VISIBLE : View.GONE;
        } else {
            dividerVisibility = 0;
        }

        long selectedDirty = dirtyFlags & 0x10100L;
        int priceVisibility;
        if (selectedDirty != 0L) {
            // A null selected value unboxes to false, which hides all three price roots.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                dirtyFlags |= isSelected ? 0x40000L : 0x20000L;
            }
            priceVisibility = isSelected ? View.VISIBLE : View.GONE;
        } else {
            priceVisibility = 0;
        }

        // The mask includes 0x800, the bit of the value kept in mBadge, because hasOffer also
        // decides the action text, whose suffix comes from mBadge.
        long offerDirty = dirtyFlags & 0x10a00L;
        boolean hasOffer;
        String formatted;
        if (offerDirty != 0L) {
            hasOffer = offer != null;
            if (offerDirty != 0L) {
                if (hasOffer) {
                        // Bit 0x1000000 tells the end-date step below to build the date text. It
                        // is only set when an offer exists.
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // The gateway text is rebuilt only when the offer changed or on invalidation, not when
            // only 0x800 is dirty.
            if ((dirtyFlags & 0x10200L) != 0L) {
                String offerPaymentGateway = (offer != null) ? offer.getPaymentGateway() : null;
                String firstLetter;
                String remainderText;
                if (offerPaymentGateway != null) {
                    // Example: a gateway of "card" splits into "c" and "ard", giving "Card".
                    firstLetter = offerPaymentGateway.substring(0, 1);
                    remainderText = offerPaymentGateway.substring(1);
                } else {
                    firstLetter = null;
                    remainderText = null;
                }
                // payment gateway name with its first letter in upper case
                formatted = ((firstLetter != null) ? firstLetter.toUpperCase() : null) + remainderText;
            } else {
                formatted = null;
            }
        } else {
            hasOffer = false;
            formatted = null;
        }

        boolean isManageSubscription;
        int planVisibility;
        // The block runs for plan, offer or invalidation changes. planVisibility is only computed
        // when the plan or invalidation is dirty; otherwise it stays 0 and visibilityLayout is not
        // touched.
        if ((dirtyFlags & 0x11200L) != 0L) {
            long planDirty = dirtyFlags & 0x11000L;
            if (planDirty != 0L) {
                boolean noPlan = plan == null;
                if (planDirty != 0L) {
                    dirtyFlags |= noPlan ? 0x10000000L : 0x8000000L;
                }
                // A null plan shows visibilityLayout, and any plan hides it.
                planVisibility = noPlan ? View.VISIBLE : View.GONE;
            } else {
                planVisibility = 0;
            }
            // The plan is compared here even when only the offer changed, because the manage and
            // footer visibilities depend on both values.
            isManageSubscription = plan == SubscriptionPlansActivity.PlanAction.MANAGE_SUBSCRIPTION;
            if ((dirtyFlags & 0x11200L) != 0L) {
                if (isManageSubscription) {
                        // Both bits mark a MANAGE_SUBSCRIPTION plan: 0x100000 triggers the
                        // hasOffer recomputation below and 0x100000000 lets noOffer become true.
                        dirtyFlags = dirtyFlags | 0x100000L | 0x100000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x80000000L;
                }
            }
        } else {
            isManageSubscription = false;
            planVisibility = 0;
        }

        String headlineProductIds;
        String planNameProductIds;
        // A null productIds leaves both texts null, and those nulls are then passed to the five
        // text views that show them.
        if ((dirtyFlags & 0x14000L) != 0L && productIds != null) {
            planNameProductIds = productIds.getPlanName();
            headlineProductIds = productIds.getHeadline();
        } else {
            headlineProductIds = null;
            planNameProductIds = null;
        }

        String periodWithSpace;
        // mPeriod holds the value given to setSubtitle. Example: "month" becomes "month " on
        // periodView.
        if ((dirtyFlags & 0x18000L) != 0L) {
            periodWithSpace = period + " ";
        } else {
            periodWithSpace = null;
        }

        boolean noOffer;
        // This block only runs for a MANAGE_SUBSCRIPTION plan. hasOffer is read again because the
        // offer block skips it when only the plan changed. Example: after setPlan alone the flags
        // hold 0x1000, and 0x1000 & 0x10a00 is zero, so hasOffer was left false.
        if ((dirtyFlags & 0x100100000L) != 0L) {
            noOffer = (dirtyFlags & 0x100000000L) != 0L && offer == null;
            if ((dirtyFlags & 0x100000L) != 0L) {
                hasOffer = offer != null;
                if ((dirtyFlags & 0x10a00L) != 0L) {
                    if (hasOffer) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
        } else {
            noOffer = false;
        }

        long manageDirty = dirtyFlags & 0x11200L;
        int manageVisibility;
        int footerVisibility;
        if (manageDirty != 0L) {
            // Example: a managed plan without an offer hides manageLayout and shows footerLayout.
            // A managed plan with an offer shows manageLayout and hides the footer. Any other plan
            // hides both.
            boolean showManage = isManageSubscription ? hasOffer : false;
            if (!isManageSubscription) {
                noOffer = false;
            }
            if (manageDirty != 0L) {
                dirtyFlags |= showManage ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x11200L) != 0L) {
                dirtyFlags |= noOffer ? 0x400000L : 0x200000L;
            }
            manageVisibility = showManage ? View.VISIBLE : View.GONE;
            footerVisibility = noOffer ? View.VISIBLE : View.GONE;
        } else {
            manageVisibility = 0;
            footerVisibility = 0;
        }

        long endDateDirty = dirtyFlags & 0x1000000L;
        String endDate;
        boolean hasBadge;
        if (endDateDirty != 0L) {
            // mBadge holds the value given to setPeriod. hasBadge is false only when it is the
            // empty string.
            endDate = AppUtils.formatDate((offer != null) ? offer.getEndDate() : null);
            hasBadge = !((badge != null) ? badge.isEmpty() : false);
            if (endDateDirty != 0L) {
                if (hasBadge) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            endDate = null;
            hasBadge = false;
        }

        String badgeSuffix;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            badgeSuffix = " - " + badge;
        } else {
            badgeSuffix = null;
        }
        // Example: a formatted end date D with badge "Promo" gives "D - Promo", and with an empty
        // badge just D.
        String endDateText = ((dirtyFlags & 0x1000000L) != 0L) ? endDate + (!hasBadge ? "" : badgeSuffix) : null;
        long actionTextDirty = dirtyFlags & 0x10a00L;
        // Without an offer the action text is the empty string. With one it is the end-date text
        // built above.
        String actionLabel = (actionTextDirty != 0L) ? (hasOffer ? endDateText : "") : null;

        if ((dirtyFlags & 0x11000L) != 0L) {
            this.visibilityLayout.setVisibility(planVisibility);
        }
        if ((dirtyFlags & 0x11200L) != 0L) {
            this.manageLayout.setVisibility(manageVisibility);
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0L) {
            // All three includes receive the same SubscriptionPlan as their model, while the plan
            // name and headline each go to several text views.
            this.standardPrice.setModel(productIds);
            TextViewBindingAdapter.setText(this.planNameText, planNameProductIds);
            TextViewBindingAdapter.setText(this.planNameLabel, headlineProductIds);
            this.basicPrice.setModel(productIds);
            TextViewBindingAdapter.setText(this.headlineText, headlineProductIds);
            this.premiumCard.setModel(productIds);
            TextViewBindingAdapter.setText(this.priceView, planNameProductIds);
            TextViewBindingAdapter.setText(this.descriptionView, planNameProductIds);
        }
        if ((dirtyFlags & 0x10010L) != 0L) {
            // One disclaimer string becomes the label of all three includes.
            this.standardPrice.setLabel(disclaimer);
            this.basicPrice.setLabel(disclaimer);
            this.premiumCard.setLabel(disclaimer);
        }
        if ((dirtyFlags & 0x10100L) != 0L) {
            this.standardPrice.getRoot().setVisibility(priceVisibility);
            this.basicPrice.getRoot().setVisibility(priceVisibility);
            this.premiumCard.getRoot().setVisibility(priceVisibility);
        }
        if (actionTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        if ((dirtyFlags & 0x10200L) != 0L) {
            TextViewBindingAdapter.setText(this.gatewayText, formatted);
        }
        if ((dirtyFlags & 0x10080L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x10040L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, buttonTextWithSpace);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            TextViewBindingAdapter.setText(this.periodView, periodWithSpace);
        }
        if ((dirtyFlags & 0x10020L) != 0L) {
            // primaryButton shows mSubtitle, which holds the value given to setPrice.
            TextViewBindingAdapter.setText(this.primaryButton, subtitle);
        }
        if ((dirtyFlags & 0x10400L) != 0L) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x10008L) != 0L) {
            // secondaryButton shows mPrice, which holds the value given to setBadge.
            TextViewBindingAdapter.setText(this.secondaryButton, price);
        }
        // The includes are bound in this pass, so the model, label and visibility just set on them
        // take effect immediately rather than at their own scheduled rebind.
        executeBindingsOn(premiumCard);
        executeBindingsOn(basicPrice);
        executeBindingsOn(standardPrice);
    }

    @Override
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mPeriod = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String Price) {
        this.mSubtitle = Price;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setProductIds(@Nullable SubscriptionPlan ProductIds) {
        this.mProductIds = ProductIds;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    public void setDisclaimer(@Nullable String Disclaimer) {
        this.mDisclaimer = Disclaimer;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public void setPeriod(@Nullable String Period) {
        this.mBadge = Period;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }
    @Override
    public void setBadge(@Nullable String Badge) {
        this.mPrice = Badge;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }
    @Override
    public void setOffer(@Nullable Subscription Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    private SubscriptionPlansBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three observed includes handled by onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[22]
            , null
            , null
            , (ModelBaseBinding) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (Button) bindings[8]
            , (Button) bindings[13]
        );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.visibilityLayout = (LinearLayout) bindings[1];
        this.visibilityLayout.setTag(null);
        this.manageLayout = (LinearLayout) bindings[10];
        this.manageLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[11];
        this.contentLayout.setTag(null);
        this.standardPrice = (ModelBaseBinding) bindings[21];
        // setContainedBinding links each include to this binding. premiumCard is not assigned here
        // but is registered the same way.
        setContainedBinding(this.standardPrice);
        this.actionText = (TextView) bindings[16];
        this.actionText.setTag(null);
        this.gatewayText = (TextView) bindings[17];
        this.gatewayText.setTag(null);
        this.divider = (View) bindings[18];
        this.divider.setTag(null);
        this.planContainer = (RelativeLayout) bindings[2];
        this.planContainer.setTag(null);
        this.planNameText = (TextView) bindings[3];
        this.planNameText.setTag(null);
        this.planNameLabel = (TextView) bindings[4];
        this.planNameLabel.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.buttonContainer = (RelativeLayout) bindings[6];
        this.buttonContainer.setTag(null);
        this.basicPrice = (ModelBaseBinding) bindings[20];
        setContainedBinding(this.basicPrice);
        this.headlineText = (TextView) bindings[9];
        this.headlineText.setTag(null);
        setContainedBinding(this.premiumCard);
        this.titleView.setTag(null);
        this.periodView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root); // finish binding
        // invalidateAll makes the first pass write every view and every include.
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }
}
