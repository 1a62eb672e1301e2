/*
 * Maps a bare success flag with a code and description; the setters are protected, so only this
 * class and its subclasses can set them in code.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Only a status info.
 */
class StatusResponse {

    @SerializedName("success")
    var success: Int = 0
        protected set

    @SerializedName("code")
    var code: String? = null
        protected set

    @SerializedName("description")
    var description: String? = null
        protected set
}
