/*
 * Extends BaseView with the callback that receives a reloaded profile after saving.
 */
package uk.brinerix.template.mvp.settings.changeinfo

import player.BaseView
import uk.brinerix.template.models.dto.ProfilesResponse

interface ChangeInfoView : BaseView {
    fun onProfileSaved(savedProfile: ProfilesResponse.Profile)
}
