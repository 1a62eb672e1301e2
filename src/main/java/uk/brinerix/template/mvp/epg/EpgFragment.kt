/*
 * Runs the live TV guide screen with an inline channel preview, entitlement and parental PIN
 * checks, reminders, favourites and cast banners. Guide callbacks record the current channel and
 * schedule and call playChannel, which sends an entitlement request. The entitlement result leads
 * to PIN validation, and a valid PIN either launches the full-screen live player or loads video
 * info for the preview. The preview uses the shared multi-player view from EpgManager:
 * showVideoInfo stores a start action that runs now or in onPlayerInitialized. A connectivity
 * observer and a one-second coroutine loop keep the preview image, expand label and player
 * visibility in step, and shouldPlayOnLoad, isEntitled and the current channel are shared across
 * all callbacks.
 */
package uk.brinerix.template.mvp.epg

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

import app.analytics4.PlayerController as AnalyticsBuilder
import app.analytics4.PlayerType as ContentType
import app.analytics5.PlaybackListener
import app.analytics4.PlayerTypeProvider

import app.bookmark.BookmarkType as BookmarkSource
import app.bookmark.BookmarksHost

import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback


import app.epg.EpgManager
import app.epg2.ApiConfig
import app.epg2.EpgDateUtils
import app.epg.NullCallbacks

import app.epg.di2.BaseHiltFragment
import app.epg.di2.VideoDetailsPresenter
import app.epg.di2.ReminderScheduler
import app.epg.di2.VideoDetailsView

import app.epg.view.EpgView
import app.epg.view.TabletEpgView

import app.epg4.EpgChannelSource

import helpers.AnalyticsHelper
import app.extensions.ResourceUtils

import app.identifiers.AppIdentifiers

import java.util.Collections

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.LocalDateTime

import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView

import app.api.ContentApiClient

import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent
import se.melravel.tvepg.model.EpgLayout
import se.melravel.tvepg.model.Genre

import app.media2.Track

import tv.telequebec.R

import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.NorvaRenPopupParams as ParentalControlRequestParams
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse as ParentalControlValidationResponse
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse as PinPopupResult
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Image
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.player.PlayerSettingsFragment
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.receivers.ConnectivityWatcher
import uk.brinerix.template.widgets.utils.ImageUtils

import callbacks.MainActivityCallbacks

import app.utils.AppConfig
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.AppUtils as NetworkUtils
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory

import app.ui.ViewSizes

/**
 * EPG screen showing the live TV guide with a channel preview player,
 * parental control and entitlement checks, and casting.
 */
class EpgFragment : BaseHiltFragment(), PlayerTypeProvider, VideoDetailsView, EpgManager.EpgListener,
    BookmarksHost, PinView, AssetEntitlementView {

  /**
   * Built in onCreateView by EpgManager for the layout type, so it is null before that; every use
   * is null-safe.
   */
  private var epgView: EpgView? = null
  /**
   * None of these lateinit fields is assigned in this class, so each must be set before the first
   * callback that reads it, or that access throws UninitializedPropertyAccessException.
   */
  lateinit var watcher: ConnectivityWatcher
  lateinit var entitlementsPresenterFactory: ContentPresenterContract
  lateinit var entitlementsHandler: EntitlementCallback
  lateinit var mFirebaseAnalytics: FirebaseAnalytics
  lateinit var firebaseAnalyticsDataBuilder: AnalyticsBuilder
  lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
  lateinit var parentalControlHandler: PinValidator
  lateinit var playerContentBuilder: PlayerContent.Builder
  lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
  lateinit var observerBuilder: BookmarksObserver.Builder
  /**
   * Assigned only by showPinPopup; every read checks isInitialized first, because the PIN popup
   * may never have been shown.
   */
  lateinit var popupWindow: PopupWindow
  /**
   * Assigned by showPopup for the sign-in or subscribe prompt.
   */
  lateinit var entitlementPopupWindow: PopupWindow

  /**
   * Created on first use with this fragment as its view, so presenter results come back through
   * showVideoInfo, showAssets and showPopup.
   */
  private val presenter by lazy { VideoDetailsPresenter(this, ContentApiClient()) }

  override val entitlementLoader: AssetEntitlementLoader by lazy { entitlementsPresenterFactory.createPresenter(this) }
  override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler
  override val pinValidator: PinValidator? get() = parentalControlHandler

  private var toast: Toast? = null
  /**
   * Last preview image URL; it is reused when the preview is redrawn without a channel (cast
   * banner hidden, snackbar, audio-only change).
   */
  private var currentImageUrl: String = "not empty"
  /**
   * Gate read by playChannel. Only playChannel clears it, after its connectivity and login checks
   * pass, and many callbacks set it back to true.
   */
  private var shouldPlayOnLoad: Boolean = true
  private var layoutType: String? = null
  private var screenLayoutType: String? = null
  private var widgetLayout: Layout? = null
  private var favouritesChanged: Boolean = false
  /**
   * Id of the favourite just added through the provider in onCreateView; showAssets logs analytics
   * for the matching item and then resets this to -1.
   */
  private var pendingFavouriteId: Long = -1L
  /**
   * Favourites list reloaded by showAssets; the favourite provider builds its channel ids from it.
   */
  private val contentsList = ArrayList<Contents>()
  private var currentScheduleData: EpgEvent? = null
  private var currentChannel: Channel? = null
  /**
   * Used by onProgramSelected and onProgramFavoriteToggled to ignore a repeat selection of the
   * same channel id.
   */
  private var previousChannel: Channel? = null
  /**
   * Set by onAssetEntitled and onAssetNotEntitled, cleared by onApiError, and read by
   * playCurrentChannel to pick its branch.
   */
  private var isEntitled: Boolean = false

  /**
   * Passes a lambda rather than a value, so the analytics player reads currentContents at call
   * time and sees later updates from showVideoInfo.
   */
  override val playerType: PlaybackListener by lazy {
    firebaseAnalyticsDataBuilder.configure(ContentType.LIVE, { currentContents }, EpgManager.getMultiPlayerView()).getPlayer()
  }

  private var currentContents: Contents? = null
  private var currentScreenResponse: PlaybackResponse? = null
  private var snackbar: Snackbar? = null
  private var playerFragment: PlayerSettingsFragment? = null
  private val crossDeviceResumeAnalyticsViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()
  private var playerUiJob: Job? = null

  /**
   * The player view counts as shown only while it is playing and not in pre-roll; during an ad,
   * for example, the preview keeps the channel image. The third argument sets the expand label
   * from the current connectivity.
   */
  private val playerUiUpdater: () -> Unit = {
    val channel = currentChannel
    val toShowPlayerView = epgPlayerView()?.isPlaying() == true && epgPlayerView()?.isPreRoll() == false
    if (channel != null) {
      showChannelPreview(toShowPlayerView, channel, NetworkUtils.isConnected())
    }
  }

  /**
   * Never stops by itself; it ends only when its job is cancelled (cancelPlayerUiLoop in onPause,
   * or before a relaunch) or when lifecycleScope ends.
   */
  private val updatePlayerUILoop: suspend () -> Unit = {
    while (true) {
      playerUiUpdater()
      delay(1000L)
    }
  }

  override val pinPresenter: PinEntryPresenter by lazy { parentalControlPresenterFactory.createPresenter(this) }

  /**
   * One object acts both as a lifecycle observer and as the connectivity LiveData observer.
   * onCreateView adds it to the lifecycle, its onResume attaches it to the watcher, and its
   * onPause detaches it.
   */
  private val connectivityObserver by lazy {
    object : Observer<Boolean>, DefaultLifecycleObserver {
      private var skipNextChange: Boolean = false
      private var isConnected: Boolean = false

      override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // LiveData sends its current value to a new observer, and that value equals isConnected,
        // so the resend does nothing. When the watcher has no value yet, the first change after
        // resuming is ignored completely.
        skipNextChange = watcher.connectivity.value == null
        isConnected = watcher.connectivity.value == true
        setupListeners()
      }

      override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        removeConnectivityObserver()
      }

      /**
       * Acts only on real transitions. Going from connected to offline pauses playback, shows a
       * toast and falls back to the channel image. Going back online replays the current channel.
       */
      override fun onChanged(value: Boolean) {
        val skip = skipNextChange
        skipNextChange = false
        if (!skip && isConnected != value) {
          isConnected = value
          if (value) {
            // isConnected has already been updated, so a reconnection dropped here is not retried
            // when the PIN popup closes.
            if (epgView == null || epgPlayerView() == null || isPopupShowing) {
              return
            }
            playCurrentChannel()
          } else {
            if (epgPlayerView()?.isPlaying() == true) {
              epgPlayerView()?.pause()
            }
            showToast(ResourceUtils.getString(this@EpgFragment, R.string.no_internet))
            showChannelPreview(false, currentChannel)
          }
        }
      }
    }
  }

  private var isPlayerRequested: Boolean = false
  private var resumeOnPlayerVisibleCallback: (Boolean) -> Unit = {}
  private var playerStartAction: () -> Unit = {}
  override var bookmarksObserver: BookmarksObserver? = null

  private val mainActivity: MainActivity?
    get() = activity as? MainActivity

  private val mainActivityCallbacks: MainActivityCallbacks?
    get() = activity as? MainActivityCallbacks

  private val isAudioOnly: Boolean
    get() = getAudioOnlyInfo()?.isAudioOnly() == true

  private val isPopupShowing: Boolean
    get() = ::popupWindow.isInitialized && popupWindow.isShowing

  private val castImageUrl: String?
    get() = currentContents?.castImageUrl

  /**
   * Toggles epgView's own player container, which is separate from the visibility of the shared
   * multi-player view.
   */
  private fun setPlayerContainerVisible(visible: Boolean) {
    if (visible) {
      epgView?.epgPlayerView?.visibility = View.VISIBLE
    } else {
      epgView?.epgPlayerView?.visibility = View.GONE
    }
  }

  /**
   * Packs the channel, schedule and goToPlayer flag so the PIN callbacks can get them back from
   * params.
   */
  private fun buildPlayerContent(
    channel: Channel?,
    scheduleData: EpgEvent?,
    goToPlayer: Boolean
  ): ParentalControlRequestParams {
    return ParentalControlRequestParams(
      Contents.createContents(channel),
      channel = channel,
      scheduleData = scheduleData,
      goToPlayer = goToPlayer
    )
  }

  /**
   * Ends in presenter.loadVideoInfo, whose result comes back through showVideoInfo. The request
   * holds a single stream entry built from the channel's stream id, and the loading indicator
   * stays on until the presenter answers.
   */
  private fun loadChannelPreview(channel: Channel?) {
    if (!NetworkUtils.isConnected()) {
      showToast(ResourceUtils.getString(this, R.string.no_internet))
      return
    }
    if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn()) {
      showToast(ResourceUtils.getString(this, R.string.login_required_playback_key))
      return
    }
    val contents = Contents.createContents(channel)
    val info = VideoInfo()
    try {
      info.id = channel?.video?.streams?.id
    } catch (e: NullPointerException) {
      info.id = "0"
    }
    val streams = ArrayList<VideoInfo>()
    streams.add(info)
    contents.streams = streams
    contents.image = Image(channel?.image?.url ?: "")
    setLoading(true)
    presenter.loadVideoInfo(contents)
  }

  /**
   * Tears down the inline preview player before launching LivePlayerActivity. The channel must be
   * in EpgManager.getChannels(), because it is looked up again by its index in that list.
   */
  private fun openPlayer(channel: Channel?) {
    shouldPlayOnLoad = true
    if (epgPlayerView()?.hasPlayer() == true) {
      epgPlayerView()?.destroy()
    }
    val models = ArrayList<Any?>()
    val epgChannel = EpgManager.getChannels()[EpgManager.getChannels().indexOf(channel)]
    val contents = Contents.createContents(epgChannel)
    models.add(
      playerContentBuilder.init(
        epgChannel.id.toString(),
        if (epgChannel.image == null) "no image" else epgChannel.image.url,
        epgChannel.name,
        null,
        true,
        false,
        false,
        contents
      ).build()
    )
    setMenuVisibility(false)
    // An empty playlistId becomes -1, a numeric one is parsed ("12" gives 12), and a null one
    // stays null.
    val playlistId = if (contents.playlistId?.isEmpty() == true) -1 else contents.playlistId?.toInt()
    LivePlayerActivity.launchPlayer(
      activity,
      getMenuOption(),
      presenter.getAppConfig()?.playerLayouts?.channels?.type,
      contents.id,
      playlistId,
      -1L,
      301,
      true
    )
  }

  /**
   * The decision comes back through the PinView callbacks (onPinNotNeeded, showPinPopup,
   * onPinSuccess, onPinFailed, onPinDismissed). Callers ignore the Boolean.
   */
  private fun requestParentalControl(channel: Channel?, scheduleData: EpgEvent?, goToPlayer: Boolean): Boolean {
    return validatePinWithView(this, buildPlayerContent(channel, scheduleData, goToPlayer))
  }

  /**
   * Runs after each favourites reload. The settings button is shown only when the expand label is
   * visible and the settings fragment reports playback controls. The selection stream then
   * rebuilds mainActivity.epgChannels from the playlist of the first widget in the first block.
   */
  private fun updatePlayerViews() {
    val activity = activity
    if (activity != null) {
      EpgManager.initPresenter(activity)
      playerFragment = epgView?.epgPlayerView?.let { PlayerSettingsFragment.create(it) }
      val settingsButton = epgView?.descriptionView
      if (settingsButton != null) {
        val isExpandVisible = epgView?.expandPlayerTextView?.visibility == View.VISIBLE
        settingsButton.visibility =
          if (isExpandVisible && playerFragment?.hasPlaybackControls() == true) View.VISIBLE else View.GONE
      }
      EpgManager.getMultiPlayerView()?.visibility = View.VISIBLE
      runPlayerSetup()
      getEpgDataObservable()?.map { value ->
        try {
          val widget = value.result?.data?.blocks?.firstOrNull()?.widgets?.firstOrNull()
          mainActivity?.epgChannels?.clear()
          for (channel in widget?.playlist?.contents ?: emptyList()) {
            val contents = Contents.createContents(channel)
            mainActivity?.epgChannels?.add(contents)
          }
        } catch (e: Exception) {
        }
        value
      }?.subscribe()
    }
  }

  /**
   * Creates the player only once: the view must exist, have no player yet and be visible according
   * to EpgManager. The resume target is set before initWithFragment, which later reports back
   * through onPlayerInitialized.
   */
  private fun runPlayerSetup() {
    if (!NetworkUtils.isConnected()) {
      showToast(ResourceUtils.getString(this, R.string.no_internet))
      showChannelPreview(false, currentChannel)
      return
    }
    val playerView = EpgManager.getMultiPlayerView()
    if (playerView != null && !playerView.hasPlayer() && EpgManager.isMultiPlayerVisible()) {
      crossDeviceResumeAnalyticsViewModel.setResumeTarget(presenter.getSessionKey())
      EpgManager.getMultiPlayerView()?.initWithFragment(this, this, playerType)
    }
  }

  private fun initPlayerUiLoop() {
    // Cancels first, so an onResume that runs again cannot leave two loops updating the UI.
    cancelPlayerUiLoop()
    playerUiJob = lifecycleScope.launch {
      updatePlayerUILoop()
    }
  }

  private fun registerConnectivityObserver() {
    if (activity != null) {
      // Removing before adding keeps a single registration when onCreateView runs again for a new
      // view.
      lifecycle.removeObserver(connectivityObserver)
      lifecycle.addObserver(connectivityObserver)
    }
  }

  /**
   * Plays directly only if the player exists and already holds play parameters. Otherwise it
   * reloads the asset list, which goes through showAssets and then updatePlayerViews.
   */
  private fun resumeOrStartPlayback() {
    if (epgPlayerView()?.hasPlayer() == true) {
      if (epgPlayerView()?.getPlayVideoParams() != null) {
        epgPlayerView()?.play()
        return
      }
    }
    presenter.loadAssetList()
  }

  /**
   * An open PIN popup always hides the player. The expand label follows toShowExpandPlayer when it
   * is given and showPlayerView when it is not, and audio-only playback hides the multi-player
   * view. Nothing changes, currentImageUrl included, when epgView or the player view is missing.
   */
  private fun updatePreviewState(toShowPlayerView: Boolean, imageUrl: String, toShowExpandPlayer: Boolean? = null) {
    val showPlayerView = toShowPlayerView && !isPopupShowing
    if (epgView != null && EpgManager.getMultiPlayerView() != null) {
      epgView?.expandPlayerTextView?.visibility =
        if (toShowExpandPlayer ?: showPlayerView) View.VISIBLE else View.GONE
      EpgManager.getMultiPlayerView()?.visibility =
        if (showPlayerView && !isAudioOnly) View.VISIBLE else View.GONE
      val url = if (imageUrl.isEmpty()) "not empty" else imageUrl
      currentImageUrl = url
      epgView?.imageSpaceReserverView?.let { view ->
        ImageUtils.resolveResizeUrl(view, url) { loadUrl: String ->
          Picasso.get().load(loadUrl).placeholder(R.drawable.placeholder_featured).into(view)
        }
      }
    }
  }

  /**
   * Asks for an image of 320x180 dp converted to pixels; at density 2.0, for example, that is
   * 640x360. A null channel gives no URL, so the fallback image path is used.
   */
  private fun showChannelPreview(toShowPlayerView: Boolean, channel: Channel?, toShowExpandPlayer: Boolean? = null) {
    if (activity == null) {
      return
    }
    val displayMetrics = resources.displayMetrics
    val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, displayMetrics).toInt()
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, resources.displayMetrics).toInt()
    val imageUrl = if (channel != null) {
      ImageUtils.buildResizeUrl(channel.image?.url ?: "", width, height, "fit")
    } else {
      ""
    }
    updatePreviewState(toShowPlayerView, if (imageUrl.isNullOrEmpty()) "not empty" else imageUrl, toShowExpandPlayer)
  }

  /**
   * The image loads only after the cast image view has been measured, so its size is known. Hiding
   * the banner puts the preview player back with the last image and leaves cast mode.
   */
  private fun showCastBanner(show: Boolean, message: String?, imageUrl: String?, listener: View.OnClickListener?) {
    val castBanner = epgView?.castRootLayout
    castBanner?.visibility = if (show) View.VISIBLE else View.GONE
    castBanner?.setOnClickListener(listener)
    epgView?.castStateView?.text = message
    val castImage = epgView?.castImageView
    ViewSizes.measureView(castImage) { width, height ->
      if (imageUrl != null) {
        ImageLoader.load(castImage, ImageUtils.ImageResizeProperties(imageUrl, "fit", width, height))
      }
    }
    if (!show) {
      updatePreviewState(true, currentImageUrl)
      EpgManager.getMultiPlayerView()?.setCastMode(false)
    }
  }

  /**
   * Observes with the activity as owner and removes any earlier registration first, so repeated
   * resumes do not stack observers.
   */
  private fun setupListeners() {
    val activity = activity
    if (activity != null) {
      removeConnectivityObserver()
      watcher.connectivity.observe(activity, connectivityObserver)
    }
  }

  /**
   * Sends the entitlement request whenever channel and schedule are both present, whatever the
   * connectivity or shouldPlayOnLoad. The answer comes through onAssetEntitled or
   * onAssetNotEntitled. The rest only runs the gate checks and clears shouldPlayOnLoad.
   */
  private fun playChannel(channel: Channel?, scheduleData: EpgEvent?, goToPlayer: Boolean) {
    if (channel != null && scheduleData != null) {
      entitlementsHandler.handleRequest(this, EntitlementsRequestParams(channel, scheduleData, goToPlayer))
    }
    if (!shouldPlayOnLoad) {
      return
    }
    if (!NetworkUtils.isConnected()) {
      showToast(ResourceUtils.getString(this, R.string.no_internet))
      return
    }
    if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn()) {
      showToast(ResourceUtils.getString(this, R.string.login_required_playback_key))
      return
    }
    shouldPlayOnLoad = false
  }

  /**
   * Replays from the stored channel and schedule and does nothing unless both are set. Which path
   * it takes depends on isEntitled.
   */
  private fun playCurrentChannel(goToPlayer: Boolean = false) {
    val channel = currentChannel
    val scheduleData = currentScheduleData
    val entitled = isEntitled
    if (channel != null && scheduleData != null) {
      if (!entitled) {
        hidePlayerView()
        playChannel(channel, scheduleData, goToPlayer)
      } else {
        EntitlementsRequestParams(channel, scheduleData, goToPlayer).let { onEntitlementCheckRequired(it.assetId, it) }
      }
    }
  }

  /**
   * Resets the playback gates. A full-player request gets the subscribe popup for a logged-in,
   * non-anonymous user and the sign-in popup otherwise. A preview request just shows the channel
   * image with the expand label.
   */
  override fun onAssetNotEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams) {
    setLoading(false)
    hidePlayerView()
    isEntitled = false
    shouldPlayOnLoad = true
    if (params?.goToPlayer == true) {
      if (entitlementPopupWindow.isShowing) {
        entitlementPopupWindow.dismiss()
      }
      if (activity == null || !isAdded) {
        return
      }
      if (presenter.isLoggedIn() && !presenter.isAnonymousLoggedIn()) {
        showPopup(PopupFactory.PlaybackType.SUBSCRIBE)
      } else {
        showPopup(PopupFactory.PlaybackType.SIGN_IN)
      }
    } else {
      showChannelPreview(false, params?.channel, true)
    }
  }

  /**
   * Treats the error as not entitled and replays the current channel through the non-entitled
   * branch.
   */
  fun onApiError(error: ErrorDetails?) {
    isEntitled = false
    playCurrentChannel()
  }

  fun onLoginFailed(error: ErrorDetails?) {
    shouldPlayOnLoad = true
    showSnackbar(null)
  }

  /**
   * Uses the same path as a valid PIN.
   */
  override fun onPinNotNeeded(params: ParentalControlRequestParams?, response: ParentalControlValidationResponse?) =
    onPinSuccess(params, response)

  /**
   * The PIN from the popup goes to the presenter, whose result comes back through onPinCompleted
   * and then the handler, which calls onPinSuccess or onPinFailed.
   */
  override fun onPinInserted(response: PinPopupResult) {
    pinPresenter.validatePin(response.pin)
  }

  override fun onPinCompleted(validated: Boolean, pin: String?) {
    parentalControlHandler.onPinResult(this, validated, pin)
  }

  override fun onPinSuccess(
    params: ParentalControlRequestParams?,
    parentalControlValidationResponse: ParentalControlValidationResponse?
  ) {
    handleParentalControlResult(
      true,
      null,
      params?.channel,
      params?.scheduleData,
      if (params != null) params.goToPlayer == true else false
    )
  }

  override fun onPinDismissed(
    params: ParentalControlRequestParams?,
    parentalControlValidationResponse: ParentalControlValidationResponse?
  ) {
    showChannelPreview(false, params?.channel, true)
  }

  /**
   * Goes offline-checked into playChannel, heading for the full-screen player.
   */
  override fun onProgramClicked(channel: Channel?, program: EpgEvent?) {
    if (!NetworkUtils.isConnected()) {
      showToast(ResourceUtils.getString(this, R.string.no_internet))
      return
    }
    playChannel(channel, program, true)
  }

  /**
   * Only SIGN_IN and SUBSCRIBE open a popup; any other type, or null, only clears the loading
   * indicator. In both popups, cancel falls back to the channel image with the expand label.
   */
  override fun showPopup(type: PopupFactory.PlaybackType?) {
    setLoading(false)
    if (type == PopupFactory.PlaybackType.SIGN_IN) {
      entitlementPopupWindow = PopupFactory.showEntitlementPopup(
        context,
        PopupFactory.PlaybackType.SIGN_IN,
        object : PopupFactory.EntitlementPopupCallbacks {
          override fun onConfirm() {
            openLoginScreen()
          }

          override fun onCancel() {
            showChannelPreview(false, currentChannel, true)
          }
        })
    } else if (type == PopupFactory.PlaybackType.SUBSCRIBE) {
      entitlementPopupWindow = PopupFactory.showEntitlementPopup(
        context,
        PopupFactory.PlaybackType.SUBSCRIBE,
        object : PopupFactory.EntitlementPopupCallbacks {
          override fun onConfirm() {
            openSignupScreen()
          }

          override fun onCancel() {
            showChannelPreview(false, currentChannel, true)
          }
        })
    }
  }

  override fun onPlaybackStarted() {
    showCastBanner(true, ResourceUtils.getString(this, R.string.chromecast_sending_to_cast), castImageUrl, null)
  }

  override fun onLoadingFinished() {
    if (!isAdded) {
      return
    }
    showToast(ResourceUtils.getString(this, R.string.no_content_key))
  }

  /**
   * Waits 250 ms in lifecycleScope before reading the player state, then hides epgView's container
   * only once real playback, not pre-roll, has begun.
   */
  fun onPlayerReady(initial: Boolean) {
    setLoading(false)
    lifecycleScope.launch {
      delay(250L)
      if (epgPlayerView()?.isPlaying() == true && epgPlayerView()?.isPreRoll() == false) {
        setPlayerContainerVisible(false)
      }
      playerUiUpdater()
    }
  }

  /**
   * The pending favourite is matched by comparing each item's id as a Long; pendingFavouriteId is
   * reset whether or not a match is found.
   */
  override fun showAssets(list: MutableList<Contents>?) {
    if (list != null) {
      val contents = list.firstOrNull { it.id.toLong() == pendingFavouriteId }
      if (contents != null) {
        AnalyticsHelper.logFavourite(mFirebaseAnalytics, contents)
      }
    }
    pendingFavouriteId = -1L
    contentsList.clear()
    contentsList.addAll(list ?: emptyList())
    // The guide's programme rows show their favourite icon from the reloaded list.
    epgView?.findViewByStringId<androidx.recyclerview.widget.RecyclerView>("program_list")?.adapter?.notifyDataSetChanged()
    updatePlayerViews()
  }

  /**
   * The click resumes through resumeOnPlayerVisibleCallback, which stays a no-op until
   * showVideoInfo replaces it.
   */
  fun onCastAvailable() {
    showCastBanner(
      true,
      ResourceUtils.getString(this, R.string.chromecast_tap_to_cast),
      castImageUrl,
      View.OnClickListener { resumeOnPlayerVisibleCallback(true) }
    )
  }

  fun onSettingsClicked() {
    val supportFragmentManager = mainActivity?.supportFragmentManager
    if (supportFragmentManager != null) {
      playerFragment?.show(supportFragmentManager, "settings")
    }
  }

  override fun onPlaybackEnded() {
    showCastBanner(true, ResourceUtils.getString(this, R.string.chromecast_already_being_cast), castImageUrl, null)
  }

  /**
   * A valid PIN keeps the channel image, closes the PIN popup, then opens the full player or loads
   * the preview. A failed PIN pauses playback, asks for the PIN again, shows the image and toasts
   * the message, which may be null.
   */
  fun handleParentalControlResult(
    isValid: Boolean,
    message: String?,
    channel: Channel?,
    scheduleData: EpgEvent?,
    goToPlayer: Boolean
  ) {
    if (isValid) {
      val channelImageUrl = channel?.image?.url
      if (channelImageUrl != null && channelImageUrl.isNotEmpty()) {
        currentImageUrl = channelImageUrl
      }
      if (::popupWindow.isInitialized && popupWindow.isShowing) {
        popupWindow.dismiss()
      }
      if (goToPlayer) {
        openPlayer(channel)
      } else {
        loadChannelPreview(channel)
      }
    } else {
      hidePlayerView()
      requestParentalControl(channel, scheduleData, goToPlayer)
      showChannelPreview(false, channel, true)
      showToast(message)
    }
  }

  /**
   * Stores the current channel id as the selected one, falling back to the id LiveSchedulingUtils
   * already holds, then moves on to the parental control check.
   */
  override fun onAssetEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
    val channelId = currentChannel?.id?.toInt() ?: LiveSchedulingUtils.getSelectedChannelId()
    LiveSchedulingUtils.setSelectedChannelId(channelId)
    setLoading(false)
    isEntitled = true
    val channel = params?.channel
    val goToPlayer = params?.goToPlayer == true
    val scheduleData = params?.scheduleData
    if (isEntitled) {
      requestParentalControl(channel, scheduleData, goToPlayer)
    } else {
      currentScheduleData = scheduleData
      if (goToPlayer) {
        openPlayer(channel)
      } else {
        loadChannelPreview(channel)
      }
    }
  }

  /**
   * Ignored while the fragment is not visible.
   */
  override fun onProgramActionSelected(
    channel: Channel?,
    program: EpgEvent?,
    actionType: String?,
    isLive: Boolean,
    goToPlayer: Boolean
  ) {
    if (!isVisible) {
      return
    }
    playChannel(channel, program, goToPlayer)
  }

  /**
   * Pauses playback and returns the preview to the channel image with the expand label.
   */
  fun onPlayerFinished() {
    hidePlayerView()
    showChannelPreview(false, currentChannel, true)
  }

  /**
   * Shows at most one indefinite stream-error snackbar at a time; a snackbar already on screen is
   * not replaced. The preview still falls back to the image, with the expand label following
   * connectivity.
   */
  fun showSnackbar(message: String?) {
    if (isAdded) {
      setLoading(false)
      val current = snackbar
      if (current == null || !current.isShown()) {
        val resources = context?.resources
        val newSnackbar = if (resources != null) {
          val view = epgView?.rootView ?: View(context)
          Snackbar.make(
            view,
            ResourceUtils.getString(this, R.string.player_stream_error_key),
            Snackbar.LENGTH_INDEFINITE
          )
            .setAction(ResourceUtils.getString(this, R.string.ok)) { snackbar?.dismiss() }
            .setActionTextColor(resources.getColor(R.color.white, null))
        } else {
          null
        }
        snackbar = newSnackbar
        newSnackbar?.show()
      }
      updatePreviewState(false, currentImageUrl, NetworkUtils.isConnected())
      setPlayerContainerVisible(false)
    }
  }

  /**
   * Pauses rather than destroys, so the player can be resumed later through play or
   * playerStartAction.
   */
  fun hidePlayerView() {
    if (EpgManager.getMultiPlayerView()?.hasPlayer() == true) {
      EpgManager.getMultiPlayerView()?.pausePlayback(false)
    }
  }

  /**
   * Toggles a reminder for the program. The image comes from the program, or from the channel when
   * the program has none. Nothing happens when no alarm offsets are configured.
   */
  override fun onProgramReminderSet(channel: Channel?, program: EpgEvent?) {
    val intent = Intent(activity, NotificationsAlarmReceiver::class.java)
    var imageUrl = program?.image?.url ?: ""
    if (imageUrl.isEmpty()) {
      imageUrl = channel?.image?.url ?: ""
    }
    val name = program?.name ?: ""
    val description = channel?.name ?: ""
    val programId = program?.id?.toInt() ?: -1
    val reminderId = program?.reminderId ?: -1L
    val channelId = program?.channelId ?: -1
    val alarms = presenter.getAppConfig()?.remindersConfig?.alarms
    if (alarms != null && alarms.isNotEmpty()) {
      // Takes the largest configured offset. Example: startTime 1000 s and alarms [60, 300] give
      // an offset of 300000 ms and a trigger at 700000 ms.
      val alarmOffset = Collections.max(alarms) * 1000
      val triggerTime = (program?.startTime ?: 0L) * 1000 - alarmOffset
      // reminderId in the guide reminder ids means a reminder already exists, so this call removes
      // it. The set, the presenter and the pending alarm must all be updated together.
      if (EpgManager.getGuideReminderIds()?.contains(reminderId) == true) {
        EpgManager.getGuideReminderIds()?.remove(reminderId)
        presenter.setLastUpdate(reminderId)
        showToast(ResourceUtils.getString(this, R.string.reminder_removed))
        // PendingIntent matching compares the receiver component and the request code but not
        // extras, so this bare intent with the reminder's request code is enough to find it.
        PendingIntent.getBroadcast(
          activity,
          reminderId.toInt(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ).cancel()
      } else {
        EpgManager.getGuideReminderIds()?.add(reminderId)
        intent.putExtra("title", name)
        intent.putExtra("description", description)
        intent.putExtra("reminderId", reminderId)
        intent.putExtra("channelId", channelId)
        intent.putExtra("isLive", true)
        intent.putExtra("id", programId)
        val resizedUrl = ImageUtils.buildResizeUrl(imageUrl, 100, 100, "fit")
        val url = if (resizedUrl.isEmpty()) "not empty" else resizedUrl
        showToast(ResourceUtils.getString(this, R.string.reminder_added))
        ReminderScheduler(activity, intent).loadAndSchedule(
          url,
          reminderId,
          programId,
          channelId,
          name,
          description,
          triggerTime
        )
      }
    }
  }

  /**
   * Returns early when the player is playing while EpgManager reports it hidden. The favourite
   * label and its accessibility text are updated only with a tablet view or no view.
   */
  override fun onProgramFavoriteToggled(channel: Channel?, program: EpgEvent?) {
    if (!isAdded) {
      return
    }
    if (EpgManager.getMultiPlayerView()?.hasPlayer() == true) {
      if (EpgManager.getMultiPlayerView()?.isPlaying() == true && !EpgManager.isMultiPlayerVisible()) {
        hidePlayerView()
        return
      }
    }
    if (epgView == null || epgView is TabletEpgView) {
      val favouriteIcon = if (EpgManager.getFavoriteProvider().getChannelIds()?.contains(channel?.id) == true) {
        ApiConfig.favoriteOnIcon
      } else {
        ApiConfig.favoriteOffIcon
      }
      epgView?.titleView?.contentDescription = ResourceUtils.getAppiumString(
        this,
        if (EpgManager.getFavoriteProvider().getChannelIds()?.contains(channel?.id) == true) {
          R.string.appium_epg_info_remove_favorite_icon
        } else {
          R.string.appium_epg_info_add_favorite_icon
        }
      )
      epgView?.setFavourite(favouriteIcon + "  " + ApiConfig.favoriteLabel)
    }
    // && binds tighter than ||, so this reads as (video preview and top info) or (expand info and
    // video expand preview).
    if (EpgManager.getEpgSettings().showPreview.equals("video", true) &&
      EpgManager.getEpgSettings().showSelectedProgramInfo.equals("top", true) ||
      EpgManager.getEpgSettings().showSelectedProgramInfo.equals("expand", true) &&
      EpgManager.getEpgSettings().expandPreviewType == EpgLayout.ExpandPreviewType.VIDEO
    ) {
      previousChannel = currentChannel
      val previous = previousChannel
      currentChannel = channel
      currentScheduleData = program
      if (channel != null && previous != null) {
        if (channel.id == previousChannel?.id) {
          return
        }
      }
      playChannel(channel, program, false)
    }
  }

  /**
   * Receives the result of loadVideoInfo. It stops early unless the preview is video or the expand
   * preview type is video. It then stores a start action that runs now if the player exists, or
   * later from onPlayerInitialized.
   */
  override fun showVideoInfo(response: PlaybackResponse?, contents: Contents?) {
    setLoading(false)
    shouldPlayOnLoad = true
    currentContents = contents
    currentScreenResponse = response
    screenLayoutType = response?.data?.screen?.layout?.type
    widgetLayout = currentScreenResponse?.data?.screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout
    if (!EpgManager.getEpgSettings().showPreview.equals("video", true) &&
      EpgManager.getEpgSettings().expandPreviewType != EpgLayout.ExpandPreviewType.VIDEO
    ) {
      return
    }
    if (EpgManager.getMultiPlayerView() != null) {
      if (EpgManager.getMultiPlayerView()?.hasPlayer() == false) {
        runPlayerSetup()
      }
    }
    if (contents != null) {
      // currentScreenResponse was just assigned from response, so a null response with an existing
      // player hides the video and shows the image instead.
      if (currentScreenResponse == null) {
        if (EpgManager.getMultiPlayerView()?.hasPlayer() == true) {
          hidePlayerView()
          EpgManager.getMultiPlayerView()?.visibility = View.GONE
          updatePreviewState(false, contents.image.imageUrl)
          return
        }
      }
      bookmarksObserver?.setAsset(currentContents, EpgManager.getMultiPlayerView())
      resumeOnPlayerVisibleCallback = { resume ->
        EpgManager.getMultiPlayerView()?.playWithParamsInternal(
          resume,
          currentScreenResponse?.data?.stream?.createPlayVideoParams(0L, currentContents)
        )
        EpgManager.getMultiPlayerView()?.visibility = View.VISIBLE
        currentImageUrl = contents.image.imageUrl
      }
      // The first run after onResume passes false, and every later run passes true, because
      // isPlayerRequested is only reset in onResume.
      playerStartAction = {
        resumeOnPlayerVisibleCallback(isPlayerRequested)
        isPlayerRequested = true
      }
      if (EpgManager.getMultiPlayerView()?.hasPlayer() == true) {
        playerStartAction()
      }
    }
  }

  /**
   * Cancels the previous toast, so a rapid series of messages replaces the old one instead of
   * queueing.
   */
  fun showToast(message: String?) {
    if (activity == null) {
      return
    }
    toast?.cancel()
    val newToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
    toast = newToast
    newToast?.show()
  }

  /**
   * The current channel and schedule are updated even for a repeat selection, which then returns.
   * Playback starts only when the preview is video with top info and the program is on now;
   * otherwise the player pauses and the image is shown.
   */
  override fun onProgramSelected(channel: Channel?, program: EpgEvent?, date: String?) {
    previousChannel = currentChannel
    val previous = previousChannel
    currentChannel = channel
    currentScheduleData = program
    if (channel != null) {
      if (previous != null) {
        if (channel.id == previousChannel?.id) {
          return
        }
      }
      if (EpgManager.getEpgSettings().showPreview.equals("video", true) &&
        EpgManager.getEpgSettings().showSelectedProgramInfo.equals("top", true)
      ) {
        if (EpgDateUtils.isScheduleOnNow(program)) {
          playChannel(channel, program, false)
        } else {
          hidePlayerView()
          showChannelPreview(false, channel)
        }
      }
    }
  }

  /**
   * Uses the same path as onPinSuccess.
   */
  fun onPinValidated(
    params: ParentalControlRequestParams?,
    parentalControlValidationResponse: ParentalControlValidationResponse
  ) {
    handleParentalControlResult(
      true,
      null,
      params?.channel,
      params?.scheduleData,
      if (params != null) params.goToPlayer == true else false
    )
  }

  /**
   * Opens the OAuth activity when OAuth is enabled and the login activity otherwise, both with
   * request code 20, which onActivityResult handles.
   */
  fun openLoginScreen() {
    val intent = Intent(context, LoginActivity::class.java)
    startActivityForResult(
      if (OAuthEmptyActivity.isOAuthEnabled()) Intent(context, OAuthEmptyActivity::class.java) else intent,
      20
    )
  }

  /**
   * RESULT_OK replays the current channel towards the full player; any other result falls back to
   * the channel image.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (arrayOf(20, 9102).contains(requestCode)) {
      if (resultCode == Activity.RESULT_OK) {
        playCurrentChannel(true)
      } else {
        showChannelPreview(false, currentChannel, true)
      }
    }
  }

  /**
   * Reads the arguments written by newInstance, then installs the favourite provider, the
   * bookmarks observer and the connectivity observer before returning the guide's root view.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val arguments = arguments
    layoutType = arguments?.getString("ARG_LAYOUT_TYPE", "")
    epgView = EpgManager.createEpgView(activity, layoutType)
    setLoading(true)
    menuOption = presenter.getOption(arguments?.getInt("ARG_OPTION") ?: -1)
    EpgManager.setFavoriteProvider(object : EpgChannelSource(NullCallbacks.INSTANCE) {
      private var cachedFavouriteIds: MutableList<Long> = ArrayList()

      override fun getChannelIds(): List<Long> {
        val ids = ArrayList<Long>()
        for (contents in contentsList) {
          ids.add(contents.id.toLong())
        }
        return ids
      }

      // The first toggle copies the ids from contentsList into a local cache. Later toggles edit
      // the cache. Example: cache [5, 7]; toggling 7 removes it and calls back false; toggling 9
      // adds it, marks it pending and calls back true.
      override fun updateReminder(id: Long, onChangeFavourites: (Boolean) -> Unit) {
        cachedFavouriteIds = if (favouritesChanged) cachedFavouriteIds else getChannelIds().toMutableList()
        favouritesChanged = true
        if (!cachedFavouriteIds.contains(id)) {
          pendingFavouriteId = id
          cachedFavouriteIds.add(id)
          presenter.addBookmark(id)
          onChangeFavourites(true)
        } else {
          cachedFavouriteIds.remove(id)
          presenter.removeBookmark(id)
          onChangeFavourites(false)
        }
      }
    })
    bookmarksObserver = observerBuilder.withLifecycle(this, BookmarkSource.LIVE_PREVIEW, false).build()
    registerConnectivityObserver()
    return epgView?.rootView
  }

  /**
   * Detaches the presenter, destroys the EpgManager presenter and the shared player, and dismisses
   * a snackbar that is still shown.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.onDetach()
    EpgManager.destroyPresenter()
    if (EpgManager.getMultiPlayerView()?.hasPlayer() == true) {
      EpgManager.getMultiPlayerView()?.destroy()
    }
    if (snackbar?.isShown() == true) {
      snackbar?.dismiss()
      snackbar = null
    }
  }

  /**
   * Resets shouldPlayOnLoad so the next resume can play. The connectivity observer detaches itself
   * through its own onPause.
   */
  override fun onPause() {
    shouldPlayOnLoad = true
    super.onPause()
    EpgManager.pausePresenter()
    hidePlayerView()
    cancelPlayerUiLoop()
  }

  /**
   * With a current channel but no screen response yet, it loads the preview, whose showVideoInfo
   * then runs the start action because the player now exists. Otherwise it runs the stored start
   * action directly.
   */
  override fun onPlayerInitialized() {
    crossDeviceResumeAnalyticsViewModel.setAppIdentifiers(
      appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.EPG_PREVIEW, "com.example.tvapp").build()
    )
    val channel = currentChannel
    if (channel != null && currentScreenResponse == null) {
      loadChannelPreview(channel)
    } else {
      playerStartAction()
    }
  }

  /**
   * Resets the flags so the first start after resuming passes false. The toolbar title flag comes
   * from the screen layout (showScreenTitle == 1), or from the app default when there is no
   * screen. Then the UI loop restarts, playback resumes, and the fragment registers as the
   * EpgManager listener.
   */
  override fun onResume() {
    isPlayerRequested = false
    shouldPlayOnLoad = true
    super.onResume()
    setMenuVisibility(true)
    EpgManager.resumePresenter()
    mainActivityCallbacks?.setSelectedOptionId(getMenuOption()?.id ?: -1)
    if (getMenuOption()?.screen != null) {
      mainActivityCallbacks?.updateToolbar(
        getMenuOption()?.name,
        presenter.getAppConfig()?.logoImage?.url,
        presenter.isSearchEnabled(),
        getMenuOption()?.screen?.layout?.showScreenTitle == 1,
        ResourceUtils.getAppiumString(this, R.string.appium_epg_page_title)
      )
    } else {
      mainActivityCallbacks?.updateToolbar(
        getMenuOption()?.name,
        presenter.getAppConfig()?.logoImage?.url,
        presenter.isSearchEnabled(),
        App.showScreenTitleByDefault,
        ResourceUtils.getAppiumString(this, R.string.appium_epg_page_title)
      )
    }
    initPlayerUiLoop()
    resumeOrStartPlayback()
    EpgManager.setListener(this)
  }

  /**
   * Sends the failure message into the invalid branch, which asks for the PIN again.
   */
  override fun onPinFailed(
    params: ParentalControlRequestParams?,
    parentalControlValidationResponse: ParentalControlValidationResponse?
  ) {
    val channel = params?.channel
    val scheduleData = params?.scheduleData
    val goToPlayer = if (params != null) params.goToPlayer == true else false
    handleParentalControlResult(false, parentalControlValidationResponse?.message, channel, scheduleData, goToPlayer)
  }

  /**
   * Only full-player requests prompt for a PIN, and only one PIN popup at a time. Preview requests
   * just pause and show the image with the expand label.
   */
  override fun showPinPopup(params: ParentalControlRequestParams?, callback: (PinPopupResult) -> Unit) {
    if (if (params != null) params.goToPlayer == true else false) {
      if (::popupWindow.isInitialized && popupWindow.isShowing) {
        return
      }
      if (activity != null && isAdded) {
        popupWindow = PopupFactory.showNorvaRenPopup(
          activity,
          ResourceUtils.getString(this, R.string.insert_pin_key),
          ResourceUtils.getString(this, R.string.pin_key),
          ResourceUtils.getString(this, R.string.confirm),
          ResourceUtils.getString(this, R.string.cancel),
          ResourceUtils.getString(this, R.string.pin_length_wrong_key),
          object : PopupFactory.NorvaRenEpgCallbacks {
            override fun onDismissed(channel: Channel?) {
              callback(PinPopupResult(PinPopupResult.ParentalControlPinPopupResponseType.POPUP_DISMISSED))
            }

            override fun onPinInserted(pin: String?, channel: Channel?, program: EpgEvent?, isLive: Boolean) {
              callback(PinPopupResult(PinPopupResult.ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
            }
          },
          params?.channel,
          params?.scheduleData,
          true
        )
      }
    } else {
      hidePlayerView()
      showChannelPreview(false, params?.channel, true)
    }
  }

  /**
   * Selection stream from the guide data, or null before the view exists.
   */
  private fun getEpgDataObservable() = epgView?.data?.getSelectionSubject()

  /**
   * Every player access goes through EpgManager's shared view, which can be null.
   */
  private fun epgPlayerView(): MultiPlayerView? = EpgManager.getMultiPlayerView()

  private fun getAudioOnlyInfo() = epgPlayerView()?.getAudioOnlyData()

  private fun removeConnectivityObserver() {
    watcher.connectivity.removeObserver(connectivityObserver)
  }

  private fun cancelPlayerUiLoop() {
    playerUiJob?.cancel()
  }

  fun onTracksChanged(audioTracks: ArrayList<Track>?, subtitleTracks: ArrayList<Track>?, videoTracks: ArrayList<Track>?) {}

  override fun onDateChanged(localDateTime: LocalDateTime) {}

  override fun onFilterChanged(genre: Genre) {}

  fun onAdMarkersLoaded(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {}

  override fun onCastStateChanged() {}

  /**
   * Shows the banner with an empty message and no image while the connection is being set up.
   */
  fun onCastConnecting() {
    showCastBanner(true, "", null, null)
  }

  fun onControlsVisibilityChanged(visible: Boolean) {}

  override fun onScrollToNow() {}

  /**
   * Shows the message only while a context exists.
   */
  override fun showFavoriteResult(contentId: Long, isFavourite: Boolean, message: String?) {
    val context = context
    if (context != null) {
      ResourceUtils.showToast(context, message)
    }
  }

  fun onPlayerLoading() {
    setPlayerContainerVisible(true)
  }

  override fun setLoading(isLoading: Boolean) {
    mainActivityCallbacks?.showLoading(isLoading)
  }

  fun openSignupScreen() {
    val activity = activity
    if (activity != null) {
      SelectSubscriptionPlansActivity.launch(activity, false, false)
    }
  }

  /**
   * Ignores its argument and reads the audio-only state from the player again.
   */
  fun onAudioOnlyChanged(enabled: Boolean) {
    updatePreviewState(!isAudioOnly, currentImageUrl, true)
  }

  /**
   * Bookmark tracking follows playback: it resumes when video starts and pauses when it stops.
   */
  fun onVideoStarted() {
    bookmarksObserver?.resume()
  }

  override fun onPlaybackPaused() {
    showCastBanner(false, "", null, null)
  }

  fun onVideoStopped() {
    bookmarksObserver?.pause()
  }

  fun onPlayClicked() {}

  override fun onFavoritesVisibilityChanged(visible: Boolean) {
    setLoading(visible)
  }

  override fun onChannelClicked(channel: Channel?) {}

  fun onSearch(query: String?) {}

  /**
   * Focus goes through playChannel with goToPlayer set, like a click.
   */
  override fun onProgramFocused(channel: Channel?, program: EpgEvent?) {
    playChannel(channel, program, true)
  }

  companion object {
    private val TAG: String = EpgFragment::class.java.simpleName

    /**
     * The argument keys must match the ones onCreateView reads.
     */
    fun newInstance(option: Options, layoutType: String?): EpgFragment {
      val bundle = Bundle()
      bundle.putInt("ARG_OPTION", option.id)
      bundle.putString("ARG_LAYOUT_TYPE", layoutType)
      val fragment = EpgFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
