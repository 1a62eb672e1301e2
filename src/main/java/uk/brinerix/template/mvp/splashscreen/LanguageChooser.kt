/*
 * Picks the language code to use from the server's language list, the stored app language and the
 * device language, with an empty string when none of them applies.
 */
package uk.brinerix.template.mvp.splashscreen

import uk.brinerix.template.models.dto.LanguageResponse

class LanguageChooser {

    /**
     * Rules are tried in order. acceptFirstLanguage wins outright, and it reads index 0, so the
     * list must be non-empty. With appLanguage "" and device "fr" listed, it returns "fr". With
     * appLanguage "en" listed, it returns "en". Otherwise it returns "".
     */
    fun chooseLanguage(acceptFirstLanguage: Boolean, languagesResponse: LanguageResponse, appLanguage: String, deviceLanguage: String): String {
        return when {
            acceptFirstLanguage -> languagesResponse.languages[0].code
            appLanguage.isEmpty() && languagesResponse.languages.containsLanguage(deviceLanguage) -> deviceLanguage
            languagesResponse.languages.containsLanguage(appLanguage) -> appLanguage
            else -> ""
        }
    }

    private fun List<LanguageResponse.Language>.containsLanguage(language: String): Boolean = any { it.code == language }
}
