/*
 * Shows the sign-in landing screen and routes the user to login, registration, language choice,
 * social sign-in or the main app. Each start asks the view model to fetch the screen data and
 * shows the loading indicator. The observed result either forwards a logged-in user to the splash
 * screen or fills in labels, button visibility, background and logo. Button clicks, listener
 * callbacks and the Facebook login callback all end in one id-based dispatcher. The Facebook
 * provider is saved across recreation and reused when a device-limit screen opened from
 * showProfileError returns.
 */
package uk.brinerix.template.mvp.landingscreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import login.provider.FacebookAuthProvider
import login.provider.TwitterAuthProvider
import app.databinding.PlayerOverlayBinding2
import callbacks.ActivityResultHandler
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.squareup.picasso.Picasso
import app.utils.ImageLoader
import app.utils.LoginPresenterFactory
import javax.inject.Inject
import app.extensions.ResourceUtils
import requestcodes.RequestCodes.Offset.Login
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.mvp.landingscreen.viewmodels.LandingScreenViewModel
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.LoginPresenter
import uk.brinerix.template.mvp.login.LoginView
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.settings.language.LanguageListActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.models.custom.LandingScreenData
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.widgets.utils.ImageUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class LandingScreenActivity : LandingScreenBaseActivity(), LoginView, View.OnClickListener,
    LandingScreenListener {

    /**
     * Must be injected before the presenter is first used; reading a lateinit property while unset
     * throws.
     */
    @Inject
    lateinit var loginPresenterFactory: LoginPresenterFactory

    /**
     * Null until onCreate sets the content view, so every access goes through safe calls.
     */
    private var binding: PlayerOverlayBinding2? = null

    private var activityResultHandler: ActivityResultHandler? = null
    private var facebookProvider: FacebookAuthProvider? = null
    /**
     * Created with the activity and shared by the LoginManager callback and onActivityResult,
     * which hands results to it first.
     */
    private val facebookCallbacks = CallbackManager.Factory.create()
    private var twitterProvider: TwitterAuthProvider? = null

    private val landingViewModel: LandingScreenViewModel by viewModels()
    /**
     * Built on first use, so the factory is only read once a provider is bound, after injection.
     */
    private val loginPresenter: LoginPresenter by lazy {
        loginPresenterFactory.createPresenter(this)
    }

    /**
     * Must be injected before onCreate reaches setup, or the lateinit access throws.
     */
    @Inject
    lateinit var landingScreenNotificationsHandler: LandingScreenNotificationsHandler

    /**
     * Null when the lifecycle is not a LifecycleRegistry; setup then receives null.
     */
    private val lifecycleAsRegistry: LifecycleRegistry?
        get() {
            return lifecycle as? LifecycleRegistry
        }

    // region [Lifecycle]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the provider written in onSaveInstanceState, so a device-limit result that
        // arrives after recreation can still bind it.
        savedInstanceState?.let { bundle ->
            with(bundle) {
                facebookProvider = getParcelable(SAVED_LOGIN_PROVIDER)
            }
        }

        // Tablets are held to sensor landscape and every other device to sensor portrait.
        requestedOrientation =
            if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_landing_screen)
        // The activity itself is passed as the LandingScreenListener, so the handler's login and
        // browse requests come back through handleViewClick.
        landingScreenNotificationsHandler.setup(intent, this, lifecycleAsRegistry)

        setClickListeners()
        observeAppSettings(binding)
        // Facebook's answer to its login flow: on success the SDK holds the new token, which the
        // Facebook button then signs in with.
        LoginManager.getInstance().registerCallback(facebookCallbacks, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = handleViewClick(R.id.sign_in_facebook_bt)
            // A cancelled Facebook login leaves the screen as it is.
            override fun onCancel() {}
            override fun onError(error: FacebookException) = showError(ErrorDetails(error.message))
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from login, registration or language screens
        // re-fetches the data; handleConfigUpdate hides the indicator again.
        refreshLandingScreen()
    }

    private fun refreshLandingScreen() {
        showProgress(true)
        landingViewModel.fetchLandingScreenData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(SAVED_LOGIN_PROVIDER, facebookProvider)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When the Facebook CallbackManager consumes the result, no other branch runs.
        if (facebookCallbacks.onActivityResult(requestCode, resultCode, data)) return
        // Login results go to activityResultHandler only when one has been set; with null nothing
        // happens.
        if (requestCode == Login.getRequestCode()) {
            activityResultHandler?.handleActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1) {
            val provider: FacebookAuthProvider? = facebookProvider
            if (resultCode == RESULT_OK && provider != null) {
                loginPresenter.bindLoginProvider(provider)
            } else {
                Toast.makeText(
                    this,
                    ResourceUtils.getLocalizedString(this, R.string.device_removal_fail_key),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // endregion

    // region [Observer]

    private fun observeAppSettings(landingBinding: PlayerOverlayBinding2?) {
        // Tied to this activity's lifecycle, so updates arrive only while it is started and stop
        // after destroy.
        landingViewModel.getLandingScreenLiveData().observe(this, Observer {
            handleConfigUpdate(landingBinding, it)
        })
    }

    // endregion

    // region [UI]

    private fun applyAppSettings(landingScreenData: LandingScreenData?) {
        val appSettings = landingScreenData?.appSettings

        binding?.apply {
            setNegativeLabel(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.login_key))
            // Joins the icon string, a space and the localized text, giving "<icon> <localized
            // label>".
            setPositiveLabel(
                "${getString(R.string.fa_facebook)} ${
                    ResourceUtils.getLocalizedString(
                        this@LandingScreenActivity,
                        R.string.login_with_facebook_key
                    )
                }")
            setDescription(
                "${getString(R.string.fa_twitter)} ${
                    ResourceUtils.getLocalizedString(
                        this@LandingScreenActivity,
                        R.string.login_with_twitter_key
                    )
                }")
            setEmailHint(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.register_key))
            setTitleText(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.change_language_key))
            setSubtitleText(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.browse_key))
            // Each visibility check needs an explicit true; a null settings chain hides the view.
            closeButton?.visibility =
                if (appSettings?.userConfigurations?.supportsLogin() == true) VISIBLE else GONE
            descriptionText?.visibility =
                if (appSettings?.userConfigurations
                        ?.supportsRegistration() == true
                ) VISIBLE else GONE
            secondaryButton?.visibility =
                if (appSettings?.isChangeLanguageOptionSupportedOnLandingScreen() == true) VISIBLE else GONE
            // Only a skip value of exactly 1 shows the button; 0, any other value, or null hides
            // it.
            primaryButton?.visibility =
                if (appSettings?.userConfigurations?.authenticationScreens?.skip == 1) VISIBLE else GONE
        }

        val logoView = binding?.logoImage
        // The logo loads only through the callback with the resized URL; Picasso then fills the
        // same view.
        ImageUtils.resolveResizeUrl(logoView, landingScreenData?.getAppLogoUrl()) { url ->
            Picasso.get().load(url).into(logoView)
        }
    }

    //endregion

    // region [Binding]

    /**
     * Applies background image or color to the UI based on the supplied data.
     */
    private fun applyBackground(landingBinding: PlayerOverlayBinding2?, data: LandingScreenData?) {
        // Tablets use the vertical image URL and other devices the horizontal one, although
        // tablets are locked to landscape in onCreate.
        if (data?.isBackgroundTypeImage() == true) {
            val backgroundImageView = landingBinding?.toolbarBinding?.iconImage
            if (App.isTablet) {
                ImageLoader.loadWithFlag(
                    backgroundImageView,
                    data.getBackgroundVerticalImageUrl(),
                    false
                )
            } else {
                ImageLoader.loadWithFlag(
                    backgroundImageView,
                    data.getBackgroundHorizontalImageUrl(),
                    false
                )
            }
        } else {
            // With no colour given, opaque white is used.
            landingBinding?.divider?.setBackgroundColor(data?.getBackgroundColor() ?: Color.WHITE)
        }
    }

    /**
     * Sets the labels for various buttons and labels.
     */
    private fun setButtonLabels(landingBinding: PlayerOverlayBinding2?) {
        landingBinding?.apply {
            setNegativeLabel(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.login_key))
            setPositiveLabel(
                "${getString(R.string.fa_facebook)} ${
                    ResourceUtils.getLocalizedString(
                        this@LandingScreenActivity,
                        R.string.login_with_facebook_key
                    )
                }")
            setDescription(
                "${getString(R.string.fa_twitter)} ${
                    ResourceUtils.getLocalizedString(
                        this@LandingScreenActivity,
                        R.string.login_with_twitter_key
                    )
                }")
            setEmailHint(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.register_key))
            setTitleText(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.change_language_key))
            setSubtitleText(ResourceUtils.getLocalizedString(this@LandingScreenActivity, R.string.browse_key))
        }
    }

    /**
     * Sets the visibility for buttons based on supplied data.
     */
    private fun updateButtonVisibility(
        landingBinding: PlayerOverlayBinding2?,
        data: LandingScreenData?
    ) {
        // Uses LandingScreenData's own flags, not the nested appSettings chain, and runs after
        // applyAppSettings, so these values are the ones that stay.
        landingBinding?.apply {
            closeButton?.visibility = if (data?.getSupportsLogin() == true) VISIBLE else GONE
            descriptionText?.visibility = if (data?.getSupportsRegistration() == true) VISIBLE else GONE
            secondaryButton?.visibility =
                if (data?.isChangeLanguageOptionSupportedOnLandingScreen() == true) VISIBLE else GONE
            primaryButton?.visibility = if (data?.getAllowExploreApp() == true) VISIBLE else GONE
        }
    }

    /**
     * Sets click listeners for buttons.
     */
    private fun setClickListeners() {
        // All six listeners go to this activity's onClick, which dispatches on the view id.
        binding?.closeButton?.setOnClickListener(this)
        binding?.descriptionText?.setOnClickListener(this)
        binding?.secondaryButton?.setOnClickListener(this)
        binding?.primaryButton?.setOnClickListener(this)
        binding?.negativeButton?.setOnClickListener(this)
        binding?.skipButton?.setOnClickListener(this)
    }

    /**
     * Loads the app logo into the UI.
     */
    private fun loadLogo(landingBinding: PlayerOverlayBinding2?, data: LandingScreenData?) {
        val logoView = landingBinding?.logoImage
        ImageUtils.resolveResizeUrl(logoView, data?.getAppLogoUrl()) { url ->
            Picasso.get().load(url).into(logoView)
        }
    }

    /**
     * Handles various updates like background, button labels, and user login status.
     */
    private fun handleConfigUpdate(landingBinding: PlayerOverlayBinding2?, data: LandingScreenData?) {
        // Hides the indicator first, so even null data or data without settings ends the loading
        // state.
        showProgress(false)

        // A logged-in user leaves at once through the splash screen; finish removes this screen
        // from the back stack.
        if (data?.isUserLogin == true) {
            startActivity(Intent(this, SplashScreenActivity::class.java))
            finish()
        } else if (data?.getHasAppSettings() == true) {
            // When the screen is to be skipped, a click on the primary button is simulated before
            // the UI is filled; the result depends on which id that view carries.
            if (data.skipLandingScreen) {
                onClick(landingBinding?.primaryButton)
            }
            // Order matters: applyAppSettings sets visibility first, updateButtonVisibility then
            // replaces it, and the language check below has the final say on the secondary button.
            applyAppSettings(data)
            applyBackground(landingBinding, data)
            setButtonLabels(landingBinding)
            updateButtonVisibility(landingBinding, data)
            loadLogo(landingBinding, data)
            showProgress(false)

            val appLanguages = data.appLanguages
            // A language list that is present but failed hides the button through
            // onLanguagesError. Otherwise isLanguageButtonAvailable decides. A missing list with
            // the flag true shows the button.
            if (appLanguages != null && !appLanguages.status) {
                onLanguagesError(data.appLanguages?.error)
            } else if (!data.isLanguageButtonAvailable) {
                landingBinding?.secondaryButton?.visibility = GONE
            } else {
                landingBinding?.secondaryButton?.visibility = VISIBLE
            }
        }
    }

    // endregion

    // region [Progress]

    override fun showProgress(show: Boolean) {
        binding?.loadingIndicator?.visibility = if (show) VISIBLE else GONE
    }

    // endregion

    // region [LoginView]

    override fun showLoading(show: Boolean) {}
    override fun showLanguagePrompt(runnable: Runnable) {}
    override fun showPasswordResetSent() {}
    override fun showSubscriptions(show: Boolean) {}

    // endregion

    // region [View.OnClickListener]

    override fun onClick(view: View?) {
        // A null view or id is ignored, so onClick(null) from the skip path does nothing.
        val id = view?.id
        if (id != null) handleViewClick(id)
    }

    @SuppressLint("NonConstantResourceId")
    private fun handleViewClick(viewId: Int) {
        // OAuth is checked only for the login and register ids; every other id gets false.
        val useOAuth =
            if (viewId == R.id.login_bt || viewId == R.id.register_bt) OAuthEmptyActivity.isOAuthEnabled() else false

        when (viewId) {
            R.id.browse_bt -> {
                // Forwards any notification response held by the handler to the splash screen, and
                // the extra marks this entry as one that skips login.
                val intent = SplashScreenActivity.createFromNotification(
                    this,
                    landingScreenNotificationsHandler.notificationResponse()
                )
                intent.putExtra("ARG_IGNORE_LOGIN", true)
                startActivity(intent)
                finish()
            }

            R.id.language_bt -> LanguageListActivity.start(
                this,
                LandingScreenActivity::class.java
            )
            // Opens the OAuth activity when OAuth is enabled, otherwise the native login screen;
            // this screen stays underneath.
            R.id.login_bt -> {
                startActivity(
                    if (useOAuth) Intent(
                        this,
                        OAuthEmptyActivity::class.java
                    )
                    else Intent(this, LoginActivity::class.java)
                )
            }

            R.id.register_bt -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }

            R.id.sign_in_facebook_bt -> {
                // The provider is stored even when creation returned null, so the saved value
                // always reflects the latest attempt.
                // Without a current Facebook token, the Facebook SDK's login flow asks for one.
                val authProvider = FacebookAuthProvider.fromCurrentSession()
                if (authProvider != null) {
                    loginPresenter.bindLoginProvider(authProvider)
                } else {
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
                }
                facebookProvider = authProvider
            }

            // Unlike Facebook, a missing Twitter session starts no login flow; the click only
            // stores the null provider.
            R.id.sign_in_twitter_bt -> {
                val authProvider = TwitterAuthProvider.fromCurrentSession()
                if (authProvider != null) {
                    loginPresenter.bindLoginProvider(authProvider)
                }
                twitterProvider = authProvider
            }
        }
    }

    /**
     * Called by the notifications handler through LandingScreenListener; goes through the same
     * dispatcher as a button click.
     */
    override fun onLoginClicked() {
        handleViewClick(R.id.login_bt)
    }

    override fun onBrowseClicked() {
        handleViewClick(R.id.browse_bt)
    }

    // endregion

    // region [LanguagesView]

    fun onLanguagesError(error: ErrorDetails?) {
        binding?.secondaryButton?.visibility = GONE
    }

    override fun onLanguageChanged(language: String) {
        super.onLanguageChanged(language)
        // Applies only the appSettings-based labels and visibility to the latest fetched data, so
        // the new language's strings appear without a new fetch. A null value hides every button
        // that applyAppSettings controls.
        applyAppSettings(landingViewModel.getLandingScreenLiveData().value)
    }

    // endregion

    // region [OAuthView]

    override fun showProfileError(authToken: String?, accountToken: String?) {
        // Opens the device list with the temporary tokens under request code 1, which
        // onActivityResult handles, and shows the device-limit toast at the same time.
        startActivityForResult(
            Intent(this, DeviceListActivity::class.java)
                .putExtra("ARG_TEMPORARY_AUTH_TOKEN", authToken)
                .putExtra("ARG_TEMPORARY_ACCOUNT_TOKEN", accountToken),
            1
        )
        Toast.makeText(
            this,
            ResourceUtils.getLocalizedString(this, R.string.device_limit_key),
            Toast.LENGTH_SHORT
        ).show()
    }

    // endregion

    // region [AttachContext]

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // endregion

    // region [Companion & Constants]

    companion object {
        private const val SAVED_LOGIN_PROVIDER = "SAVED_LOGIN_PROVIDER"
    }

    /**
     * Sets the provider from outside; the Facebook one is saved in onSaveInstanceState and used by
     * the request-code-1 result.
     */
    fun setFacebookProvider(provider: FacebookAuthProvider?) {
        facebookProvider = provider
    }

    fun setTwitterProvider(provider: TwitterAuthProvider?) {
        twitterProvider = provider
    }

    // endregion
}
