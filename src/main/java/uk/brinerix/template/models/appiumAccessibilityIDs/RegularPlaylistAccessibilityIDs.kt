/*
 * Declares the four accessibility ID strings that a regular playlist implementation must expose.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

interface RegularPlaylistAccessibilityIDs {
    open val titlePage: String
    val regularPlaylistTitle: String
    val regularPlaylistAssetTitle: String
    val regularPlaylistViewAll: String
}
