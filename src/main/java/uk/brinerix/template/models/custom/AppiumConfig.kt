/*
 * Mutable settings giving a platform, an optional URL and an access id.
 */
package uk.brinerix.template.models.custom

class AppiumConfig(
    var platform: String,
    var url: String?,
    var appiumAccessId: String
)
