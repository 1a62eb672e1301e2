/*
 * Holds pagination links and a history of earlier next values, so paging can restart from the
 * first one.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
data class Url(
    @SerializedName("next")
    var next: String? = null,
    @SerializedName("previous")
    var previous: String? = null
) {
    @Volatile
    var urlList: MutableList<String?> = mutableListOf()

    fun addPaginationAndSetNext(next: String?) {
        this.urlList.add(this.next)
        this.next = next
    }

    /**
     * For example, next p1, then add p2 and add p3, gives history [p1, p2]. Reset then restores p1
     * and empties the history.
     */
    fun resetPaginationAndGetNext(): String? {
        if (this.urlList.size > 0) {
            val nextUrl = urlList[0]
            urlList.clear()
            next = nextUrl
        }
        return next
    }
}
