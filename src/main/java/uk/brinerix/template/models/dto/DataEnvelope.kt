/*
 * Generic wrapper that holds a single payload in a property named data.
 */
package uk.brinerix.template.models.dto

data class DataEnvelope<T>(
    var data: T
)
