/*
 * Converts a single Screen to and from JSON text with Gson.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Screen

class ScreenConverter : GsonObjectConverter<Screen>() {
    override fun getConvertObjectClass(): Class<Screen> = Screen::class.java
}
