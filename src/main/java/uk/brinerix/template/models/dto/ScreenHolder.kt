/*
 * Wraps one Gson-mapped screen, defaulting to an empty Screen.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class ScreenHolder {

    @SerializedName("screen")
    var screen: Screen = Screen()
        protected set

}
