/*
 * Shows an offline screen with a title, a message and a logo, and restarts the app when a
 * connectivity watcher reports a connection. onCreate inflates the layout and starts observing
 * connectivity. It then fills the texts from the presenter's strings or from the configured
 * offline screen, and finally loads the logo.
 */
package uk.brinerix.template.mvp.offline

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import player.BasePresenter
import app.databinding.ImageOverlayBinding
import tv.telequebec.R
import uk.brinerix.template.receivers.ConnectivityWatcher
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader

class OfflineScreenActivity : OfflineScreenActivityBase() {

    /**
     * Starts true, so the first connected value triggers a restart. Once cleared, later connected
     * values do nothing.
     */
    private var waitingForConnection = true

    lateinit var watcher: ConnectivityWatcher

    private var binding: ImageOverlayBinding? = null
    private var presenter: BasePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in a field so that loadLogo can reach the logo view.
        val binding = DataBindingUtil.setContentView<ImageOverlayBinding>(this, R.layout.activity_offline_screen)
        this.binding = binding

        //observe connectivity
        observeConnectivity()

        presenter = BasePresenter.getInstance()
        val offlineScreen = AppConfig.getOfflineScreen()
        // When getString2 returns the literal key text, the configured offline screen title is
        // shown instead; otherwise the looked-up string is used.
        binding.includedSectionBinding.primaryText.text =
            if (presenter?.getString2(getString(R.string.offline_title)) == "MOBILE_APP_OFFLINE_TITLE") offlineScreen?.title else presenter?.getString2(
                getString(R.string.offline_title)
            )
        // The message uses the same fallback, checked against its own key text and replaced by the
        // configured description.
        binding.includedSectionBinding.secondaryText.text =
            if (presenter?.getString2(getString(R.string.offline_message)) == "MOBILE_APP_OFFLINE_CHECK_INTERNET") offlineScreen?.description else presenter?.getString2(
                getString(R.string.offline_message)
            )

        loadLogo()
    }

    private fun observeConnectivity() {
        watcher.connectivity.observe(this) { isConnected ->
            this.handleConnectivity(isConnected)
        }
    }

    private fun handleConnectivity(isConnected: Boolean) {
        // If user was offline before and connectivity is restored, restart app
        if (isConnected && waitingForConnection) {
            AppUtils.restartApp(this)
            waitingForConnection = false
        }
    }

    // -------------------------------
    // Logo
    // -------------------------------

    private fun loadLogo() {
        ImageLoader.loadWithListener(binding?.logoImage, R.drawable.logo_image) { success ->
            onLogoLoaded(success)
        }
    }

    private fun onLogoLoaded(success: Boolean) {
    }
}
