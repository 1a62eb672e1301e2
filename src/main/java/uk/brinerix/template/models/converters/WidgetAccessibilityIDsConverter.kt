/*
 * Converts one WidgetAccessibilityIDs object to and from JSON text, giving null for null input or
 * unparsable text.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs

class WidgetAccessibilityIDsConverter : GsonObjectConverter<WidgetAccessibilityIDs>() {
    override fun getConvertObjectClass(): Class<WidgetAccessibilityIDs> = WidgetAccessibilityIDs::class.java
}
