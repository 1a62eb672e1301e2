/*
 * Shows the downloads settings screen with one toggle: switching it stores the wifi-only
 * preference and makes the connection handler re-run its change handling for the current
 * connection. Labels come from presenter translations, and the background image is set through the
 * injected presenter.
 */
package uk.brinerix.template.mvp.settings.downloads

import app.network.ConnectionHandler
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.AppBarBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import player.BasePresenter
import player.setBackgroundImage
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.App

@AndroidEntryPoint
class DownloadsSettingsActivity : HiltDownloadsSettingsActivity() {

    private lateinit var binding: AppBarBinding

    @Inject
    lateinit var presenter: BasePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are held in sensor landscape and phones in sensor portrait.
        requestedOrientation =
            if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_settings)

        setupBackToolbar(binding.toolbar)

        binding.setTitle(presenter.getTranslation(getString(R.string.wifi_only_key)))
        binding.setSubtitle(presenter.getTranslation(getString(R.string.wifi_only_error)))

        binding.setCheckedListener { _, isChecked ->
            PreferencesStore.setWifiOnly(isChecked)
            // Feeds the unchanged current connection type back into onConnectionChanged so the new
            // preference takes effect without waiting for a real network change.
            ConnectionHandler.handler.let { it.onConnectionChanged(it.connectionType) }
        }

        presenter.setBackgroundImage(binding.backgroundLayout.backgroundImage)
    }

    override fun onResume() {
        super.onResume()
        title = presenter.getTranslation(getString(R.string.downloads_key))
    }
}
