/*
 * Maps the integer active value with the list of Subscription entries, which is empty by default.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class SubscriptionSummary {
    @SerializedName("active")
    var active: Int = 0

    @SerializedName("subscriptions")
    var subscriptions: List<Subscription> = ArrayList()

}
