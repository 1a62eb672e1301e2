/*
 * Builds a placeholder map whose only entry pairs {{PERIOD}} with a label parsed from the SKU's
 * subscription period.
 */
package uk.brinerix.template.models.dto

import app.billing.AvailableSkuDetails
import app.utils.DurationLabelParser

class PeriodPlaceholders(skuDetails: AvailableSkuDetails): HashMap<String, String>() {
    init {
        val period = DurationLabelParser.toPeriodLabel(skuDetails.subscriptionPeriod)
        this["{{PERIOD}}"] = period
    }
}
