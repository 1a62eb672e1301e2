/*
 * Logs in by sending a URL, grant type, username and password to
 * AccountApi.requestTokenWithPassword. Refresh uses the user id and auth token held by the
 * BasePresenter singleton instead. The five constructor values pass between components as a
 * Parcelable, while platform and device id are recomputed each time an instance is built.
 */
package login.provider

import android.os.Parcel
import android.os.Parcelable
import app.api.AccountApi
import app.utils.AppUtils
import io.reactivex.rxjava3.core.SingleObserver
import player.BasePresenter
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.UserSession

class UserPasswordAuthProvider private constructor(
    private val url: String?,
    private val grantType: String?,
    private val username: String?,
    private val password: String?,
    private val language: String?
) : AuthProvider() {

    private val platform: String = "android"
    private val deviceId: String = AppUtils.getDeviceId()

    /**
     * Reads the five strings in the exact order writeToParcel writes them; reordering either side
     * shifts every value.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )

    override val providerType: ProviderType
        get() = ProviderType.USER_PASSWORD

    /**
     * Runs on the io scheduler and delivers on the main thread; a null return from the repository
     * leaves observer without a callback.
     */
    override fun login(repository: AccountApi, observer: SingleObserver<UserSession>) {
        repository.requestTokenWithPassword(
            url,
            language,
            platform,
            deviceId,
            grantType,
            username,
            password
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
    }

    override fun refresh(repository: AccountApi, observer: SingleObserver<AuthResponse>) {
        // Ignores the constructor fields and uses the presenter's user id and auth token, read at
        // call time, with platform fixed to "android".
        val presenter = BasePresenter.getInstance()
        repository.refreshToken(presenter.getUserId(), presenter.getAuthToken(), "android")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(grantType)
        dest.writeString(username)
        dest.writeString(password)
        dest.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPasswordAuthProvider?> =
            object : Parcelable.Creator<UserPasswordAuthProvider?> {
                override fun createFromParcel(`in`: Parcel): UserPasswordAuthProvider {
                    return UserPasswordAuthProvider(`in`)
                }

                override fun newArray(size: Int): Array<UserPasswordAuthProvider?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Any argument may be null; createProvider passes empty strings for a URL or grant type it
         * cannot find.
         */
        fun create(
            url: String?,
            grantType: String?,
            username: String?,
            password: String?,
            language: String?
        ): UserPasswordAuthProvider {
            return UserPasswordAuthProvider(url, grantType, username, password, language)
        }
    }
}
