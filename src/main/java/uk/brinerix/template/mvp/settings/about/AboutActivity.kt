/*
 * Shows an about screen that locks orientation by device type, then fills the toolbar, background,
 * labels and device details from the injected BasePresenter and loads the logo. A delayed click on
 * the logo image asks PushNotificationsTopicViewModel to fetch topics. The LiveData observer
 * registered in onCreate then subscribes the device to each returned topic through Firebase
 * Messaging.
 */
package uk.brinerix.template.mvp.settings.about

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.firebase.messaging.FirebaseMessaging
import app.databinding.ToolbarLayoutBinding
import app.extensions.ResourceUtils
import app.extensions.localize as localizedString
import extensions.setOnDelayedClickListener
import javax.inject.Inject
import player.BasePresenter
import app.utils.AppConfig
import app.utils.ImageLoader
import app.track.CastSettings
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.viewModels.PushNotificationsTopicViewModel
import uk.brinerix.template.widgets.utils.ImageUtils

class AboutActivity : HiltAboutActivity() {

    /************************************************* constants *************************************************/
    companion object



    /************************************************* properties *************************************************/
    private val topicsViewModel by viewModels<PushNotificationsTopicViewModel>()
    /**
     * Assigned in onCreate from the activity_about layout before any other use.
     */
    private lateinit var binding: ToolbarLayoutBinding



    /************************************************* dependencies *************************************************/

    @Inject
    lateinit var presenter: BasePresenter



    /************************************************* view lifecycle *************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orientation
        requestedOrientation = if (App.isTablet)
            // Tablets are held in sensor landscape and phones in sensor portrait, so each can flip
            // only within that orientation.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)

        // theme
        castSettings = CastSettings.castSettings

        // toolbar
        setupBackToolbar(binding.toolbar)
        // When configured, the back arrow's icon is swapped for a close icon, and the up action
        // itself is unchanged.
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        // With a logo navigation item the text title is cleared and the logo is loaded into
        // iconView when config, image and URL are all present. Otherwise iconView is hidden and
        // the localized about title is used.
        if (presenter.hasLogoNavigationItem()) {
            title = null
            presenter.getAppConfig()?.logoImage?.let {
                it.url?.let {
                    ImageLoader.loadSimple(binding.iconView, it)
                }
            }
        }
        else {
            binding.iconView.visibility = View.GONE
            title = localizedString(R.string.screen_about_key)
        }
        setHamburgerDescriptionDelayed(binding.toolbar, ResourceUtils.getRawString(this, R.string.appium_about_page_title), false)

        // background
        if (presenter.hasImageBackground()) {
            // Tablets use the vertical image URL and phones the horizontal one, and a null from
            // any missing link in the chain is passed to ImageLoader as is.
            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding.toolbarLayout.backgroundImage, presenter.getBackground()?.verticalImage?.urlVertical, false)
            }
            else {
                ImageLoader.loadWithFlag(binding.toolbarLayout.backgroundImage, presenter.getBackground()?.horizontalImage?.urlHorizontal, false)
            }
        }
        else {
            // Without an image background, a solid colour from the presenter fills detailLayout
            // instead.
            val backgroundColor = presenter.getColorNo9()
            binding.detailLayout.setBackgroundColor(backgroundColor)
        }


        // texts
        binding.actionText.text = localizedString(R.string.version_key)
        binding.subtitleView.text = localizedString(R.string.about_device_key)
        binding.footerText.text = localizedString(R.string.about_model_key)
        binding.titleView.text = localizedString(R.string.about_device_id_key)

        // device info
        binding.setImageUrl("1.0.66 - P.469649719")
        binding.setTitle(66.toString())
        // Manufacturer and model come from android.os.Build, and the presenter supplies the
        // subtitle's device info string.
        binding.setDescription(Build.MANUFACTURER)
        binding.setActionText(Build.MODEL)
        binding.setSubtitle(presenter.getDeviceInfo())

        //topic dynamic subscribe observeTopics
        observeTopics()

        // enable testing mode
        binding.imageView.setOnDelayedClickListener(5000) {
            // Fetching with true feeds topics to the LiveData watched in observeTopics, which does
            // the actual subscribing, so the toast shows before any subscription is made.
            enableTestingMode()
            ResourceUtils.showToast(this, localizedString(R.string.about_testing_mode_enabled_message))
        }

        // logo
        presenter.getAppConfig()?.logoImage?.url?.let {
            // Spaces in the logo URL become %20 before the URL is resolved against the image view.
            // The callback's own it, the resolved URL, is what gets loaded.
            ImageUtils.resolveResizeUrl(binding.imageView, it.replace(Regex(" "), "%20")) {
                ImageLoader.loadWithFlag(binding.imageView, it, true)
            }
        }
    }

    /*********************************** testing mode ***********************************/
    private fun enableTestingMode() {
        topicsViewModel.fetchTopicToSubscribeOnLongClickAboutLogo(true)
    }

    /**
     * Observing with this activity ties delivery to its lifecycle, so lists arrive only while it
     * is active and the observer is removed on destroy. Every topic in each emitted list is
     * subscribed, including repeats.
     */
    private fun observeTopics() {
        topicsViewModel.getLongClickTopicsLiveData().observe(this) { topicList ->
            for (topic in topicList) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
            }
        }
    }

}
