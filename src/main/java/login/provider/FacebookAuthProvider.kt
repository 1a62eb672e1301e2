/*
 * Logs in with a Facebook access token by sending it to AccountApi.loginWithSocial together with
 * the language, platform and device id. Instances come from create or from the Facebook SDK's
 * current token, and they pass between components as a Parcelable. Refresh always reports an error
 * to its observer.
 */
package login.provider

import android.os.Parcel
import android.os.Parcelable
import app.api.AccountApi
import app.utils.AppUtils
import com.facebook.AccessToken
import io.reactivex.rxjava3.core.SingleObserver
import player.BasePresenter
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.UserSession

class FacebookAuthProvider private constructor(private val token: String?, private val appLanguage: String?) :
    AuthProvider() {
    /**
     * deviceId and platform are not passed in; init fills them on every construction, including
     * restoration from a parcel.
     */
    private val deviceId: String
    private val platform: String

    init {
        this.deviceId = AppUtils.getDeviceId()
        this.platform = "android"
    }

    /**
     * Reads token and then appLanguage, the same order as the first two writes in writeToParcel,
     * then skips platform and deviceId, which init sets again.
     */
    private constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString().also { `in`.readString(); `in`.readString() })

    override val providerType: ProviderType
        get() = ProviderType.FACEBOOK

    /**
     * Network work runs on the io scheduler and the result arrives on the Android main thread; if
     * loginWithSocial returns null the chain is skipped and observer gets no callback.
     */
    override fun login(repository: AccountApi, observer: SingleObserver<UserSession>) {
        repository.loginWithSocial(appLanguage, platform, deviceId, token)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
    }

    override fun refresh(repository: AccountApi, observer: SingleObserver<AuthResponse>) {
        // Every call fails the observer at once, so callers refreshing a Facebook session always
        // take their error path.
        observer.onError(Throwable("TODO"))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.token)
        parcel.writeString(this.appLanguage)
        // platform and deviceId are written but skipped on reading, so a restored instance uses
        // the current device's id.
        parcel.writeString(this.platform)
        parcel.writeString(this.deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookAuthProvider?> =
            object : Parcelable.Creator<FacebookAuthProvider?> {
                override fun createFromParcel(`in`: Parcel): FacebookAuthProvider {
                    return FacebookAuthProvider(`in`)
                }

                override fun newArray(size: Int): Array<FacebookAuthProvider?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun fromCurrentSession(): FacebookAuthProvider? {
            val accessToken: AccessToken? = AccessToken.getCurrentAccessToken()

            if (accessToken != null) {
                val token = accessToken.token
                val appLanguage = BasePresenter.getInstance().getUserLanguage2()
                return FacebookAuthProvider(token, appLanguage)
            }
            return null
        }

        fun create(socialToken: String, appLanguage: String): FacebookAuthProvider {
            return FacebookAuthProvider(socialToken, appLanguage)
        }
    }
}
