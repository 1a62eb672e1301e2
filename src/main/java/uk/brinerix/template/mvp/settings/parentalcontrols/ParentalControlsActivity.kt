/*
 * Shows whether parental controls are on for a profile and which age rating applies, and saves
 * changes only after the user enters a PIN in a popup. onCreate resolves the profile and asks the
 * presenter to load profiles. The presenter answers through showProfiles, which fills the rating
 * list, sets the switch and stores parentalControls as the saved baseline. Switch and rating
 * changes refresh the options menu, which offers Save only while the screen differs from that
 * baseline. Save opens the PIN popup; onPinConfirmed sends the request, and the presenter's
 * callbacks then reload the data, show a message or reopen the popup.
 */
package uk.brinerix.template.mvp.settings.parentalcontrols

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import app.adapters.AgeRatingAdapter
import app.databinding.HomeBinding2
import app.utils.PopupFactory.LoadingDialog
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.setVisible
import app.track.CastSettings
import org.parceler.Parcels
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ParentalControlsPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import app.utils.ImageLoader
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.CreatePinParentalControlAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.AgeRatingsResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordOrPinOrPinActivity

class ParentalControlsActivity : HiltParentalControlsActivity(), ParentalControlsView,
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener,
    AgeRatingAdapter.AgeRatingListener, PopupFactory.NorvaRenCallbacks {

    /**
     * Stays null until onCreate inflates the layout, so every access uses safe calls and does
     * nothing before then.
     */
    private var binding2: HomeBinding2? = null

    @Inject
    lateinit var presenterFactory: ParentalControlsPresenterFactory

    @Inject
    lateinit var progressDialog: LoadingDialog

    /**
     * Assigned only by savePin, so the dismiss paths check isInitialized before touching it.
     */
    lateinit var popupWindow: PopupWindow

    private var profile: ProfilesResponse.Profile? = null
    /**
     * Server-side state from the last showProfiles call, used as the baseline that isUnchanged
     * compares the screen against.
     */
    private var parentalControls: AccountInfoResponse.ParentalControls? = null
    /**
     * Created on first access with this activity as the view; onCreate's first use comes after
     * super.onCreate, where the injected factory is in place.
     */
    private val presenter: ParentalControlsPresenter by lazy {
        presenterFactory.createPresenter(this)
    }
    @Inject
    lateinit var createPinParentalControlAccessibilityIDs: CreatePinParentalControlAccessibilityIDs

    @Inject
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder


    /**
     * Built on first use, in savePin, by combining the two injected accessibility objects.
     */
    private val accessibilityIDs: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder.init(createPinParentalControlAccessibilityIDs)
            .build()
    }

    override fun onRatingSelected(rating: AgeRating) {
        // A new selection can make the screen differ from the baseline or match it again, so the
        // Save item is rebuilt.
        invalidateOptionsMenu()
    }

    /**
     * If the screen differs from the baseline, sends the selected rating id with the PIN; a switch
     * that is off, or a missing selection, sends 0. For example, switch on with rating id 3
     * selected calls setParentalControl(3, pin, profile, null). With no change, the PIN goes to
     * updateProfileName with the profile token instead.
     */
    override fun onPinConfirmed(pin: String?) {
        binding2?.scrollView?.setVisible(binding2?.switchView?.isChecked == true)

        with(pin) {
            if (isUnchanged().not()) {
                val parentalControlId = when {
                    binding2?.switchView?.isChecked == true -> ageRatingAdapter?.getSelectedAgeRating()?.id ?: 0
                    else -> 0
                }

                presenter.setParentalControl(
                    parentalControlId, pin, profile, null
                )
                // Set right after the request is handed to the presenter.
                PreferencesStore.setValidateEntitlement(true)

            } else {
                presenter.updateProfileName(pin, profile?.token)
            }
        }
    }

    /**
     * Null until showProfiles installs the adapter on the recycler view.
     */
    private val ageRatingAdapter: AgeRatingAdapter?
        get() = binding2?.recyclerView?.adapter as? AgeRatingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        castSettings = CastSettings.castSettings
        if (AppConfig.isUseXInsteadOfBackButton()){
            (supportActionBar)?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        val binding: HomeBinding2 = DataBindingUtil.setContentView(this, R.layout.activity_parental_controls)
        binding2 = binding

        val bundle = intent.extras
        // A profile passed in the "ARG_PROFILE" extra is unwrapped with Parceler; otherwise the
        // presenter's own profile is used.
        profile = if (bundle != null && bundle.containsKey("ARG_PROFILE")) {
            Parcels.unwrap(bundle.getParcelable<Parcelable>("ARG_PROFILE")) as ProfilesResponse.Profile?
        } else {
            presenter.profile
        }

        setupBackToolbar(binding.toolbar)
        setHamburgerDescriptionDelayed(
            binding.toolbar,
            ResourceUtils.getAppiumString(this, R.string.appium_parental_control_page_title),
            false
        )

        setupLabels()

        // The answer arrives through showProfiles, or through the error callbacks.
        presenter.loadProfiles(profile)
        binding.button.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)

        binding.switchView.setOnCheckedChangeListener(this)

        // Tablets load the vertical image URL and phones the horizontal one; without an image the
        // container gets a plain colour.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding.toolbarInclude.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            } else {
                ImageLoader.loadWithFlag(binding.toolbarInclude.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
            }
        } else {
            binding.container.setBackgroundColor(presenter.colorNo9)
        }
    }

    private fun setupLabels() {
        binding2?.setSubtitle(ResourceUtils.getString(this, R.string.reset_pin_key))
        binding2?.setTitle(ResourceUtils.getString(this, R.string.change_pin_key))
        binding2?.setSearchHint(ResourceUtils.getString(this, R.string.status_key))
        // At this point the switch has not yet been set from loaded data.
        binding2?.scrollView?.setVisible(binding2?.switchView?.isChecked == true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()
        title = ResourceUtils.getString(this, R.string.my_account_parental_controls)
    }

    override fun onBackPressed() {
        // Back only finishes when nothing is pending; with unsaved changes it does nothing, since
        // super is not called.
        if (isUnchanged()) finish()
    }

    private fun isSameAgeRating(): Boolean {
        // Compares ids; if both sides are null, the ratings count as the same.
        return ageRatingAdapter?.getSelectedAgeRating()?.id == parentalControls?.setting?.id
    }

    private fun isEnabledUnchanged(): Boolean {
        // A null isEnabled never equals the switch's true or false, so it counts as a change.
        // Before data loads, both sides can also be null and count as equal.
        return (parentalControls?.isEnabled == binding2?.switchView?.isChecked)
    }

    /**
     * The rating only matters while the switch is on. If saved data is enabled with id 2 and the
     * user switches off, it is changed; switching back on with id 2 selected makes it unchanged
     * again.
     */
    private fun isUnchanged(): Boolean {
        return if (binding2?.switchView?.isChecked == true) {
            isEnabledUnchanged() && isSameAgeRating()
        } else {
            isEnabledUnchanged()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The save menu is inflated only when there are pending changes; returning true keeps the
        // menu displayed.
        if (isUnchanged().not()) {
            menuInflater.inflate(R.menu.save, menu)

            menu.findItem(R.id.menu_save).let {
                it.title = ResourceUtils.getString(this, R.string.save_key)

                // MenuItem.contentDescription needs API 26 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.contentDescription = ResourceUtils.getAppiumString(this, R.string.appium_parental_control_save_text)
                }
            }
        }
        return true
    }

    override fun showSuccessMessage(
        message: String?
    ) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            savePin()
        }
        // The base handler still runs after saving, for example for the home/up item.
        return super.onOptionsItemSelected(item)
    }

    private fun savePin() {
        val isChecked = binding2?.switchView?.isChecked == true
        // A new PIN is asked for when the switch is being turned on
        val title = if (isChecked && !isEnabledUnchanged()) {
            R.string.create_pin_key
        } else {
            R.string.insert_pin_key
        }

        // A fresh popup is built on every call; this activity receives its result through
        // onPinConfirmed.
        popupWindow = PopupFactory.createNorvaRenPopup(
            this, ResourceUtils.getString(this, title),
            ResourceUtils.getString(this,R.string.pin_key),
            ResourceUtils.getString(this,R.string.confirm),
            ResourceUtils.getString(this,R.string.cancel),
            ResourceUtils.getString(this,R.string.pin_length_wrong_key),
            this,
            accessibilityIDs
        )
    }

    override fun onRefresh() {
        presenter.loadProfiles(profile)
    }

    override fun onProfileUpdated() {
        // The PIN popup closes once the update succeeds, and fresh data is then loaded.
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        presenter.loadProfiles(profile)
    }

    override fun onProfileDeleted() {
        var msg = ResourceUtils.getString(this, R.string.email_was_sent_key)
        // Any {{EMAIL}} placeholder is replaced with the presenter profile's email, or with an
        // empty string when there is none.
        if (msg.contains("{{EMAIL}}")) {
            msg =
                msg.replace("{{EMAIL}}", presenter.profile?.email ?: "")
        }
        showSuccessMessage(msg)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showProfiles(
        accountData: AccountInfoResponse.AccountData?,
        ageRatingsResponse: AgeRatingsResponse?,
        profile: ProfilesResponse.Profile?
    ) {
        // A null profile keeps the one already held.
        if (profile != null) this.profile = profile

        binding2?.recyclerView?.apply {
            // The adapter and layout manager are created once and reused on later reloads.
            if (adapter == null) adapter = AgeRatingAdapter(this@ParentalControlsActivity)
            if (layoutManager == null) layoutManager = LinearLayoutManager(
                this@ParentalControlsActivity,
                RecyclerView.VERTICAL,
                false
            )
        }

        ageRatingAdapter?.setItems3(ageRatingsResponse?.data ?: emptyList())
        parentalControls = accountData?.parentalControls

        // Setting id 0 hides the rating list. A null setting is not equal to 0, so the list stays
        // visible in that case.
        val isParentalControlNone = parentalControls?.setting?.id == 0
        binding2?.scrollView?.setVisible(isParentalControlNone.not())
        // With no saved setting, -1 is passed as the id to select.
        ageRatingAdapter?.selectById(parentalControls?.setting?.id ?: -1)

        // If this changes the switch, the listener attached in onCreate runs onCheckedChanged too.
        binding2?.switchView?.isChecked = parentalControls?.isEnabled == true
        invalidateOptionsMenu()
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    override fun showError(message: String?) {
        // The error is shown, and a new PIN popup replaces the old one so the user can try again.
        showSuccessMessage(message)
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        savePin()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Ratings are enabled only while the switch is on; the switch state is also passed on to
        // the presenter.
        ageRatingAdapter?.setEnabled2(isChecked)

        invalidateOptionsMenu()

        presenter.setLoadingIndicator(isChecked)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens the change-PIN screen with the CHANGE_PIN_ARG flag set.
            R.id.change_pin_bt -> {
                Intent(this, ChangePasswordOrPinOrPinActivity::class.java).run {
                    putExtra("CHANGE_PIN_ARG", true)
                    startActivity(this)
                }
            }
            R.id.reset_pin_bt -> {
                // Uses the profile token; onProfileDeleted is the view callback that shows the
                // email-sent message.
                presenter.deleteProfile(profile?.token)
            }
        }
    }

    override fun showApiError(errorDetails: ErrorDetails?) {
        val errorMessage = ErrorMessageMapper.getMessage(errorDetails)
        // When the device is offline, the no-internet text replaces the mapped API message.
        val finalMessage = if (AppUtils.isOnline().not()) {
            ResourceUtils.getString(this, R.string.no_internet)
        } else {
            errorMessage
        }
        showSuccessMessage(finalMessage)
    }

    fun onContentClick(section: String?, trackingIds: List<Int>?, position: Int, item: Contents?) {
        // Only the item is used; the section, tracking ids and position are ignored.
        AppUtils.openContent(this, item)

    }

}
