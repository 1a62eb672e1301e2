/*
 * A form for a name and an e-mail. It is filled either from a profile passed in the intent or from
 * the session account, and on save it checks the input and sends the change through the presenter.
 * The presenter is created lazily from the injected factory and answers through the ChangeInfoView
 * callbacks: loading state, errors and the saved profile. onCreate must run before onClick,
 * because it sets both binding and profile. onDestroy calls onDetach, which builds the presenter
 * if nothing used it earlier.
 */
package uk.brinerix.template.mvp.settings.changeinfo

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.AccountScreenBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.utils.AppUtils
import app.utils.ChangeInfoPresenterFactory
import app.utils.InputValidator
import app.utils.PopupFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.parceler.Parcels
import javax.inject.Inject
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangeInfoAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse

/**
 * Changes a profile's name and e-mail, received as "PROFILE_TO_EDIT_EXTRA" and handed back under
 * the same key once saved. Opened without a profile, it changes the account's name and e-mail.
 */
class ChangeInfoActivity : HiltChangeInfoActivity(), ChangeInfoView, View.OnClickListener {

    @Inject
    lateinit var accessibilityIDsBuilder: FormFieldsAccessibilityIDs.FormFieldsBuilder

    @Inject
    lateinit var changeInfoAccessibilityIDs: ChangeInfoAccessibilityIDs

    @Inject
    lateinit var presenterFactory: ChangeInfoPresenterFactory

    @Inject
    lateinit var progressDialog: PopupFactory.LoadingDialog

    /**
     * Set in onCreate. While it is null, onClick returns without doing anything.
     */
    private var binding: AccountScreenBinding? = null

    /**
     * A non-null value selects profile mode, both for filling the form and for choosing the save
     * call.
     */
    private var profile: ProfilesResponse.Profile? = null

    /**
     * Built on first use, after the fields above are injected.
     */
    private val presenter: ChangeInfoPresenter by lazy {
        presenterFactory.createPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are held to landscape and phones to portrait. The sensor variants still allow
        // turning between the two landscape or the two portrait directions.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        val binding = DataBindingUtil.setContentView<AccountScreenBinding>(this, R.layout.activity_change_info)
        this.binding = binding
        setupBackToolbar(binding.toolbar)

        val extras = intent.extras
        // Without the key, profile stays null and the screen works on the account. The value is
        // unwrapped from the same Parcels wrapper that onProfileSaved uses.
        if (extras != null && extras.containsKey(PROFILE_TO_EDIT_EXTRA))
            profile = Parcels.unwrap<ProfilesResponse.Profile>(extras.getParcelable<Parcelable>(PROFILE_TO_EDIT_EXTRA))

        binding.setProfile(changeInfoAccessibilityIDs)
        binding.setTitle(ResourceUtils.getString(this, R.string.my_account_change_info))

        val form = binding.avatarView.innerBinding
        form.setAccessibilityIds(accessibilityIDsBuilder.init(changeInfoAccessibilityIDs).build())
        // The form's first binding pass clears its fields: run it before they are filled.
        binding.executePendingBindings()
        // A profile shows its own name and e-mail; without one, the account's are shown.
        if (profile != null) {
            form.firstNameInput.setText(profile?.name)
            form.emailInput.setText(profile?.email)
            binding.avatarView.setDescriptionText(profile?.name)
            binding.avatarView.setSubtitleText("")
        } else {
            // In account mode, the lazy presenter is first created here.
            val account = presenter.getSessionUserData()
            form.firstNameInput.setText(account.username)
            form.emailInput.setText(account.email)
            // The header line reads "first last".
            binding.avatarView.setDescriptionText(account.firstName)
            binding.avatarView.setSubtitleText(account.lastName)
        }

        // The toolbar's back button is relabelled as the save button, and its clicks go to
        // onClick.
        binding.backButton.text = ResourceUtils.getString(this, R.string.save_key)
        binding.backButton.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        title = ResourceUtils.getString(this, R.string.my_account_change_info)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onClick(view: View) {
        val form = binding?.avatarView?.innerBinding ?: return
        // The trim predicate removes spaces and control characters at both ends, so "  Ann\t"
        // becomes "Ann".
        val name = form.firstNameInput.text.toString().trim { it <= ' ' }
        val email = form.emailInput.text.toString().trim { it <= ' ' }

        // Only the first failing check is reported: an empty name is reported before a bad e-mail.
        if (name.isEmpty()) {
            showMessage(ResourceUtils.getString(this, R.string.invalid_name_empty))
            return
        }
        if (!InputValidator.isValidEmail(email)) {
            showMessage(ResourceUtils.getString(this, R.string.invalid_email_key))
            return
        }

        val current = profile
        if (current != null) {
            // Saving a profile sends its id plus the name and e-mail as text/plain request bodies.
            // The account call below takes the e-mail before the name, followed by four nulls.
            presenter.saveProfile(current.id,
                    name.toRequestBody("text/plain".toMediaType()),
                    email.toRequestBody("text/plain".toMediaType()),
                    null)
        } else {
            presenter.updateAccountInfo(email, name, null, null, null, null)
        }
    }

    override fun onProfileSaved(savedProfile: ProfilesResponse.Profile) {
        showMessage(ResourceUtils.getString(this, R.string.profile_edited_key))
        // The saved profile goes back to the caller under the key it was sent with.
        val data = Intent()
        data.putExtra(PROFILE_TO_EDIT_EXTRA, Parcels.wrap(savedProfile))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun showLoading(show: Boolean) {
        // Skipped while the activity is finishing, so the dialog is not shown on a closing screen.
        if (isFinishing) return
        progressDialog.setVisible(show)
    }

    override fun showError(errorDetails: ErrorDetails?) {
        // When offline, the no-internet text replaces the mapped error message.
        showMessage(if (AppUtils.isInternetAvailable()) ErrorMessageMapper.map(errorDetails)
                    else ResourceUtils.getString(this, R.string.no_internet))
    }

    private fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val PROFILE_TO_EDIT_EXTRA = "PROFILE_TO_EDIT_EXTRA"
    }
}
