/*
 * Converts lists of AvailableSubscriptionsResponse.PaymentGateways to and from JSON; the class
 * returned here sets the element type Gson builds.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

class PaymentGatewaysListConverter: GsonListConverter<AvailableSubscriptionsResponse.PaymentGateways>() {
    override fun getConvertObjectClass(): Class<AvailableSubscriptionsResponse.PaymentGateways> = AvailableSubscriptionsResponse.PaymentGateways::class.java
}
