/*
 * Binds GsonObjectConverter to Layout by returning Layout's Java class.
 */
package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Layout

class LayoutConverter : GsonObjectConverter<Layout>() {

    override fun getConvertObjectClass(): Class<Layout> = Layout::class.java
}
