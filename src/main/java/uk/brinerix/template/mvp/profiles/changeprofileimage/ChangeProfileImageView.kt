/*
 * Callbacks that ChangeProfileImagePresenter uses to report loading state, the refreshed profile
 * (null when not found), the avatar list, or an empty avatar state.
 */
package uk.brinerix.template.mvp.profiles.changeprofileimage

import player.BaseView
import uk.brinerix.template.models.dto.AvatarsResponse
import uk.brinerix.template.models.dto.ProfilesResponse

interface ChangeProfileImageView : BaseView {

    fun showProfile(profile: ProfilesResponse.Profile?)

    fun showNoAvatars()

    fun showAvatars(avatars: List<AvatarsResponse.Avatar>?)

    override fun setLoading(isLoading: Boolean)
}
