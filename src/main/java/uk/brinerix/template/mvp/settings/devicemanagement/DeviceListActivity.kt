/*
 * Shows the account's device sessions in a pull-to-refresh list and lets the user log one out,
 * acting as the view for a presenter built lazily by an injected factory. onCreate reads optional
 * temporary tokens from the intent and loads sessions with them. Results come back through
 * showSessions, onNoSessions, showError and onSessionRemoved. A removal goes from onDeviceRemove
 * to presenter.logoutSession and back to onSessionRemoved. That callback then restarts the app,
 * finishes with RESULT_OK in temporary mode, or refreshes the list. onDestroy detaches the
 * presenter.
 */
package uk.brinerix.template.mvp.settings.devicemanagement

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.DeviceAdapter
import app.databinding.ContentListBinding
import app.extensions.ErrorMessageMapper
import app.extensions.localize as getLocalizedString
import javax.inject.Inject
import app.track.CastSettings
import tv.telequebec.R
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.DeviceManagementPresenterFactory
import app.utils.ImageLoader
import app.utils.PopupFactory
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountSessionsResponse
import uk.brinerix.template.models.dto.ErrorDetails

class DeviceListActivity : HiltDeviceListActivity()
  , DeviceListView
  , SwipeRefreshLayout.OnRefreshListener
  , DeviceAdapter.DeviceListener {

  // The lazy presenter reads this field, so it must be injected before the presenter is first used
  // in onCreate.
  @Inject
  lateinit var presenterFactory: DeviceManagementPresenterFactory

  private var binding: ContentListBinding? = null
  // These are set only when the intent carries ARG_TEMPORARY_AUTH_TOKEN. When they are null,
  // DeviceListPresenter falls back to the tokens in userStore.
  private var temporaryAuthToken: String? = null
  private var temporaryAccountToken: String? = null
  // This flag marks temporary mode, which changes the title and makes a removal or an empty result
  // finish the screen.
  private var temporaryAuth: Boolean = false

  // Created on first access, which happens in onCreate after injection, and then reused for the
  // life of the activity.
  private val presenter by lazy {
    presenterFactory.createPresenter(this)
  }

  // In temporary mode the title reports that the device list is full. Otherwise the empty-text
  // view is hidden.
  private fun updateFullListMessage() {
    if (temporaryAuth) {
      binding?.setTitle(getLocalizedString(R.string.device_list_is_full_key))
    } else {
      binding?.emptyText?.visibility = View.GONE
    }
  }

  override fun showError(errorDetails: ErrorDetails?) {
    val errorMessage: String? = ErrorMessageMapper.getMessage(errorDetails)

    // With no network connection, the "no internet" text replaces the mapped error message.
    Toast.makeText(this, when {
      !AppUtils.isNetworkConnected() -> getLocalizedString(R.string.no_internet)
      else -> errorMessage
    }, Toast.LENGTH_SHORT).show()
  }

  override fun onSessionRemoved(accountSession: AccountSessionsResponse.Data?) {
    if (accountSession?.authToken == presenter.userId) {
      // The current session was removed, so the user is logged out
      presenter.logout2(this,
              Runnable { AppUtils.restartApp(this) })
      return
    } else {
      // The session is removed from the adapter right away, before the list is reloaded or the
      // screen finishes.
      accountSession?.let {
        (binding?.recyclerView?.adapter as DeviceAdapter?)?.removeDevice(it)
      }
    }

    // In temporary mode one removal ends the screen with RESULT_OK and an empty intent. Otherwise
    // the list is reloaded from the server.
    if (temporaryAuth) {
      val intent = Intent()
      setResult(Activity.RESULT_OK, intent)
      finish()
    } else {
      onRefresh()
    }
  }

  override fun showSessions(accountSessions: List<AccountSessionsResponse.Data>?) {
    // The adapter and layout manager are created only on the first call. Later calls reuse them
    // and only replace the device list.
    var adapter = binding?.recyclerView?.adapter as? DeviceAdapter

    if (binding?.recyclerView?.adapter == null) {
      adapter = DeviceAdapter(presenter, this)
      binding?.recyclerView?.adapter = adapter
    }

    if (binding?.recyclerView?.layoutManager == null) {
      val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
      binding?.recyclerView?.layoutManager = layoutManager
    }

    // A null list becomes an empty list. This is the case where the presenter received null data
    // rather than an empty list.
    adapter?.setDevices(if (accountSessions == null) ArrayList() else accountSessions)
  }

  override fun onDeviceRemove(accountSession: AccountSessionsResponse.Data?) {
    if (accountSession?.authToken == presenter.userId) {
      // Removing the current session logs out, so ask for confirmation first
      PopupFactory.showGenericPopup(this, getLocalizedString(R.string.will_logout_key),
              getLocalizedString(R.string.yes_key), getLocalizedString(R.string.no_key),
              View.OnClickListener { presenter.logoutSession(accountSession, temporaryAccountToken) }, null)
    } else {
      // Removing another device's session needs no confirmation because the current user stays
      // logged in.
      presenter.logoutSession(accountSession, temporaryAccountToken)
    }
  }

  override fun showProgress(show: Boolean) {
    // The colours are applied on every call, so they are set before the first refresh animation.
    binding?.refreshLayout?.setColorSchemeResources(R.color.colorAccent)
    binding?.refreshLayout?.setProgressBackgroundColorSchemeResource(R.color.colorPrimary)
    binding?.refreshLayout?.isRefreshing = show
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestedOrientation = if (App.isTablet) {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
      ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
    castSettings = CastSettings.castSettings
    binding = DataBindingUtil.setContentView(this, R.layout.activity_devices_list)
    setupBackToolbar(binding?.toolbar)
    if (AppConfig.isUseXInsteadOfBackButton()) {
      val actionBar = supportActionBar
      actionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    // The account token extra is read only when the auth token extra is present. It can still be
    // null if only the auth token was sent.
    intent.apply {
      if (hasExtra("ARG_TEMPORARY_AUTH_TOKEN")) {
        temporaryAuthToken = getStringExtra("ARG_TEMPORARY_AUTH_TOKEN")
        temporaryAccountToken = getStringExtra("ARG_TEMPORARY_ACCOUNT_TOKEN")
        temporaryAuth = true
      }
    }

    // The first load starts before the swipe listener is registered. Later loads come from swipe
    // refresh or from onSessionRemoved.
    presenter.loadSessions(temporaryAuthToken, temporaryAccountToken)
    updateFullListMessage()
    binding?.refreshLayout?.setOnRefreshListener(this)

    if (presenter.hasImageBackground()) {
      if (App.isTablet) {
        ImageLoader.loadWithFlag(binding?.includedContent?.iconImage, presenter.getBackground()?.verticalImage?.urlVertical, false)
      } else {
        ImageLoader.loadWithFlag(binding?.includedContent?.iconImage, presenter.getBackground()?.horizontalImage?.urlHorizontal, false)
      }
    } else {
      // When there is no background image, the empty container gets a plain colour from the
      // presenter instead.
      binding?.emptyContainer?.setBackgroundColor(presenter.getColorNo9())
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onDetach()
  }

  override fun onResume() {
    super.onResume()

    // The toolbar is rebuilt on each resume. It shows either the logo with a "devices" subtitle or
    // a plain "devices" title.
    if (presenter.showsLogoNavigation()){
      title = null
      ImageLoader.loadSimple(binding?.logoImage,
              presenter.getAppConfig()?.logoImage?.url)
      binding?.subtitle?.visibility = View.VISIBLE
      binding?.subtitle?.text = getLocalizedString(R.string.devices_key)
    } else {
      binding?.subtitle?.visibility = View.GONE
      binding?.logoImage?.visibility = View.GONE
      title = getLocalizedString(R.string.devices_key)
    }

    setHamburgerDescriptionDelayed(binding?.toolbar, getString(R.string.appium_devices_page_title), false)
  }

  override fun onRefresh() {
    presenter.loadSessions(temporaryAuthToken, temporaryAccountToken)
  }

  override fun onNoSessions() {
    // Outside temporary mode an empty result changes nothing, so any list already shown stays on
    // screen.
    if (temporaryAuth) {
      finish()
    }
  }

  companion object
}
