/*
 * Gson model for URL details with an expiry, plus a check that the URL is usable right now.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class UrlInfoResponse(@SerializedName("data")
                           var data: UrlInfo){
    class UrlInfo(var name: String?,
                  var url: String?,
                  var imageurl: String?,
                  var theme_url: String?,
                  var expiration_date: Long?)


    fun isValidUrlInfo(): Boolean {
        val now = System.currentTimeMillis() / 1000
        /**
         * Compares epoch seconds, so the URL is valid only while non-empty and not yet expired; a
         * missing expiration_date becomes -1, which the current time always exceeds, so it counts
         * as expired.
         */
        if (data.url != null && data.url!!.isNotEmpty() && now <= (data.expiration_date ?: -1L)) {
            return true
        }
        return false
    }
}
