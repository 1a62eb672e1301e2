/*
 * Callback contract for renaming, adding a success notice to BaseView.
 */
package uk.brinerix.template.mvp.profiles.renameprofile

import player.BaseView

interface RenameProfileView : BaseView {
    fun onProfileRenamed()
}
