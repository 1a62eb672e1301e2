/*
 * Lets the user change a profile picture, either by picking an avatar from a grid the presenter
 * loads or by taking a photo from the gallery or camera. Photos arrive in onActivityResult, where
 * they are size-checked, rotated to the orientation read from EXIF or the MediaStore, and scaled
 * into the configured profile image box. The result is then written to temp.png in the app's files
 * directory. When done is pressed, edit mode sends the chosen avatar name or image file to the
 * presenter, which reports back through showProfile, showError, showAvatars, showNoAvatars and
 * setLoading. Outside edit mode, the choice is returned to the caller as a result extra and the
 * screen finishes.
 */
package uk.brinerix.template.mvp.profiles.changeprofileimage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decorator.ItemDecorator
import com.squareup.picasso.Picasso
import org.parceler.Parcels
import app.adapters.AvatarListAdapter
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType
import player.BasePresenter
import javax.inject.Inject
import app.api2.ApiUtils
import app.databinding.AppBarScreenBinding
import app.track.CastSettings
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.localize as getLocalizedString
import app.utils.AppConfig
import app.utils.ChangeProfileImagePresenterFactory
import app.utils.ImageLoader
import app.utils.PopupFactory
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvatarsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import app.ui.ViewSizes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ChangeProfileActivity : ChangeProfileBaseActivity(), ChangeProfileImageView, AvatarListAdapter.AvatarSelectListener, View.OnClickListener {

    /**
     * Must be injected before presenter is first read; otherwise the lazy initializer touches an
     * uninitialized lateinit and throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var factory: ChangeProfileImagePresenterFactory

    companion object {
        private val TAG = ChangeProfileActivity::class.java.simpleName
    }

    /**
     * Stays null until onCreate inflates the layout, so the callbacks use safe calls on it.
     */
    private var binding: AppBarScreenBinding? = null
    private var profileToEdit: ProfilesResponse.Profile? = null
    /**
     * At most one source is meant to be current. Picking an avatar sets this field, and loading a
     * photo clears it, so on done an avatar takes precedence over profileImageFile.
     */
    private var selectedAvatar: AvatarsResponse.Avatar? = null
    private var editMode: Boolean = false
    /**
     * Always the same temp.png, overwritten by each save. A non-null value makes done submit the
     * photo when no avatar is selected.
     */
    private var profileImageFile: File? = null
    /**
     * Points to the latest photo source: first the picked or MediaStore URI, which is used to read
     * orientation, then the processed temp file.
     */
    private var imageUri: Uri? = null

    /**
     * Created on first access, which happens in onCreate, and reused for the activity's lifetime.
     */
    private val presenter: ChangeProfileImagePresenter by lazy { factory.createPresenter(this) }

    /**
     * The degree values are used directly as the rotation angle in rotateAndScaleBitmap.
     */
    enum class ImageOrientation(val degrees: Int) {
        ORIENTATION_0(0), ORIENTATION_90(90), ORIENTATION_180(180), ORIENTATION_270(270), ORIENTATION_UNDEFINED(-1);

        companion object {
            /**
             * The predicate compares exact degree values, so 90 gives ORIENTATION_90. When find
             * yields null, the result falls back to ORIENTATION_UNDEFINED.
             */
            infix fun fromDegrees(degrees: Int): ImageOrientation {
                return ListUtils.find(listOf(*values())) { matchesDegrees(degrees, it) } ?: ORIENTATION_UNDEFINED
            }

            private fun matchesDegrees(degrees: Int, imageOrientation: ImageOrientation): Boolean {
                return degrees == imageOrientation.degrees
            }
        }
    }

    /**
     * Writes lossless PNG to the fixed temp.png, replacing any earlier file. With a null bitmap
     * the file is still opened and returned, just with nothing compressed into it. Any exception
     * is logged and yields null.
     */
    private fun saveBitmapToTempFile(bitmap: Bitmap?): File? = try {
        File(filesDir, "temp.png").apply {
            FileOutputStream(this).use {
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
        }
    } catch (e: Exception) {
        Log.e(ChangeProfileActivity::class.java.simpleName, "Error writing bitmap", e)
        null
    }

    /**
     * Offers the gallery and camera as the two popup choices, each starting its own picker
     * activity.
     */
    private fun showImageSourceChooser() {
        PopupFactory.showGenericPopup(
            this,
            getLocalizedString(R.string.upload_from_key),
            getLocalizedString(R.string.gallery_key),
            getLocalizedString(R.string.camera_key),
            { launchGalleryPicker() },
            { launchCamera() }
        )
    }

    /**
     * Inserts the bitmap into the shared MediaStore to obtain a content URI for orientation
     * lookup. A timestamped title keeps names distinct, and a null path from insertImage becomes
     * Uri.EMPTY.
     */
    private fun saveBitmapToMediaStore(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title" + System.currentTimeMillis(), null)
        return path?.let { Uri.parse(it) } ?: Uri.EMPTY
    }

    private fun readImageOrientation(photoUri: Uri?): ImageOrientation {
        // Used when the EXIF orientation can't be read: asks the MediaStore for the image's orientation instead
        val orientationFromMediaStore: () -> ImageOrientation = {
            photoUri?.let { p: Uri ->
                contentResolver.query(p, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
            }?.let { cursor: Cursor ->
                if (cursor.count != 1) {
                    cursor.close()
                    ImageOrientation.ORIENTATION_UNDEFINED
                } else {
                    cursor.moveToFirst()
                    val degrees = cursor.getInt(0)
                    cursor.close()
                    ImageOrientation.fromDegrees(degrees)
                }
            } ?: ImageOrientation.ORIENTATION_UNDEFINED
        }
        return try {
            // use closes the stream even when it is null or the EXIF read throws; any exception
            // drops to the MediaStore lookup.
            photoUri?.let { contentResolver.openInputStream(it) }.use {
                if (it == null) {
                    orientationFromMediaStore()
                } else {
                    // Older versions read the EXIF data from the saved temp file instead of the stream
                    val exif: ExifInterface = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        ExifInterface(it)
                    } else {
                        // Reads whatever temp file the camera branch of onActivityResult saved
                        // just before this call.
                        ExifInterface(profileImageFile?.path ?: "")
                    }
                    // A missing tag reads as 0. That value, along with flipped or transposed EXIF
                    // orientations, is not matched here and falls through to the MediaStore query.
                    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                        ExifInterface.ORIENTATION_NORMAL -> ImageOrientation.ORIENTATION_0
                        ExifInterface.ORIENTATION_ROTATE_180 -> ImageOrientation.ORIENTATION_180
                        ExifInterface.ORIENTATION_ROTATE_90 -> ImageOrientation.ORIENTATION_90
                        ExifInterface.ORIENTATION_ROTATE_270 -> ImageOrientation.ORIENTATION_270
                        else -> orientationFromMediaStore()
                    }
                }
            }
        } catch (e: Exception) {
            orientationFromMediaStore()
        }
    }

    private fun isBitmapAcceptable(bitmap: Bitmap?): Boolean {
        if (bitmap == null) {
            Toast.makeText(this, getLocalizedString(R.string.error_occurred_key), Toast.LENGTH_SHORT).show()
            return false
        }
        // Compares the decoded size in megabytes against the configured limit. For example, a
        // 4000×3000 ARGB_8888 bitmap is 48,000,000 bytes, about 45.8 MB.
        if (bitmap.byteCount / 1024.0f / 1024.0f > AppConfig.getMaxMbsProfileImage()) {
            Toast.makeText(this, getLocalizedString(R.string.image_too_big_key), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * The camera result arrives with request code 9102, which onActivityResult handles in its
     * non-gallery branch.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, 9102)
        } catch (e: Exception) {
            Toast.makeText(this, getLocalizedString(R.string.error_occurred_key), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Request code 2 is the one onActivityResult treats as a gallery result.
     */
    private fun launchGalleryPicker() {
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(galleryIntent, getLocalizedString(R.string.select_profile_image_key)),
            2
        )
    }

    /**
     * Returns null for a missing or oversized bitmap, so callers can stop early.
     */
    private fun rotateAndScaleBitmap(uriFile: Uri?, bitmap: Bitmap?): Bitmap? {
        return if (!isBitmapAcceptable(bitmap)) {
            null
        } else {
            val profileImageWidth = AppConfig.getProfileImageWidthPx()
            val profileImageHeight = AppConfig.getProfileImageHeightPx()
            val imageOrientation: ImageOrientation = readImageOrientation(uriFile)
            // The rectangle mapping scales the whole bitmap uniformly to fit the target box,
            // keeping the aspect ratio. The rotation is applied afterwards. For example, a
            // 4000×3000 photo in a 400×400 box scales by 0.1 to 400×300, and a 90-degree rotation
            // then yields a 300×400 output.
            val matrix: Matrix = Matrix().apply {
                bitmap?.let {
                    setRectToRect(
                        RectF(0.0f, 0.0f, it.width.toFloat(), it.height.toFloat()),
                        RectF(0.0f, 0.0f, profileImageWidth.toFloat(), profileImageHeight.toFloat()),
                        Matrix.ScaleToFit.CENTER
                    )
                    postRotate(imageOrientation.degrees.toFloat())
                }
            }
            // createBitmap sizes the output to the bounds of the transformed source and filters
            // while scaling.
            bitmap?.run { Bitmap.createBitmap(this, 0, 0, width, height, matrix, true) }
        }
    }

    /**
     * This runs after a successful update. It returns the updated profile under the key the edit
     * screen reads its results from, then closes.
     */
    override fun showProfile(profile: ProfilesResponse.Profile?) {
        // Storing the returned profile first means the result extra carries the server's updated
        // copy.
        profileToEdit = profile
        ImageLoader.loadAvatar(binding?.avatarImage, profile)
        Toast.makeText(this, getLocalizedString(R.string.profile_edited_key), Toast.LENGTH_SHORT).show()
        val returnIntent = Intent()
        returnIntent.putExtra("PROFILE_TO_EDIT_EXTRA", Parcels.wrap(profileToEdit))
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onAvatarSelected(avatar: AvatarsResponse.Avatar) {
        selectedAvatar = avatar
        // Clears only the URI, not profileImageFile; the avatar still wins on done because it is
        // checked first.
        imageUri = null
        val drawableUrl: String?
        val drawableUrlSources = avatar?.url
        // URLs containing "avatar" are prefixed with the language value and a relative avatars
        // path; any other URL is loaded as given.
        drawableUrl = if (drawableUrlSources != null && drawableUrlSources.contains("avatar")) {
            ApiUtils.getLanguage() + "../avatars/" + avatar.url
        } else {
            avatar?.url
        }
        Picasso.get().load(drawableUrl).into(binding?.avatarImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the current selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            var bitmap: Bitmap?
            if (requestCode == 2) {
                // Some pickers return a bitmap in the "data" extra instead of a content URI; this
                // is tried first.
                bitmap = data?.extras?.takeIf { extras ->
                    extras.containsKey("data")
                }?.let { extras ->
                    extras["data"] as? Bitmap
                }
                // With a content URI, the full image is decoded and that URI is kept so
                // orientation can be read from it. A decoding IOException leaves the bitmap null,
                // and the size check below then shows the error toast.
                if (bitmap == null && data?.data != null) {
                    imageUri = data.data
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                    } catch (ioException: IOException) {
                        ioException.printStackTrace()
                    }
                } else {
                    bitmap?.let {
                        // A bitmap without a URI is inserted into the MediaStore so there is a URI
                        // to read orientation from.
                        imageUri = saveBitmapToMediaStore(it)
                    }
                }
                if (!isBitmapAcceptable(bitmap)) {
                    return
                }
                bitmap = rotateAndScaleBitmap(imageUri, bitmap) ?: return
                profileImageFile = saveBitmapToTempFile(bitmap)
                // From here on, imageUri points to the processed file rather than the picker's
                // source.
                imageUri = Uri.fromFile(profileImageFile)
                binding?.avatarImage?.setImageBitmap(bitmap)
                // Clearing the avatar choice and the grid highlight makes done submit this photo.
                selectedAvatar = null
                binding?.recyclerView?.adapter?.let { adapter ->
                    (adapter as? AvatarListAdapter)?.clearSelection()
                }
            } else {
                // The camera returns only a thumbnail bitmap in the "data" extra.
                bitmap = data?.extras?.takeIf { extras ->
                    extras.containsKey("data")
                }?.let { extras ->
                    extras["data"] as? Bitmap
                }
                if (!isBitmapAcceptable(bitmap)) {
                    return
                }
                try {
                    // The first save gives readImageOrientation a file and URI to read EXIF from.
                    // The rotated result is then saved again over the same temp.png.
                    profileImageFile = saveBitmapToTempFile(bitmap)
                    imageUri = Uri.fromFile(profileImageFile)
                    bitmap = rotateAndScaleBitmap(imageUri, bitmap) ?: return
                    profileImageFile = saveBitmapToTempFile(bitmap)
                    imageUri = Uri.fromFile(profileImageFile)
                } catch (nullPointerException: NullPointerException) {
                    Log.w(ChangeProfileActivity.TAG, nullPointerException)
                }
                binding?.avatarImage?.setImageBitmap(bitmap)
                selectedAvatar = null
                binding?.recyclerView?.adapter?.let { adapter ->
                    (adapter as? AvatarListAdapter)?.clearSelection()
                }
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.upload_bt) {
            // Without storage permission the chooser is deferred until onRequestPermissionsResult
            // grants it.
            if (hasStoragePermission()) {
                showImageSourceChooser()
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
            }
        } else if (view.id == R.id.done_bt) {
            // An avatar choice is checked before a photo file; if neither is set, pressing done
            // does nothing.
            val avatar = selectedAvatar
            if (avatar != null) {
                if (editMode) {
                    val name = profileToEdit?.name?.let { name ->
                        name.toRequestBody("text/plain".toMediaType())
                    }
                    val email = profileToEdit?.email?.let { email ->
                        email.toRequestBody("text/plain".toMediaType())
                    }
                    // A missing profile id is sent as -1. Text fields are sent as plain-text
                    // parts, and a null name or email is passed as a null part.
                    presenter.updateProfile(profileToEdit?.id ?: -1, name, email, avatar.name?.let { avatarName ->
                        avatarName.toRequestBody("text/plain".toMediaType())
                    })
                } else {
                    val returnIntent = Intent()
                    // Outside edit mode the caller receives the avatar itself and does the update.
                    returnIntent.putExtra("CHANGE_IMAGE_AVATAR_INTENT", Parcels.wrap(selectedAvatar))
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            } else if (profileImageFile != null) {
                if (editMode) {
                    val name = profileToEdit?.name?.let { name ->
                        name.toRequestBody("text/plain".toMediaType())
                    }
                    val email = profileToEdit?.email?.let { email ->
                        email.toRequestBody("text/plain".toMediaType())
                    }
                    val image = profileImageFile?.let { imageFile ->
                        imageFile.asRequestBody("image/*".toMediaType())
                    }
                    // The part is named "image" and carries the temp file's name and bytes; the
                    // presenter's result arrives later in showProfile or showError.
                    val imageFileChosen = image?.let { MultipartBody.Part.createFormData("image", profileImageFile?.name, it) }
                    presenter.updateProfileWithImage(profileToEdit?.id ?: -1, name, email, imageFileChosen)
                } else {
                    val returnIntent = Intent()
                    // The caller receives the URI of the processed temp file.
                    returnIntent.putExtra("CHANGE_IMAGE_URI_INTENT", Parcels.wrap(imageUri))
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Tablets are locked to landscape and phones to portrait, each still following the sensor.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        castSettings = CastSettings.castSettings
        val activityBinding = DataBindingUtil.setContentView<AppBarScreenBinding>(this, R.layout.activity_change_profile_picture)
        binding = activityBinding
        setupBackToolbar(activityBinding.toolbar)

        val extras = intent.extras
        if (extras != null && extras.containsKey("ARG_PROFILE_TO_EDIT")) {
            profileToEdit = Parcels.unwrap(extras.getParcelable("ARG_PROFILE_TO_EDIT"))
        }
        if (extras != null && extras.containsKey("EDIT_MODE_INTENT")) {
            editMode = extras.getBoolean("EDIT_MODE_INTENT")
        }
        // This extra is unwrapped as a URL string and shown only when no profile was passed in.
        val anyAvatar: String? = if (extras != null && extras.containsKey("CHANGE_IMAGE_AVATAR_INTENT")) {
            Parcels.unwrap(extras.getParcelable("CHANGE_IMAGE_AVATAR_INTENT"))
        } else {
            null
        }

        activityBinding.actionButton.setOnClickListener(this)
        activityBinding.retryButton.setOnClickListener(this)

        activityBinding.setSubtitle(getLocalizedString(R.string.upload_key))
        activityBinding.setTitle(getLocalizedString(R.string.rating_popup_confirm_button))
        // Tablets use the vertical background image and phones the horizontal one; without a
        // background image, the progress container gets a flat colour instead.
        presenter.run {
            if (hasImageBackground()) {
                val url = if (App.isTablet) {
                    background?.verticalImage?.urlVertical
                } else {
                    background?.horizontalImage?.urlHorizontal
                }
                ImageLoader.loadWithFlag(activityBinding.toolbarLayout.backgroundImage, url, false)
            } else {
                activityBinding.progressContainer.setBackgroundColor(BasePresenter.get().colorNo9)
            }
        }

        val profile = profileToEdit
        if (profile != null) {
            ImageLoader.loadAvatar(activityBinding.avatarImage, profile)
        } else if (anyAvatar != null) {
            Picasso.get().load(anyAvatar).into(activityBinding.avatarImage)
        }

        setLoading(false)
        // Avatars are requested only while no adapter exists, since showAvatars installs the
        // adapter.
        if (activityBinding.recyclerView.adapter == null) {
            presenter.loadAvatars()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Matches the request code used in onClick.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceChooser()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivityForResult(intent, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once in onCreate.
        setTitle(getLocalizedString(R.string.change_image_key))

        setHamburgerDescriptionDelayed(binding?.toolbar, ResourceUtils.getRawString(this, R.string.appium_change_profile_picture_page_title), false)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.loadingIndicator?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun showError(errorDetails: ErrorDetails?) {
        Toast.makeText(this, ErrorMessageMapper.getMessage(errorDetails), Toast.LENGTH_SHORT).show()
    }

    override fun showNoAvatars() {
        Log.w(TAG, "onErrorLoadingAvatars: Error loading avatars")
    }

    override fun showAvatars(list: List<AvatarsResponse.Avatar>?) {
        // Runs after the root layout is measured, because the adapter is built from the measured
        // height.
        ViewSizes.measureView(binding?.rootLayout) { width, height ->
            val numColumns = resources.getInteger(R.integer.avatar_list_num_columns)
            // The decoration and adapter are added only once, so repeated calls don't stack
            // decorations.
            if (binding?.recyclerView?.adapter == null) {
                binding?.recyclerView?.addItemDecoration(ItemDecorator(this@ChangeProfileActivity, if (App.isTablet) 16 else 12, if (App.isTablet) 20 else 15, 4, true))
                binding?.recyclerView?.adapter = AvatarListAdapter(height, this@ChangeProfileActivity)
            }
            // The grid is rebuilt whenever the list is shorter than the configured column count.
            // For example, 3 avatars with 4 columns give 3 spans, while 10 avatars keep 4. A null
            // list makes the span count null, so no GridLayoutManager is built.
            if (binding?.recyclerView?.layoutManager == null || (list?.size ?: -1) < numColumns) {
                binding?.recyclerView?.layoutManager = (if ((list?.size ?: -1) < numColumns) {
                    list?.size
                } else {
                    numColumns
                })?.let { spanCount ->
                    GridLayoutManager(
                        this@ChangeProfileActivity,
                        spanCount,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
            }
            (binding?.recyclerView?.adapter as? AvatarListAdapter)?.setItems(list)
        }
    }
}
