/*
 * Logs in by sending a Twitter token and secret to AccountApi.loginWithSocialSecret together with
 * the language, platform and device id. Instances come from create or from the Twitter SDK's
 * active session, and they pass between components as a Parcelable. Refresh reports an error to
 * its observer on every call.
 */
package login.provider

import android.os.Parcel
import android.os.Parcelable
import app.api.AccountApi
import app.utils.AppUtils
import io.reactivex.rxjava3.core.SingleObserver
import com.twitter.sdk.android.core.TwitterAuthToken
import player.BasePresenter
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.UserSession

class TwitterAuthProvider private constructor(
    private val token: String?,
    private val tokenSecret: String?,
    private val language: String?
) : AuthProvider() {

    /**
     * platform and deviceId are set on every construction and are not parceled, so a restored
     * instance takes the current device's id.
     */
    private val platform: String = "android"
    private val deviceId: String = AppUtils.getDeviceId()

    /**
     * Reads token, tokenSecret and language in writeToParcel's order; changing the order on one
     * side would swap the credentials.
     */
    private constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString(), `in`.readString())

    override val providerType: ProviderType
        get() = ProviderType.TWITTER

    override fun login(repository: AccountApi, observer: SingleObserver<UserSession>) {
        // Runs on the io scheduler and delivers on the main thread; a null return from the
        // repository skips the chain and leaves observer without a callback.
        repository.loginWithSocialSecret(
            language,
            platform,
            deviceId,
            token,
            tokenSecret
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
    }

    override fun refresh(repository: AccountApi, observer: SingleObserver<AuthResponse>) {
        // Fails immediately, so callers always take their error path when refreshing a Twitter
        // session.
        observer.onError(Throwable("TODO"))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(tokenSecret)
        dest.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwitterAuthProvider?> =
            object : Parcelable.Creator<TwitterAuthProvider?> {
                override fun createFromParcel(`in`: Parcel): TwitterAuthProvider {
                    return TwitterAuthProvider(`in`)
                }

                override fun newArray(size: Int): Array<TwitterAuthProvider?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun fromCurrentSession(): TwitterAuthProvider? {
            val session = com.twitter.sdk.android.core.TwitterCore.getInstance().sessionManager.activeSession
            // With no active session the result is null.
            return if (session != null) {
                // The cast throws if authToken is anything other than TwitterAuthToken.
                val authToken = session.authToken as TwitterAuthToken
                TwitterAuthProvider(
                    authToken.token,
                    authToken.secret,
                    BasePresenter.getInstance().getUserLanguage2()
                )
            } else {
                null
            }
        }

        fun create(
            token: String?,
            tokenSecret: String?,
            appLanguage: String?
        ): TwitterAuthProvider {
            return TwitterAuthProvider(token, tokenSecret, appLanguage)
        }
    }
}
