/*
 * Pairs a title string with a description string.
 */
package uk.brinerix.template.models.custom

data class OfflineObject(
    val title: String,
    val description: String
)
