/*
 * Shows the live TV full-screen fragment in a bare activity. start() wraps the menu Options with
 * Parceler into the launching intent, and onCreate unwraps them and places a
 * LiveTvFullScreenFragment in the container. Of the DetailsEvents callbacks, only setLoading does
 * anything: it toggles the loading container.
 */
package uk.brinerix.template.mvp.livetv

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.details.listener.DetailsEvents
import app.extensions.setVisible
import org.parceler.Parcels
import tv.telequebec.R
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options

class LiveTvFullScreenActivity : LiveTvFullScreenBaseActivity(), DetailsEvents {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tv_full_screen)

        intent.let {
            // Reads back the extra written by start(), so both must use the same "MENU_OPTIONS"
            // key.
            val options: Options = Parcels.unwrap(it.getParcelableExtra("MENU_OPTIONS"))

            // replace runs on every onCreate, including recreation after a configuration change,
            // so a new fragment takes the place of any restored one.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_framelayout, LiveTvFullScreenFragment.newInstance(options))
                .commit()
        }
    }

    override fun hideSoftKeyboard() {
        // nothing
    }

    companion object {
        fun start(callerActivity: AppCompatActivity, options: Options?) {
            val intent = Intent(callerActivity, LiveTvFullScreenActivity::class.java)
            intent.putExtra("MENU_OPTIONS", Parcels.wrap(options))
            callerActivity.startActivity(intent)
        }
    }

    override fun updateToolbarTitle(title: String?, logoUrl: String?, showsLogo: Boolean, isOffline: Boolean, hamburgerDescription: String?) {
        // nothing
    }

    override fun onAssetLoaded(errorDetails: ErrorDetails?) {
        // nothing
    }

    override fun onRetry() {
        // nothing
    }

    override fun onClose() {
        // nothing
    }

    override fun setLoading(loading: Boolean) {
        // The safe call means a layout without loading_container simply ignores the loading state.
        val view = findViewById<View>(R.id.loading_container)
        view?.setVisible(loading)
    }

    override fun onSeasonSelected(position: Int) {
        // nothing
    }

    override fun onEpisodeSelected(position: Int) {
        // nothing
    }
}
