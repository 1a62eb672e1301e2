/*
 * Drives the login screen: it starts a login by user name and password, guest token or auth
 * provider, then chains follow-up requests and reports progress, errors and results to the
 * attached LoginView. A successful login through the shared callback goes from
 * LoginSubscriber.onSuccess to handleLoginSuccess, fetchAccountInfo, handleAccountInfo,
 * continueAfterLogin for profiles and finally fetchProfileSubscriptions. Each network call runs on
 * the io scheduler and delivers on the main thread, and each subscription is registered with
 * addDisposable. loginType is shared state set before a login and copied onto the session that
 * comes back. When isLoggedIn is true, the login entry points pass their login step to logout
 * instead of running it directly.
 */
package uk.brinerix.template.mvp.login

import app.api.AccountApi
import app.api2.ApiUtils
import app.bookmark.EndOfContentChecker
import app.utils.AppUtils
import app.utils.ListUtils.Consumer
import app.utils.PreferencesStore

import login.provider.AuthProvider
import login.provider.AuthProvider.ProviderType

import player.BasePresenter

import tv.telequebec.R

import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.DataEnvelope
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.SubscriptionSummary
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.models.dto.UserSession

/**
 * onDetach sets view to null, so every view call goes through getView()?. and is skipped while no
 * view is attached.
 */
open class LoginPresenter(@JvmField protected var view: LoginView?, private val repository: AccountApi) : BasePresenter(true) {
    /**
     * Set just before a login request starts and copied onto the UserSession when that request
     * succeeds.
     */
    private var loginType: ProviderType? = null

    /**
     * One observer shared by the password, guest-token and bound-provider logins, created on first
     * use, so all three end in the same success and error handling.
     */
    private val callback: io.reactivex.rxjava3.core.SingleObserver<UserSession> by lazy { LoginSubscriber() }

    private inner class LoginSubscriber : io.reactivex.rxjava3.core.SingleObserver<UserSession> {

        /**
         * The spinner shows as soon as the request is subscribed; it is hidden by onError here or
         * by later steps of the chain.
         */
        override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
            this@LoginPresenter.getView()?.showProgress(true)
            this@LoginPresenter.addDisposable(d)
        }

        override fun onSuccess(loginResponse: UserSession) {
            // Kept as a lambda so it can run directly or be handed to logout. The provider type
            // and cache keys are set before handleLoginSuccess saves the session and moves on; a
            // null cacheKeys list is passed as an empty list.
            val loginSuccess = {
                loginResponse.setProviderType(this@LoginPresenter.loginType)
                this@LoginPresenter.getCacheKeysStore().updateCacheKeys(loginResponse.cacheKeys ?: emptyList())
                this@LoginPresenter.initAdTargetingByUserInfo()
                this@LoginPresenter.handleLoginSuccess(loginResponse)
                Unit
            }
            if (this@LoginPresenter.isLoggedIn) {
                this@LoginPresenter.logout(null, loginSuccess)
            } else {
                loginSuccess()
            }
        }

        override fun onError(e: Throwable) {
            this@LoginPresenter.getView()?.showProgress(false)
            // This error kind is handled apart from the others because its payload holds the two
            // tokens the view needs for a profile error.
            if (ApiUtils.isPreconditionRequired(e)) {
                // The error carries "authToken!accountToken". Exactly two parts show a profile
                // error. For example, "A!B" gives auth token A and account token B, while "A!B!C"
                // falls back to the generic error.
                val values = ApiUtils.getAuthAndAccountTokens(e).split("!".toRegex(), 0).toTypedArray()
                if (values.size == 2) {
                    this@LoginPresenter.getView()?.showProfileError(values[0], values[1])
                } else {
                    this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
                }
            } else {
                this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
            }
        }
    }

    /**
     * Requests a guest token for the user language and device identifier, with loginType set to
     * USER_PASSWORD, and delivers it to the shared callback so it follows the full post-login
     * chain.
     */
    fun loginWithSavedCredentials() {
        val onLogout = Runnable {
            this@LoginPresenter.loginType = ProviderType.USER_PASSWORD
            // If the repository returns a null Single, the ?. chain stops and nothing is
            // subscribed.
            this@LoginPresenter.repository.getGuestToken(getUserLanguage(), "android", AppUtils.getDeviceIdentifier())
                    ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(this@LoginPresenter.callback)
        }
        if (this.isLoggedIn) {
            logout(null, onLogout)
        } else {
            onLogout.run()
        }
    }

    /**
     * Second step after login: loads account data for the session tokens. On error, if handleError
     * returns true nothing more happens here; otherwise the user store's data is cleared, progress
     * is hidden and the error is shown.
     */
    private fun fetchAccountInfo(authToken: String, accountToken: String?) {
        this.repository.getAccountInfo(authToken, accountToken, "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AccountInfoResponse> {
                    override fun onError(e: Throwable) {
                        if (handleError(e)) return
                        this@LoginPresenter.getUserStore().clearUserData()
                        this@LoginPresenter.getView()?.showProgress(false)
                        this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSuccess(response: AccountInfoResponse) {
                        handleAccountInfo(response.data, authToken, accountToken)
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        this@LoginPresenter.addDisposable(d)
                    }
                })
    }

    /**
     * Runs the action at once when the user's saved language is empty or equals the app language.
     * Otherwise the action is handed to showLanguagePrompt and not run here; for example, user
     * language fr with app language en shows the prompt. If reading the user data throws, an error
     * is shown and the action still runs.
     */
    private fun runIfLanguageMatches(onLanguageMatches: Runnable) {
        try {
            val userLanguage = this.getUserData2().userLanguage
            if (!userLanguage.isNullOrEmpty() && PreferencesStore.getLanguage() != userLanguage) {
                this.getView()?.showLanguagePrompt(onLanguageMatches)
                return
            }
        } catch (e: Exception) {
            this.getView()?.showError(ErrorDetails(this.getString(App.getApp().getResources().getString(R.string.error_occurred_key))))
        }
        onLanguageMatches.run()
    }

    /**
     * Bookmarks go to two places: EndOfContentChecker gets a mutable copy, or an empty list when
     * data or its bookmarks are null, while the user store gets the list as it is, possibly null.
     * Account info is saved only when data is present.
     */
    private fun handleAccountInfo(data: AccountInfoResponse.AccountData?, authToken: String?, accountToken: String?) {
        val bookmarks = data?.bookmarks?.toMutableList() ?: ArrayList<Bookmark>()
        EndOfContentChecker.setBookmarks(bookmarks)
        data?.let { this.getUserStore().saveAccountInfo(it) }
        this.getUserStore().setBookmarks(data?.bookmarks)
        this.getView()?.showProgress(false)
        PreferencesStore.setAuthToken(this.authToken)
        // Moves on with the tokens passed in from the login session.
        this.continueAfterLogin(authToken, accountToken)
    }

    /**
     * A null response still leads to fetchAccountInfo, with an empty auth token and a null account
     * token.
     */
    private fun handleLoginSuccess(response: UserSession?) {
        response?.let { this.getUserStore().saveSession(it) }
        val authToken = response?.authToken ?: ""
        this.fetchAccountInfo(authToken, response?.accountToken)
    }

    /**
     * Last step of the chain: hides progress, then, once the language check lets it through, tells
     * the view whether the subscription list is non-empty.
     */
    fun fetchProfileSubscriptions(authToken: String?, accountToken: String?) {
        this.repository.getPurchaseHistory(authToken, this.getUserLanguage(), accountToken, "android")
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(object : io.reactivex.rxjava3.core.SingleObserver<SubscriptionSummary> {
                    override fun onSuccess(response: SubscriptionSummary) {
                        this@LoginPresenter.getView()?.showProgress(false)
                        this@LoginPresenter.runIfLanguageMatches { this@LoginPresenter.getView()?.showSubscriptions(!response.subscriptions.isEmpty()) }
                    }

                    override fun onError(e: Throwable) {
                        this@LoginPresenter.getView()?.showProgress(false)
                        // Unlike the other steps, this uses the exception's localized message and
                        // does not consult handleError.
                        this@LoginPresenter.getView()?.showError(ErrorDetails(e.getLocalizedMessage()))
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        this@LoginPresenter.addDisposable(d)
                    }
                })
    }

    /**
     * Records the provider's type, then lets the provider run its own request with the shared
     * callback. A null provider sets loginType to null and starts nothing.
     */
    fun bindLoginProvider(provider: AuthProvider?) {
        this.loginType = provider?.providerType
        provider?.login(this.repository, this.callback)
    }

    /**
     * Clears the disposables before subscribing. On success a given onSucceeded replaces the
     * view's default confirmation. On error, unless handleError returns true, onFailure runs and
     * the view still shows the error.
     */
    fun requestPasswordReset(email: String?, onSucceeded: Runnable?, onFailure: Runnable?) {
        this.disposables?.clear()
        this.repository.requestPasswordReset(this.getUserLanguage(), email)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                    override fun onComplete() {
                        if (onSucceeded != null) {
                            onSucceeded.run()
                        } else {
                            this@LoginPresenter.getView()?.showPasswordResetSent()
                        }
                    }

                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        this@LoginPresenter.addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (this@LoginPresenter.handleError(e)) {
                            return
                        }
                        if (onFailure != null) {
                            onFailure.run()
                        }
                        this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
                    }
                })
    }

    /**
     * Sends reset_token and new_password as a JSON body and passes the envelope's data to
     * consumer; with no consumer, success does nothing. On error onFailure runs before handleError
     * is asked, so it runs even when handleError returns true.
     */
    fun resetPassword(resetToken: String?, newPassword: String?, consumer: Consumer<SuccessResponse>?, onFailure: Runnable?) {
        this.disposables?.clear()
        val body = com.google.gson.JsonObject()
        body.addProperty("reset_token", resetToken)
        body.addProperty("new_password", newPassword)
        this.repository.createAccount(this.getUserLanguage(), body)
                ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<DataEnvelope<SuccessResponse>> {
                    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                        this@LoginPresenter.addDisposable(d)
                    }

                    override fun onSuccess(envelope: DataEnvelope<SuccessResponse>) {
                        if (consumer != null) {
                            consumer.apply(envelope.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (onFailure != null) {
                            onFailure.run()
                        }
                        if (this@LoginPresenter.handleError(e)) {
                            return
                        }
                        this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
                    }
                })
    }

    /**
     * Same flow as loginWithSavedCredentials, but signs in with the given user name and password
     * through the shared callback.
     */
    fun loginWithPassword(userName: String?, password: String?) {
        val onLogout = Runnable {
            this@LoginPresenter.loginType = ProviderType.USER_PASSWORD
            this@LoginPresenter.repository.loginWithCredentials(getUserLanguage(), AppUtils.getDeviceIdentifier(), userName, password)
                    ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe(this@LoginPresenter.callback)
        }
        if (this.isLoggedIn) {
            logout(null, onLogout)
        } else {
            onLogout.run()
        }
    }


    /**
     * A shorter path than bindLoginProvider: it stamps the type, stores cache keys and session and
     * passes the session to callback, but fetches no account info, profiles or subscriptions and
     * shows no progress. Errors reach callback as null and nothing is shown on the view.
     */
    fun loginWithProvider(loginProvider: AuthProvider, callback: ((UserSession?) -> Unit)?) {
        this.loginType = loginProvider.providerType
        loginProvider.login(this.repository, object : io.reactivex.rxjava3.core.SingleObserver<UserSession> {
            override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                this@LoginPresenter.addDisposable(d)
            }

            override fun onError(e: Throwable) {
                if (callback != null) {
                    callback.invoke(null)
                }
            }

            override fun onSuccess(loginResponse: UserSession) {
                loginResponse.setProviderType(this@LoginPresenter.loginType)
                this@LoginPresenter.getCacheKeysStore().updateCacheKeys(loginResponse.cacheKeys)
                this@LoginPresenter.getUserStore().saveSession(loginResponse)
                if (callback != null) {
                    callback.invoke(loginResponse)
                }
            }
        })
    }

    /**
     * Progress is hidden before the view reference is dropped, since after that getView() returns
     * null and the call would be skipped.
     */
    override fun onDetach() {
        super.onDetach()
        this.getView()?.showProgress(false)
        this.view = null
    }

    /**
     * The profile is saved only while isLoggedIn is true; otherwise it is not stored.
     */
    private fun selectProfile(profile: ProfilesResponse.Profile) {
        if (this.isLoggedIn) {
            this.getUserStore().saveProfile(profile)
        }
    }

    fun getView(): LoginView? {
        return this.view
    }

    /**
     * After the language check, loads profiles and takes the first one if any. Its token replaces
     * the account token only when supportsMultipleProfiles is true: with tokens A and B and a
     * first profile token P, subscriptions are fetched with A and P, or with A and B without
     * multi-profile support. An empty or null list keeps B and selects no profile.
     */
    fun continueAfterLogin(authToken: String?, accountToken: String?) {
        this.runIfLanguageMatches {
            this@LoginPresenter.getView()?.showProgress(true)
            this@LoginPresenter.repository.getProfiles(authToken, this@LoginPresenter.getUserLanguage(), accountToken, "android")
                    ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<ProfilesResponse> {
                        override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                            this@LoginPresenter.addDisposable(d)
                        }

                        override fun onSuccess(response: ProfilesResponse) {
                            var accountToken: String? = accountToken
                            val profiles = response.profiles
                            if (profiles != null && profiles.size > 0) {
                                val profile = profiles[0]
                                if (this@LoginPresenter.supportsMultipleProfiles()) {
                                    accountToken = profile.token
                                }
                                this@LoginPresenter.selectProfile(profile)
                            }
                            this@LoginPresenter.fetchProfileSubscriptions(authToken, accountToken)
                        }

                        override fun onError(e: Throwable) {
                            // When handleError returns true, progress is left as it is and no
                            // error is shown here.
                            if (this@LoginPresenter.handleError(e)) {
                                return
                            }
                            this@LoginPresenter.getView()?.showProgress(false)
                            this@LoginPresenter.getView()?.showError(ApiUtils.toErrorDto(e))
                        }
                    })
        }
    }

    // Hands the two tokens on to the after-login steps.
    fun forwardValues(authToken: String?, accountToken: String?) {
        continueAfterLogin(authToken, accountToken)
    }

    /**
     * Attaches or replaces the view; passing null makes later view calls no-ops without hiding
     * progress first.
     */
    fun setView(accountView: LoginView?) {
        this.view = accountView
    }
}
