/*
 * Gson reads the JSON "data" object into a Screen, which starts as an empty Screen.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class ScreenResponse {
    @SerializedName("data")
    var screen: Screen = Screen()
}
