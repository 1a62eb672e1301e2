/*
 * Hosts the my-stuff screen: it locks orientation by device type, inflates the layout, builds
 * accessibility IDs from App.options and sets up the toolbar, then retitles itself on every
 * resume. The layout must be set before setupBackToolbar reads binding.toolbar, and the IDs must
 * exist before their titlePage is passed to setHamburgerDescriptionDelayed.
 */
package uk.brinerix.template.mvp.mystuff

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.AppBarImageBinding
import player.BasePresenter
import app.utils.AppConfig
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs
import javax.inject.Inject

class MyStuffActivity : MyStuffActivityBase() {

    @Inject lateinit var presenter: BasePresenter
    private lateinit var binding: AppBarImageBinding

    @Inject
    lateinit var accessibilityIDsFactory: MyStuffAccessibilityIDs.MyStuffFactory
    /**
     * Null until onCreate runs; MyStuffFragment reads it when this activity hosts it.
     */
    var accessibilityIDs: MyStuffAccessibilityIDs? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets get sensor landscape, every other device gets sensor portrait.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if (AppConfig.isDetailsStackEnabled()) supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_stuff)

        accessibilityIDs = accessibilityIDsFactory.create(App.options)

        setupBackToolbar(binding.toolbar)

        setHamburgerDescriptionDelayed(binding.toolbar, accessibilityIDs?.titlePage, false)
    }

    override fun onResume() {
        super.onResume()
        title = presenter.getString2(getString(R.string.my_stuff_key))
    }

    companion object
}
