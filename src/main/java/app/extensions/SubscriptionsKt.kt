/*
 * Narrows the available subscriptions to Google Play ones, keeping only those listed in the store
 * product ids when that list is given. Also builds a subscription's terms as string resource ids
 * plus placeholder values, which setTextWithReplacements later resolves and merges into text.
 */
package app.extensions

import app.utils.DateTimeUtils
import tv.telequebec.R
import uk.brinerix.template.models.custom.CCPAData
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.StoreProductIds
import java.util.Locale

fun List<AvailableSubscriptionsResponse.SubscriptionData>?.filterGoogleSubscriptions(
	storeProductsIds: List<StoreProductIds>?
) = this?.filter { subscription ->
	val isFromGoogle = subscription.paymentGateways?.firstOrNull()?.gateway == "google play"

	if (isFromGoogle) {
		if (!storeProductsIds.isNullOrEmpty()) {
			storeProductsIds.any { it.id == subscription.id }
		} else {
			// If storeProductsIds is missing, allow all Google subscriptions
			true
		}
	} else {
		false
	}
}

fun AvailableSubscriptionsResponse.SubscriptionData?.buildSubscriptionTerms(locale: Locale): CCPAData? {
	if (this == null) {
		return null
	}

	val replaceableKeyValue: HashMap<String, Any> = hashMapOf(
		"{{SUBSCRIPTION_PRICE}}" to (this.formattedPrice ?: ""),
		" {{CURRENCY}}" to ""
	)

	// Only false takes the no-renewal branch; a null isAutoRenewal is treated as auto-renewing.
	when (this.isAutoRenewal) {
		false -> {
			val texts = listOf(
				R.string.subscription_initial_terms_no_renewal,
				R.string.subscription_cancelation_not_available
			)
			replaceableKeyValue["{{PACKAGE_NAME}}"] = this.planName ?: ""
			replaceableKeyValue["{{SUBSCRIPTION_EXPIRATION_DATE}}"] =
				DateTimeUtils.formatLocalDate(locale, this.expiryDate)
			return CCPAData(texts, replaceableKeyValue)
		}

		else -> {
			val texts = mutableListOf<Int>()

			replaceableKeyValue["{{RENEWAL_TIME}}"] = this.planInterval ?: ""
			// This is stored as a resource id Int, not as text; setTextWithReplacements resolves
			// Int values through the context.
			replaceableKeyValue["{{STORE_NAME}}"] =
				R.string.subscription_plan_gateway_name_google_play

			replaceableKeyValue["{{PACKAGE_NAME}}"] = this.planName ?: ""
			if (this.hasTrialTime()) {
				// Both trial placeholders come from trialTime: for example, 7 fills the days with
				// "7" and the expiry with formatDateAfterDays for 7.
				replaceableKeyValue["{{TRIAL_DAYS_AVAILABLE}}"] = this.trialTime.toString()
				replaceableKeyValue["{{TRIAL_EXPIRATION_DATE}}"] =
					DateTimeUtils.formatDateAfterDays(locale, this.trialTime)
				texts.add(R.string.subscription_initial_terms_with_renewal_trial)
			} else {
				texts.add(R.string.subscription_initial_terms_with_renewal_no_trial)
			}

			// In the renewing case the cancellation text always follows the initial terms.
			texts.add(R.string.subscription_cancelation_native_stores)

			return CCPAData(texts, replaceableKeyValue)
		}
	}
}
