/*
 * Common contract for subscription plan models, exposing price, identifiers, display strings,
 * currency and the payment gateways offered.
 */
package uk.brinerix.template.models.dto

interface SubscriptionPlan {

    var headline: String?

    var id: String

    var price: Float

    var planId: String?

    var formattedPrice: String?

    var planInterval: String?

    var planName: String?

    var currency: String?

    val paymentsGateways: MutableList<AvailableSubscriptionsResponse.PaymentGateways>?

}
