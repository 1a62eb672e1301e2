package uk.brinerix.template.models.dto

import fd.c_2
import org.parceler.Parcel

@Parcel
data class ExternalScreens (
    @c_2("chromecast")
    var chromecast: Int = 0,
    @c_2("airplay")
    var airplay: Int = 0
) {
    /**
     * Any nonzero value counts as active, not only 1.
     */
    fun isChromecastActive(): Boolean = chromecast != 0
}
