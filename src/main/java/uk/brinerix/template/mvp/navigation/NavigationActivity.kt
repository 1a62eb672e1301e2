/*
 * Shows a single menu option screen, chosen by the title, asset id and slug passed as intent
 * extras. It either hosts that option's fragment or hands off to a sign-in, sign-up, browser or
 * popup screen and then closes. onCreate and onNewIntent both go through applyIntent, which reads
 * the extras, sets the toolbar and background, and renders options that the presenter resolves
 * locally. When nothing resolves, the presenter fetches from the API and calls showOptions, which
 * re-enters the same rendering path. currentOptions keeps the last non-null options for later
 * renders.
 */
package uk.brinerix.template.mvp.navigation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.MainAppBarBinding
import app.extensions.ResourceUtils
import app.extensions.ErrorMessageMapper
import app.extensions.openUrl
import javax.inject.Inject
import app.details.listener.DetailsEvents
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.NavigationPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.ActionBarMenuOptions
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.register.RegisterActivity

class NavigationActivity : NavigationActivityBase(), NavigationView, DetailsEvents {

    @Inject
    lateinit var factory: NavigationPresenterFactory

    private var binding: MainAppBarBinding? = null

    lateinit var actionBarMenuOptions: ActionBarMenuOptions

    private var currentOptions: Options? = null
    /**
     * Created on first access, so factory must already be injected before applyIntent or
     * optionsLazy first touch presenter.
     */
    private val presenterLazy: Lazy<NavigationPresenter> = lazy {
        factory.createPresenter(this)
    }
    private val presenter: NavigationPresenter get() = presenterLazy.value

    private var title = ""
    private var assetId = ""
    private var slug = ""

    companion object Launcher {

        /**
         * Does nothing when context is null. A missing name, an id of zero or less, or an empty
         * slug is sent as an empty string. For example, id 0 gives an asset_id of "", which later
         * parses to -1.
         */
        fun startWithContents(context: Context?, contents: Contents?){
            if (context != null) {
                val intent = Intent(context, NavigationActivity::class.java)
                intent.putExtra("title", contents?.name ?: "")
                intent.putExtra("asset_id", contents?.id?.takeIf { it > 0 }?.toString() ?: "")
                intent.putExtra("slug", contents?.slug?.takeIf { it.isNotEmpty() } ?: "")
                context.startActivity(intent)
            }
        }

        /**
         * Same extras as startWithContents, built from an Options object instead of Contents.
         */
        fun startWithOptions(context: Context?, options: Options?){
            if (context != null) {
                val intent = Intent(context, NavigationActivity::class.java)
                intent.putExtra("title", options?.name ?: "")
                intent.putExtra("asset_id", options?.id?.takeIf { it > 0 }?.toString() ?: "")
                intent.putExtra("slug", options?.slug?.takeIf { it.isNotEmpty() } ?: "")
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Tablets are held to landscape and phones to portrait, while still following the sensor's
        // rotation within that orientation.
        requestedOrientation = if(App.isTablet){ ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
        else{ ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT }

        if(AppConfig.isDetailsStackEnabled()){
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
       // binding must be set before setupBackToolbar and applyIntent, because every later binding
       // access is null-safe and would otherwise be silently skipped.
       binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation)
        setupBackToolbar(binding?.toolbar)

        applyIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyIntent(intent)
    }

    private fun applyIntent(intent: Intent?) {

        if (intent != null) {
            // A missing extra keeps the previous value, so a new intent without a title keeps the
            // old one.
            title = intent.getStringExtra("title") ?: title
            assetId = intent.getStringExtra("asset_id") ?: assetId
            slug = intent.getStringExtra("slug") ?: slug
        }

       updateToolbarTitle(title, presenter.appConfig?.logoImage?.url, presenter.showsLogoNavigation(), App.isOffline, null)

        // The global options can supply the background. Otherwise the icon is hidden and colorNo9
        // fills the layout.
        if(App.options.loadBackgroundOutsideOptionsFragment()) {
            AppUtils.applyBackground(binding?.coordinatorLayout, binding?.backgroundBinding?.iconImage, presenter, App.options, true)
        }
        else{
            binding?.backgroundBinding?.iconImage?.visibility = View.INVISIBLE
            binding?.coordinatorLayout?.setBackgroundColor(presenter.colorNo9)
        }

        // optionsLazy caches its first result, so a later intent updates the fields but renders
        // the same resolved options.
        renderOptions(options = loadOptions())
    }

    /**
     * A null argument falls back to currentOptions. Only when both are null does it ask the
     * presenter to fetch by assetId, using -1 if assetId is not numeric.
     */
    private fun renderOptions(options: Options?) {
        if (options != null) {
            currentOptions = options
        }

        val optionsToRender = currentOptions

        if (optionsToRender == null) {
            presenter.loadMenuOptions(menuId = assetId.toIntOrNull() ?: -1)
            return
        }

        // Options that open an activity never host a fragment. The matching target is started and
        // this screen finishes, even if none of the four kinds match.
        if(optionsToRender.isOpenActivityOption()){

            // An empty URL is used when there is no custom data.
            val url = optionsToRender.customData?.redirectUrl ?: ""

            if(optionsToRender.isSignInOption()){
                var intent = Intent(this@NavigationActivity, LoginActivity::class.java)
                // With OAuth enabled, OAuthEmptyActivity replaces the login screen, and it does
                // the same for registration below.
                if (OAuthEmptyActivity.isOAuthEnabled()) {
                    intent = Intent(this@NavigationActivity, OAuthEmptyActivity::class.java)
                }
                startActivity(intent)
            }
            else if(optionsToRender.isSignUpOption()){
                var intent = Intent(this@NavigationActivity, RegisterActivity::class.java)
                if (OAuthEmptyActivity.isOAuthEnabled()) {
                    intent = Intent(this@NavigationActivity, OAuthEmptyActivity::class.java)
                }
                startActivity(intent)
            }
            else if(optionsToRender.isRedirectBrowserOption()){
                openUrl(url)
            }
            else if(optionsToRender.isRedirectPopupOption()){
                ExternalWebPageActivity.start(this@NavigationActivity, optionsToRender.name, url)
            }
            finish()
            return
        }

        val fragment = optionsToRender.getFragmentToLoad(this@NavigationActivity, actionBarMenuOptions, presenter.appConfig, false, false)

        // A null fragment means the option type has no screen, so the not-supported title and
        // message are shown instead.
        if(fragment != null){

            if(optionsToRender.loadBackgroundOutsideOptionsFragment()) {
                AppUtils.applyBackground(binding?.coordinatorLayout, binding?.backgroundBinding?.iconImage, presenter, optionsToRender, true)
            }

            // The container id falls back to -1 only when binding is null.
            supportFragmentManager.beginTransaction().replace(binding?.frameContainer?.id ?: -1, fragment)
                .commit()
        }
        else{
            binding?.titleView?.text = ResourceUtils.resolveString(this@NavigationActivity, R.string.page_not_supported_error_title)
            binding?.subtitleView?.text = ResourceUtils.resolveString(this@NavigationActivity, R.string.page_not_supported_error_message)
            binding?.contentContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Resolved once per instance, with the asset id tried first. For example, assetId "" maps to
     * -1. The slug "show-42" is then tried, its digits "42" giving id 42.
     */
    private val optionsLazy: Lazy<Options?> = lazy {

        var options = presenter.getOption(assetId.toIntOrNull() ?: -1)

        // Fall back to the digits contained in the slug
        if(options == null){
            options = presenter.getOption(slug.filter { it.isDigit() }.toIntOrNull() ?: -1)
        }

        options
    }

    override fun showOptions(options: Options?) {
        renderOptions(options)
    }

    private fun loadOptions(): Options? {
        return optionsLazy.value
    }

    override fun showError(error: ErrorDetails?) {
        onAssetLoaded(error)
    }

    override fun setLoadingVisible(visible: Boolean) {
        setLoading(visible)
    }

    /**
     * toolbarContainer doubles as the loading indicator: it is visible while loading and gone
     * otherwise.
     */
    override fun setLoading(loading: Boolean) {
        binding?.toolbarContainer?.visibility = if(loading) View.VISIBLE else View.GONE
    }

    /**
     * Loading is always hidden first. When the device is offline, the mapped error is replaced by
     * the no-internet text, looked up through presenter.getString.
     */
    override fun onAssetLoaded(error: ErrorDetails?) {

        setLoading(false)

        val errorMessage = ErrorMessageMapper.toMessage(error)

        val message =
            if(!AppUtils.isOnline()) presenter.getString(getString(R.string.no_internet)) else errorMessage

        Toast.makeText(
            this@NavigationActivity,
            message,
            Toast.LENGTH_SHORT
        ).show()

    }

    /**
     * The logo, shouldShowLogo and isOffline arguments are ignored. Only the title and hamburger
     * description reach the toolbar.
     */
    override fun updateToolbarTitle(
        title: String?,
        logo: String?,
        shouldShowLogo: Boolean,
        isOffline: Boolean,
        hamburgerDescription: String?
    ) {
        setTitle(title)
        setHamburgerDescriptionDelayed(binding?.toolbar, hamburgerDescription, false)
    }

    /**
     * These view and details callbacks are intentionally empty on this screen.
     */
    override fun hideSoftKeyboard() {}

    override fun onEpisodeSelected(episodeIndex: Int) {}

    override fun onSeasonSelected(seasonIndex: Int) {}

    override fun onRetry() {}

    override fun onClose() {}

}
