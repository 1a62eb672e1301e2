/*
 * Converts a single Seo object to and from JSON with Gson.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Seo

class SeoConverter: GsonObjectConverter<Seo>() {
    override fun getConvertObjectClass(): Class<Seo> = Seo::class.java
}
