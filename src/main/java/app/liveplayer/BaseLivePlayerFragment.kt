/*
 * Runs a fullscreen live-TV player on top of the host activity. On resume it restyles the
 * activity's toolbar, orientation and system UI, and on pause it puts them back. A channel goes
 * through entitlement callbacks, then a wifi-only check, then PIN validation, and on PIN success
 * the presenter loads the channel whose id is focusedContentId. The presenter, entitlement loader
 * and PIN presenter are created lazily with this fragment as their view, so their replies come
 * back through the callbacks below. Subclasses supply the channel list, the pause behaviour, the
 * hide-controls runnable and the idle timer.
 */
package app.liveplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ChannelStripAdapter
import app.analytics4.PlayerTypeProvider
import app.bookmark.BookmarkType
import app.bookmark.BookmarksHost
import app.bookmark.removeBookmark
import app.bookmark.updateBookmark
import app.details.listener.DetailsCallbacks
import app.details.listener.DetailsEvents
import app.extensions.accessibilityString
import app.extensions.errorMessage
import app.extensions.localizedString
import app.identifiers.AppIdentifiers
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.handlePinPopupResponse
import app.norvaren.PinView.PinViewDefaults.notifyPinResult
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.player4.AbstractPlayerFragment
import app.track.TrackOption
import app.utils.AppUtils
import app.utils.ContentPresenterContract as EntitlementsPresenterFactory
import app.utils.ListUtils
import app.utils.LiveTvPresenter as LiveTvPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import io.reactivex.rxjava3.disposables.Disposable
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.mvp.liveplayer.PlayerFragment
import uk.brinerix.template.mvp.livetv.LiveTvPresenter
import uk.brinerix.template.mvp.livetv.LiveTvView
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener

/**
 * One instance serves as the view for the live-TV presenter, the entitlement loader and the PIN
 * presenter, and as the channel-strip and widget listener. A concrete subclass must implement
 * onListScrolled, contentList, updatePlayerPaused, createHideRunnable, createIdleTimer and
 * showPrograms.
 */
abstract class BaseLivePlayerFragment :
    AbstractPlayerFragment(),
    PlayerTypeProvider,
    LiveTvView,
    PinView,
    View.OnClickListener,
    BookmarksHost,
    ChannelStripAdapter.ChannelStripListener,
    WidgetContentsListener,
    WidgetPageListener,
    AssetEntitlementView {

    /**
     * Must be assigned before presenter is first read; onDestroy always reads presenter, so it
     * must be set by then at the latest.
     */
    lateinit var presenterFactory: LiveTvPresenterFactory
    lateinit var bookmarksObserverFactory: BookmarksObserver.Builder
    private var hostActivityCallback: DetailsEvents? = null
    private var options: Options? = null
    /**
     * Stays 0 when the fragment has no arguments, and becomes -2 when arguments exist without
     * ARG_ASSET_ID.
     */
    protected var assetId: Int = 0
        private set
    /**
     * Same defaults as assetId: 0 without arguments, -2 when the key is missing.
     */
    private var playlistId: Int = 0
    /**
     * Every player call goes through ?., so nothing happens until a subclass assigns a view.
     */
    protected var multiPlayerView2: MultiPlayerView? = null
    override val multiPlayerView: MultiPlayerView?
        get() = multiPlayerView2

    /**
     * Must be set before scheduleHideControls or removeHideCallbacks run after the first onResume,
     * because only then is hideControlsRunnable non-null.
     */
    lateinit var controlsHandler: Handler
    /**
     * Rebuilt by createHideRunnable on every onResume. It is null before the first resume, which
     * turns scheduling and removal into no-ops.
     */
    private var hideControlsRunnable: Runnable? = null
    /**
     * Created in onStart only when null, and disposed and cleared in onStop, so at most one timer
     * exists per start/stop cycle.
     */
    private var idleTimer: Disposable? = null
    /**
     * Assigned on the first showPinPopup; that method checks isInitialized before reading
     * isShowing.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Kept so showToast can cancel the previous message before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * Captured in onCreate and written back in onPause; it is -1 when no activity window was
     * available.
     */
    private var savedSystemUiVisibility: Int = 0
    private var savedElevation: Float = 0f

    protected var currentAsset: ScreenResponse2.ScreenData? = null
    protected var pendingAsset: ScreenResponse2.ScreenData? = null
    /**
     * Marks the selected channel for findSelectedIndex. Its id is sent to the target fragment in
     * onDestroy.
     */
    protected var selectedContents: Contents? = null

    private var wifiAlertShowing: Boolean = false
    /**
     * -1 means no channel is focused. The entitled and PIN-success paths both look up the
     * contentList item with this id.
     */
    protected var focusedContentId: Int = -1

    /**
     * Must be set before onCreate, which builds the bookmark observer from it.
     */
    lateinit var bookmarksObserverBuilder: BookmarksObserver.Builder
    private var observer: BookmarksObserver? = null

    /**
     * Returns the same observer as cachedBookmarksObserver, and both are null before onCreate.
     */
    override val bookmarksObserver: BookmarksObserver?
        get() = observer

    protected val cachedBookmarksObserver: BookmarksObserver?
        get() = observer

    /**
     * Read only when pinAccessibilityIds is first used, at the first PIN popup.
     */
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder

    /**
     * Scoped to the activity, so other fragments of the same activity share this view model.
     */
    private val crossDeviceResumeAnalyticsViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()

    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
    open lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    open lateinit var entitlementsPresenterFactory: EntitlementsPresenterFactory

    /**
     * Built on first access with this fragment as its view, so presenterFactory must be set by
     * then.
     */
    protected val presenter: LiveTvPresenter by lazy {
        presenterFactory.createPresenter(this)
    }

    override val entitlementLoader: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }

    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    /**
     * The getters below read these lateinit fields, so reading entitlementCallback or pinValidator
     * before assignment throws, even though the types are nullable.
     */
    lateinit var entitlementsHandler: EntitlementCallback
    lateinit var parentalControlHandler: PinValidator
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler
    override val pinValidator: PinValidator? get() = parentalControlHandler

    /**
     * The 3000 ms default is overwritten in onCreate from the accessibility state.
     */
    private var controlsHideDelay = 3000L

    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs

    /**
     * Built once, on the first PIN popup, from the injected builder and ID set.
     */
    private val pinAccessibilityIds: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder.init(playbackPinParentalControlAccessibilityIDs).build()
    }

    /**
     * Forwards every scroll event to onListScrolled; subclasses attach it to their own list.
     */
    protected val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onListScrolled()
        }
    }

    protected abstract fun onListScrolled()

    protected abstract val contentList: List<Contents>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Options travel as a Parceler-wrapped Parcelable and are unwrapped here.
            options = Parcels.unwrap(getParcelable<Parcelable>("ARG_OPTION")) as Options?
            assetId = getInt("ARG_ASSET_ID", -2)
            playlistId = getInt("ARG_PLAYLIST_ID", -2)
        }
        // Saves the app bar elevation and system UI flags before onResume changes them, so onPause
        // can restore them.
        activity?.findViewById<View>(R.id.app_bar_layout)?.let { savedElevation = it.elevation }
        savedSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility ?: -1

        // Null when the host does not implement DetailsEvents; the toolbar-title and season calls
        // are then skipped.
        hostActivityCallback = activity as? DetailsEvents

        // Give screen reader users more time before the controls hide
        val accessibilityManager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // With touch exploration on, the delay is 60 × 1000 = 60000 ms; otherwise it is 3 × 1000 =
        // 3000 ms.
        val multiplier = if (accessibilityManager?.isTouchExplorationEnabled == true) 60 else 3
        controlsHideDelay = (multiplier * 1000).toLong()

        // Ties the bookmark observer to this fragment's lifecycle with the LIVE_FULLSCREEN
        // bookmark type.
        observer = bookmarksObserverBuilder
            .withLifecycle(this, BookmarkType.LIVE_FULLSCREEN, false)
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the search item in the player. MenuItem.setContentDescription exists only from API
        // 26, hence the version check.
        menu.findItem(R.id.search)?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                contentDescription = accessibilityString(R.string.appium_all_views_search_icon)
            }
            isVisible = false
        }
    }

    /**
     * Detaches the presenter and destroys the player. If a target fragment is set, it reports
     * RESULT_OK with the selected content id, which is null when nothing is selected.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
        multiPlayerView2?.destroy()
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().apply {
            putExtra("ARG_REQUEST_DATA", selectedContents?.id)
        })
    }

    /**
     * Tags cross-device resume analytics as coming from the live player.
     */
    override fun onPlayerInitialized() {
        crossDeviceResumeAnalyticsViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.LIVE_PLAYER, "tv.example").build())
    }

    /**
     * Pauses through the subclass first. In picture-in-picture mode (checked from API 24) it
     * returns early, so the styling is kept and the player is neither paused nor destroyed.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback(true)
        val host = activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && host.isInPictureInPictureMode) return

        // Restores the sensor orientation: landscape on tablets, portrait on phones.
        host.requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        val mainColor = resources.getColor(R.color.mainColor)
        host.findViewById<View>(R.id.toolbar)?.setBackgroundColor(mainColor)
        host.findViewById<View>(R.id.app_bar_layout)?.setBackgroundColor(mainColor)
        (host as? AppCompatActivity)?.apply {
            supportActionBar?.let { actionBar ->
                actionBar.setBackgroundDrawable(ColorDrawable(mainColor))
                val appConfig = presenter.getAppSettings()
                // A null appConfig compares unequal to "home_c", so the action bar is shown.
                if (appConfig?.menuOrientation.equals("home_c", ignoreCase = true)) {
                    actionBar.setDisplayShowHomeEnabled(false)
                    actionBar.setDisplayHomeAsUpEnabled(false)
                } else {
                    actionBar.show()
                }
            }
        }
        host.window?.decorView?.systemUiVisibility = savedSystemUiVisibility
        host.findViewById<View>(R.id.app_bar_layout)?.elevation = savedElevation

        // The player is destroyed here, so onResume must attach it again through attachPlayer.
        multiPlayerView2?.pause()
        multiPlayerView2?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Always rebuilt, even when the picture-in-picture return below skips the rest.
        hideControlsRunnable = createHideRunnable()

        val host = activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && host.isInPictureInPictureMode) return

        // Forces sensor landscape after 2 s. The lambda reads activity when it runs, so it does
        // nothing if the fragment has been detached by then.
        Handler().postDelayed({ activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }, 2000L)
        setHasOptionsMenu(true)

        // Makes the toolbar and app bar transparent and nearly flat so the video can fill the
        // screen.
        host.findViewById<View>(R.id.app_bar_layout)?.elevation = .1f
        val transparentColor = resources.getColor(R.color.transparent)
        host.findViewById<View>(R.id.toolbar)?.setBackgroundColor(transparentColor)
        host.findViewById<View>(R.id.app_bar_layout)?.setBackgroundColor(transparentColor)
        (host as? AppCompatActivity)?.apply {
            supportActionBar?.let { actionBar ->
                actionBar.hide()
                actionBar.setBackgroundDrawable(ColorDrawable(transparentColor))
            }
        }

        host.findViewById<View>(R.id.toolbar)?.setOnClickListener(this)
        hostActivityCallback?.updateToolbarTitle(null, null, false, false, null)
        PlayerFragment.setFullscreen(host)

        // Reports the options id as the selected season to the host.
        options?.run {
            hostActivityCallback?.onSeasonSelected(id)
        }

        // When wifi-only is set and wifi is down, the player is attached only if the user chooses
        // to continue. Choosing back uses the default empty close listener.
        if (PreferencesStore.isWifiOnly() && !AppUtils.isWifiConnected()) {
            displayWifiOnlyAlert(activity, View.OnClickListener {
                attachPlayer()
                multiPlayerView2?.showControls()
            })
        } else {
            attachPlayer()
            multiPlayerView2?.showControls()
        }
    }

    override fun onStart() {
        super.onStart()
        if (idleTimer == null) {
            idleTimer = createIdleTimer()
        }
    }

    /**
     * Runs the subclass's pause logic. Only updatePlayerPaused decides what justVisuals changes.
     */
    override fun onStop() {
        super.onStop()
        // The timer is released when isDisposed() returns false, and cleared in every case, so
        // onStart creates a new one.
        idleTimer?.run {
            if (!isDisposed()) {
                dispose()
            }
            idleTimer = null
        }
    }

    protected fun pausePlayback(justVisuals: Boolean) {
        updatePlayerPaused(justVisuals)
    }

    protected abstract fun updatePlayerPaused(justVisuals: Boolean)

    /**
     * Both button wrappers clear wifiAlertShowing before calling their listener, and a null
     * listener only clears the flag. Fullscreen is applied again after the popup opens.
     */
    private fun displayWifiOnlyAlert(
        context: Context?,
        playerRetryListener: View.OnClickListener? = View.OnClickListener { multiPlayerView2?.showControls() },
        closeListener: View.OnClickListener? = View.OnClickListener { }
    ) {
        wifiAlertShowing = true
        PopupFactory.showConfirmationPopup(
            context,
            localizedString(R.string.wifi_only_key),
            localizedString(R.string.wifi_only_error),
            localizedString(R.string.continue_watching),
            localizedString(R.string.back),
            View.OnClickListener { wifiAlertShowing = false; playerRetryListener?.onClick(it) },
            View.OnClickListener { wifiAlertShowing = false; closeListener?.onClick(it) },
            true
        )
        PlayerFragment.setFullscreen(activity)
    }

    /**
     * Removes any pending hide before posting, so a single hide stays queued. With a 3000 ms
     * delay, calls at 0 s and 2 s hide the controls at 5 s.
     */
    protected fun scheduleHideControls() {
        removeHideCallbacks()
        hideControlsRunnable?.let {
            controlsHandler.postDelayed(it, controlsHideDelay)
        }
    }

    /**
     * Binds the widget with an empty list and a null nextPageUrl, so a GridCarousel has no further
     * page to request.
     */
    override fun showWidget(widget: BaseWidgetView?) {
        widget?.withRalbeVanView(this)
        widget?.addItems(ArrayList())
        widget?.rebindViews()
        (widget as? GridCarousel)?.nextPageUrl = null
    }

    /**
     * The page parameter is stored on GridCarousel widgets only; onPlaylistPage passes it back to
     * the presenter.
     */
    override fun showPlaylist(widget: BaseWidgetView?, playlist: Playlist?, nextPageParam: String?) {
        widget?.withRalbeVanView(this)
        widget?.addItems(playlist?.contents)
        widget?.rebindViews()
        (widget as? GridCarousel)?.nextPageUrl = nextPageParam
    }

    /**
     * Keeps the returned popup so that a later request can detect it is still showing. The
     * caller's callback is wrapped by PopupFactory.createPinCallback.
     */
    override fun showPinPopup(params: NorvaRenPopupParams?, callback: (ParentalControlPinPopupResponse) -> Unit) {
        // A second request is ignored while a PIN popup is up.
        if (::popupWindow.isInitialized && popupWindow.isShowing) return
        popupWindow = PopupFactory.showPinPopup(
            activity,
            localizedString(R.string.insert_pin_key),
            localizedString(R.string.pin_key),
            localizedString(R.string.confirm),
            localizedString(R.string.cancel),
            localizedString(R.string.pin_length_wrong_key),
            PopupFactory.createPinCallback(callback),
            pinAccessibilityIds
        )
        PlayerFragment.setFullscreen(activity)
    }

    /**
     * Checks in order: a signed-out user gets the sign-in popup, a signed-in user with
     * subscription plans gets the subscribe popup, and anyone else gets a not-entitled toast with
     * loading cleared.
     */
    override fun onAssetNotEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams) {
        if (!presenter.isUserLoggedIn()) {
            showPopup(PopupFactory.PlaybackType.SIGN_IN)
        } else if (presenter.hasSubscriptionPlans()) {
            showPopup(PopupFactory.PlaybackType.SUBSCRIBE)
        } else {
            setLoadingState(false)
            showToast(localizedString(R.string.not_entitled))
        }
    }

    override fun onAssetEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
        // The channel is found now and captured, so choosing continue in the wifi alert plays this
        // item even if focus moves meanwhile.
        val contents = ListUtils.find(contentList) { it.id == focusedContentId }
        if (PreferencesStore.isWifiOnly() && !AppUtils.isWifiConnected()) {
            setLoadingState(false)
            displayWifiOnlyAlert(activity, View.OnClickListener { playContent(contents) }, null)
        } else {
            playContent(contents)
        }
    }

    /**
     * Clears loading, restarts the hide countdown and applies fullscreen again.
     */
    fun onContentLoaded(loaded: Boolean) {
        setLoadingState(false)
        scheduleHideControls()
        PlayerFragment.setFullscreen(activity)
    }

    /**
     * Success and no-PIN-needed both count as validated; a failure shows the response message; a
     * dismissal triggers back navigation.
     */
    override fun onPinSuccess(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        onParentalControlResult(true, null)
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        onParentalControlResult(true, null)
    }

    override fun onPinFailed(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        onParentalControlResult(false, response?.message)
    }

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        activity?.onBackPressed()
    }

    override fun onEntitlementCheckRequired(id: String, params: EntitlementsRequestParams) {
        // These overrides run AssetEntitlementView's own implementation; the super qualifier names
        // which supertype's code is called.
        super<AssetEntitlementView>.onEntitlementCheckRequired(id, params)
    }

    override fun onAssetFree(params: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
        super<AssetEntitlementView>.onAssetFree(params, response)
    }


    override fun onPinCompleted(success: Boolean, message: String?) {
        // Both PIN callbacks hand off to PinViewDefaults helpers, which route results back into
        // the onPin* methods.
        notifyPinResult(success, message)
    }

    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        handlePinPopupResponse(response)
    }

    /** Plays the focused channel once the PIN check passed, else shows why it failed. */
    private fun onParentalControlResult(validated: Boolean, message: String?) {
        // The focused channel is looked up again at result time, so it reflects focusedContentId
        // as it is now.
        if (validated) presenter.loadVideoInfo(ListUtils.find(contentList) { it.id == focusedContentId }) else showToast(message)
    }

    override fun onEntitlementsResponse(response: AssetEntitlementResponse?, params: EntitlementsRequestParams?) {
        super<AssetEntitlementView>.onEntitlementsResponse(response, params)
    }

    override fun onEntitlementError(e: Throwable, params: EntitlementsRequestParams?) {
        super<AssetEntitlementView>.onEntitlementError(e, params)
    }


    private fun playContent(contents: Contents?) {
        // Sends the entitled content into PIN validation; on success onParentalControlResult loads
        // its video info.
        validatePinWithView(this, NorvaRenPopupParams(contents))
    }

    /**
     * Does nothing without a player view. The resume target is set from the presenter's session
     * key before the player is initialised.
     */
    protected fun attachPlayer() {
        multiPlayerView2?.let { view ->
            crossDeviceResumeAnalyticsViewModel.setResumeTarget(presenter.getSessionKey())
            view.initWithFragment(this, this, playerType)
        }
    }

    /**
     * Cancelling first stops rapid messages from queueing behind each other.
     */
    protected fun showToast(message: String?) {
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT).also {
            it.show()
        }
    }

    protected fun removeHideCallbacks() {
        hideControlsRunnable?.run { controlsHandler.removeCallbacks(this) }
    }

    protected abstract fun createHideRunnable(): Runnable
    protected abstract fun createIdleTimer(): Disposable

    /**
     * Every menu item triggers back navigation and returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        activity?.onBackPressed()
        return false
    }

    /**
     * The callbacks written as = Unit below are deliberately empty here; a subclass overrides any
     * it needs.
     */
    override fun onPlaybackPaused() = Unit

    override fun onPlaybackStarted() = Unit

    override fun onPlayerReady() = Unit

    /**
     * Ignores the service name and only shows the player controls.
     */
    override fun showTitle(service: String) {
        multiPlayerView2?.showControls()
    }

    override fun showControls() = Unit

    override fun hideControls2() = Unit

    override fun showLoading() {
        setLoadingState(true)
    }

    /**
     * Does nothing when the host does not implement DetailsCallbacks.
     */
    fun setLoadingState(isLoading: Boolean) {
        (activity as? DetailsCallbacks)?.setLoading(isLoading)
    }

    override fun showEmptyState() = Unit


    override fun setFullscreen2(isFullscreen: Boolean) = Unit

    override fun setPlaylists(subtitlePlaylist: ArrayList<TrackOption>, qualityPlaylist: ArrayList<TrackOption>, audioPlaylist: ArrayList<TrackOption>) = Unit

    override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) = Unit

    override fun onPlaybackEnded() = Unit

    /**
     * When playback ends the bookmark is updated; when it is stopped the bookmark is removed, both
     * through the BookmarksHost extensions.
     */
    override fun onPlaybackEnded2() {
        updateBookmark()
    }

    fun onPlaybackStopped() {
        removeBookmark()
    }

    /**
     * A single program is shown with no next program.
     */
    override fun showProgram(program: ScreenResponse2.ScreenData?) {
        showPrograms(program, null)
    }

    abstract override fun showPrograms(program: ScreenResponse2.ScreenData?, nextProgram: ScreenResponse2.ScreenData?)

    /**
     * Shows the error's message when a network is available, and the no-internet text otherwise.
     */
    fun playbackError(error: ErrorDetails?) {
        setLoadingState(false)
        showToast(if (AppUtils.isNetworkAvailable()) errorMessage(error) else localizedString(R.string.no_internet))
    }

    override fun setPlaying(isPlaying: Boolean) = Unit

    override fun release() = Unit

    /**
     * The set name is ignored; the presenter loads the next page into the same widget.
     */
    override fun onPlaylistPage(widget: BaseWidgetView?, setName: String?, nextPageParam: String?) {
        presenter.loadPage(widget, nextPageParam)
    }

    fun hideLoadingState(isEntitled: Boolean) {
        PlayerFragment.setFullscreen(activity)
    }


    /**
     * Returns the position of the first channel whose id equals selectedContents' id. No channel
     * matches while selectedContents is null.
     */
    protected fun findSelectedIndex(): Int = ListUtils.indexOfFirst(contentList) {
        isSelectedChannel(it)
    }

    private fun isSelectedChannel(channel: Contents): Boolean {
        return selectedContents?.let { channel.id == it.id } ?: false
    }
}
