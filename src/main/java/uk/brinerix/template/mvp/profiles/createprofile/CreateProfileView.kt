/*
 * Screen callbacks for CreateProfilePresenter: success of a create or update, loading state, and
 * the avatar list or its empty state.
 */
package uk.brinerix.template.mvp.profiles.createprofile

import player.BaseView
import uk.brinerix.template.models.dto.AvatarsResponse

interface CreateProfileView : BaseView {

    fun onProfileCreated();

    override fun setLoading(isLoading: Boolean)

    fun showNoAvatars()

    fun showAvatars(avatars: List<AvatarsResponse.Avatar>?)
}
