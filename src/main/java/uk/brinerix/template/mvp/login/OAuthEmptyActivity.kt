/*
 * Runs an OpenID Connect authorization-code login with the AppAuth library on a bare screen that
 * shows only a background, a loading layer and a retry panel. onCreate starts the flow. The flow
 * builds a request from the configured "openid_connect" provider and opens the browser through
 * resultLauncher. When a code comes back, it is exchanged for tokens and an OAuthProvider is
 * handed to the presenter. The presenter answers through the LoginView methods, and those lead to
 * subscriptions, profiles, the device list or an error. loginInProgress and loginProvider survive
 * recreation through the saved-state bundle, and the companion object gives other screens helpers
 * to choose a login intent and to refresh tokens.
 */
package uk.brinerix.template.mvp.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.databinding.AbstractPlayerOverlayBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.ResourceUtils.getLocalizedString
import app.extensions.isVisible
import app.extensions.FirebaseUtils
import app.extensions.setTextFromResource
import app.extensions.setVisible
import app.track.CastSettings
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.LoginPresenterFactory
import app.utils.PreferencesStore
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.google.firebase.analytics.FirebaseAnalytics
import net.openid.appauth.AppAuthConfiguration
import javax.inject.Inject
import login.provider.AuthProvider
import login.provider.OAuthProvider
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import player.BaseActivity
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.OAuthCredentials
import uk.brinerix.template.models.dto.AuthenticationProvider
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.splashscreen.SplashPresenter

class OAuthEmptyActivity : OAuthEmptyActivityBase(), LoginView {

    @Inject
    lateinit var loginPresenterFactory: LoginPresenterFactory

    /**
     * Created on first access, which in this class is the isAuthenticatedUser check in onCreate,
     * so loginPresenterFactory must be injected by then.
     */
    private val session by lazy { loginPresenterFactory.createPresenter(this) }
    var popupWindow: PopupWindow? = null
    /**
     * Set to true once an authorization code arrives and cleared by showError and cancelLogin;
     * while it is true, onBackPressed ignores the back press.
     */
    private var loginInProgress = false // Flag to track login process
    private lateinit var binding: AbstractPlayerOverlayBinding
    /**
     * Filled only after a successful token exchange, cleared by showError, and written to the
     * saved-state bundle so it survives recreation.
     */
    private var loginProvider: AuthProvider? = null
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Built on first use in startAuthorization and reused afterwards for the token exchange in
     * exchangeCode.
     */
    private val authService by lazy {

        val firefoxPackageNames = listOf(
            "org.mozilla.firefox",
            "org.mozilla.klar",
            "org.mozilla.firefox_beta",
            "org.mozilla.fenix"
        )

        val appAuthConfig = AppAuthConfiguration.Builder()
            .setBrowserMatcher {
                // A browser is accepted only if AppAuth reports custom-tab support for it and its
                // package is not one of the four listed.
                it.useCustomTab && !firefoxPackageNames.contains(it.packageName)
            }
            .build()
        AuthorizationService(this@OAuthEmptyActivity, appAuthConfig)
    }

    /**
     * Registered as a field initializer, as the Activity Result API requires registration before
     * the activity starts. launchDeviceList also uses this launcher, so the device list's result
     * is handled by this same code.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val resp = data?.let { AuthorizationResponse.fromIntent(data) }
                val ex = AuthorizationException.fromIntent(data)
                val authenticationProvider = findOpenIdConnectConfig()

                // A missing provider config or authorization code counts as a failure even when
                // the result code was RESULT_OK.
                if (ex != null || resp == null || authenticationProvider == null || resp.authorizationCode == null) {
                    // The user cancelled the browser flow
                    if (ex != null && ex.type == AuthorizationException.TYPE_GENERAL_ERROR && ex.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                        cancelLogin()
                        return@registerForActivityResult
                    }
                    setLoadingVisible(false)
                    binding.errorLayout.setVisible(true)
                } else {
                    // Set before the asynchronous token request, so a back press during the
                    // exchange is ignored.
                    loginInProgress = true
                    // The shared AuthState records the authorization response and is persisted
                    // before the exchange, so fetchToken can later build on the same state.
                    val authState = AuthStateStore.currentAuthState()
                    authState.update(resp, ex)
                    AuthStateStore.saveAuthState()
                    exchangeCode(authenticationProvider, authState, resp)
                }
            } else cancelLogin()
        }

    private fun startOAuthFlow() {
        if (binding.errorLayout.isVisible) {
            binding.errorLayout.setVisible(false)
        }
        // Credentials, provider and service configuration are all required; if any one is null,
        // the user sees a toast and the screen closes.
        val oAuthCredentials = OAuthCredentials.createOAuthCredentials(this)
        val authenticationProvider = findOpenIdConnectConfig()
        val serviceConfiguration = buildServiceConfig()
        if (authenticationProvider != null && oAuthCredentials != null && serviceConfiguration != null) {
            var authRequestBuilder =
                AuthorizationRequest.Builder(
                    serviceConfiguration,
                    oAuthCredentials.clientId,
                    "code",
                    oAuthCredentials.redirectUri
                )
            // Blank scope entries are dropped, and if none remain, no scopes are set on the
            // request.
            authenticationProvider.openIdConnectSettings?.scopes?.filter { it.isNullOrEmpty().not() }?.let { scopes ->
                if (scopes.isNotEmpty()) {
                    authRequestBuilder = authRequestBuilder.setScopes(scopes)
                }
            }
            // The OpenID Connect prompt=login value asks the provider to re-authenticate the user
            // rather than reuse an existing session.
            authRequestBuilder = authRequestBuilder.setPrompt("login")
            // The audience parameter is sent only when hasAudience is neither null nor empty.
            if (authenticationProvider.openIdConnectSettings?.hasAudience.isNullOrEmpty().not()) {
                authRequestBuilder.setAdditionalParameters(
                    mapOf("audience" to authenticationProvider.openIdConnectSettings?.hasAudience)
                )
            }
            startAuthorization(authRequestBuilder.build())
        } else {
            ResourceUtils.showToast(this, getLocalizedString(session, R.string.error_occurred_key))
            setLoadingVisible(false)
            // This calls the base implementation directly, which skips this class's popup and
            // loginInProgress checks and its RESULT_CANCELED result.
            super.onBackPressed()
        }
    }

    private fun startAuthorization(authRequest: AuthorizationRequest) {
        try {
            // Failing to find a browser activity is caught below; the error then closes the screen
            // through showError.
            val authIntent = authService.getAuthorizationRequestIntent(authRequest)
            resultLauncher.launch(authIntent)
        } catch (e: ActivityNotFoundException) {
            showError(ErrorDetails(getLocalizedString(session, R.string.browser_not_available)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An already signed-in user closes the screen before the layout is bound, so nothing else
        // in onCreate runs.
        if (session.isAuthenticatedUser()) {
            finish()
            return
        }
        castSettings = CastSettings.castSettings
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oauth_empty)
        // Restores the provider and progress flag under the same keys onSaveInstanceState writes.
        savedInstanceState?.run {
            loginProvider = getParcelable("SAVED_LOGIN_PROVIDER")
            loginInProgress = getBoolean("LOGIN_IN_PROGRESS_BUNDLE_KEY")
        }
        loadBackground()
        binding.timeLabel.setTextFromResource(session, R.string.login_openid_error_message)
        binding.retryButton.setTextFromResource(session, R.string.try_again_key)
        binding.retryButton.setOnClickListener {
            startOAuthFlow()
        }

        // Runs only on first creation; after recreation the pending result reaches resultLauncher.
        if (savedInstanceState == null) startOAuthFlow()
    }

    private fun loadBackground() {
        // Tablets use the vertical image URL and phones the horizontal one; without an image, a
        // solid presenter colour is used instead.
        if (session.hasImageBackground()) {
            val imageUrl =
                if (App.isTablet) session.getBackground()?.verticalImage?.urlVertical else session.getBackground()?.horizontalImage?.urlHorizontal
            ImageLoader.loadWithFlag(binding.posterImage, imageUrl, false)
        } else {
            binding.controlsLayout.setBackgroundColor(session.getColorNo9())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("SAVED_LOGIN_PROVIDER", loginProvider)
        outState.putBoolean("LOGIN_IN_PROGRESS_BUNDLE_KEY", loginInProgress)
    }

    private fun exchangeCode(
        authenticationProvider: AuthenticationProvider,
        authState: AuthState,
        response: AuthorizationResponse
    ) {
        // The exchange request is built from the authorization response, so it carries the code
        // and the original request's parameters.
        val tokenRequest = response.createTokenExchangeRequest()
        authService.performTokenRequest(tokenRequest, object :
            AuthorizationService.TokenResponseCallback {
            override fun onTokenRequestCompleted(
                tokenResponse: TokenResponse?,
                exception: AuthorizationException?
            ) {
                val accessToken = tokenResponse?.accessToken
                // A null token covers both a failed request and a response without an access
                // token, and either one closes the screen through showError.
                if (accessToken == null) {
                    showError(ErrorDetails(getLocalizedString(session, R.string.error_occurred_key)))
                    return
                }

                // The shared AuthState is updated and saved only after the token exchange
                // succeeds.
                authState.update(tokenResponse, exception)
                AuthStateStore.saveAuthState()
                loginProvider = OAuthProvider(
                    accessToken,
                    authenticationProvider.provider,
                    session.getUserLanguage2()
                )
                // The presenter continues the login and later answers through showSubscriptions,
                // showProfileError or showError.
                session.bindLoginProvider(loginProvider!!)
            }
        })
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.setVisible(visible)
    }

    override fun showSubscriptions(showBiometricPopup: Boolean) {
        // The block runs after the biometric popup step handled by the base class. For example,
        // with the startup flag true, plans available and showBiometricPopup false, the plans
        // screen opens and this activity stays; any other combination completes the login.
        popupWindow = super.showBiometricPopup {
            val showSubscriptions = session.getProfileFeatures()?.isShowSubscriptionsStartup == true
            if (showSubscriptions && session.hasSubscriptionPlans() && !showBiometricPopup) {
                // The static plansVisible flag keeps a second plans screen from opening on top of
                // an existing one.
                if (!SelectSubscriptionPlansActivity.plansVisible) {
                    setResult(RESULT_OK)
                    SelectSubscriptionPlansActivity.launch(this@OAuthEmptyActivity, false)
                }
            } else {
                completeLogin()
            }
        }
    }

    override fun showPasswordResetSent() {
        //Nothing
    }

    override fun showProfileError(authToken: String?, accountToken: String?) {
        // The temporary tokens go to the device list, which is launched through resultLauncher.
        launchDeviceList(this, authToken, accountToken)
        ResourceUtils.showToast(this, getLocalizedString(session, R.string.device_limit_key))
    }

    override fun showError(errorDetails: ErrorDetails) {
        // A state below CREATED means the activity is destroyed, so the late callback is dropped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED).not()) return
        var errorMessage = ErrorMessageMapper.map(errorDetails)

        // When offline, a no-internet message replaces the mapped error text.
        if (!AppUtils.isNetworkAvailable()) {
            errorMessage = session.getString2(getString(R.string.no_internet))
        }
        setLoadingVisible(false)
        // Both fields are reset, so a saved state written afterwards does not restore a
        // half-finished login.
        loginProvider = null
        loginInProgress = false

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        // Every error ends the screen, and the toast is the only feedback left.
        finish()
    }

    override fun showLoading(visible: Boolean) {
        setLoadingVisible(visible)
    }

    override fun showLanguagePrompt(doAfterLanguageSelection: Runnable) {
        SplashPresenter(this).start(doAfterLanguageSelection)
    }

    private fun launchDeviceList(
        baseActivity: BaseActivity,
        authToken: String?,
        accountToken: String?
    ) {
        val intent = Intent(baseActivity, DeviceListActivity::class.java).apply {
            putExtra("ARG_TEMPORARY_ACCOUNT_TOKEN", accountToken)
            putExtra("ARG_TEMPORARY_AUTH_TOKEN", authToken)
        }
        // The result arrives in resultLauncher's callback. A non-OK code leads to cancelLogin, and
        // an OK code is checked as an authorization response.
        resultLauncher.launch(intent)
    }

    private fun completeLogin() {
        // The logged-in flag and RESULT_OK are set before any navigation, so the caller sees
        // success even when the profile screen takes over.
        PreferencesStore.setLoggedIn(true)
        setResult(RESULT_OK)
        val supportsProfiles =
            session.getAppConfig()?.userConfigurations?.supportsMultipleProfiles() ?: false
        // When profiles are supported, the profile screen opens with required selection and finish
        // is called. The method keeps going, so the toast is still scheduled and the later finish
        // is skipped because isFinishing is already true.
        if (supportsProfiles) {
            FirebaseUtils.trackUserProfileView(mFirebaseAnalytics)
            val intent = Intent(this, SelectProfileActivity::class.java)
            val requireSelection = true
            intent.putExtra("ARG_REQUIRE_SELECTION", requireSelection)
            startActivity(intent)
            finish()
        }
        // Posted one second later on the current thread's looper, after finish has been requested,
        // so the toast appears over the next screen.
        Handler().postDelayed({
            Toast.makeText(
                this@OAuthEmptyActivity,
                session.getString2(getString(R.string.login_successful_key)),
                Toast.LENGTH_SHORT
            ).show()
        }, 1000)
        if (!isFinishing) {
            finish()
        }
    }

    private fun cancelLogin() {
        // Cleared first; otherwise onBackPressed would see the flag and ignore the back press.
        loginInProgress = false
        onBackPressed()
    }


    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Checks run in order: an open popup is dismissed first, then a login in progress blocks
        // the press, and only otherwise is the screen closed as cancelled.
        when {
            popupWindow?.isShowing == true -> popupWindow?.dismiss()
            loginInProgress -> return
            else -> {
                setResult(RESULT_CANCELED)
                super.onBackPressed()
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 9102, a SKIPPED_KEY extra equal to true completes the login and any
        // other value cancels it. When the extra is missing, nothing happens.
        if (requestCode == 9102) {
            val extras = data?.extras
            if (extras != null && extras.containsKey("SKIPPED_KEY")) {
                val skipped = extras.get("SKIPPED_KEY") == true
                if (skipped) {
                    completeLogin()
                } else {
                    cancelLogin()
                }
            }
        }
    }

    companion object {
        private fun basePresenter() = BasePresenter.getInstance()

        /**
         * Returns the first provider whose authType matches exactly, with case counted, or null
         * when there is none.
         */
        fun findOpenIdConnectConfig() =
            basePresenter().authenticationProviders.firstOrNull { it.authType == "openid_connect" }

        /**
         * The configuration is built from the two configured endpoints instead of being fetched
         * from a discovery document.
         */
        fun buildServiceConfig(): AuthorizationServiceConfiguration? {
            val authorizationEndpointUri = getAuthorizationEndpoint()
            if (authorizationEndpointUri != null) {
                val tokenEndpointUri = getTokenEndpoint()
                if (tokenEndpointUri != null) {
                    return AuthorizationServiceConfiguration(
                        authorizationEndpointUri, tokenEndpointUri
                    )
                }
            }
            return null
        }

        fun getAuthorizationEndpoint(): Uri {
            val authenticationProvider = findOpenIdConnectConfig()
            // The two parts are joined with no separator, so baseUrl "A" and authorizationUrl
            // "/auth" give "A/auth".
            return "${authenticationProvider?.openIdConnectSettings?.baseUrl}${authenticationProvider?.openIdConnectSettings?.authorizationUrl}".toUri()
        }

        fun getTokenEndpoint(): Uri {
            val authenticationProvider = findOpenIdConnectConfig()
            // The token endpoint is built the same way, from baseUrl followed by accessTokenUrl.
            return "${authenticationProvider?.openIdConnectSettings?.baseUrl}${authenticationProvider?.openIdConnectSettings?.accessTokenUrl}".toUri()
        }

        /**
         * Opens this screen when an OpenID Connect provider is configured and the regular
         * LoginActivity otherwise.
         */
        fun createLoginIntent(context: Context) = when {
            isOAuthEnabled() -> Intent(context, OAuthEmptyActivity::class.java)
            else -> Intent(context, LoginActivity::class.java)
        }

        fun isOAuthEnabled() =
            basePresenter().authenticationProviders.find { it.authType?.lowercase() == "openid_connect" } != null

        fun fetchToken(onSuccess: (String) -> Unit, onError: (Exception?) -> Unit) {
            val authService = AuthorizationService(App.getApp().context)
            val authState = AuthStateStore.currentAuthState()
            // Marking the state as needing a refresh makes performActionWithFreshTokens refresh
            // the token even if the current access token has not expired.
            authState.setNeedsTokenRefresh(true)
            authState.performActionWithFreshTokens(authService) { accessToken, _, ex ->
                when {
                    ex != null -> onError(ex)
                    accessToken.isNullOrEmpty().not() -> {
                        AuthStateStore.saveAuthState()
                        onSuccess(accessToken)
                    }

                    else -> onError(null)
                }
            }
        }
    }
}
