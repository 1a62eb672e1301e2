/*
 * Gson maps a list of sessions from a JSON "data" array. Each session has a token, an image, an IP
 * address and a last-use timestamp string, which a computed property turns into epoch
 * milliseconds.
 */
package uk.brinerix.template.models.dto

import player.BasePresenter
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class AccountSessionsResponse(
        @SerializedName("data") var data: MutableList<Data>? = null
) {
    data class Data(
            @SerializedName("id") var id: Int = 0,
            @SerializedName("name") var name: String? = null,
            @SerializedName("auth_token") var authToken: String? = null,
            @SerializedName("image") var image: Image? = null,
            @SerializedName("ip_address") var ipAddress: String? = null,
            @SerializedName("last_time_used") var lastTimeUsed: String? = null
    ) {
        val lastTimeUsedMillisecs: Long
            get() {
                return try {
                    // A new formatter is built on each read, using the locale from BasePresenter's
                    // user language. A timestamp with a numeric offset such as +0100 parses to
                    // epoch milliseconds, while null or unparseable text gives 0.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale(BasePresenter.instance.userLanguage))
                    this.lastTimeUsed?.let { format.parse(it) }?.time
                    ?: 0
                } catch (e: ParseException) {
                    0
                }
            }

        data class Image(
                @SerializedName("url") var url: String? = null
        )
    }
}
