/*
 * Shows the edit screen for one profile, which arrives wrapped under ARG_PROFILE, is bound into
 * the layout, and has its settings list rebuilt by the presenter on each resume. The presenter
 * answers through the EditProfileView callbacks: it fills the RecyclerView through
 * showSettingsItems and reports progress, errors, deletion and switching. Tapping a list item
 * either asks the presenter to delete or switch the profile, or opens another screen that carries
 * the wrapped profile. The change-info and change-image screens are started for a result, and a
 * profile they return replaces the bound one. The presenter is created lazily from the injected
 * factory, first used in onCreate, and detached in onDestroy.
 */
package uk.brinerix.template.mvp.profiles.editprofile

import app.adapters.SettingsAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import player.BasePresenter
import app.databinding.AppBarBinding3 as EditProfileBaseBinding
import app.track.CastSettings
import app.utils.PopupFactory.LoadingDialog as ProgressDialog
import app.utils.AppUtils
import app.utils.EditProfilePresenterFactory
import app.utils.ImageLoader
import app.utils.PopupFactory
import javax.inject.Inject
import org.parceler.Parcels
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileActivity
import uk.brinerix.template.mvp.profiles.renameprofile.RenameProfileActivity
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoActivity
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsActivity

class EditProfileActivity : EditProfileBaseActivity(), View.OnClickListener, EditProfileView, SettingsAdapter.OnItemClickListener {

    /**
     * Shown and dismissed by showProgress while the presenter's delete or switch call runs.
     */
    @Inject
    lateinit var progressDialog: ProgressDialog
    @Inject
    lateinit var factory: EditProfilePresenterFactory

    /**
     * First accessed in onCreate through hasImageBackground, so factory must already be injected
     * by then.
     */
    private val presenter by lazy { factory.createPresenter(this) }

    private var binding: EditProfileBaseBinding? = null
    private var adapter: SettingsAdapter? = null
    /**
     * Comes from the launch intent or from a child screen's result. It is null when the intent has
     * no ARG_PROFILE extra, and then no settings list is ever built.
     */
    private var editedProfile: ProfilesResponse.Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are held in landscape and phones in portrait, each still following the sensor.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        castSettings = CastSettings.castSettings
        val extras = intent.extras

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        binding?.let {
            setupBackToolbar(it.toolbar)
        }

        if (extras != null) {
            if (extras.containsKey("ARG_PROFILE")) {
                // The profile is unwrapped with Parceler, and nameContentDescription is then set
                // to a fixed resource string rather than to the profile name.
                editedProfile = Parcels.unwrap<ProfilesResponse.Profile>(extras.getParcelable("ARG_PROFILE"))
                editedProfile?.nameContentDescription = getString(R.string.appium_edit_profile_primary_profile_name)

                binding?.body?.setProfile(editedProfile)
            }
        }

        setupViews()

        // With a background image, tablets load the vertical URL and phones load the horizontal
        // one into backgroundImage. Otherwise the container takes the shared BasePresenter
        // background colour.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                val verticalUrl = presenter.getBackground()?.verticalImage?.urlVertical
                binding?.content?.backgroundImage?.let { ImageLoader.loadWithFlag(it, verticalUrl, false) }
            } else {
                val horizontalUrl = presenter.getBackground()?.horizontalImage?.urlHorizontal
                binding?.content?.backgroundImage?.let { ImageLoader.loadWithFlag(it, horizontalUrl, false) }
            }
        } else {
            binding?.container?.setBackgroundColor(BasePresenter.getInstance().getBackgroundColor())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching clears the presenter's view, so network results that arrive later reach no
        // activity.
        presenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()

        title = ResourceUtils.getString(this, R.string.edit_profile_key)
        setHamburgerDescriptionDelayed(binding?.toolbar, getString(R.string.appium_edit_profile_primary_page_title), false)

        // The list is rebuilt on every resume, so it picks up the profile id after a child screen
        // has returned one.
        if (editedProfile != null) {
            presenter.buildSettingsItems(editedProfile?.id)
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            val extras = data.extras
            if (extras != null) {
                if (extras.containsKey("PROFILE_TO_EDIT_EXTRA")) {
                    // Request code 1 matches the change-info launch below. resultCode is not
                    // checked, so any returned intent carrying the extra replaces the profile.
                    // The change-image launch before it uses request code 1 as well.
                    if (requestCode == 1) {
                        editedProfile = Parcels.unwrap(extras.getParcelable("PROFILE_TO_EDIT_EXTRA"))
                        editedProfile?.nameContentDescription = getString(R.string.appium_edit_profile_primary_profile_name)
                        binding?.body?.setProfile(editedProfile)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * Reached from the success path of switchProfile, with the same profile object that was passed
     * to it.
     */
    override fun onProfileSwitched(profile: ProfilesResponse.Profile?) {
        presenter.setProfile(profile)
    }

    override fun onProfileDeleted() {
        Toast.makeText(this, ResourceUtils.getString(this, R.string.profile_deleted_key), Toast.LENGTH_SHORT).show()
        // Leaves this screen through the base back-press handling once the deletion has succeeded.
        super.onBackPressed()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showError(error: ErrorDetails?) {
        val message = ErrorMessageMapper.toMessage(error)
        // When the network is down, the no-internet string replaces the mapped server message.
        Toast.makeText(this, if (AppUtils.isNetworkAvailable()) message else ResourceUtils.getString(this, R.string.no_internet), Toast.LENGTH_SHORT).show()
    }

    /**
     * Update the adapter with a new list of items.
     *
     * @param items The new list of items.
     */
    override fun showSettingsItems(items: List<SettingsItem>?) {
        // The first call wraps a mutable copy of the items in a new adapter, or an empty list when
        // items is null, with this activity as click listener. Later calls pass the list straight
        // to setItems.
        if (adapter == null) {
            adapter = SettingsAdapter(items?.toMutableList() ?: ArrayList<SettingsItem>(), this@EditProfileActivity, true)
            binding?.recyclerView?.adapter = adapter
        } else {
            adapter?.setItems(items)
        }

        // A new vertical layout manager is attached on every call, not only when the adapter is
        // created.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        // Delete and switch are handled only for items that have no activity class of their own. A
        // switch with no edited profile falls through to the checks below.
        if (settingsItem.getActivity() == null) {
            if ((settingsItem.type == "STATIC_TYPE_DELETE_PROFILE")) {
                // The {{PROFILE_NAME}} placeholder is replaced case-sensitively with the profile
                // name, or with nothing when the name is null. Only the yes button gets a handler.
                PopupFactory.showGenericPopup(this, ResourceUtils.getString(this, R.string.delete_profile_are_you_sure_key).replace("{{PROFILE_NAME}}", editedProfile?.name ?: "", false), ResourceUtils.getString(this, R.string.yes_key), ResourceUtils.getString(this, R.string.no_key), { v -> onDeleteConfirmed(this@EditProfileActivity, v) }, null)
                return
            }

            if (settingsItem.type == "STATIC_TYPE_SWITCH_PROFILE") {
                if (editedProfile != null) {
                    presenter.switchProfile(editedProfile!!)
                    return
                }
            }
        }

        if (settingsItem.type == "STATIC_TYPE_RENAME_PROFILE") {
            startActivity(Intent(this, RenameProfileActivity::class.java).putExtra(RenameProfileActivity.ARG_PROFILE, Parcels.wrap(editedProfile)))
            // The rename screen opens this screen again with the new name.
            finish()
            return
        }

        if (settingsItem.type == "STATIC_TYPE_CHANGE_IMAGE") {
            val intent = Intent(this, ChangeProfileActivity::class.java)
            intent.putExtra("ARG_PROFILE_TO_EDIT", Parcels.wrap(editedProfile))
            intent.putExtra("EDIT_MODE_INTENT", true)
            // The result comes back to onActivityResult, which replaces the profile only when the
            // returned extras contain PROFILE_TO_EDIT_EXTRA.
            startActivityForResult(intent, 1)
            return
        }

        if ((settingsItem.type == "STATIC_TYPE_CHANGE_INFO")) {
            val intent = Intent(this, ChangeInfoActivity::class.java)
            intent.putExtra("PROFILE_TO_EDIT_EXTRA", Parcels.wrap(editedProfile))
            startActivityForResult(intent, 1)
            return
        }

        // Parental controls is started without a result, so editedProfile is not replaced when
        // that screen closes.
        if ((settingsItem.type == "STATIC_TYPE_PARENTAL_CONTROL")) {
            val intent = Intent(this, ParentalControlsActivity::class.java)
            intent.putExtra("ARG_PROFILE", Parcels.wrap(editedProfile))
            startActivity(intent)
            return
        }

        // Any other type, including STATIC_TYPE_CHANGE_PASSWORD from the presenter, opens the
        // item's own activity class.
        startActivity(Intent(this, settingsItem.getActivity()))
    }

    private fun setupViews() {
        // The binding's title fields take the rename, change-image and delete-profile strings.
        binding?.setToolbarTitle(ResourceUtils.getString(this, R.string.rename_key))
        binding?.setTitle(ResourceUtils.getString(this, R.string.change_image_key))
        binding?.setSubtitle(ResourceUtils.getString(this, R.string.delete_profile_key))

        binding?.body?.bioView?.visibility = View.GONE
    }

    private fun onDeleteConfirmed(activity: EditProfileActivity, v: View) {
        // Deletes the profile currently bound to the layout body, which onActivityResult may have
        // replaced since launch.
        activity.presenter.deleteProfile(activity.binding?.body?.profile)
    }

    companion object
}
