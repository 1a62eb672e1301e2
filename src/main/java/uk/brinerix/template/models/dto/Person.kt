package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * One member of an asset's cast; only the name is read.
 */
data class Person(
        @field:SerializedName("name") val name: String = ""
)
