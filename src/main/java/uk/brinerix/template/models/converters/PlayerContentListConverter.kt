/*
 * Singleton that converts lists of PlayerContent to and from JSON text with Gson.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.custom.PlayerContent

object PlayerContentListConverter : GsonListConverter<PlayerContent>() {
    override fun getConvertObjectClass(): Class<PlayerContent> = PlayerContent::class.java
}
