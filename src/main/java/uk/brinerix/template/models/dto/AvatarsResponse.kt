/*
 * Models a page of avatars: Gson fills avatars from the JSON key data and pagination from
 * pagination, while each avatar's isSelected has no JSON name and starts false.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class AvatarsResponse(
    @SerializedName("data")
    var avatars: List<Avatar>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null,
) {
    @Parcel
    data class Avatar(
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("name")
        var name: String? = null,
        var isSelected: Boolean = false,
    )
}
