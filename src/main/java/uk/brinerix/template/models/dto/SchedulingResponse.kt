/*
 * Wraps the list of Scheduling entries found under the data key.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class SchedulingResponse(
    @SerializedName("data")
    var data: List<Scheduling>
)
