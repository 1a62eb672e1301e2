/*
 * Gson-mapped settings page descriptor that carries only an optional type string.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

data class SettingsPage(

    @SerializedName("type")
    var type: String? = null,

    ) {

    override fun toString(): String {
        return "SettingsPage(type=$type)"
    }

}
