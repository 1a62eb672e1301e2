/*
 * Holds the chromecast and airplay integers from JSON and is parceled through
 * ExternalScreens$$Parcelable.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class ExternalScreens (
    @SerializedName("chromecast")
    var chromecast: Int = 0,
    @SerializedName("airplay")
    var airplay: Int = 0
) {
    /**
     * Any nonzero value counts as active, negative ones included.
     */
    fun isChromecastActive(): Boolean = chromecast != 0
}
