/*
 * Holds a season's name, number and id from JSON; the protected setters let outside code read but
 * not assign them.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Season {
    @SerializedName("name")
    var name: String? = null
        protected set

    @SerializedName("season_number")
    var seasonNumber: Int = 0
        protected set

    @SerializedName("id")
    var id : Int = 0
        protected set
}
