/*
 * Gson-mapped page of languages plus pagination, where each language can supply the accessibility
 * ID string for its radio button.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import tv.telequebec.R
import uk.brinerix.template.App

class LanguageResponse(
    @SerializedName("pagination")
    var pagination: Pagination?,

    @SerializedName("data")
    var languages: List<Language>,
) {
    class Language(
        @field:SerializedName("code")
        var code: String,
        @field:SerializedName("name")
        var name: String?,
    ) {
        /**
         * Starts false and is not changed anywhere in this class.
         */
        var isSelected: Boolean = false

        val radioButtonAccessibilityID: String
            get() {
                // Matching is exact and case-sensitive, so "fr" gets the French ID but "FR" or
                // "es" falls back to the English one; every read needs the App context.
                return when (this.code) {
                    "fr" -> App.getApp().context
                        .getString(R.string.appium_change_language_fr_radio_button)

                    "en" -> App.getApp().context
                        .getString(R.string.appium_change_language_en_radio_button)

                    "de" -> App.getApp().context
                        .getString(R.string.appium_change_language_de_radio_button)

                    else -> App.getApp().context
                        .getString(R.string.appium_change_language_en_radio_button)
                }
            }
    }
}
