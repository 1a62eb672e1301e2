package uk.brinerix.template.models.dto

import org.parceler.Parcel

@Parcel
class Images {
    @fd.c_2("square")
    var square: Square? = null

    @fd.c_2("thumbnail")
    var thumbnail: Thumbnail? = null

    @fd.c_2("backdrop")
    var backdrop: Backdrop? = null

    @fd.c_2("wide_banner")
    var wideBanner: WideBanner? = null

    @fd.c_2("banner")
    var banner: Banner? = null

    @fd.c_2("poster")
    var poster: Poster? = null

    /**
     * Codes are matched against the Kotlin property names, not the serialized keys. So
     * "wideBanner" returns wideBanner?.url, while "wide_banner" falls to else. A null or unknown
     * code, or an image that is absent, gives null.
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
        @fd.c_2("url")
        var url: String? = null
    }

    @Parcel
    class Thumbnail {
        @fd.c_2("url")
        var url: String? = null
    }

    @Parcel
    class Backdrop {
        @fd.c_2("url")
        var url: String? = null
    }

    @Parcel
    class WideBanner {
        @fd.c_2("url")
        var url: String? = null
    }

    @Parcel
    class Banner {
        @fd.c_2("url")
        var url: String? = null
    }

    @Parcel
    class Poster {
        @fd.c_2("url")
        var url: String? = null
    }
}
