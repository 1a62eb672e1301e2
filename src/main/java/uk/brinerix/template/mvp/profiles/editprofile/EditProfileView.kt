/*
 * Callbacks the edit-profile presenter uses to hand the activity its settings list and the results
 * of deleting or switching a profile.
 */
package uk.brinerix.template.mvp.profiles.editprofile

import player.BaseView
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.ProfilesResponse

interface EditProfileView : BaseView {
    fun onProfileDeleted()
    fun showSettingsItems(items: List<SettingsItem>?)
    fun onProfileSwitched(profile: ProfilesResponse.Profile?)
}
