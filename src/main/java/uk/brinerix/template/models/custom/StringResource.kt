package uk.brinerix.template.models.custom

/** Class that represents a String resource. */
data class StringResource(val id: String, val value: String?)
