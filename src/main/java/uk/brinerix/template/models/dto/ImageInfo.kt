/*
 * Holds an image's format, size and url; each stays null until set.
 */
package uk.brinerix.template.models.dto

class ImageInfo {
    var format: String? = null
    var height: Int? = null
    var width: Int? = null
    var url: String? = null
}
