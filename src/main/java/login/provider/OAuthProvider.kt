/*
 * Logs in by sending an OAuth token and provider name to AccountApi.loginWithOAuth. Refresh
 * fetches a fresh token from OAuthEmptyActivity and repeats the login through a LoginPresenter,
 * then turns the resulting session into an AuthResponse for the refresh observer. The token is
 * mutable because refresh replaces it before the repeated login.
 */
package login.provider

import android.os.Parcel
import android.os.Parcelable
import app.api.AccountApi
import io.reactivex.rxjava3.core.SingleObserver
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.UserSession
import uk.brinerix.template.mvp.login.LoginPresenter
import uk.brinerix.template.mvp.login.LoginView
import uk.brinerix.template.mvp.login.OAuthEmptyActivity

class OAuthProvider(token: String, provider: String?, appLanguage: String) : AuthProvider() {
    /**
     * Refresh replaces this with each newly fetched token; login sends whatever value it holds at
     * call time.
     */
    var token: String
    private val provider: String?
    private val language: String

    init {
        this.token = token
        this.provider = provider
        this.language = appLanguage
    }

    /**
     * Reads token, provider and language in writeToParcel's order; a null string becomes empty, so
     * provider never comes back null.
     */
    constructor(`in`: Parcel) : this(
        `in`.readString() ?: "",
        `in`.readString() ?: "",
        `in`.readString() ?: ""
    )

    override val providerType: ProviderType
        get() = ProviderType.OAUTH

    override fun login(repository: AccountApi, observer: SingleObserver<UserSession>) {
        // If loginWithOAuth returns null the chain is skipped and observer gets no callback.
        repository.loginWithOAuth(language, token, provider)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    override fun refresh(repository: AccountApi, observer: SingleObserver<AuthResponse>) {
        OAuthEmptyActivity.fetchToken(
            { newToken: String? ->
                if (newToken == null || newToken.isEmpty()) {
                    observer.onError(Throwable("Invalid Token"))
                    return@fetchToken
                }
                // The LoginView callbacks all do nothing, so the repeated login shows no UI and
                // its outcome reaches only the callback below.
                val loginPresenter = LoginPresenter(object : LoginView {
                    override fun showError(errorDetails: ErrorDetails?) {
                    }

                    override fun showSubscriptions(subscribed: Boolean) {
                    }

                    override fun showLanguagePrompt(startPlayer: Runnable) {
                    }

                    override fun showLoading(loading: Boolean) {
                    }

                    override fun setLoadingVisible(isVisible: Boolean) {
                    }

                    override fun showPasswordResetSent() {
                    }

                    override fun showProfileError(errorTitle: String?, errorMessage: String?) {
                    }
                }, repository)

                // This must come before loginWithProvider, which receives this provider, so the
                // new token is the one it holds.
                this@OAuthProvider.token = newToken

                loginPresenter.loginWithProvider(this, { session ->
                    if (session != null && !session.authToken.isNullOrEmpty() && session.authExpires > 0) {
                        val response = AuthResponse()
                        response.code = "200"
                        response.success = "1"

                        response.authToken = session.authToken
                        response.authExpiresLong = session.authExpires
                        response.cacheKeys = session.cacheKeys

                        observer.onSuccess(response)
                    } else {
                        observer.onError(Throwable("Error while refreshing token"))
                    }
                })

            },
            { error ->
                if (error != null) {
                    // A null error is replaced by a generic one, so the observer always receives a
                    // Throwable.
                    observer.onError(error)
                } else {
                    observer.onError(Throwable("Error while refreshing token"))
                }
            }
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeString(this.provider)
        dest.writeString(this.language)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because it is named CREATOR, the companion is exposed as the static CREATOR field that
     * Android looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<OAuthProvider> {
        override fun createFromParcel(`in`: Parcel): OAuthProvider {
            return OAuthProvider(`in`)
        }

        override fun newArray(size: Int): Array<OAuthProvider?> {
            return arrayOfNulls(size)
        }
    }
}
