/*
 * Purchase status with an integer active flag and a subscription list, filled by Gson.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class PurchaseResult {

    @SerializedName("active")
    val active: Int = 0

    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>? = null

}
