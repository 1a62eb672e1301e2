/*
 * Shows a web page inside a WebView under a toolbar carrying the page title, started through
 * start() with a title and URL as extras. Every link followed in the page is loaded through the
 * same WebView and remembered as the current URL, which a tap on the toolbar then opens through
 * openUrl. An invalid URL, at start or while browsing, shows an error toast and goes back. The
 * header layout serves as the loading indicator, shown from each load until the page finishes.
 */
package uk.brinerix.template.mvp.externalWebPage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.WebPageBinding
import app.details.listener.DetailsEvents
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.isUrl
import app.extensions.openUrl
import app.utils.AppUtils
import app.utils.PopupFactory
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails

@SuppressLint("WebViewClientOnReceivedSslError", "SetJavaScriptEnabled")
class ExternalWebPageActivity : ExternalWebPageBaseActivity(), DetailsEvents, View.OnClickListener {

    companion object {
        fun start(context: Context?, title: String?, redirectUrl: String?) {
            // A null context starts nothing; a null title or URL is sent as an empty string.
            context ?: return
            val intent = Intent(context, ExternalWebPageActivity::class.java)
            intent.putExtra("title", title ?: "")
            intent.putExtra("redirect_url", redirectUrl ?: "")
            context.startActivity(intent)
        }
    }

    private var title = ""
    private var redirectUrl = ""
    /**
     * Read by loadPage and onAssetLoaded, so it must be initialized before onCreate calls
     * loadPage.
     */
    lateinit var presenter: BasePresenter
    private var binding: WebPageBinding? = null

    private fun finishWithError() {
        onAssetLoaded(ErrorDetails(ResourceUtils.getTranslatedString(this, R.string.error_occurred_key)))
        // Back steps through the WebView history first, so this finishes the activity only when
        // there is no page to go back to.
        onBackPressed()
    }

    private fun loadPage(intent: Intent?) {

        intent?.let {
            // Missing extras keep the previous values, which start out empty.
            title = intent.getStringExtra("title") ?: title
            redirectUrl = intent.getStringExtra("redirect_url") ?: redirectUrl
        }

        if (!redirectUrl.isUrl) {
            finishWithError()
            return
        }

        binding?.let { binding ->
            binding.webView.let { view ->
                view.webViewClient = object : WebViewClient() {
                    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                        // The load waits on the user: the dialog's two actions either proceed
                        // despite the certificate error or cancel the request.
                        PopupFactory.showSslCertDialog(this@ExternalWebPageActivity, { handler.proceed() }, { handler.cancel() })
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // Recorded before the check so the toolbar tap later opens the latest page
                        // address.
                        redirectUrl = request?.url.toString()
                        if (!redirectUrl.isUrl) {
                            finishWithError()
                            return true
                        }
                        setLoading(true)
                        view?.loadUrl(redirectUrl)
                        // Returning true stops the WebView from loading the request itself, since
                        // it was loaded above.
                        return true
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        setLoading(false)
                    }
                }
                setLoading(true)
                view.loadUrl(redirectUrl)
            }
        }
        updateToolbarTitle(title, presenter.getAppConfig()?.logoImage?.url, presenter.showsLogoNavigation(), App.isOffline, null)
        AppUtils.configureLayout(
            binding?.coordinatorLayout,
            binding?.backgroundLayout?.iconImage,
            presenter,
            App.options,
            true
        )
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.headerLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onAssetLoaded(errorDetails: ErrorDetails?) {
        setLoading(false)

        val message = ErrorMessageMapper.getDescriptionOrDefault(errorDetails)

        // With no network the toast shows the translated no-internet text instead of the error
        // description.
        Toast.makeText(
            this,
            if (!AppUtils.isNetworkAvailable())
                presenter.getString(getString(R.string.no_internet))
            else
                message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun updateToolbarTitle(title: String?, imageUrl: String?, showBackIcon: Boolean, isNothingPlayable: Boolean, externalId: String?) {
        // Nothing happens while binding is null; otherwise the toolbar is set up with externalId
        // and its taps go to onClick.
        binding?.toolbar?.let {
            setTitle(title)
            setupToolbar(it, externalId, false)
            it.setOnClickListener(this)
        }
    }

    override fun hideSoftKeyboard() {
        //no op
    }

    override fun onRetry() {
        //no op
    }

    override fun onSeasonSelected(seasonIndex: Int) {
        //no op
    }


    override fun onEpisodeSelected(episodeIndex: Int) {
        //no op
    }

    override fun onClose() {
        //no op
    }

    override fun onBackPressed() {

        binding?.let { binding ->
            binding.webView.let {
                if (it.canGoBack())
                    it.goBack()
                else
                    finish()
            }
        } ?: finish()
    }

    override fun onClick(v: View?) {

        when (v) {
            binding?.toolbar -> openUrl(redirectUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets lock to either landscape orientation and phones to either portrait orientation,
        // following the sensor.
        requestedOrientation = if (App.isTablet)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_external_web_page)
        configureToolbar(binding?.toolbar, true, R.drawable.ic_close)

        loadPage(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Every menu item is reported as handled, but only the home button has an effect,
        // finishing the activity.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return true
    }
}
