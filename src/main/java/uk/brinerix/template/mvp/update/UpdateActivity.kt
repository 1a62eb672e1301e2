/*
 * Shows a screen that asks the user to update the app, with a button that opens the store. The
 * presenter must be assigned before onCreate runs, because its first call reads it. The layout is
 * inflated before any view is touched, since every later step works through the binding.
 */
package uk.brinerix.template.mvp.update

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.BaseControlsBinding
import app.extensions.ResourceUtils
import player.BasePresenter
import player.getGridSpan
import player.loadLogo
import player.setBackgroundImage
import app.utils.AppUtils
import tv.telequebec.R

class UpdateActivity : UpdateActivityHiltBase() {
    lateinit var presenter: BasePresenter

    lateinit var binding: BaseControlsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(presenter.getGridSpan())
        // The binding must be set here, before the logo, background, texts and click listener
        // below reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update)
        presenter.loadLogo(binding.thumbnailView)
        presenter.setBackgroundImage(binding.headerBinding.backgroundImage)
        binding.setSubtitleText(ResourceUtils.getString(this, R.string.update_app_title))
        binding.setFooterText(ResourceUtils.getString(this, R.string.update_app_message))
        binding.setTitleText(ResourceUtils.getString(this, R.string.update_app_go_to_store))
        // The listener captures the activity itself as the context, so the store opens from this
        // screen.
        binding.actionButton.setOnClickListener { AppUtils.openStore(this@UpdateActivity) }
    }
}
