/*
 * Abstract data-binding base that holds ten TextViews of the offer details layout in final public
 * fields. The constructor first passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the trial offer details layout, in the order OfferDetailsBinding passes them.
 */
public abstract class OfferDetailsBaseBinding extends ViewDataBinding {
    /**
     * Labels and values come in Key/Value pairs for the first billing date and the two totals; the
     * title, subtitle, note and step texts stand alone.
     */
    public final TextView firstBillingDateKey;
    public final TextView firstBillingDateValue;
    public final TextView offerDetailsNoteText;
    public final TextView offerDetailsSubtitleText;
    public final TextView offerDetailsTitleText;
    public final TextView stepText;
    public final TextView totalDueEndTrialKey;
    public final TextView totalDueEndTrialValue;
    public final TextView totalDueTodayKey;
    public final TextView totalDueTodayValue;

    /**
     * Every view parameter is a TextView, so the compiler can't catch arguments given out of
     * order; each one lands in the field at the same position.
     */
    protected OfferDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstBillingDateKey, TextView firstBillingDateValue, TextView offerDetailsNoteText,
            TextView offerDetailsSubtitleText, TextView offerDetailsTitleText, TextView stepText,
            TextView totalDueEndTrialKey, TextView totalDueEndTrialValue, TextView totalDueTodayKey,
            TextView totalDueTodayValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstBillingDateKey = firstBillingDateKey;
        this.firstBillingDateValue = firstBillingDateValue;
        this.offerDetailsNoteText = offerDetailsNoteText;
        this.offerDetailsSubtitleText = offerDetailsSubtitleText;
        this.offerDetailsTitleText = offerDetailsTitleText;
        this.stepText = stepText;
        this.totalDueEndTrialKey = totalDueEndTrialKey;
        this.totalDueEndTrialValue = totalDueEndTrialValue;
        this.totalDueTodayKey = totalDueTodayKey;
        this.totalDueTodayValue = totalDueTodayValue;
    }
}
