package uk.brinerix.template.models.converters

import uk.brinerix.template.models.dto.Image

/**
 * Stores an Image as its url; a null image or url is stored as null.
 */
object UrlImageConverter {
    fun convertToString(image: Image?): String? = image?.imageUrl

    fun convertToUrl(value: String?): Image? = value?.let { Image(it) }
}
