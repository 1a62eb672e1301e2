/*
 * Shows one static settings page. It reads a SettingsItem from the launching intent, shows a
 * placeholder title, asks StaticViewModel to load the page, and redraws whenever the view model's
 * LiveData emits. onCreate sets the orientation, builds the binding and accessibility IDs, then
 * calls setupActionBar, setupToolbar, loadData and observeViewModel, all of which read the
 * binding. A successful response fills the bound details and title. A failed one shows a toast and
 * closes the activity.
 */
package uk.brinerix.template.mvp.settings.staticpages

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.ItemDetailsBinding
import app.extensions.ErrorMessageMapper
import app.extensions.localize as getLocalizedString
import app.extensions.setVisible
import app.track.CastSettings
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import org.parceler.Parcels
import javax.inject.Inject
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.StaticActivityAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.mvp.settings.staticpages.viewmodels.StaticViewModel
import ui.staticpage.StaticPageData

class StaticActivity : HiltStaticActivityBase() {

    @Inject
    lateinit var staticActivityAccessibilityIDsFactory: StaticActivityAccessibilityIDs.StaticActivityFactory

    /**
     * Null until onCreate creates it from the unwrapped item, so readers use safe calls.
     */
    private var accessibilityIDs: StaticActivityAccessibilityIDs? = null

    private lateinit var binding: ItemDetailsBinding
    private val staticViewModel: StaticViewModel by viewModels()

    @Inject
    lateinit var staticResponseFactory: PageContent.PageContentFactory

    private fun loadData(settingsItem: SettingsItem) {
        // The spinner stays visible until onStaticDataChanged receives a result, which hides it on
        // both success and failure.
        binding.progressBar.setVisible(true)
        staticViewModel.loadStaticData(settingsItem)
    }

    private fun setupToolbar() {
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // The activity title starts empty and is set later from the loaded data in
        // onStaticDataChanged.
        title = ""

        binding.toolbar.also {
            setHamburgerDescriptionDelayed(it, accessibilityIDs?.pageTitle, false)
        }
    }

    private fun setupActionBar() {
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        setupBackToolbar(binding.toolbar)

        // Apply the regular font to the toolbar's text views
        for (i in 0 until binding.toolbar.childCount) {
            val child = binding.toolbar.getChildAt(i)
            if (child is TextView) {
                // A Typeface is created from assets for each TextView child, using the path held
                // in a string resource.
                val typeface = Typeface.createFromAsset(
                    assets,
                    resources.getString(R.string.font_path_normal)
                )
                child.typeface = typeface
            }
        }
    }

    private fun bindHeaderImage(data: StaticPageData?) {
        // For an image background, tablets use the vertical image and phones the horizontal one.
        // Otherwise the container gets the data's default colour.
        if (data?.isImageBackground() == true) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding.backgroundLayout.backgroundImage, data.getVerticalImageUrl(), false)
            } else {
                ImageLoader.loadWithFlag(binding.backgroundLayout.backgroundImage, data.getHorizontalImageUrl(), false)
            }
        } else {
            // Without data the colour is fully transparent.
            binding.container.setBackgroundColor(data?.getDefaultColor() ?: Color.TRANSPARENT)
        }
    }

    private fun onStaticDataChanged(data: StaticPageData?) {
        bindHeaderImage(data)

        val response = data?.staticPageResponse
        // Null data, a null response or a false status all go to the error branch, which ends the
        // activity.
        if (response?.status == true) {
            binding.progressBar.setVisible(false)

            val info = response.response
            // When the response has no title, this keeps the title already bound, which is the
            // placeholder set in onCreate from the settings item.
            title = info?.title ?: binding.details?.title
            binding.details = info
            // Repeats the call made in setupToolbar now that the title has changed.
            setHamburgerDescriptionDelayed(binding.toolbar, accessibilityIDs?.pageTitle, false)
        } else {
            binding.progressBar.setVisible(false)
            val message = ErrorMessageMapper.getMessage(response?.error)
            Toast.makeText(
                this,
                if (AppUtils.isNetworkAvailable()) message else getLocalizedString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are held to landscape and phones to portrait, with the sensor choosing between
        // the two directions.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        val staticItem = Parcels.unwrap<SettingsItem>(intent?.extras?.getParcelable<Parcelable>("ARG_STATIC"))
        // Without a usable "ARG_STATIC" extra there is nothing to load, so the activity closes
        // before the binding is created.
        if (staticItem == null) {
            finish()
            return
        }

        castSettings = CastSettings.castSettings

        binding = DataBindingUtil.setContentView(this, R.layout.activity_static)
        // Placeholder content carrying only the item's title, so the page has a title while the
        // load runs.
        binding.details = staticResponseFactory.create(
            title = staticItem.title
        )

        accessibilityIDs = staticActivityAccessibilityIDsFactory.create(staticItem)
        binding.setAccessibilityIds(accessibilityIDs)

        setupActionBar()
        setupToolbar()

        loadData(staticItem)

        // Observing after the load starts still works, because LiveData hands its latest value to
        // a new observer.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to the activity lifecycle, so results arrive only while the activity is at least
        // started.
        staticViewModel.static.observe(this) { onStaticDataChanged(it) }
    }

    companion object
}
