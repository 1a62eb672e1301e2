/*
 * Shows a landing screen whose buttons and layout come from the landing data the view model
 * returns. On start it fetches that data. Its observer either forwards a logged-in user to the
 * splash screen or, when app settings exist, sets up the logo and builds a button list sized from
 * the screen dimensions. Button taps and the login and browse callbacks all go through
 * handleAction, which turns an action string into a screen to open. savedLoginProvider survives
 * recreation through the instance-state bundle, and it is bound to the login presenter again when
 * the device-list screen returns with request code 1.
 */
package uk.brinerix.template.mvp.landingscreen.layouts

import app.adapters.ButtonsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import login.provider.FacebookAuthProvider
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListBinding
import app.extensions.ResourceUtils
import app.extensions.setVisible
import javax.inject.Inject
import kotlin.math.roundToInt
import player.BasePresenter
import tv.telequebec.R
import app.ui.ViewSizes
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.LandingScreenData
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LandingScreen
import uk.brinerix.template.mvp.landingscreen.LandingScreenListener
import uk.brinerix.template.mvp.landingscreen.LandingScreenNotificationsHandler
import uk.brinerix.template.mvp.landingscreen.viewmodels.LandingScreenViewModel
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.LoginPresenter
import uk.brinerix.template.mvp.login.LoginView
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.settings.about.AboutActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.settings.language.LanguageListActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.widgets.utils.ImageUtils
import app.utils.LoginPresenterFactory
import app.utils.AppUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper

@AndroidEntryPoint
class DynamicLandingScreenActivity : DynamicLandingScreenBaseActivity(), LoginView, LandingActionListener, LandingScreenListener {

    @Inject
    lateinit var loginPresenterFactory: LoginPresenterFactory

    @Inject
    lateinit var landingScreenNotificationsHandler: LandingScreenNotificationsHandler

    private val landingViewModel: LandingScreenViewModel by viewModels()

    /**
     * Built lazily on first access, so the injected factory is only read when a login action or
     * result needs the presenter.
     */
    private val loginPresenter: LoginPresenter by lazy { loginPresenterFactory.createPresenter(this) }
    private var binding: ListBinding? = null
    private var resultHandler: CallbackManager? = null
    private var landingType: String? = null
    /**
     * Kept so the device-list result can bind the provider again. Set by the "facebook" action or
     * setLoginProvider, and saved in onSaveInstanceState.
     */
    private var savedLoginProvider: FacebookAuthProvider? = null

    fun setLoginProvider(provider: FacebookAuthProvider?) {
        savedLoginProvider = provider
    }

    override fun attachBaseContext(newBase: Context) =
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))

    /**
     * Opens the device list with the temporary tokens. Request code 1 is what onActivityResult
     * matches to handle its outcome.
     */
    override fun showProfileError(authToken: String?, accountToken: String?) {
        val intent = Intent(this, DeviceListActivity::class.java).apply {
            putExtra("ARG_TEMPORARY_AUTH_TOKEN", authToken)
            putExtra("ARG_TEMPORARY_ACCOUNT_TOKEN", accountToken)
        }
        startActivityForResult(intent, 1)
        Toast.makeText(this, ResourceUtils.getLocalizedString(this, R.string.device_limit_key), Toast.LENGTH_SHORT).show()
    }

    fun onLoginFailed(error: ErrorDetails?) {
        // Not handling login errors in this screen
    }

    override fun showSubscriptions(hasSubscriptions: Boolean) {
        // Not handling subscription view here
    }

    override fun showLanguagePrompt(action: Runnable) {
        // Not showing language prompt in this screen
    }

    override fun onLoginClicked() {
        handleAction("sign_in")
    }

    override fun showLoading(isLoading: Boolean) {
        // Not using this for loading state
    }

    override fun onBrowseClicked() {
        handleAction("explore")
    }

    override fun onAction(action: LandingScreen.LandingButton?) {
        handleAction(action?.action)
    }

    /**
     * The when has no else branch, so a null or unrecognised action does nothing. When OAuth is
     * enabled, "sign_in" and "sign_up" open the same OAuth screen; otherwise they open the login
     * and register screens respectively.
     */
    private fun handleAction(action: String?) {
        val isOAuthEnabled = OAuthEmptyActivity.isOAuthEnabled()
        when (action) {
            "languages" -> {
                LanguageListActivity.start(this, DynamicLandingScreenActivity::class.java)
            }
            "facebook" -> {
                // With no current session, savedLoginProvider becomes null and nothing is bound.
                savedLoginProvider = FacebookAuthProvider.fromCurrentSession()?.also { loginPresenter.bindLoginProvider(it) }
            }
            "sign_in" -> {
                if (isOAuthEnabled) {
                    startActivity(Intent(this, OAuthEmptyActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            "about" -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            "explore" -> {
                val intent = SplashScreenActivity.createFromNotification(this, landingScreenNotificationsHandler.notificationResponse()).apply {
                    putExtra("ARG_IGNORE_LOGIN", true)
                }
                startActivity(intent)
                // Finishing removes the landing screen, so back from the splash flow does not
                // return here.
                finish()
            }
            "sign_up" -> {
                if (isOAuthEnabled) {
                    startActivity(Intent(this, OAuthEmptyActivity::class.java))
                } else {
                    startActivity(Intent(this, RegisterActivity::class.java))
                }

            }
        }
    }

    /**
     * Does nothing until the binding exists and its root is a ViewGroup.
     */
    private fun setupLogo() {
        val rootView = getRootView()
        val iconImage = binding?.backgroundLayout?.iconImage
        if (rootView != null && iconImage != null) {
            AppUtils.applyBackground(rootView, iconImage, BasePresenter.create(), null, false)
        }
    }

    private fun observeItemSize(onResult: (buttonWidth: Float, buttonHeight: Float) -> Unit) {

        // The screen size arrives through a callback, and calculateItemSize reports the button
        // size through onResult.
        ViewSizes.fetchAppScreenSize { screenWidth, screenHeight ->
            calculateItemSize(onResult, screenWidth, screenHeight)
        }
    }

    private fun isHorizontalCarousel(): Boolean = landingType == "horizontal_carousel"


    /**
     * Example, phone 1080 px wide in grid mode with a 16 px margin: width 1080/2=540, minus 32
     * gives 508; height 508-200=308; width then becomes 1080-300=780. A 1920 px tablet in carousel
     * mode gives 320 by 320.
     */
    private fun calculateItemSize(onResult: (buttonWidth: Float, buttonHeight: Float) -> Unit,
                                  screenWidth: Int,
                                  screenHeight: Int) {
        // Divides the screen width into 6 slots on a tablet and 2 on a phone.
        val sizeFactor = if (App.isTablet) 6 else 2

        var buttonWidth = screenWidth.toFloat() / sizeFactor
        // The carousel keeps the full slot width; other layouts subtract the margin on both sides.
        if (!isHorizontalCarousel()) {
            val margin = resources.getDimensionPixelSize(R.dimen.landing_button_margin)
            buttonWidth -= (margin * 2)
        }
        // WRAP_CONTENT is kept for tablet grids.
        var buttonHeight = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

        if (!App.isTablet) {
            // Height must be taken from the slot width before the next line replaces the width
            // with screen width minus 300.
            buttonHeight = buttonWidth - 200
            buttonWidth = (screenWidth - 300).toFloat()
        } else if (landingType.equals("horizontal_carousel", ignoreCase = true)) {
            // Tablet carousel items are square; a tablet grid keeps the WRAP_CONTENT height of -2.
            buttonHeight = buttonWidth
        }

        onResult(buttonWidth, buttonHeight)
    }

    /**
     * Only the carousel layout loads the logo, matching the background image that onCreate makes
     * visible only for that type.
     */
    private fun loadAppLogo(landingData: LandingScreenData?) {
        if (landingType.equals("horizontal_carousel", ignoreCase = true)) {
            ImageUtils.resolveResizeUrl(binding?.backgroundImage, landingData?.getAppLogoUrl()) {
                Picasso.get().load(it)
                    .placeholder(R.drawable.placeholder_banner)
                    .into(binding?.backgroundImage)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under the Facebook login request code go to resultHandler, if one is set.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            resultHandler?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1) {
            val loginProvider = savedLoginProvider
            // Any non-OK result, or an OK result with no saved provider, shows the device-removal
            // failure toast.
            if (resultCode == Activity.RESULT_OK && loginProvider != null) {
                loginPresenter.bindLoginProvider(loginProvider)
            } else {
                Toast.makeText(this, ResourceUtils.getLocalizedString(this, R.string.device_removal_fail_key), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The observer is registered once per creation, while onStart fetches data again on each
     * start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            savedLoginProvider = it.getParcelable(SAVED_LOGIN_PROVIDER)
        }

        // Tablets are locked to sensor landscape and phones to sensor portrait.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // A missing extra falls back to the horizontal carousel.
        landingType = intent.getStringExtra("LANDING_TYPE") ?: "horizontal_carousel"
        binding = DataBindingUtil.setContentView<ListBinding>(this, R.layout.activity_dynamic_landing_screen)
        binding?.backgroundImage?.setVisible(landingType.equals("horizontal_carousel", ignoreCase = true))

        // Receives the lifecycle as a LifecycleRegistry, or null when the lifecycle is some other
        // type.
        landingScreenNotificationsHandler.setup(intent, this, getLifecycleRegistry())
        observeViewModel()
    }

    private fun getLifecycleRegistry(): LifecycleRegistry? = lifecycle as? LifecycleRegistry

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the provider under SAVED_LOGIN_PROVIDER; onCreate reads it back from the same
        // key.
        outState.putParcelable(SAVED_LOGIN_PROVIDER, savedLoginProvider)
    }

    override fun onStart() {
        super.onStart()
        // Fetching on every start refreshes the data each time the screen becomes visible again.
        loadLandingScreen()
    }

    private fun loadLandingScreen() {
        showProgress(true)
        landingViewModel.fetchLandingScreenData()
    }

    private fun observeViewModel() {
        // Progress is hidden first. A logged-in user takes precedence over the settings branch,
        // and null data matches neither branch.
        landingViewModel.getLandingScreenLiveData().observe(this, Observer { landingData ->
            showProgress(false)
            when {
                landingData?.isUserLogin == true -> {
                    val intent = SplashScreenActivity.createFromNotification(this, landingScreenNotificationsHandler.notificationResponse())
                    startActivity(intent)
                    finish()
                }
                landingData?.getHasAppSettings() == true -> {
                    // Dispatches the "explore" action straight away; handleAction reads only the
                    // action string, not the chosen button text.
                    if (landingData.skipLandingScreen) {
                        // The flag on the presenter's app settings decides which of the two
                        // explore labels is used.
                        val isBAppium = loginPresenter.appSettings?.landingPage?.isDynamicLandingScreen == true
                        val buttonText = if (isBAppium) {
                            getString(R.string.appium_landing_b_explore)
                        } else {
                            getString(R.string.appium_landing_a_explore)
                        }
                        onAction(LandingScreen.LandingButton("explore", "", "", buttonText))
                    }

                    setupLogo()

                    // The logo and buttons load only when the data reports buttons available.
                    if (landingData.getHasButtonsAvailable() == true) {
                        loadAppLogo(landingData)
                        setupButtons(landingData)
                    }

                }
            }
        })
    }

    /**
     * The carousel uses a linear list, horizontal on tablets and vertical on phones; other types
     * use a 3-column grid. A section header appears only for a tablet carousel. The computed sizes
     * are rounded to whole pixels for the adapter.
     */
    private fun setupButtons(landingData: LandingScreenData?) {
        observeItemSize { buttonWidth, buttonHeight  ->
            binding?.recyclerView?.let { recyclerView ->
                if (App.isTablet) {
                    recyclerView.isHorizontalFadingEdgeEnabled = true
                } else {
                    recyclerView.isVerticalFadingEdgeEnabled = true
                }

                recyclerView.layoutManager = if (isHorizontalCarousel()) {
                    LinearLayoutManager(this, if (App.isTablet) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false) // Horizontal or Vertical scrolling
                } else {
                    GridLayoutManager(this, 3) // 3 columns
                }

                recyclerView.setHasFixedSize(true)

                val showSectionHeader: Boolean = isHorizontalCarousel() && App.isTablet
                val adapter = ButtonsAdapter(
                    landingData?.buttons,
                    this,
                    showSectionHeader,
                    buttonWidth.roundToInt(),
                    buttonHeight.roundToInt()
                )
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * @return top level [ViewGroup] of current layout.
     */
    private fun getRootView(): ViewGroup? {
        return this.binding?.root as? ViewGroup
    }

    /**
     * Before the binding is set this has no effect.
     */
    override fun showProgress(progress: Boolean) {
        binding?.loadingIndicator?.setVisible(progress)
    }

    override fun showPasswordResetSent() {

    }

    companion object {

        /**
         * Bundle key that links onSaveInstanceState to the restore in onCreate.
         */
        private const val SAVED_LOGIN_PROVIDER = "SAVED_LOGIN_PROVIDER"
    }
}
