/*
 * Backs the edit-profile screen by building its settings list from the session's user
 * configuration and the presenter's current profile, and by running the delete and switch calls
 * against AccountApi. Each call shows progress on the view, runs on the io scheduler, reports back
 * on the main thread and registers its subscription with addDisposable. The view is held until
 * onDetach clears it, and every callback reaches it through safe calls.
 */
package uk.brinerix.template.mvp.profiles.editprofile

import app.api.AccountApi
import player.BasePresenter
import app.api2.ApiUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ProfilesResponse

class EditProfilePresenter(view: EditProfileView?, private val repository: AccountApi) : BasePresenter(true) {
    private var view: EditProfileView? = null

    init {
        this.view = view
    }

    fun buildSettingsItems(profileToEditId: Int?) {
        val context = App.getApp().applicationContext
        val items: MutableList<SettingsItem> = ArrayList<SettingsItem>()
        val data = appSession.data
        // Missing session data or configuration counts as unsupported for each of these flags.
        val supportsParentalControl = data?.userConfigurations?.supportsParentalControl() ?: false
        val supportsProfilesWithLogin = data?.userConfigurations?.supportsProfilesWithLogin() ?: false
        val supportsMultipleProfiles = data?.userConfigurations?.supportsMultipleProfiles() ?: false
        // True only with multiple profiles and no per-profile login. For example,
        // supportsMultipleProfiles true with supportsProfilesWithLogin false makes it true, which
        // drops the parental-control entry.
        val isThereSubProfiles = supportsMultipleProfiles && !supportsProfilesWithLogin
        // Change info, rename and change image are always added, in this order, before any
        // conditional entry.
        items.add(SettingsItem(getString(context.getString(R.string.my_account_change_info)), "STATIC_TYPE_CHANGE_INFO", context.getString(R.string.appium_edit_profile_primary_change_info)))
        // Rename and change image open their own screens for this profile.
        items.add(SettingsItem(getString(context.getString(R.string.rename_key)), "STATIC_TYPE_RENAME_PROFILE", null))
        items.add(SettingsItem(getString(context.getString(R.string.change_image_key)), "STATIC_TYPE_CHANGE_IMAGE", null))

        if (supportsProfilesWithLogin) {
            // Needs the current profile to be the master or the one being edited. With current id
            // 3, editing id 3 adds the entry, while editing id 5 adds it only if id 3 is master.
            if (profile != null && (profile!!.isMaster || profile!!.id == profileToEditId)) {
                if (!isThereSubProfiles) {
                    items.add(SettingsItem(getString(context.getString(R.string.change_password_key)), "STATIC_TYPE_CHANGE_PASSWORD", context.getString(R.string.appium_edit_profile_primary_change_password)))
                }
            }
        }

        if (supportsParentalControl) {
            if (!isThereSubProfiles) {
                items.add(SettingsItem(getString(App.getApp().applicationContext.getString(R.string.my_account_parental_controls)), "STATIC_TYPE_PARENTAL_CONTROL", context.getString(R.string.appium_edit_profile_primary_parental_controls)))
            }
        }

        // A master profile sees Delete only when it edits another profile, so it can never delete
        // itself from here.
        if (profile != null && profile!!.isMaster && profile!!.id != profileToEditId) {
            items.add(SettingsItem(getString(context.getString(R.string.delete_profile_key)), "STATIC_TYPE_DELETE_PROFILE", context.getString(R.string.appium_edit_profile_primary_delete_profile)))
        }

        if (view != null) {
            view!!.showSettingsItems(items)
        }
    }

    /**
     * The profile is not sent to the API. getAccountInfo only has to succeed, and the same object
     * is then passed to onProfileSwitched.
     */
    fun switchProfile(profile: ProfilesResponse.Profile?) {
        if (view != null) {
            view!!.showProgress(true)
        }

        repository.getAccountInfo(userId, getAuthToken(), "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AccountInfoResponse> {
                    override fun onSuccess(accountInfoResponse: AccountInfoResponse) {
                        view?.showProgress(false)
                        view?.onProfileSwitched(profile)
                    }

                    override fun onError(t: Throwable) {
                        // When handleError reports the throwable as handled, this observer stops
                        // without hiding progress or showing an error.
                        if (handleError(t)) {
                            return
                        }

                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(t))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    fun deleteProfile(profile: ProfilesResponse.Profile?) {
        if (view != null) {
            view!!.showProgress(true)
        }

        // A null profile sends id -1 to the delete call.
        repository.deleteProfile(userId, userLanguage, getAuthToken(), "android", if ((profile != null)) profile.id else -1)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                    override fun onComplete() {
                        view?.showProgress(false)
                        view?.onProfileDeleted()
                    }

                    override fun onError(t: Throwable) {
                        if (handleError(t)) {
                            return
                        }

                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(t))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()

        // After this, the safe calls in any pending observer reach no view.
        view = null
    }
}
