/*
 * Shows a seasons screen. start() writes a view type into the intent, and onCreate reads it back,
 * inflates the layout, hides the content frame and places the fragment built for that type in the
 * container. Account loading and resume are forwarded to the stored fragment, so those calls do
 * nothing until onCreate has stored it. Errors are shown as short toasts.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding.ViewAllSeasonsBinding
import app.extensions.ResourceUtils
import javax.inject.Inject
import player.BasePresenter
import player.BaseView
import app.track.DownloadSettings
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ErrorDetails
import app.utils.AppUtils

class ViewAllSeasonsActivity : HiltViewAllSeasonsActivity(), BaseView {

    private var binding: ViewAllSeasonsBinding? = null

    @Inject
    lateinit var presenter: BasePresenter

    private var seasonsFragment: ViewAllSeasonsFragment? = null

    /**
     * True only while the content frame is INVISIBLE. It is false while binding is null, because
     * null never equals INVISIBLE.
     */
    private val isSpinnerHidden: Boolean
        get() = binding?.contentFrame?.visibility == View.INVISIBLE

    /**
     * True makes the content frame INVISIBLE and false makes it VISIBLE. Before binding is set,
     * the call does nothing.
     */
    private fun setSpinnerHidden(value: Boolean) {
        binding?.contentFrame?.visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

    /**
     * After the base handling, asks the stored fragment to handle playback. This is skipped if no
     * fragment has been stored yet.
     */
    override fun onAccountLoaded(account: AccountInfoResponse.AccountData) {
        super.onAccountLoaded(account)
        seasonsFragment?.onPlaybackRequested()
    }

    /**
     * Reveals the content frame only when loading has ended and the frame is still hidden. The
     * header container is VISIBLE during loading and GONE otherwise. Example: calling true right
     * after onCreate keeps the frame hidden and shows the header, and a later false shows both the
     * frame and hides the header.
     */
    fun setContentLoading(loading: Boolean) {
        if (!loading && isSpinnerHidden)
            setSpinnerHidden(false)
        binding?.headerContainer?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are locked to sensor landscape and all other devices to sensor portrait.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        val bundleArgs = intent?.extras
        // Without extras there is no view type, so the screen closes before any layout is
        // inflated.
        if (bundleArgs == null) {
            finish()
            return
        }
        // The key must match the one that start() writes.
        val viewType = ViewAllSeasonsFragment2.ViewType.fromViewType(bundleArgs.getString("VIEW_TYPE_ARG"))

        val binder = ViewAllSeasonsBinding.inflate(layoutInflater)
        setContentView(binder.root)
        binding = binder

        setupBackToolbar(binder.toolbar)
        title = ResourceUtils.getString(this, R.string.asset_type_series)
        // The content frame stays hidden until setContentLoading(false) is called.
        setSpinnerHidden(true)

        // The factory result is kept as seasonsFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,
                ViewAllSeasonsFragment2.create(viewType).also { seasonsFragment = it }
            ).commit()

        AppUtils.initializeList(binder.root, null, presenter, App.options)
    }

    override fun onResume() {
        super.onResume()
        // On every resume, asks the fragment to prepare the next episode.
        seasonsFragment?.prepareNextEpisode()
    }

    override fun showError(errorDetails: ErrorDetails?) {
        // Only the description of the error is shown.
        Toast.makeText(this, errorDetails?.description, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * If context is null, no activity is started, because startActivity is called through a
         * safe call.
         */
        fun start(context: Context?, viewType: ViewAllSeasonsFragment2.ViewType) {
            val starter = Intent(context, ViewAllSeasonsActivity::class.java).apply {
                putExtra("VIEW_TYPE_ARG", viewType.value)
            }
            context?.startActivity(starter)
        }

        fun startDetails(context: Context?) {
            // Opens the screen with the DETAILS_I view type.
            start(context, ViewAllSeasonsFragment2.ViewType.DETAILS_I)
        }
    }
}
