/*
 * Screen that either creates a new profile or changes an existing profile's image, depending on
 * whether the launching intent carries a profile under "ARG_PROFILE_TO_EDIT". onCreate reads that
 * flag and the login setting, fills the form, and in create mode asks the presenter for avatars;
 * showAvatars then picks one at random as the default picture. Tapping the image opens
 * ChangeProfileActivity with request code 200, and onActivityResult stores either a chosen avatar
 * or a scaled and saved photo, then marks the form as changed. The submit handler validates the
 * login fields when they are supported, builds okhttp multipart bodies from that state and calls
 * the matching presenter create or update method. The presenter's callbacks (onProfileCreated,
 * showError, setLoading) then close the screen or inform the user.
 */
package uk.brinerix.template.mvp.profiles.createprofile

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.squareup.picasso.Picasso
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType
import app.api2.ApiUtils
import app.databinding.AccountFormBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvatarsResponse.Avatar
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse.Profile
import uk.brinerix.template.mvp.profiles.changeprofileimage.ChangeProfileActivity
import app.utils.AppConfig
import app.utils.CreateProfilePresenterFactory
import app.utils.ImageLoader
import app.utils.InputValidator
import app.utils.PopupFactory
import app.utils.AppUtils.isNetworkAvailable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Serves as the presenter's view callback target and as the click listener for both the submit
 * button and the profile image.
 */
class CreateProfileActivity :
    CreateProfileBaseActivity(),
    View.OnClickListener,
    CreateProfileView {

    companion object {
        /**
         * Log tag used by the avatar-loading warning.
         */
        private val tag = CreateProfileActivity::class.java.simpleName
    }

    /**
     * Nullable so view code can reach it through safe calls; it is assigned once in onCreate.
     */
    private var binding: AccountFormBinding? = null

    // ── Dependencies ──────────────────────────────────────────────────────────

    lateinit var presenterFactory: CreateProfilePresenterFactory

    /**
     * Must be assigned before onCreate reaches populateForm, which shows it; reading this lateinit
     * while unset throws.
     */
    lateinit var progressDialogHandler: PopupFactory.LoadingDialog

    /**
     * Built on first access, which happens in onCreate when appConfig is read, so presenterFactory
     * must already be set by then.
     */
    private val presenter: CreateProfilePresenter by lazy {
        presenterFactory.createPresenter(this)
    }

    // ── State ─────────────────────────────────────────────────────────────────

    private var imageFile: File? = null
    /**
     * Avatar returned from ChangeProfileActivity. An edit submit sends it only when no photo file
     * exists, and a create submit uses it only when no photo file exists.
     */
    private var selectedAvatar: Avatar? = null
    /**
     * True only when the intent carried a profile; it selects update versus create calls, the
     * toast text and how the screen closes.
     */
    private var editMode: Boolean = false
    /**
     * Set only when a new avatar or photo comes back from ChangeProfileActivity; while it is
     * false, an edit submit shows a toast and sends nothing.
     */
    private var hasChanged = false
    private var profile: Profile? = null
    /**
     * Avatar name from the random default or the picked avatar; in create mode it is sent as the
     * "avatar" form field when there is no photo and no picked avatar.
     */
    private var avatarName: String? = null
    private var avatarUrl: String? = null
    /**
     * Decides whether the email and password fields are shown and validated and whether their
     * values are sent.
     */
    private var loginSupported: Boolean = false

    /**
     * Parsed once on first use; toMediaTypeOrNull gives null rather than throwing if the string
     * cannot be parsed.
     */
    private val textMediaType by lazy { "text/plain".toMediaTypeOrNull() }
    private val imageMediaType by lazy { "image/*".toMediaTypeOrNull() }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets run in landscape; phones use portrait
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Inflates the layout and keeps its binding; everything below reaches views through b.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_profile_new)
        val b = binding!!

        setupBackToolbar(b.toolbar)
        setHamburgerDescriptionDelayed(
            b.toolbar,
            getString(R.string.appium_create_profile_page_title),
            false
        )

        // Resolve edit mode from intent
        intent.extras?.let { extras ->
            if (extras.containsKey("ARG_PROFILE_TO_EDIT")) {
                // The profile arrives wrapped by Parceler, so it is unwrapped and cast; its
                // presence alone switches the screen into edit mode.
                profile =
                    org.parceler.Parcels.unwrap(extras.getParcelable("ARG_PROFILE_TO_EDIT")) as Profile?
                editMode = true
            }
        }

        val userConfigurations = presenter.appConfig?.userConfigurations
        // Falls back to false when the config or its user configurations are null.
        loginSupported = userConfigurations?.supportsProfilesWithLogin() ?: false

        // Runs before the login-visibility block below, so that block has the final say on
        // passwordLayout's visibility.
        populateForm()
        // Only create mode needs a default avatar; the presenter answers through showAvatars or
        // showNoAvatars.
        if (!editMode) presenter.loadAvatars()

        b.submitButton.setOnClickListener(this)
        b.profileImage.setOnClickListener(this)

        // Hide error labels when user types
        b.phoneInput.textChanges().subscribe { hideNameError(b, it) }
        // textChanges emits the current text on subscribe, so each error label is set invisible as
        // soon as the screen opens and again on every edit.
        b.passwordInput.textChanges().subscribe { hideEmailError(b, it) }
        // Lets the keyboard's Done action on the password field submit the form.
        b.passwordInput.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(b, v, actionId, event)
        }

        // With login supported these views are shown, even in edit mode, overriding the earlier
        // populateForm hiding of passwordLayout.
        if (loginSupported) {
            b.emailLayout.visibility = View.VISIBLE
            b.titleLabel.visibility = View.VISIBLE
            b.passwordLayout.visibility = View.VISIBLE
            b.subtitleLabel.visibility = View.VISIBLE
        } else {
            b.emailLayout.visibility = View.GONE
            b.titleLabel.visibility = View.GONE
            b.passwordLayout.visibility = View.GONE
            b.subtitleLabel.visibility = View.GONE
        }

        // Background image: vertical on tablets, horizontal on phones
        if (presenter.hasImageBackground()) {
            // Tablets get the vertical image variant and phones the horizontal one; a null URL is
            // passed straight to ImageLoader.
            if (App.isTablet) {
                ImageLoader.loadWithFlag(
                    b.toolbarInclude.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            } else {
                ImageLoader.loadWithFlag(
                    b.toolbarInclude.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
            }
        } else {
            b.formContainer.setBackgroundColor(BasePresenter.getInstance().colorNo9)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view from the presenter so late responses do not reach a destroyed
        // activity.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume rather than only in onCreate.
        updateActionBar()
    }

    // ── View setup ────────────────────────────────────────────────────────────

    private fun populateForm() {
        // Shows the loading dialog before the form is filled; setBusy or setLoading hide it again.
        progressDialogHandler.show()
        binding?.run {
            // Edit mode only changes the picture, so the phone and password inputs are hidden.
            phoneLayout?.visibility = if (editMode) View.GONE else View.VISIBLE
            passwordLayout?.visibility = if (editMode) View.GONE else View.VISIBLE
            setZip(ResourceUtils.getString(this@CreateProfileActivity, R.string.name_key))
            setFirstName(ResourceUtils.getString(this@CreateProfileActivity, R.string.username_key))
            setPhone(ResourceUtils.getString(this@CreateProfileActivity, R.string.password_key))
            // The confirm label reads save in edit mode and confirm in create mode.
            setEmail(if (editMode) ResourceUtils.getString(this@CreateProfileActivity, R.string.save_key)
            else ResourceUtils.getString(this@CreateProfileActivity, R.string.confirm))
            if (editMode &&
                !profile?.image?.imageUrl.isNullOrEmpty()
            ) {
                // Shows the current profile image only when it has a non-empty URL.
                Picasso.get().load(profile?.image?.imageUrl).into(profileImage)
            }
        }
    }

    private fun updateActionBar() {
        // Nothing to configure when the theme provides no action bar.
        if (supportActionBar == null) return
        if (presenter.showsLogoNavigation()) {
            // Logo navigation leaves the title empty; otherwise the avatar icon is hidden and a
            // mode-specific title is set.
            supportActionBar?.title = null
        } else {
            binding?.avatarIcon?.visibility = View.GONE
            supportActionBar?.title =
                ResourceUtils.getString(
                    this,
                    if (editMode) R.string.change_image_key else R.string.create_profile_key
                )
        }
    }

    // ── Response handlers ─────────────────────────────────────────────────────

    override fun onProfileCreated() {
        Toast.makeText(
            this,
            ResourceUtils.getString(
                this,
                if (editMode) R.string.profile_edited_key else R.string.profile_created_key
            ),
            Toast.LENGTH_SHORT
        ).show()
        // Edit mode returns RESULT_OK with an empty intent to the caller; create mode leaves
        // through the normal back handling.
        if (editMode) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun showError(errorDetails: ErrorDetails?) {
        // When the network is down, the no-internet string replaces the mapped message.
        val message = ErrorMessageMapper.getMessage(errorDetails)
        Toast.makeText(
            this,
            if (!isNetworkAvailable()) ResourceUtils.getString(this, R.string.no_internet)
            else message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showAvatars(avatars: List<Avatar>?) {
        // floor(random*10) gives 0 to 9, reduced modulo the list size; for example 3 avatars and
        // random 0.73 give 7 % 3 = 1. A null or empty list uses -1 as the divisor, which yields 0,
        // and getOrNull then returns null.
        val index = Math.floor(Math.random() * 10).toInt() % (avatars?.size?.takeIf { it > 0 } ?: -1)
        avatarName = avatars?.getOrNull(index)?.name
        val raw = avatars?.getOrNull(index)?.url
        // URLs containing "avatar" are prefixed with ApiUtils.getLanguage() plus "../avatars/";
        // any other URL is used unchanged.
        avatarUrl = if (raw?.contains("avatar") == true)
            ApiUtils.getLanguage() + "../avatars/" + raw
        else
            raw
        // Loads the chosen default into the profile image; Picasso receives the URL even when it
        // is null.
        Picasso.get().load(avatarUrl).into(binding?.profileImage)
    }

    override fun showNoAvatars() {
        // A failed avatar load only logs; the form stays usable without a default avatar.
        Log.w(tag, "onErrorLoadingAvatars: Error loading avatars")
    }

    // ── Image result ──────────────────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 200 matches the startActivityForResult call in onClick; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            when {
                // An avatar extra is checked before the image URI extra, so the avatar wins if
                // both are present.
                data != null && data.hasExtra("CHANGE_IMAGE_AVATAR_INTENT") -> {
                    selectedAvatar = org.parceler.Parcels.unwrap(
                        data.getParcelableExtra("CHANGE_IMAGE_AVATAR_INTENT")
                    ) as Avatar?
                    selectedAvatar?.let {
                        ImageLoader.loadAvatarUrl(binding?.profileImage, it.url)
                        // Relative avatar paths are resolved against the API base
                        val contentUrl = it.url
                        // Relative avatar paths get the same prefix as showAvatars; absolute URLs
                        // are kept as they are.
                        avatarUrl = if (Uri.parse(contentUrl).isRelative)
                            ApiUtils.getLanguage() + "../avatars/" + contentUrl else contentUrl
                        avatarName = it.name
                        // Marks the form changed so an edit submit will send an update.
                        hasChanged = true
                    }
                }

                data != null && data.hasExtra("CHANGE_IMAGE_URI_INTENT") -> {
                    val uri = org.parceler.Parcels.unwrap(
                        data.getParcelableExtra("CHANGE_IMAGE_URI_INTENT")
                    ) as Uri?
                    val photo = try {
                        // Reads the full bitmap through the content resolver; an IOException
                        // becomes null and leads to the error toast below.
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    } catch (e: IOException) {
                        e.printStackTrace(); null
                    }

                    if (photo == null) {
                        Toast.makeText(
                            this,
                            ResourceUtils.getString(this, R.string.error_occurred_key),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Scales to the configured profile size without filtering, ignoring the source
                    // aspect ratio.
                    val scaled = Bitmap.createScaledBitmap(
                        photo,
                        AppConfig.getProfileImageWidthPx(),
                        AppConfig.getProfileImageHeightPx(),
                        false
                    )
                    binding?.profileImage?.setImageBitmap(scaled)
                    // imageFile becomes null if saving fails, although hasChanged is still set.
                    imageFile = saveBitmap(scaled)
                    hasChanged = true
                }
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap?): File? {
        // A fixed name in internal storage, so each new photo overwrites the previous one.
        val file = File(filesDir, "temp.png")
        try {
            FileOutputStream(file).apply {
                // PNG is lossless, so the quality value has no effect; a null bitmap leaves an
                // empty file, and that file is still returned.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, this)
                flush()
                close()
            }
        } catch (e: Exception) {
            Log.e(CreateProfileActivity::class.java.simpleName, "Error writing bitmap", e)
            // Any write failure is logged and reported to the caller as null.
            return null
        }
        return file
    }

    // ── Button clicks ─────────────────────────────────────────────────────────

    override fun onClick(view: View) {
        when (view.id) {
            R.id.create_bt,
            R.id.confirm_bt -> {
                // Collects validation failures so both the email and the password errors can be
                // shown in one pass.
                var hasError = false
                if (loginSupported) {
                    // The email input is validated with mode 0 and the password input with mode 2;
                    // a failure sets the message text and reveals its label.
                    if (!InputValidator.validateInput(
                            binding?.emailInput,
                            0
                        )
                    ) {
                        hasError = true
                        binding?.setPassword(ResourceUtils.getString(this, R.string.invalid_email_key))
                        binding?.headerLabel?.visibility = View.VISIBLE
                    }
                    if (!InputValidator.validateInput(
                            binding?.passwordInput,
                            2
                        )
                    ) {
                        hasError = true
                        binding?.setLastName(ResourceUtils.getString(this, R.string.error))
                        binding?.subtitleLabel?.visibility = View.VISIBLE
                    }
                }
                // Validation errors block only create mode; edit mode carries on, since it sends
                // just the image or avatar.
                if (hasError && !editMode) return

                // Edit mode: update the profile's image or avatar
                if (hasChanged && editMode) {
                    // Null when the profile or its name is null; an id of -1 stands in for a
                    // missing profile.
                    val name = profile?.let { p -> p.name?.let { it.toRequestBody(textMediaType) } }
                    val parent = presenter.userData.email.toRequestBody(textMediaType)
                    val file = imageFile
                    val avatar = selectedAvatar
                    val id = profile?.id ?: -1
                    // A picked photo takes precedence over a picked avatar; if neither exists,
                    // nothing is sent.
                    when {
                        file != null -> {
                            val field =
                                MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(imageMediaType))
                            presenter.updateProfileWithImage(id, name, parent, field)
                        }

                        avatar != null -> presenter.updateProfile(
                            id,
                            name,
                            name,
                            avatar.name?.let { it.toRequestBody(textMediaType) }
                        )
                    }
                } else if (editMode) {
                    Toast.makeText(
                        this,
                        ResourceUtils.getString(this, R.string.choose_different_image_key),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Create mode
                    val name = (binding?.phoneInput?.text.toString().trim { it <= ' ' }).toRequestBody(textMediaType)
                    val file = imageFile
                    // Create priority order: picked photo, then picked avatar, then the random
                    // default avatar name, then no image part at all.
                    if (file != null) {
                        val field =
                            MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(imageMediaType))
                        // On the photo path the email input is sent even when login is
                        // unsupported; only the password value depends on loginSupported.
                        val parent = (binding?.emailInput?.text.toString().trim { it <= ' ' }).toRequestBody(textMediaType)
                        val email = if (loginSupported) (binding?.passwordInput?.text.toString().trim { it <= ' ' }).toRequestBody(textMediaType) else null
                        presenter.createProfileWithImage(name, parent, email, field)
                    } else {
                        val avatar = selectedAvatar
                        if (avatar != null) {
                            val avName = avatar.name?.let { it.toRequestBody(textMediaType) }
                            presenter.createProfile(name, name, avName)
                        } else {
                            val parent =
                                if (loginSupported) (binding?.emailInput?.text.toString().trim { it <= ' ' }).toRequestBody(textMediaType) else null
                            val email = if (loginSupported) (binding?.passwordInput?.text.toString().trim { it <= ' ' }).toRequestBody(textMediaType) else null
                            val av = avatarName
                            if (av != null) {
                                // Sends the default avatar's name as a plain "avatar" form field
                                // in place of an image file.
                                val field = MultipartBody.Part.createFormData("avatar", av)
                                presenter.createProfileWithImage(name, parent, email, field)
                            } else {
                                presenter.createProfileWithImage(name, parent, email, null)
                            }
                        }
                    }
                }
            }

            R.id.profile_iv -> {
                val intent = Intent(this, ChangeProfileActivity::class.java)
                // Edit mode passes the profile being edited; create mode passes the current avatar
                // URL under the same key the result uses for avatars.
                if (editMode) {
                    intent.putExtra("ARG_PROFILE_TO_EDIT", org.parceler.Parcels.wrap(profile))
                } else {
                    intent.putExtra("CHANGE_IMAGE_AVATAR_INTENT", org.parceler.Parcels.wrap(avatarUrl))
                }
                // Results arrive in onActivityResult under request code 200.
                startActivityForResult(intent, 200)
            }
        }
    }

    // ── Error label management ────────────────────────────────────────────────

    private fun hideNameError(binding: AccountFormBinding, text: CharSequence?) {
        // Hides the label that an email validation failure shows.
        binding.headerLabel.visibility = View.INVISIBLE
    }

    private fun hideEmailError(binding: AccountFormBinding, text: CharSequence?) {
        // Hides the label that a password validation failure shows.
        binding.subtitleLabel.visibility = View.INVISIBLE
    }

    private fun handleEditorAction(
        binding: AccountFormBinding, view: TextView, actionId: Int, event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Routes Done through the submit button's click, so the same validation and submit
            // logic runs, and reports the action as consumed.
            binding.submitButton.performClick()
            return true
        }
        return false
    }

    override fun setLoading(loading: Boolean) {
        // Presenter loading state drives the same dialog that setBusy controls.
        setBusy(loading)
    }

    override fun setBusy(visible: Boolean) {
        progressDialogHandler.setVisible(visible)
    }

}
