/*
 * Singleton that converts lists of strings to and from JSON arrays with Gson.
 */
package uk.brinerix.template.models.converters

object StringListConverter : GsonListConverter<String>() {
    override fun getConvertObjectClass(): Class<String> = String::class.java
}
