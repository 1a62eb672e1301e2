/*
 * Holds the image URLs of one item as six optional sub-objects, each carrying only a url. Gson
 * maps them from JSON using the SerializedName keys, and each class is marked for Parceler. The
 * wrapper classes read and write these properties by their Kotlin names, so a property name and
 * its wrapper strings must change together.
 */
package uk.brinerix.template.models.dto

import org.parceler.Parcel

@Parcel
class Images {
    @com.google.gson.annotations.SerializedName("square")
    var square: Square? = null

    @com.google.gson.annotations.SerializedName("thumbnail")
    var thumbnail: Thumbnail? = null

    @com.google.gson.annotations.SerializedName("backdrop")
    var backdrop: Backdrop? = null

    @com.google.gson.annotations.SerializedName("wide_banner")
    var wideBanner: WideBanner? = null

    @com.google.gson.annotations.SerializedName("banner")
    var banner: Banner? = null

    @com.google.gson.annotations.SerializedName("poster")
    var poster: Poster? = null

    /**
     * Matches code against the Kotlin property names, not the JSON keys. "wideBanner" returns the
     * wide banner url, while "wide_banner", any other string, or null returns null. A missing
     * sub-object or url also yields null.
     */
    fun getImageUrlForCode(code: String?): String? {
        return when (code) {
            "square" -> square?.url
            "thumbnail" -> thumbnail?.url
            "backdrop" -> backdrop?.url
            "wideBanner" -> wideBanner?.url
            "banner" -> banner?.url
            "poster" -> poster?.url
            else -> null
        }
    }

    @Parcel
    class Square {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class Thumbnail {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class Backdrop {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class WideBanner {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class Banner {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class Poster {
        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }
}
