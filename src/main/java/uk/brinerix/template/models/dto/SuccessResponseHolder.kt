/*
 * Wraps a SuccessResponse under the JSON key "data", starting from an empty instance rather than
 * null.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class SuccessResponseHolder {
    @SerializedName("data")
    var successResponse: SuccessResponse = SuccessResponse()
        protected set

}
