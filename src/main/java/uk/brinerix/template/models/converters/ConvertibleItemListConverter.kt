/*
 * Converts lists of Subscription objects to and from JSON text through the Gson list converter.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Subscription

object ConvertibleItemListConverter : GsonListConverter<Subscription>() {
    override fun getConvertObjectClass(): Class<Subscription> = Subscription::class.java
}
