/*
 * Drives the my-account settings screen by requesting account data from AccountApi on an I/O
 * thread, receiving results on the Android main thread and turning them into calls on a nullable
 * MyAccountView. Each request first shows the loading indicator and gives its disposable to the
 * base presenter. The settings list is built only after the profiles request finishes, because the
 * profile count decides whether switching is offered. Once onDetach clears the view, pending
 * callbacks still run but reach no view until attachView supplies one again.
 */
package uk.brinerix.template.mvp.settings.myaccount

import app.api.AccountApi
import app.api2.ApiUtils
import app.extensions.ResourceUtils
import app.player4.DownloadsView
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import login.provider.AuthProvider
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.SuccessResponse

class MyAccountPresenter(
    private var view: MyAccountView?,
    private val repository: AccountApi
) : BasePresenter(true) {

    /**
     * Replaces the view reference, for example after onDetach has cleared it; passing null
     * silences every later view call.
     */
    fun attachView(view: MyAccountView?) {
        this.view = view
    }

    /**
     * Asks the server to delete the account for the current user, language and profile token, then
     * reports the outcome through onDeleteAccountResult.
     */
    fun deleteAccount() {
        view?.showLoading(true)
        repository.deleteAccount(userLanguage, userId, profileToken, "android", ApiUtils.getDeviceType())
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<SuccessResponse> {
                override fun onSuccess(successResponse: SuccessResponse) {
                    view?.showLoading(false)
                    // Called with no argument, so the view gets the default null ErrorDetails,
                    // which marks success.
                    view?.onDeleteAccountResult()
                }

                override fun onError(e: Throwable) {
                    // If handleError claims the error, the method returns here and skips the
                    // hide-loading and result calls below.
                    if (handleError(e)) return
                    view?.showLoading(false)
                    view?.onDeleteAccountResult(ApiUtils.toErrorDto(e))
                }

                override fun onSubscribe(d: Disposable) {
                    // Hands the subscription to the base presenter's disposable tracking.
                    addDisposable(d)
                }
            })
    }


    /**
     * Checks whether the user has any available subscription and gives the view a yes or no.
     */
    fun loadSubscriptions() {
        view?.showLoading(true)
        repository.getAvailableSubscriptions(
            userId, userLanguage, "android"
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<AvailableSubscriptionsResponse> {
                override fun onSuccess(response: AvailableSubscriptionsResponse) {
                    view?.showLoading(false)
                    // Null data and an empty list both count as no subscriptions; one entry or
                    // more gives true.
                    view?.showHasSubscriptions(!response.data.isNullOrEmpty())
                }

                override fun onError(e: Throwable) {
                    // Unlike deleteAccount, loading is hidden before handleError, so the indicator
                    // clears even when the base class takes over the error.
                    view?.showLoading(false)
                    if (handleError(e)) return
                    view?.showHasSubscriptions(false)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }


    /**
     * Fetches the profiles, then builds the menu from the app settings, provider type and account
     * role; a failed fetch still builds the menu, only with no profiles.
     */
    fun loadSettingsItems() {
        view?.showLoading(true)

        // Captured by settingsItemsLoader and filled only on a successful fetch, so after an error
        // its size stays 0.
        val profiles = mutableListOf<ProfilesResponse.Profile>()

        // Runs from the response callback, so every setting and session value below is read at
        // that moment, not when loadSettingsItems was called. Items are appended in a fixed order,
        // which sets the order of the list passed to the view.
        fun settingsItemsLoader() {
            val items = mutableListOf<SettingsItem>()
            val context = App.getApp().applicationContext
            val settings = appSettings
            val providerType = this.providerType
            val parentControl = settings?.userConfigurations?.supportsParentalControl()
            val hasSubscription = hasSubscriptionPlans()
            val hasProfiles = settings?.userConfigurations?.supportsMultipleProfiles()
            // With multiple profiles enabled the active profile decides; when that flag is false
            // or null the session user decides. In both cases a missing object means not master.
            val isMasterAccount = when (hasProfiles) {
                true -> profile != null && profile!!.isMaster
                else -> this.sessionUserData != null && this.sessionUserData!!.isMaster
            }
            val showDeviceSection = settings?.userConfigurations?.profileFeatures?.isDeviceManagementActive
            val showMyAccountSection = settings?.userConfigurations?.profileFeatures?.isManageAccountActive
            val profileWithLogin = settings?.userConfigurations?.supportsProfilesWithLogin()
            val showChangePassword = settings?.userConfigurations?.profileFeatures?.isChangePasswordActive
            // Needs more than one profile: with 2 profiles the switch item can appear, with 1, or
            // after a failed fetch, it cannot.
            val supportsSwitchProfile = hasProfiles == true && canSwitchProfiles()
                && profiles.size > 1
            // Either flag adds the change-info item. The first needs the account section and a
            // provider allowing account changes. The second needs the account section or profiles,
            // plus a supported provider.
            val showChangeInfo =
                (showMyAccountSection == true && AuthProvider.ProviderType.allowsAccountChanges(providerType))
            val showChangeInfoSection = (showMyAccountSection == true || hasProfiles == true)
                    && AuthProvider.ProviderType.supports(providerType)

            if (supportsSwitchProfile && AuthProvider.ProviderType.supports(providerType)) {
                items.add(
                    SettingsItem(
                        getTranslation(
                            context.getString(
                                R.string.switch_profile_key
                            )
                        ),
                        "STATIC_TYPE_SWITCH_PROFILE",
                        context.getString(R.string.appium_my_account_primary_switch_profile)
                    )
                )
            }

            // Manage profiles needs multiple profiles enabled, a master account and a supported
            // provider.
            if (hasProfiles == true && isMasterAccount && AuthProvider.ProviderType.supports(providerType)) {
                items.add(
                    SettingsItem(
                        getTranslation(
                            App.getApp().applicationContext.getString(
                                R.string.my_account_manager_profiles_key
                            )
                        ),
                        "STATIC_TYPE_MY_PROFILE",
                        context.getString(R.string.appium_my_account_primary_manage_profiles)
                    )
                )
            }

            if (showChangeInfo || showChangeInfoSection) {
                items.add(
                    SettingsItem(
                        getTranslation(
                            App.getApp().applicationContext.getString(
                                R.string.my_account_change_info
                            )
                        ),
                        "STATIC_TYPE_CHANGE_INFO",
                        context.getString(R.string.appium_my_account_primary_change_info)
                    )
                )
            }

            // Change password needs a master account, the account section, a current profile that
            // is master or supports login, a provider allowing account changes and the password
            // flag. A profile is required even when isMasterAccount came from the session user.
            if (isMasterAccount && showMyAccountSection == true && this.profile != null) {
                if ((this.profile?.isMaster == true || profileWithLogin == true) && AuthProvider.ProviderType.allowsAccountChanges(providerType)) {
                    if (showChangePassword == true) {
                        items.add(
                            SettingsItem(
                                getTranslation(
                                    App.getApp().applicationContext.getString(
                                        R.string.change_password_key
                                    )
                                ),
                                "STATIC_TYPE_CHANGE_PASSWORD",
                                context.getString(R.string.appium_my_account_primary_change_password)
                            )
                        )
                    }
                }
            }


            // Parental controls and the device and subscription items below are offered only to
            // the master account.
            if (isMasterAccount && parentControl == true) {
                items.add(
                    SettingsItem(
                        getTranslation(App.getApp().applicationContext.getString(R.string.my_account_parental_controls)),
                        "STATIC_TYPE_PARENTAL_CONTROL",
                        context.getString(R.string.appium_my_account_primary_parental_controls)
                    )
                )
            }

            if (isMasterAccount && showDeviceSection == true && AuthProvider.ProviderType.allowsAccountChanges(providerType)) {
                items.add(
                    SettingsItem(
                        getTranslation(App.getApp().applicationContext.getString(R.string.devices_key)),
                        "STATIC_TYPE_DEVICES_LIST",
                        context.getString(R.string.appium_my_account_primary_devices)
                    )
                )
            }

            if (isMasterAccount && hasSubscription) {
                items.add(
                    SettingsItem(
                        getTranslation(App.getApp().applicationContext.getString(R.string.manage_subscription_key)),
                        "STATIC_TYPE_MANAGE_SUBSCRIPTIONS",
                        context.getString(R.string.appium_my_account_primary_manage_subscriptions)
                    )
                )
            }

            // Sign out and delete account are added unconditionally, after all the role-dependent
            // items.
            items.add(
                SettingsItem(
                    getTranslation(
                        App.getApp().applicationContext.getString(
                            R.string.sign_out_key
                        )
                    ),
                    "STATIC_TYPE_LOGIN_LOGOUT",
                    context.getString(R.string.appium_my_account_primary_sign_out)
                )
            )

            // Unlike the other titles, this one is read through ResourceUtils without
            // getTranslation.
            items.add(
                SettingsItem(
                    ResourceUtils.getString(context, R.string.delete_account_key),
                    "STATIC_TYPE_DELETE_ACCOUNT",
                    ResourceUtils.getString(context, R.string.appium_my_account_primary_delete_account)
                )
            )

            if (items.isEmpty()) {
                view?.showEmptyState()
            } else {
                view?.showSettingsItems(items)
            }
        }

        repository.getProfiles(
            userId, userLanguage, this.profileToken, "android"
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : SingleObserver<ProfilesResponse> {
                override fun onSuccess(profilesResponse: ProfilesResponse) {
                    view?.showLoading(false)
                    // Profiles must be added before the build, since supportsSwitchProfile reads
                    // the list size.
                    profiles.addAll(profilesResponse.profiles)
                    settingsItemsLoader()
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    settingsItemsLoader()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * The parameter named view is a DownloadsView and shadows the property, so the qualified
     * this@MyAccountPresenter references are needed to reach the MyAccountView.
     */
    override fun logout(view: DownloadsView?, doAfter: Runnable?) {
        this.view?.showLoading(true)
        // The first callback hides the loading shown above; the Runnable passes on to the view's
        // onCancelled.
        super.logoutWithDialog(view, {
            this@MyAccountPresenter.view?.showLoading(false)
        }, Runnable {
            this@MyAccountPresenter.view?.onCancelled()
        })
    }

    /**
     * Loading is hidden while the view is still set; clearing it afterwards makes every later
     * view?. call in pending callbacks a no-op.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showLoading(false)
        view = null
    }
}
