/*
 * Converts a single Pagination object to and from JSON text with Gson.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Pagination

class PaginationConverter: GsonObjectConverter<Pagination>() {
    override fun getConvertObjectClass(): Class<Pagination> = Pagination::class.java
}
