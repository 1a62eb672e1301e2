package app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Country picker list: names in the asked language, no duplicates, sorted, the no-country entry first. */
class LocaleCountriesTest {

    @Test
    fun countryNamesSortedWithNoCountryFirst() {
        val names = LocaleCountries.getCountryNames("en", "N/A")
        assertEquals("N/A", names[0])
        assertTrue(names.contains("Canada"))
        assertEquals(names.size, names.toSet().size)
        val countries = names.drop(1)
        assertEquals(countries.sortedWith(String.CASE_INSENSITIVE_ORDER), countries)
        assertTrue(LocaleCountries.getCountryNames("fr", null).contains("Allemagne"))
        assertEquals(listOf("N/A"), LocaleCountries.getCountryNames(null, "N/A"))
    }
}
