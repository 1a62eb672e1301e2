/*
 * Picks the highest-level age rating, narrowed to the account's parental-control country when one
 * is set, and checks whether any subscription uses the "google play" gateway (a null list gives
 * false).
 */
package app.extensions

import player.BasePresenter
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.Subscription

// Highest rating, limited to the parental control country when one is set
fun List<AgeRating>?.getHighestAgeRating(): AgeRating {
    val countryCode = BasePresenter.getInstance().accountInfo.parentalControls?.setting?.countryCode
    val ratings = if (countryCode != null) {
        this.orEmpty().filter { it.countryCode == countryCode }
    } else {
        this.orEmpty()
    }
    // An empty list after filtering, including when no rating matches the country, falls back to
    // the default rating.
    return ratings.maxByOrNull { it.level } ?: AgeRating.DEFAULT_INSTANCE_AGE_RATE
}

fun List<Subscription>?.hasGooglePlayGateway() =
    this?.any { it.paymentGateway == "google play" } ?: false

fun <T> List<T>.copyToArrayList() = ArrayList(this)
