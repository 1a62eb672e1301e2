package app.utils

import java.util.Locale

/**
 * Get a list of country names that you can utilize to let the user choose their country.
 */
object LocaleCountries {

    /**
     * Get a list of country names that you can utilize to let the user choose their country.
     * @param language The key of the locale language the country names should be in.
     * E.g., "en" or "se".
     * If set to <code>null</code> no country names are added.
     * @param noCountryString A String property that represents *no* country being set.
     * E.g., "No country defined" or "Country: N/A"
     * If set to <code>null</code> this option will not be available.
     * @return A list of country names in the locale language, as specified.
     * **/
    fun getCountryNames(language: String?, noCountryString: String?) : ArrayList<String> {
        val locales = Locale.getAvailableLocales()
        val countryNames = ArrayList<String>()

        language?.let {defaultCountrySetting ->
            for (locale in locales) {
                // Country names are shown in the requested language. Locales without a country
                // give "" and are skipped. Duplicates are dropped because many locales share one
                // country.
                val displayCountry = locale.getDisplayCountry(Locale(defaultCountrySetting))
                if (displayCountry.isNotEmpty() && !countryNames.contains(displayCountry))
                    countryNames.add(displayCountry)
            }
            // Sort the country name list in ignore case ascending order
            countryNames.sortWith(String.CASE_INSENSITIVE_ORDER)
        }

        // This entry is inserted after sorting, so the no-country option always stays first.
        noCountryString?.let { countryNames.add(0, it) }

        return countryNames
    }
}
