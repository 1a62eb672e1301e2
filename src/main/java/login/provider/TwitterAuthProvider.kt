package login.provider

import android.os.Parcel
import android.os.Parcelable
import app.api.AccountApi
import app.utils.AppUtils
import dh.u_2
import jg.r_2
import player.BasePresenter
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.UserSession

/**
 * Logs in with a token and token secret pair. Refresh is not supported.
 */
class TwitterAuthProvider private constructor(
    private val token: String?,
    private val tokenSecret: String?,
    private val language: String?
) : AuthProvider() {

    /**
     * platform and deviceId are not written to the Parcel. A rebuilt instance sets them again,
     * taking the current device id.
     */
    private val platform: String = "android"
    private val deviceId: String = AppUtils.getDeviceId()

    /**
     * Reads token, tokenSecret and language, the same order writeToParcel writes them.
     */
    private constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString(), `in`.readString())

    override val providerType: ProviderType
        get() = ProviderType.TWITTER

    override fun login(repository: AccountApi, observer: u_2<UserSession>) {
        repository.loginWithSocialSecret(
            language,
            platform,
            deviceId,
            token,
            tokenSecret
        )
            ?.n(zh.a_2.c())
            ?.k(fh.a_2.c())
            ?.o(observer)
    }

    override fun refresh(repository: AccountApi, observer: u_2<AuthResponse>) {
        // Always ends in an error, so callers cannot renew this session.
        observer.onError(Throwable("TODO"))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(tokenSecret)
        dest.writeString(language)
    }

    override fun describeContents(): Int {
        return this.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwitterAuthProvider?> =
            object : Parcelable.Creator<TwitterAuthProvider?> {
                override fun createFromParcel(`in`: Parcel): TwitterAuthProvider {
                    return TwitterAuthProvider(`in`)
                }

                override fun newArray(size: Int): Array<TwitterAuthProvider?> {
                    return arrayOfNulls(0)
                }
            }

        @JvmStatic
        fun fromCurrentSession(): TwitterAuthProvider? {
            // With no active session, this returns null.
            val session = jg.u_2.f().g().f()
            return if (session != null) {
                // The cast throws if a() returns anything other than r_2.
                val authToken = session.a() as r_2
                TwitterAuthProvider(
                    authToken.z,
                    authToken.A,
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
