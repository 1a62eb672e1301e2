/*
 * Callbacks the parental controls presenter uses to report results: profiles with age ratings,
 * rename and delete completion, and success or error messages.
 */
package uk.brinerix.template.mvp.settings.parentalcontrols

import player.BaseView
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.ProfilesResponse

/**
 * View of the parental controls settings screen
 */
interface ParentalControlsView : BaseView {
    /**
     * Any argument may be null; after an account info failure the presenter passes null account
     * data and null profile.
     */
    fun showProfiles(accountData: AccountInfoResponse.AccountData?, ageRatings: AgeRatingsResponse?, currentProfile: ProfilesResponse.Profile?)
    fun onProfileUpdated()
    fun showError(error: String?)
    fun onProfileDeleted()
    fun showSuccessMessage(message: String?)
}
