/*
 * Pairs a place name with its list of integer alarm values from JSON.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class PlaceAlarms {
    @SerializedName("place")
    var place: String? = null

    @SerializedName("alarms")
    var alarms: List<Int>? = null
}
