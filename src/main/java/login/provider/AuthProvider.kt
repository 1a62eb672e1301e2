/*
 * Describes the login methods as a Parcelable base class, with one subclass per ProviderType. Each
 * subclass runs its own login and token refresh against AccountApi and reports through an RxJava
 * SingleObserver. ProviderType converts to and from the string values stored in the session, and
 * its helpers say which types allow account changes or are supported. createProvider builds the
 * matching subclass from the BasePresenter singleton's current user data and from the
 * authentication provider list it holds, looked up by lowercased authType.
 */
package login.provider

import android.os.Parcelable
import app.api.AccountApi
import app.api2.ApiUtils
import io.reactivex.rxjava3.core.SingleObserver
import player.BasePresenter
import uk.brinerix.template.models.dto.AuthResponse
import uk.brinerix.template.models.dto.AuthenticationProvider
import uk.brinerix.template.models.dto.UserSession
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import java.util.Locale

abstract class AuthProvider : Parcelable {

    abstract val providerType: ProviderType

    abstract fun login(repository: AccountApi, observer: SingleObserver<UserSession>)

    abstract fun refresh(repository: AccountApi, observer: SingleObserver<AuthResponse>)

    /**
     * Each constant carries the string form used when a type is stored as text, and parse converts
     * that text back.
     */
    enum class ProviderType(private val value: String) {
        USER_PASSWORD("user_password"),
        OAUTH("oauth"),
        FACEBOOK("facebook"),
        TWITTER("twitter");

        companion object {
            /**
             * Matches the exact, case-sensitive string, so "oauth" gives OAUTH but "OAuth" gives
             * null; null or unknown text also gives null.
             */
            fun parse(value: String?): ProviderType? {
                return when (value) {
                    USER_PASSWORD.value -> USER_PASSWORD
                    OAUTH.value -> OAUTH
                    FACEBOOK.value -> FACEBOOK
                    TWITTER.value -> TWITTER
                    else -> null
                }
            }

            /**
             * A null type counts as false here and in isOAuth, so callers can pass parse results
             * straight in.
             */
            fun isPassword(providerType: ProviderType?): Boolean {
                return providerType?.isUserPassword ?: false
            }

            fun isPasswordOrOAuth(providerType: ProviderType?): Boolean {
                return isPassword(providerType) || isOAuth(providerType)
            }

            fun isOAuth(providerType: ProviderType?): Boolean {
                return providerType?.isOAuth ?: false
            }

            // The stored session keeps the type as its string value.
            fun allowsAccountChanges(providerType: String?): Boolean {
                return isPassword(parse(providerType))
            }

            /**
             * True only for "user_password" and "oauth"; "facebook", "twitter", null or unknown
             * text give false.
             */
            fun supports(providerType: String?): Boolean {
                return isPasswordOrOAuth(parse(providerType))
            }
        }

        fun getValue(): String {
            return this.value
        }

        val isUserPassword: Boolean
            get() = this == USER_PASSWORD
        val isOAuth: Boolean
            get() = this == OAUTH
    }

    companion object {
        /**
         * Reads user data from the presenter singleton at call time, so the provider reflects
         * whatever state the presenter holds then.
         */
        fun createProvider(providerType: ProviderType): AuthProvider {
            val presenter = BasePresenter.getInstance()
            return when (providerType) {
                ProviderType.USER_PASSWORD -> {
                    val config = findPreferredConfig()
                    // With no config, or a config lacking an endpoint or provider, url and
                    // grantType stay empty strings rather than null.
                    var url = ""
                    var grantType = ""
                    if (config != null) {
                        if (config.authEndpoint != null) {
                            // Drops the endpoint's first character and prefixes the language from
                            // ApiUtils, so "/token" becomes getLanguage() + "token"; an empty
                            // endpoint would make substring(1) throw.
                            url = ApiUtils.getLanguage() + config.authEndpoint?.substring(1)
                        }
                        if (config.provider != null) {
                            grantType = config.provider.toString()
                        }
                    }
                    // The session token is passed as username and an empty string as password.
                    UserPasswordAuthProvider.create(
                        url,
                        grantType,
                        presenter.getSessionToken(),
                        "",
                        presenter.getUserLanguage2()
                    )
                }

                ProviderType.OAUTH -> {
                    val config = OAuthEmptyActivity.findOpenIdConnectConfig()
                    var provider = ""
                    if (config != null) {
                        // A missing config or provider name leaves provider empty.
                        provider = config.provider ?: ""
                    }
                    OAuthProvider(presenter.getUserId() ?: "", provider, presenter.getUserLanguage2())
                }

                ProviderType.FACEBOOK -> FacebookAuthProvider.create(
                    presenter.getUserId() ?: "",
                    presenter.getUserLanguage2()
                )

                ProviderType.TWITTER -> TwitterAuthProvider.create(
                    presenter.getUserId(),
                    "",
                    presenter.getUserLanguage2()
                )
            }
        }

        /**
         * authType is lowercased with Locale.ROOT, so the result does not depend on the device
         * locale. type is not lowercased, so it must be passed in lowercase. The first match
         * wins. No match, or an empty list, gives null.
         */
        fun findConfigByType(type: String): AuthenticationProvider? {
            val providers = BasePresenter.getInstance().getAuthenticationProviders()
            for (provider in providers) {
                if (provider.authType?.lowercase(Locale.ROOT) == type) {
                    return provider
                }
            }
            return null
        }

        // Prefers the email/password provider and falls back to the login/password one.
        fun findPreferredConfig(): AuthenticationProvider? {
            // When findEmailConfig finds a match it runs a second time, scanning the provider list
            // again.
            return if (findEmailConfig() != null) findEmailConfig() else findLoginConfig()
        }

        fun findEmailConfig(): AuthenticationProvider? {
            return findConfigByType("email_password")
        }

        fun findLoginConfig(): AuthenticationProvider? {
            return findConfigByType("login_password")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
