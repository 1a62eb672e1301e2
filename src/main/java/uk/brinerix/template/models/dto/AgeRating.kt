/*
 * Holds one age rating, a level within a country, plus a selection flag. It compares the rating
 * with another rating or with the parental control setting from BasePresenter's user data. A
 * shared default with ID and level -1 comes from the companion factory.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import player.BasePresenter

@Parcel
data class AgeRating(
    @SerializedName("id")
    var id: Int = 0
    , @SerializedName("name")
    var name: String? = null
    , @SerializedName("country_code")
    var countryCode: String? = null
    , @SerializedName("level")
    var level: Int = 0
    , @SerializedName("image")
    var image: Image? = null
) {
    /**
     * Declared outside the constructor, so it is left out of the data class's equals, hashCode,
     * copy and toString.
     */
    var isSelected: Boolean = false

    fun isSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    /**
     * Country codes must match, ignoring case. With no setting, only a rating with a null
     * countryCode qualifies, and then any level above 0 counts as higher.
     */
    fun hasHigherAgeRatingLevelThanCurrentUser(): Boolean {
        val ageRatingSetting = BasePresenter.getInstance().getUserData().parentalControls?.setting
        return countryCode.equals(ageRatingSetting?.countryCode, ignoreCase = true) &&
                level > (ageRatingSetting?.level ?: 0)
    }

    fun hasHigherAgeRatingLevel(ageRating: AgeRating): Boolean {
        return level > ageRating.level
    }

    companion object {

        var DEFAULT_INSTANCE_AGE_RATE: AgeRating = createAgeRating()

        private fun createAgeRating(): AgeRating {
            return createAgeRating(-1, "", "", -1, Image(""), false)
        }

        /**
         * Sets isSelected after construction because the constructor does not take it.
         */
        fun createAgeRating(
            id: Int,
            name: String,
            countryCode: String,
            level: Int,
            image: Image,
            isSelected: Boolean
        ): AgeRating {
            val ageRating = AgeRating()
            ageRating.id = id
            ageRating.name = name
            ageRating.countryCode = countryCode
            ageRating.level = level
            ageRating.image = image
            ageRating.isSelected = isSelected
            return ageRating
        }
    }
}
