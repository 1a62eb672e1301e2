/*
 * Describes a screen by its identifiers, design and type, an ordered list of Blocks and a
 * ScreenLayout, filled by Gson and carried in Parcels by Screen$$Parcelable.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Screen {

    @SerializedName("design")
    var design: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("slug")
    var slug: String? = null

    /**
     * The JSON key is "name", but the parcel code addresses this property as "title".
     */
    @SerializedName("name")
    var title: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("blocks")
    var blocks: List<Blocks> = arrayListOf()

    @SerializedName("layout")
    var layout: ScreenLayout = ScreenLayout()

}
