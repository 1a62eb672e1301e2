/*
 * Holds a success flag, code and description; isSuccess fails only on "false" or "0" in any case,
 * so a null flag counts as success.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class SuccessResponse(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("description")
    var description: String? = null
) {
    fun isSuccess(): Boolean {
        return !success.equals("false", ignoreCase = true) && !success.equals("0", ignoreCase = true)
    }
}
