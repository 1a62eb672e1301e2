package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Class to represent logo image data
 *
 */
class Logo {
    /**
     * Logo height
     *
     */
    @SerializedName("height")
    var height: Int = 0

    /**
     * Logo url, with spaces encoded as "%20"; "no logo" when missing
     *
     */
    @SerializedName("url")
    var url: String? = null
        get() {
            // Null and empty both read as "no logo", so this getter never returns null.
            return if (field.isNullOrEmpty()) {
                "no logo"
            } else {
                // Only spaces are encoded: "a b.png" reads as "a%20b.png".
                return field?.replace(" ", "%20")
            }
        }

    /**
     * Logo width
     *
     */
    @SerializedName("width")
    var width: Int = 0
}
