/*
 * Callbacks that the payment-methods presenter drives on its screen: legal page titles, the Stripe
 * customer lookup paired with its card, and a completed purchase with its request.
 */
package uk.brinerix.template.mvp.paymentMethods

import player.BaseView
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.SuccessResponse

interface PaymentMethodsView : BaseView {

    fun showTitles(termsTitle: String?, privacyTitle: String?)
    fun showStripeCustomer(
        stripeCustomerIdResponse: PaymentSettingsResponse,
        card: com.stripe.android.model.Card
    )

    fun showPurchaseSuccess(successResponse: SuccessResponse?, request: app.billing.PurchaseRequest?)
}
