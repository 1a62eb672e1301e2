package uk.brinerix.template.models.dto

import fd.c_2

data class SettingsPage(

    @c_2("type")
    var type: String? = null,

    ) {

    override fun toString(): String {
        return "SettingsPage(type=$type)"
    }

}
