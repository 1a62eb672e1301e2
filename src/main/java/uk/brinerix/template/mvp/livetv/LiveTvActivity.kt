/*
 * Hosts live TV in a landscape-only activity whose layout is inflated through data binding. The
 * bound toolbar becomes the action bar with an up button, and AppConfig can swap that button's
 * icon for a close icon.
 */
package uk.brinerix.template.mvp.livetv

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.AppBarToolbarBinding
import app.utils.AppConfig
import tv.telequebec.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class LiveTvActivity : LiveTvBaseActivity() {

    private lateinit var binding: AppBarToolbarBinding

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Sensor landscape lets the screen turn to either landscape side but never to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_tv)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so the action bar shows no title text even if something set one
        // earlier.
        title = ""
    }

    /**
     * Wrapping the base context with ViewPump lets its inflation interceptors act on views this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    companion object {
        private val TAG: String = LiveTvActivity::class.java.simpleName
    }
}
