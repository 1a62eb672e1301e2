/*
 * Lets the user rename a profile that arrives in the launching intent, shows it through data
 * binding, and hands the trimmed new name to the presenter. The presenter runs the request and
 * calls back through showProgress, showError or onProfileRenamed. On success the bound profile
 * takes the new name and may be stored via the presenter. The edit-profile screen is then reopened
 * with the updated profile, and this screen finishes.
 */
package uk.brinerix.template.mvp.profiles.renameprofile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileEditBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import org.parceler.Parcels
import app.utils.PopupFactory.LoadingDialog
import okhttp3.RequestBody
import okhttp3.MediaType
import javax.inject.Inject
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.profiles.editprofile.EditProfileActivity
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.RenameProfilePresenterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class RenameProfileActivity :
    RenameProfileBaseActivity(),
    View.OnClickListener,
    RenameProfileView {

    @Inject
    lateinit var presenterFactory: RenameProfilePresenterFactory

    @Inject
    lateinit var progressDialog: LoadingDialog

    /**
     * Assigned in onCreate; methods use safe calls on it, so calls made before then do nothing.
     */
    private var binding: ProfileEditBinding? = null

    /**
     * Created on first access, which is the hasImageBackground call in onCreate, so
     * presenterFactory must already be injected by then or the lateinit read throws.
     */
    private val presenter: RenameProfilePresenter by lazy {
        presenterFactory.createPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are held to landscape and phones to portrait, either way following the sensor.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        val extras = intent.extras

        if (AppConfig.isUseXInsteadOfBackButton())
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        val binding = DataBindingUtil.setContentView<ProfileEditBinding>(this, R.layout.activity_rename_profile)
        this.binding = binding
        setupBackToolbar(binding.toolbar)

        // Without the extra, profile stays null, so the later name comparison and the id sent to
        // the presenter are both null.
        if (extras != null && extras.containsKey(ARG_PROFILE))
            // Reverses the Parcels.wrap that onProfileRenamed uses under the same key.
            binding.profile = Parcels.unwrap<ProfilesResponse.Profile>(extras.getParcelable<Parcelable>(ARG_PROFILE))

        setupLabels()

        binding.saveButton?.setOnClickListener(this)

        // Tablets load the vertical image and phones the horizontal one; with no image background
        // the content gets a theme colour instead.
        if (presenter.hasImageBackground()) {
            if (App.isTablet)
                ImageLoader.loadWithFlag(
                    binding.toolbarBinding?.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            else
                ImageLoader.loadWithFlag(
                    binding.toolbarBinding?.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
        } else
            binding.contentLayout?.setBackgroundColor(BasePresenter.themeConfig.colorNo9)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so the title is reapplied each time the screen returns to the
        // foreground.
        title = ResourceUtils.getString(this, R.string.rename_profile_key)
    }

    /**
     * The binding variable lastName receives the save label and firstName receives the
     * profile-name label.
     */
    private fun setupLabels() {
        binding?.setLastName(ResourceUtils.getString(this, R.string.save_key))
        binding?.setFirstName(ResourceUtils.getString(this, R.string.profile_name_key))
    }

    override fun showProgress(show: Boolean) {
        if (show)
            progressDialog.show()
        else
            progressDialog.hide()
    }

    override fun showError(error: ErrorDetails?) {
        val errorMessage = ErrorMessageMapper.map(error)
        // Without a connection, the mapped server message is replaced by a generic no-internet
        // text.
        val message = if (AppUtils.isInternetAvailable())
            errorMessage
        else
            ResourceUtils.getString(this, R.string.no_internet)

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.save_bt -> {
                // Trimming drops leading and trailing characters up to and including space, so "
                // Anna " against a current name "Anna" shows the toast and sends no request.
                if (binding?.nameInput?.text.toString().trim { it <= ' ' } == binding?.profile?.name) {
                    Toast.makeText(
                        this,
                        ResourceUtils.getString(this, R.string.name_has_to_be_different_key),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // The same trimmed text is sent as a text/plain request body.
                val name = (binding?.nameInput?.text.toString().trim { it <= ' ' }).toRequestBody("text/plain".toMediaType())
                var email: RequestBody? = null

                // Email is sent only when the renamed profile has one; otherwise null is passed.
                binding?.profile?.email?.let {
                    email = it.toRequestBody("text/plain".toMediaType())
                }

                // A null id is passed through; the presenter turns it into -1.
                presenter.renameProfile(binding?.profile?.id, name, email)
            }
        }
    }

    override fun onProfileRenamed() {
        Toast.makeText(this, ResourceUtils.getString(this, R.string.profile_edited_key), Toast.LENGTH_SHORT).show()

        // The request returns no profile, so the local copy takes the same trimmed name that was
        // sent.
        binding?.profile?.name = binding?.nameInput?.text.toString().trim { it <= ' ' }

        // Only when the renamed profile is the one reported by getProfileIdOrDefault is it handed
        // to setProfile.
        if (binding?.profile?.id == presenter.getProfileIdOrDefault())
            presenter.setProfile(binding?.profile)

        val i = Intent(this@RenameProfileActivity, EditProfileActivity::class.java)
        i.putExtra(ARG_PROFILE, Parcels.wrap(binding?.profile))
        startActivity(i)
        finish()
        super.onBackPressed()
    }

    companion object {
        const val ARG_PROFILE = "ARG_PROFILE"
    }
}
