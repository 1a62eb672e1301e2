/*
 * Binds a subscription plans screen: plan name and headline text, three included price cards,
 * end-date and payment-gateway text for a current subscription, section visibility by plan action,
 * and button texts sharing one click listener. Most setters store a value in a parent field, raise
 * one dirty bit and request a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only views whose masks match. Every mask includes 0x10000, the bit
 * invalidateAll sets, so full invalidation rewrites every view. Higher bits are set inside
 * executeBindings to record which branch a derived value took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity;
import uk.brinerix.template.models.dto.Subscription;
import uk.brinerix.template.models.dto.SubscriptionPlan;

public class SubscriptionPlansBinding3 extends SubscriptionPlansBinding  {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    static {
        // 21 slots: views 0 to 16, the three included price layouts in 17 to 19, and the id-mapped
        // label layout in 20.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The price layout included in container view 2 goes to slot 17; the layouts in views 5
        // and 9 go to slots 18 and 19.
        bindingIncludes.setIncludes(2, 
            new String[] {"layout_subscription_price"},
            new int[] {17},
            new int[] {tv.telequebec.R.layout.layout_subscription_price});
        bindingIncludes.setIncludes(5, 
            new String[] {"layout_subscription_price"},
            new int[] {18},
            new int[] {tv.telequebec.R.layout.layout_subscription_price});
        bindingIncludes.setIncludes(9, 
            new String[] {"layout_subscription_price"},
            new int[] {19},
            new int[] {tv.telequebec.R.layout.layout_subscription_price});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(tv.telequebec.R.id.label_layout, 20);
    }
    /**
     * Views that binding expressions write to but the parent does not expose; each number is the
     * view's slot in the bindings array.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.view.View mboundView16;
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.TextView mboundView8;
    private final android.widget.RelativeLayout mboundView9;

    /**
     * Public entry point: mapBindings walks the root and fills a 21-slot array from binding tags,
     * the include table and the id map, which the private constructor then unpacks.
     */
    public SubscriptionPlansBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, bindingIncludes, viewIdMap));
    }
    private SubscriptionPlansBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included price layout, matching onFieldChange cases 0 to 2.
        // The parent receives slot 18 first, then 19, then 17.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[20]
            , (app.databinding.ModelBaseBinding) bindings[18]
            , (app.databinding.ModelBaseBinding) bindings[19]
            , (app.databinding.ModelBaseBinding) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tag is cleared once the view has been resolved into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Makes this binding the container of each included price layout, so the cards follow this
        // binding's invalidate, pending and execute calls.
        setContainedBinding(this.premiumCard);
        setContainedBinding(this.basicCard);
        setContainedBinding(this.standardCard);
        this.priceView.setTag(null);
        this.periodView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is the invalidate bit. It replaces any pending bits rather than adding
                // to them, which is enough because every mask in executeBindings contains it.
                mDirtyFlags = 0x10000L;
        }
        // The cards keep their own dirty flags, so each one is invalidated separately.
        standardCard.invalidateAll();
        premiumCard.invalidateAll();
        basicCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any card counts as pending for the whole screen; it is checked after
        // this binding's own flags.
        if (standardCard.hasPendingBindings()) {
            return true;
        }
        if (premiumCard.hasPendingBindings()) {
            return true;
        }
        if (basicCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to its typed setter. An unknown id returns false, and a value of
        // the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (241 == variableId) {
            setBadge((java.lang.String) variable);
        }
        else if (228 == variableId) {
            setDisclaimer((java.lang.String) variable);
        }
        else if (224 == variableId) {
            setPrice((java.lang.String) variable);
        }
        else if (167 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (104 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (112 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (250 == variableId) {
            setOffer((uk.brinerix.template.models.dto.Subscription) variable);
        }
        else if (148 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (229 == variableId) {
            setPeriod((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setPlan((uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction) variable);
        }
        else if (56 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (227 == variableId) {
            setProductIds((uk.brinerix.template.models.dto.SubscriptionPlan) variable);
        }
        else if (180 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 are the three included price layouts. Each handler raises bit
        // 0x1, 0x2 or 0x4, only for field id 0, and reports whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstPrice((app.databinding.ModelBaseBinding) object, fieldId);
            case 1 :
                return onChangeSecondPrice((app.databinding.ModelBaseBinding) object, fieldId);
            case 2 :
                return onChangeThirdPrice((app.databinding.ModelBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstPrice(app.databinding.ModelBaseBinding ModelBaseBinding, int fieldId) {
        // Field id 0 is the all-properties id; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPrice(app.databinding.ModelBaseBinding ModelBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPrice(app.databinding.ModelBaseBinding ModelBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBadge(java.lang.String Badge) {
        this.footerText = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }
    @Override
    public void setDisclaimer(java.lang.String Disclaimer) {
        this.subtitle = Disclaimer;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public void setPrice(java.lang.String Price) {
        this.priceLabel = Price;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setButtonText(java.lang.String ButtonText) {
        this.trialText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(java.lang.Boolean Highlighted) {
        // Read later through safeUnbox, so a null here counts as false and shows the separator.
        this.hasDiscount = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        // Null also counts as false here, which hides all three cards.
        this.autoRenew = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setOffer(uk.brinerix.template.models.dto.Subscription Offer) {
        // A null offer sets the end-date text to an empty string on the next pass.
        this.subscriptionInfo = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // One listener is shared by both buttons.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setPeriod(java.lang.String Period) {
        // Affects the end-date line only while an offer is present, since bit 0x800 is part of the
        // 0x10a00 mask.
        this.validUntil = Period;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }
    @Override
    public void setPlan(uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity.PlanAction Plan) {
        // Drives three visibilities: the section shown only when the plan is null, and the two
        // manage-subscription sections that are split by whether an offer exists.
        this.subscriptionMode = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.captionText = Title;
    }
    @Override
    public void setProductIds(uk.brinerix.template.models.dto.SubscriptionPlan ProductIds) {
        // Supplies the plan name and headline to several text views, and supplies the model to all
        // three cards.
        this.planDetails = ProductIds;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        // Shown with one trailing space appended.
        this.scheduleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a setter called during binding raises
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once here, so every expression below sees one consistent set of
        // values.
        java.lang.String badgeValue = this.footerText;
        java.lang.String disclaimerValue = this.subtitle;
        java.lang.String priceValue = this.priceLabel;
        java.lang.String buttonTextValue = this.trialText;
        java.lang.Boolean highlightedValue = this.hasDiscount;
        java.lang.Boolean selectedValue = this.autoRenew;
        Subscription subscriptionInfoValue = this.subscriptionInfo;
        android.view.View.OnClickListener clickListenerValue = this.clickListener;
        java.lang.String periodTextValue = this.validUntil;
        SubscriptionPlansActivity.PlanAction planValue = this.subscriptionMode;
        SubscriptionPlan planModelValue = this.planDetails;
        java.lang.String scheduleTextValue = this.scheduleText;

        java.lang.String trialTextWithSpace = null;
        // 0x40 is the button-text bit; together with the invalidate bit it forms the price view's
        // mask. For example, "Try" becomes "Try ".
        if ((dirtyFlags & 0x10040L) != 0) {
            trialTextWithSpace = buttonTextValue + " ";
        }
        int separatorVisibility = 0;
        if ((dirtyFlags & 0x10080L) != 0) {
            // safeUnbox turns null into false, so a null highlight leaves the separator VISIBLE.
            boolean notHighlighted = !ViewDataBinding.safeUnbox(highlightedValue);
            dirtyFlags |= notHighlighted ? 0x4000000L : 0x2000000L;
            separatorVisibility = notHighlighted ? View.VISIBLE : View.GONE;
        }
        int cardsVisibility = 0;
        if ((dirtyFlags & 0x10100L) != 0) {
            boolean selected = ViewDataBinding.safeUnbox(selectedValue);
            // A selected value of true shows all three cards; false or null hides them.
            dirtyFlags |= selected ? 0x40000L : 0x20000L;
            cardsVisibility = selected ? View.VISIBLE : View.GONE;
        }
        boolean hasOffer = false;
        java.lang.String gatewayText = null;
        // Runs when the offer, the period or everything has changed, because the end-date text
        // depends on both. Bit 0x1000000 records that an offer exists and gates the date
        // formatting below.
        if ((dirtyFlags & 0x10a00L) != 0) {
            hasOffer = subscriptionInfoValue != null;
            dirtyFlags |= hasOffer ? 0x1000000L : 0x800000L;
            // The gateway text depends only on the offer, so a change to the period alone skips
            // it. For example, "card" becomes "C" + "ard" = "Card".
            if ((dirtyFlags & 0x10200L) != 0) {
                java.lang.String offerPaymentGateway = null;
                if (subscriptionInfoValue != null) {
                    offerPaymentGateway = subscriptionInfoValue.getPaymentGateway();
                }

                // first letter of the payment gateway
                java.lang.String selectedOfferGatewayText0 = null;
                // payment gateway without its first letter
                java.lang.String selectedOfferGatewayText3 = null;
                if (offerPaymentGateway != null) {
                    selectedOfferGatewayText0 = offerPaymentGateway.substring(0,1);
                    selectedOfferGatewayText3 = offerPaymentGateway.substring(1);
                }
                // payment gateway with its first letter upper-cased
                gatewayText = (selectedOfferGatewayText0 != null ? selectedOfferGatewayText0.toUpperCase() : null) + selectedOfferGatewayText3;
            }
        }
        int planNullVisibility = 0;
        boolean manageSubscription = false;
        // Plan and offer changes both affect the section visibilities. planNullVisibility is
        // computed only for a plan change, because only that mask applies it to mboundView1.
        if ((dirtyFlags & 0x11200L) != 0) {
            if ((dirtyFlags & 0x11000L) != 0) {
                boolean noPlan = planValue == null;
                dirtyFlags |= noPlan ? 0x10000000L : 0x8000000L;
                planNullVisibility = noPlan ? View.VISIBLE : View.GONE;
            }
            // An identity comparison with the enum constant. Managing sets bits 0x100000 and
            // 0x100000000; any other action sets 0x80000 and 0x80000000.
            manageSubscription = planValue == SubscriptionPlansActivity.PlanAction.MANAGE_SUBSCRIPTION;
            if (manageSubscription) {
                dirtyFlags |= 0x100000L | 0x100000000L;
            } else {
                dirtyFlags |= 0x80000L | 0x80000000L;
            }
        }
        java.lang.String planNameValue = null;
        java.lang.String headlineValue = null;
        // A null plan model leaves both texts null, which empties the plan views.
        if ((dirtyFlags & 0x14000L) != 0 && planModelValue != null) {
            planNameValue = planModelValue.getPlanName();
            headlineValue = planModelValue.getHeadline();
        }
        java.lang.String scheduleTextStringText = null;
        if ((dirtyFlags & 0x18000L) != 0) {
            scheduleTextStringText = scheduleTextValue + " ";
        }
        boolean noOffer = false;
        // Entered only when managing, since only that branch sets these bits. noOffer becomes true
        // when managing without an offer. hasOffer is recomputed here because the offer block
        // above may not have run, for example when only the plan changed.
        if ((dirtyFlags & 0x100100000L) != 0) {
            noOffer = (dirtyFlags & 0x100000000L) != 0 && subscriptionInfoValue == null;
            if ((dirtyFlags & 0x100000L) != 0) {
                hasOffer = subscriptionInfoValue != null;
                if ((dirtyFlags & 0x10a00L) != 0) {
                    dirtyFlags |= hasOffer ? 0x1000000L : 0x800000L;
                }
            }
        }
        // when managing a subscription, one section is shown with an offer and another without
        int manageWithOfferVisibility = 0;
        int manageWithoutOfferVisibility = 0;
        if ((dirtyFlags & 0x11200L) != 0) {
            // Example: managing with an offer shows the offer section and hides the no-offer
            // section; managing with a null offer does the reverse; any other plan action hides
            // both.
            boolean manageWithOffer = manageSubscription ? hasOffer : false;
            if (!manageSubscription) {
                noOffer = false;
            }
            dirtyFlags |= manageWithOffer ? 0x40000000L : 0x20000000L;
            dirtyFlags |= noOffer ? 0x400000L : 0x200000L;
            manageWithOfferVisibility = manageWithOffer ? View.VISIBLE : View.GONE;
            manageWithoutOfferVisibility = noOffer ? View.VISIBLE : View.GONE;
        }
        java.lang.String formattedEndDate = null;
        boolean hasPeriod = false;
        // Bit 0x1000000 was set above only when an offer exists. An empty period string means no
        // suffix is added.
        if ((dirtyFlags & 0x1000000L) != 0) {
            formattedEndDate = app.utils.AppUtils.formatDate(subscriptionInfoValue != null ? subscriptionInfoValue.getEndDate() : null);
            hasPeriod = !(periodTextValue != null ? periodTextValue.isEmpty() : false);
            dirtyFlags |= hasPeriod ? 0x400000000L : 0x200000000L;
        }
        java.lang.String periodSuffix = null;
        if ((dirtyFlags & 0x400000000L) != 0) {
            // Built only when the period is non-empty.
            periodSuffix = " - " + periodTextValue;
        }
        // Example: a formatted end date D with period "monthly" gives "D - monthly", and an empty
        // period gives just "D"; without an offer the text becomes empty.
        java.lang.String endDateText = (dirtyFlags & 0x1000000L) != 0 ? formattedEndDate + (!hasPeriod ? "" : periodSuffix) : null;
        java.lang.String offerEndText = (dirtyFlags & 0x10a00L) != 0 ? (!hasOffer ? "" : endDateText) : null;

        // Each view update below reuses the mask that guarded computing its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x11000L) != 0) {
            this.mboundView1.setVisibility(planNullVisibility);
        }
        if ((dirtyFlags & 0x10a00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, offerEndText);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, gatewayText);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            this.mboundView16.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, planNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, headlineValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, headlineValue);
            // All three cards receive the same plan model.
            this.premiumCard.setModel(planModelValue);
            this.basicCard.setModel(planModelValue);
            this.standardCard.setModel(planModelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, planNameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, planNameValue);
        }
        if ((dirtyFlags & 0x11200L) != 0) {
            this.mboundView5.setVisibility(manageWithoutOfferVisibility);
            this.mboundView9.setVisibility(manageWithOfferVisibility);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            this.premiumCard.setLabel(disclaimerValue);
            this.basicCard.setLabel(disclaimerValue);
            this.standardCard.setLabel(disclaimerValue);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            this.premiumCard.getRoot().setVisibility(cardsVisibility);
            // Visibility goes to each card's root view, because the cards are bindings rather than
            // views.
            this.basicCard.getRoot().setVisibility(cardsVisibility);
            this.standardCard.getRoot().setVisibility(cardsVisibility);
        }
        if ((dirtyFlags & 0x10040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, trialTextWithSpace);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodView, scheduleTextStringText);
        }
        if ((dirtyFlags & 0x10020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, priceValue);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.primaryButton.setOnClickListener(clickListenerValue);
            this.secondaryButton.setOnClickListener(clickListenerValue);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, badgeValue);
        }
        // Runs the cards' pending bindings after their model, label and visibility have been set,
        // so they show this pass's values.
        executeBindingsOn(this.standardCard);
        executeBindingsOn(this.premiumCard);
        executeBindingsOn(this.basicCard);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with the invalidate
     * bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
