/*
 * Lists the related-content accessibility ID strings that any implementing ID set exposes.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

interface RelatedAccessibilityIDs {
    val relatedTitle: String
    val relatedPoster: String
    val relatedMetadata: String
    val relatedPlayIcon: String
    val relatedTime: String
}
