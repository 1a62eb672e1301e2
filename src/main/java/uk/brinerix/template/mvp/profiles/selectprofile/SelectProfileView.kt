/*
 * Callbacks the select-profile presenter uses to show profiles, finish selection and restart home.
 */
package uk.brinerix.template.mvp.profiles.selectprofile

import player.BaseView
import uk.brinerix.template.models.dto.ProfilesResponse

interface SelectProfileView : BaseView {
    fun openHome()
    fun showProfiles(profiles: List<ProfilesResponse.Profile>)
    fun finishSelection(languageChanged: Boolean)
}
