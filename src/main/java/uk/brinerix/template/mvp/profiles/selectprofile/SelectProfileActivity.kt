/*
 * Shows the account's profiles in a grid and lets the user pick, edit or add one, or sign out. The
 * activity is the view for a presenter built lazily from the injected factory. onResume asks the
 * presenter to load profiles, and the presenter answers with setLoading, showProfiles or
 * showError. A picked profile goes back to the presenter, which replies with finishSelection, or
 * with openHome after logout. When the selection changed the user's language, the splash flow runs
 * before the activity finishes, and intent extras decide whether leaving without a choice is
 * allowed.
 */
package uk.brinerix.template.mvp.profiles.selectprofile

import app.adapters.ProfileAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListScreenBinding2
import app.utils.PopupFactory.LoadingDialog as ProgressDialogHandler
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import javax.inject.Inject
import player.BasePresenter
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.PreferencesStore
import app.utils.SelectProfilePresenterFactory
import app.track.CastSettings
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileActivity
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivity
import uk.brinerix.template.mvp.splashscreen.SplashPresenter

class SelectProfileActivity : SelectProfileBaseActivity(), SelectProfileView,
    ProfileAdapter.ProfileActionListener,
    View.OnClickListener {

    /**
     * Assigned in onCreate; every later use goes through a null-safe call.
     */
    private var binding: ListScreenBinding2? = null

    @Inject
    lateinit var presenterFactory: SelectProfilePresenterFactory
    @Inject
    lateinit var progressDialog: ProgressDialogHandler

    /**
     * From ARG_REQUIRE_SELECTION; when true, back press shows a toast instead of leaving and the
     * toolbar up arrow is hidden.
     */
    private var requireSelection = false
    /**
     * Read only when the ARG_REQUIRE_SELECTION key is present, then handed to ProfileAdapter.
     */
    private var fromMyAccountToEdit = false

    companion object

    /**
     * Built on first use, so nothing may touch presenter before presenterFactory has been
     * injected, or the lateinit read throws.
     */
    private val presenter by lazy {
        presenterFactory.createPresenter(
            this
        )
    }

    /**
     * Called by the presenter with whether the chosen profile's language differs from the previous
     * one.
     */
    override fun finishSelection(languageChanged: Boolean) {
        finishAfterSplash(languageChanged)
    }

    private fun finishAfterSplash(languageChanged: Boolean) { // Runs the splash flow first when the language changed, then finishes
        // Both paths end in this Runnable, so the activity finishes exactly once, either at once
        // or when the splash flow calls back.
        val onComplete = Runnable {
            finishSuper()
        }
        if (!languageChanged) {
            onComplete.run()
            return
        }
        // Set only on the language-changed path, just before the splash flow starts.
        PreferencesStore.setParentalControls(true)
        SplashPresenter(this).start(onComplete)
    }

    private fun finishSuper() {
        super.finish()
    }

    /**
     * Used after logout; the whole app is restarted rather than navigating inside it.
     */
    override fun openHome() {
        AppUtils.restartApp(this)
    }

    override fun onAddProfile() {
        startActivity(Intent(this, CreateProfileActivity::class.java))
    }

    /**
     * Only the action button registers this listener, so any click here means sign out.
     */
    override fun onClick(view: View) {
        presenter.logout()
    }


    private fun applyLayoutRules() {
        binding?.setTitle(ResourceUtils.getString(this, R.string.sign_out_key))

        // Clearing the transformation method drops the button's default all-caps styling, so the
        // label shows as written.
        binding?.actionButton?.transformationMethod = null

        // Phones keep the layout as inflated; only tablets center the grid in its RelativeLayout
        // parent.
        if (!App.isTablet) {
            return
        }
        val params =
            binding?.recyclerView?.layoutParams as? RelativeLayout.LayoutParams
        params?.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        binding?.recyclerView?.layoutParams = params
    }

    override fun showError(errorDetails: ErrorDetails) {
        val message = ErrorMessageMapper.toMessage(errorDetails)
        // When no network is connected, the generic no-internet text replaces the mapped error
        // message.
        Toast.makeText(
            this,
            if (!AppUtils.isAnyNetworkConnected()) ResourceUtils.getString(this, R.string.no_internet) else message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun setLoading(isLoading: Boolean) {
        // Once the activity is finishing or destroyed, the dialog is left alone so no window
        // operation runs on a dying activity.
        if (isFinishing || isDestroyed) {
            return
        }
        // Shows only when asked to load and not already showing; every other call dismisses, so a
        // second true while visible hides the dialog.
        if (isLoading && !progressDialog.isShowing) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showProfiles(profiles: List<ProfilesResponse.Profile>) {
        // Copied so the placeholder item below never lands in the caller's list.
        val profiles = profiles.toMutableList()
        val columnCount =
            resources.getInteger(R.integer.profile_list_num_columns)

        // Add create profile item
        if (profiles.size < presenter.profilesLimit) {
            // Appends a placeholder profile carrying the add-profile label; with limit 5 and 3
            // profiles the grid gets 4 items, and with the default limit of -1 none is added.
            profiles.add(
                ProfilesResponse.Profile(
                    ResourceUtils.getString(this, R.string.add_profile_key),
                    ResourceUtils.getContentDescription(
                        this,
                        R.string.appium_select_profile_profile_name
                    )
                )
            )
        }

        // The adapter is created once and reused on every reload from onResume; only its data and
        // the layout manager are replaced.
        if (binding?.recyclerView?.adapter == null) {
            val adapter =
                ProfileAdapter(this, columnCount, false, fromMyAccountToEdit)
            binding?.recyclerView?.adapter = adapter
        }
        // Span count is the smaller of item count and configured columns, e.g. 2 items with 4
        // columns gives 2 spans.
        binding?.recyclerView?.layoutManager = GridLayoutManager(
            this,
            if (profiles.size < columnCount) profiles.size else columnCount,
            GridLayoutManager.VERTICAL,
            false
        )
        (binding?.recyclerView?.adapter as? ProfileAdapter)?.setProfiles(
            profiles
        )
    }

    override fun onProfileSelected(profile: ProfilesResponse.Profile?) {
        // A null profile is ignored.
        profile?.let {
            presenter.selectProfile(profile)
        }
    }

    override fun onProfileEdit(profile: ProfilesResponse.Profile?) {
        // The profile travels wrapped by Parceler under ARG_PROFILE; request code 1 is matched in
        // onActivityResult.
        val intent = Intent(this, EditProfileActivity::class.java)
            .putExtra("ARG_PROFILE", org.parceler.Parcels.wrap(profile))
        startActivityForResult(intent, 1)
    }

    /**
     * Only request code 1 with result code 2 and an ARG_PROFILE extra leads to selecting the
     * returned profile; any other result is left to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == 2) {
                data?.extras?.let {
                    if (it.containsKey("ARG_PROFILE")) {
                        val profile =
                            org.parceler.Parcels.unwrap(it.getParcelable("ARG_PROFILE"))
                                as ProfilesResponse.Profile?
                        // Select the edited profile
                        onProfileSelected(profile)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Blocks leaving until a profile is chosen, matching the hidden up arrow.
        if (requireSelection) {
            Toast.makeText(
                this,
                ResourceUtils.getString(this, R.string.select_profile_key),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets lock to landscape and phones to portrait, both following the sensor.
        requestedOrientation =
            if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        castSettings = CastSettings.castSettings

        intent.extras?.let {
            if (it.containsKey("ARG_REQUIRE_SELECTION")) {
                // getBoolean yields false when ARG_FROM_MY_ACCOUNT_TO_EDIT is absent.
                requireSelection = it.getBoolean("ARG_REQUIRE_SELECTION")
                fromMyAccountToEdit = it.getBoolean("ARG_FROM_MY_ACCOUNT_TO_EDIT")
            }
        }

        // Must run before the toolbar, background and layout steps, which all read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_profile)
        setupBackToolbar(binding?.toolbar)
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(!requireSelection)
        // With a background image, tablets use the vertical image URL and phones the horizontal
        // one; without one, the footer takes the app settings colour.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(
                    binding?.includedLayout?.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            } else {
                ImageLoader.loadWithFlag(
                    binding?.includedLayout?.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
            }
        } else {
            binding?.footerContainer?.setBackgroundColor(BasePresenter.appSettings().colorNo9)
        }

        applyLayoutRules()
        binding?.actionButton?.setOnClickListener(this)

        when {
            presenter.hasImageBackground() -> {
                if (App.isTablet) {
                    ImageLoader.loadWithFlag(
                        binding?.includedLayout?.backgroundImage,
                        presenter.background?.verticalImage?.urlVertical,
                        false
                    )
                } else {
                    ImageLoader.loadWithFlag(
                        binding?.includedLayout?.backgroundImage,
                        presenter.background?.horizontalImage?.urlHorizontal,
                        false
                    )
                }
            }
            else -> {
                binding?.footerContainer?.setBackgroundColor(BasePresenter.appSettings().colorNo9)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    /**
     * Hides any open progress dialog when the screen leaves the foreground; loading restarts from
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        title = ResourceUtils.getString(this, R.string.select_profile_key)

        // Show logo instead of text
        val showLogo = presenter.showsLogoNavigation()
        // Logo mode clears the window title and shows the text in titleView beside the loaded
        // logo; otherwise both views are hidden and the plain title is used.
        if (showLogo) {
            title = null
            ImageLoader.loadSimple(binding?.logoImage, presenter.appConfig?.logoImage?.url)
            binding?.titleView?.visibility = View.VISIBLE
            binding?.titleView?.text = ResourceUtils.getString(this, R.string.select_profile_key)
        } else {
            binding?.titleView?.visibility = View.GONE
            binding?.logoImage?.visibility = View.GONE
            title = ResourceUtils.getString(this, R.string.select_profile_key)
        }

        setHamburgerDescriptionDelayed(
            binding?.toolbar,
            ResourceUtils.getContentDescription(this, R.string.appium_select_profile_page_title),
            false
        )

        // Reloads on every resume, so returning from create or edit screens shows the current
        // list.
        presenter.loadProfiles()
    }
}
