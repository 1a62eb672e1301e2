/*
 * Runs live TV full screen in landscape: a horizontal channel strip, the schedule of the selected
 * channel, and a player behind them. showPrograms receives the screen data, builds the channel
 * list and moves it to a start position. Each selection goes through updateChannel, which asks for
 * entitlement. The entitlement callbacks lead to a parental PIN check, and a passing check asks
 * the presenter for the stream, which arrives in showContents and starts the player. The lifecycle
 * methods swap the host activity's toolbar between a transparent overlay and its normal look, and
 * a main-thread Handler hides the controls after a delay.
 */
package uk.brinerix.template.mvp.livetv

import app.adapters.ContentAdapter
import app.analytics4.PlayerController
import app.analytics4.PlayerType
import app.analytics4.PlayerTypeProvider
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateInterpolator
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkType
import app.bookmark.BookmarksHost
import handlers.pauseBookmarks
import handlers.resumeBookmarks
import app.databinding.ProgramDetailBinding
import app.epg.config.DeviceUtils
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import app.liveplayer.showStreamError
import host.HomeHost
import app.identifiers.AppIdentifiers
import javax.inject.Inject
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter as ParentalControlPresenter
import app.norvaren.PinView as ParentalControlView
import app.norvaren.PinValidator
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.analytics5.PlaybackListener
import app.ui.ViewSizes
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils as ResourceUtils2
import app.track.TrackOption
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
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.LiveTvPresenter as LiveTvPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore

/**
 * Acts as the view for the live TV presenter, the PIN flow, the entitlement flow and bookmarks,
 * and also handles clicks and touches on the player and toolbar.
 */
class LiveTvFullScreenFragment : LiveTvPlainBaseFragment(), PlayerTypeProvider,
    LiveTvView, ParentalControlView, AssetEntitlementView, BookmarksHost,
    View.OnClickListener, ContentAdapter.ContentClickListener,
    View.OnTouchListener {

    @Inject
    lateinit var presenterFactory: LiveTvPresenterFactory
    /**
     * Built on first use, so presenterFactory must already be injected; onCreateView is the first
     * place that reads it.
     */
    private val presenter: LiveTvPresenter by lazy { presenterFactory.createPresenter(this) }

    private var binding: ProgramDetailBinding? = null

    /**
     * Read from the "ARG_OPTION" argument that newInstance wraps. Its id picks the menu option in
     * onResume, with -1 used when it is null.
     */
    private var options: Options? = null
    /**
     * Set only by showPrograms. While it is null, updateChannel returns at once and onResume skips
     * all scroll and selection work.
     */
    private var pageResponse: ScreenResponse2.ScreenData? = null

    private var currentContents: Contents? = null
    /**
     * Index of the selected channel in playlistContents. It is updated by both onContentSelected
     * and updateChannel.
     */
    private var currentIndex: Int = 0
    lateinit var popupWindow: PopupWindow
    private var toast: Toast? = null
    private var channelAdapter: ContentAdapter? = null

    /**
     * Half of the screen width. onContentSelected scrolls the selected item toward this x
     * position.
     */
    private var centerOffset: Int = 0
    /**
     * A value of -1 means no position is saved yet, so showPrograms and onResume compute a start
     * position far from 0.
     */
    private var scrollPosition: Int = -1
    /**
     * Read from a dimension in onCreateView. Half of it is added to a child's left edge to get
     * that item's centre.
     */
    private var menuWidth: Int = 0
    /**
     * Holds the window's system UI flags from before immersive mode. onPause writes them back.
     */
    private var originalSystemUiVisibility: Int = 0
    private var originalElevation: Float = 0f
    lateinit var controlsHandler: Handler
    /**
     * The last contents given to showContents, stored before its null check. The analytics lambda
     * reads it when it runs, so it always sees the latest value.
     */
    private var pendingContents: Contents? = null

    @set:Inject
    lateinit var parentalControlHandler: PinValidator

    @set:Inject
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory

    override val pinPresenter: ParentalControlPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }
    override val entitlementLoader: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }
    override val pinValidator: PinValidator? get() = parentalControlHandler
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    @Inject
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder
    private val accessibilityIds: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder.init(playbackPinParentalControlAccessibilityIDs).build()
    }

    @Inject
    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs

    @Inject
    lateinit var entitlementsPresenterFactory: ContentPresenterContract

    @Inject
    lateinit var entitlementsHandler: EntitlementCallback

    @Inject
    lateinit var firebaseAnalyticsDataBuilder: PlayerController
    /**
     * Configured for LIVE playback with a lambda rather than a value, so each read of
     * pendingContents happens when the player needs it.
     */
    private val analyticsPresenter: PlaybackListener by lazy {
        firebaseAnalyticsDataBuilder
            .configure(
                PlayerType.LIVE,
                { pendingContents },
                playerHost
            ).getPlayer()
    }

    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()

    @Inject
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

    // ── Bookmark observer ─────────────────────────────────────────────
    @Inject
    lateinit var observerBuilder: BookmarksObserver.Builder
    /**
     * Rebuilt in each onCreateView for the LIVE_FULLSCREEN bookmark type. showContents gives it
     * the asset and the player before playback starts.
     */
    override var bookmarksObserver: BookmarksObserver? = null
        private set

    override fun onClick(view: View) {
        when (view.id) {
            // The back button leaves the screen in the same way as the system back action.
            R.id.back_bt ->
                activity?.onBackPressed()

            // Tapping the toolbar toggles the controls. If they are visible, setFullScreen(true)
            // hides them; otherwise they are shown. A new hide timer is started either way.
            R.id.toolbar -> {
                scheduleControlsHide()
                setControlsVisible(binding?.controlsLayout?.visibility == View.VISIBLE)
            }
        }
    }

    /**
     * Any horizontal scroll of the channel strip restarts the auto-hide timer, so the controls
     * stay up while the user browses.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scheduleControlsHide()
        }
    }
    /**
     * Hides the controls only if they are still visible when the delay ends. A toggle in the
     * meantime therefore leaves them as they are.
     */
    private val hideControlsRunnable = Runnable {
        if (binding?.controlsLayout?.visibility == View.VISIBLE) setControlsVisible(true)
    }
    /**
     * Replaced in onCreateView. The value 3000 stands only until then.
     */
    private var controlsHideDelay: Long = 3000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen is forced into landscape. onDestroy goes back to portrait on phones.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        controlsHandler = Handler(Looper.getMainLooper())
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        val searchIcon: MenuItem? = menu.findItem(R.id.search)
        searchIcon?.isVisible = false
        if (searchIcon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            searchIcon.contentDescription =
                ResourceUtils2.getAppiumString(this, R.string.appium_all_views_search_icon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ProgramDetailBinding>(
            inflater, R.layout.fragment_live_tv_full_screen, container, false
        )
        this.binding = binding

        // Save original immersive flags so onPause can restore the exact state.
        originalSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility ?: -1
        // Keeps the previous value when there is no app bar, so onPause never writes back an unset
        // elevation.
        originalElevation = appBarLayout?.elevation ?: originalElevation
        menuWidth = resources.getDimension(R.dimen.list_item_home_c_menu_width).toInt()

        // Extend the auto-hide delay when a screen reader (touch exploration) is active.
        val accessibilityManager =
            activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // With touch exploration on, the delay is 1000 × 60 = 60000 ms. Otherwise it is 1000 × 3 =
        // 3000 ms.
        controlsHideDelay =
            1000L * (if (accessibilityManager?.isTouchExplorationEnabled == true) 60 else 3)

        // Work out the horizontal centre used to line up the channel strip. For example, a width
        // of 1080 gives centerOffset 540.
        ViewSizes.fetchAppScreenSize { width, _ ->
            centerOffset = width / 2
        }
        options = Parcels.unwrap<Options>(arguments?.getParcelable<Parcelable>("ARG_OPTION"))
        // Asks the presenter for the EPG. The result comes back through showPrograms or
        // showProgram.
        presenter.refreshEpg(true)
        binding.setViewModel(presenter)
        binding.setPortrait(ResourceUtils2.getString(this, R.string.fullscreen_bt))
        playerHost?.setOnTouchListener(this)
        playerHost?.setOnClickListener(this)

        // Removing the listener before adding it keeps it from being registered twice when the
        // view is created again on the same fragment.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.backBt.setOnClickListener(this)
        initPlayer()

        // The last argument passed to withLifecycle is false.
        bookmarksObserver = observerBuilder.withLifecycle(
            this, BookmarkType.LIVE_FULLSCREEN, false
        ).build()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()

        // The player is destroyed before the orientation is reset. Tablets keep whatever
        // orientation they are in.
        playerHost?.destroyPlayer(false)
        if (!DeviceUtils.isTablet(activity))
            activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        // Undoes the overlay set up in onResume: no negative top margin, the saved elevation, and
        // the opaque color_no_11 on the toolbar, app bar and action bar. This runs only when both
        // the app bar and the toolbar are found.
        appBarLayout?.let {
            toolbar?.let { toolbar ->
                containerView?.layoutParams?.also { lp ->
                    if (lp is CoordinatorLayout.LayoutParams) lp.setMargins(0, 0, 0, 0)
                }
                appBarLayout?.elevation = originalElevation
                this.toolbar?.setBackgroundColor(ContextCompat.getColor(appContext, R.color.color_no_11))
                appBarLayout?.setBackgroundColor(ContextCompat.getColor(appContext, R.color.color_no_11))
                appCompatActivity?.supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(appContext, R.color.color_no_11)))
                // For the "home_c" menu layout (any letter case) the home and up buttons stay off.
                // For every other layout the action bar is shown again.
                presenter.getAppConfig()?.menuOrientation?.equals("home_c", true).also { isMenuCHome ->
                    if (isMenuCHome == true) {
                        appCompatActivity?.supportActionBar?.setDisplayShowHomeEnabled(false)
                        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    }
                    else appCompatActivity?.supportActionBar?.show()
                }
            }
        }
        // The player is torn down on every pause, which is why onResume calls initPlayer and play
        // again.
        playerHost?.pausePlayback(false)
        playerHost?.destroyPlayer(false)
        // Puts back the flags saved in onCreateView, leaving immersive mode.
        activity?.window?.decorView?.systemUiVisibility = originalSystemUiVisibility
    }

    override fun onResume() {
        super.onResume()
        appBarLayout?.let {
            toolbar?.let { toolbar ->
                it.elevation = 0.1f
                containerView?.layoutParams?.also { lp ->
                    if (lp is CoordinatorLayout.LayoutParams) lp.setMargins(
                        0,
                        toolbar.height * -1, 0, 0
                    )
                }
                toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.transparent
                    )
                )
                it.setBackgroundColor(ContextCompat.getColor(appContext, R.color.transparent))
                appCompatActivity?.supportActionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            appContext,
                            R.color.transparent
                        )
                    )
                )
                toolbar.setOnClickListener(this)
                // Sets up the host's toolbar with no title and no subtitle. Only the accessibility
                // string is passed.
                playerHostEvents?.setupToolbar(
                    null,
                    null,
                    false,
                    false,
                    ResourceUtils2.getAppiumString(this, R.string.appium_live_tv_d_page_title)
                )
            }
        }
        hideSystemUi()
        // The controls start fully transparent. They fade in over 2000 ms after the next layout
        // pass.
        binding?.controlsLayout?.alpha = 0F
        pageResponse?.also {
            val contentsList = playlistContents ?: listOf()
            // An empty list has no selected position (-1), so no item.
            val currentItem = channelAdapter?.let { adapter ->
                contentsList.getOrNull(adapter.selectedPosition)
            }

            var layoutScrollPosition = scrollPosition

            if (layoutScrollPosition <= -1 && contentsList.isNotEmpty())
                // Skipped for an empty playlist, whose size of 0 would divide by zero. The result is
                // always a whole multiple of the list size, far from position 0. For example, with
                // 10 channels, (1073741823 / 10) * 10 + 10 = 1073741830. The list can then scroll
                // a long way in either direction from there.
                layoutScrollPosition =
                    (1073741823 / contentsList.size) * contentsList.size + contentsList.size

            binding?.recyclerView?.scrollToPosition(layoutScrollPosition)

            // This runs after the list has laid out the children for the new position, so the
            // selected child and its left edge can be read.
            binding?.recyclerView?.post {
                for (i in 0 until (binding?.recyclerView?.childCount ?: -1)) {
                    if (binding?.recyclerView?.getChildAt(i)?.isSelected == true) {
                        val position = indexOfChannel(currentItem)
                        // The offset is the selected child's left edge plus half of menuWidth, so
                        // onContentSelected centres that item on the screen.
                        onContentSelected(
                            currentItem,
                            position,
                            (binding?.recyclerView?.getChildAt(i)?.left ?: -1) + menuWidth / 2,
                            scrollPosition
                        )
                        binding?.controlsLayout?.also {
                            it.animate()?.alpha(
                                1f
                            )?.setDuration(2000)?.start()
                        }
                        break
                    }
                }

                // Runs even when no child is selected, so the controls fade back in after the
                // earlier alpha of 0.
                binding?.controlsLayout?.also {
                    it.animate()?.alpha(
                        1f
                    )?.setDuration(2000)?.start()
                }
            }
        }
        // Marks this screen's menu option in the host, or -1 when there are no options.
        playerHostEvents?.selectMenuOption(options?.id ?: -1)
        initPlayer()
        playerHost?.play()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // A finger going down stops any pending hide, so the controls stay up while the user
        // touches the screen.
        if (event.action == MotionEvent.ACTION_DOWN) {
            cancelControlsHide()
        }

        // Every event is consumed. Only ACTION_UP goes on to click the player and toggle the
        // controls.
        if (event.action != MotionEvent.ACTION_UP) {
            return true
        }

        playerHost?.performClick()

        scheduleControlsHide()
        setControlsVisible(binding?.controlsLayout?.visibility == View.VISIBLE)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item leaves the screen. Returning false still lets other handlers process the
        // item.
        activity?.onBackPressed()
        return false
    }

    /**
     * Gives the player the analytics listener. Reading it builds that listener on first use.
     */
    override val playerType: PlaybackListener get() = analyticsPresenter

    /**
     * The background image covers the player while playback is paused.
     */
    override fun onPlaybackPaused() {
        binding?.backgroundPlayer?.backgroundImage?.visibility = View.VISIBLE
    }

    /**
     * The background image is hidden once frames can be shown.
     */
    override fun onPlayerReady() {
        binding?.backgroundPlayer?.backgroundImage?.visibility = View.GONE
    }

    /**
     * Refreshes the player background with the current channel's image and leaves the
     * fullscreen view via the back stack.
     */
    override fun onPlaybackEnded() {
        showTitle(true)
        ImageLoader.load(
            binding?.backgroundPlayer?.backgroundImage,
            pendingContents?.image?.imageUrl
        )

        // Playback is paused before leaving, so no audio plays during the back transition.
        playerHost?.pause()
        activity?.onBackPressed()
    }

    /**
     * Stops the loading indicator and applies the immersive flags again.
     */
    fun showTitle(visible: Boolean) {
        playerHostEvents?.showLoading(false)
        hideSystemUi()
    }

    override fun setLoading(loading: Boolean) {
        playerHostEvents?.showLoading(loading)
    }

    fun showLoadingIndicator() {
        playerHostEvents?.showLoading(true)
    }

    fun onBuffering() {
        showLoadingIndicator()
    }

    override fun setPlaylists(
        audioTracks: ArrayList<TrackOption>,
        videoTracks: ArrayList<TrackOption>,
        subtitles: ArrayList<TrackOption>
    ) {
    }

    fun setAdMarkers(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
    }

    /**
     * When there is no connection, the no_internet text is shown instead of the mapped error.
     */
    override fun showError(error: ErrorDetails?) {
        setLoading(false)
        showToast(
            if (AppUtils.isConnected()) ErrorMessageMapper.getMessage(error)
            else ResourceUtils2.getString(this, R.string.no_internet)
        )
    }

    /**
     * Cancels any earlier toast so that only the newest message is on screen.
     */
    private fun showToast(message: String?) {
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun showSubtitle(visible: Boolean) {
    }

    fun onFullScreenChanged(fullScreen: Boolean) {
    }

    fun onMessage(message: String?) {
    }

    fun onAdBreakStarted() {
    }

    fun onAdBreakEnded() {
    }

    fun onSeek() {
    }

    /**
     * Plays the stream only if the contents still match currentContents. This stops a late
     * response for an earlier channel from starting.
     */
    override fun showContents(response: PlaybackResponse?, contents: Contents?) {
        pendingContents = contents
        if (contents == null) return
        currentContents?.let { currentItem ->
            if (currentItem.id == contents.id) {
                // A null response for the current channel hides and pauses the player instead of
                // playing.
                if (response == null && playerHost != null) {
                    playerHost?.pause()
                    playerHost?.visibility = View.GONE
                } else if (playerHost != null) {
                    // The bookmark observer gets the asset before playback starts, so it can
                    // follow this stream.
                    bookmarksObserver?.setAsset(currentContents, playerHost)
                    playerHost?.playWithParams(response?.data?.stream?.createPlayVideoParams(0L, pendingContents))
                    playerHost?.play()
                    playerHost?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showPlaylist(
        widget: BaseWidgetView?,
        playlist: Playlist?,
        nextPageUrl: String?
    ) {
        widget?.addItems(playlist?.contents)
        widget?.rebindViews()

        if (widget is GridCarousel) widget.nextPageUrl = nextPageUrl
    }

    /**
     * Sets pageResponse and creates a new adapter each time. It restores the scroll position or
     * computes a start position, centres the selected child, and refreshes the schedule for
     * currentIndex.
     */
    override fun showPrograms(page: ScreenResponse2.ScreenData?, otherPage: ScreenResponse2.ScreenData?) {
        pageResponse = page
        binding?.controlsLayout?.animate()?.alpha(1f)?.setDuration(1000)?.start()
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ContentAdapter(playlistContents ?: listOf(), this)
        channelAdapter = adapter
        binding?.recyclerView?.adapter = adapter

        // An empty playlist has no selected position (-1), so no item.
        val currentItem = channelAdapter?.let { playlistContents?.getOrNull(it.selectedPosition) }
        // The start position is a multiple of the list size plus one size. With 7 channels,
        // (1073741823 / 7) * 7 + 7 = 1073741830. A size of 0 skips this step, so there is no
        // division by zero.
        val size = playlistContents?.size ?: -1
        var layoutScrollPosition = scrollPosition
        if (layoutScrollPosition <= -1 && size != 0)
            layoutScrollPosition = (1073741823 / size) * size + size

        binding?.recyclerView?.scrollToPosition(layoutScrollPosition)

        binding?.recyclerView?.post {
            for (i in 0 until (binding?.recyclerView?.childCount ?: -1)) {
                if (binding?.recyclerView?.getChildAt(i)?.isSelected == true) {
                    val position = indexOfChannel(currentItem)
                    onContentSelected(
                        currentItem,
                        position,
                        (binding?.recyclerView?.getChildAt(i)?.left ?: -1) + menuWidth / 2,
                        scrollPosition
                    )
                    binding?.controlsLayout?.animate()?.alpha(1f)?.setDuration(2000)?.start()
                    // Unlike onResume, this path also enters full screen, which hides the controls
                    // and the action bar.
                    setFullScreen(true)
                    break
                }
            }

            binding?.controlsLayout?.animate()?.alpha(1f)?.setDuration(2000)?.start()
        }
        // Called with the old currentIndex, which starts at 0. A new page therefore shows and
        // requests the channel at that index.
        updateChannel(currentIndex)
    }

    /**
     * A single page goes through the same path as showPrograms, with no second page.
     */
    override fun showProgram(programs: ScreenResponse2.ScreenData?) {
        showPrograms(programs, null)
    }

    /**
     * Clears the widget's items and its next-page URL, so the GridCarousel stops paging.
     */
    override fun showWidget(widget: BaseWidgetView?) {
        widget?.addItems(ArrayList())
        widget?.rebindViews()
        if (widget is GridCarousel) widget.nextPageUrl = null
    }

    override fun refresh() {

    }

    /**
     * A valid PIN closes the popup if one is showing and asks the presenter for the current
     * channel's stream. An invalid PIN shows the error and then starts the PIN check again.
     */
    override fun onPinCheck(valid: Boolean, message: String?, fromPopup: Boolean) {
        setLoading(false)
        if (valid) {
            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            presenter.loadVideoInfo(currentContents)
            Log.d(
                LiveTvFullScreenFragment::class.java.simpleName,
                " Current playing channel position : $currentContents"
            )
        } else {
            showError(ErrorDetails(message))
            startPlayback()
        }
    }

    fun onSessionError(message: String?) {
        setLoading(false)
        showStreamError(activity, presenter)
    }

    /**
     * Users who are not signed in get the SIGN_IN popup type. Signed-in users get SUBSCRIBE.
     */
    override fun onAssetNotEntitled(
        params: EntitlementsRequestParams?,
        errorParams: EntitlementsResponseParams
    ) {
        when {
            !presenter.isAuthenticatedUser() -> {
                showPopup(PopupFactory.PlaybackType.SIGN_IN)
            }

            presenter.isAuthenticatedUser() -> {
                showPopup(PopupFactory.PlaybackType.SUBSCRIBE)
            }

            else -> {
                setLoading(false)
                showToast(ResourceUtils2.getString(this, R.string.not_entitled))
            }
        }
    }

    /**
     * When the user allows Wi-Fi only and Wi-Fi is not connected, playback starts only after the
     * continue button in the popup. Otherwise the PIN check runs straight away.
     */
    override fun onAssetEntitled(params: EntitlementsRequestParams?, errorParams: EntitlementsResponseParams?) {
        setLoading(false)

        if (
            PreferencesStore.isWifiOnly()
            && !AppUtils.isWifiConnected()
        )
            PopupFactory.showPopup(
                activity,
                ResourceUtils2.getString(this, R.string.wifi_only_key),
                ResourceUtils2.getString(this, R.string.wifi_only_error),
                ResourceUtils2.getString(this, R.string.continue_watching),
                ResourceUtils2.getString(this, R.string.back),
                { startPlayback() },
                null,
                true
            )
        else startPlayback()
    }

    override fun showPopup(type: PopupFactory.PlaybackType?) {
    }

    /**
     * Passes the PIN typed in the popup to the PIN presenter for checking.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        pinPresenter.validatePin(response.pin)
    }

    /**
     * Passes the result to the injected validator, which calls back into the onPin* methods of
     * this view.
     */
    override fun onPinCompleted(validated: Boolean, pin: String?) {
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // Only one PIN popup at a time: a call while one is showing does nothing and drops its
        // callback.
        if (::popupWindow.isInitialized && popupWindow.isShowing) return
        popupWindow = PopupFactory.showPinPopup(
            activity,
            ResourceUtils2.getString(this, R.string.insert_pin_key),
            ResourceUtils2.getString(this, R.string.pin_key),
            ResourceUtils2.getString(this, R.string.confirm),
            ResourceUtils2.getString(this, R.string.cancel),
            ResourceUtils2.getString(this, R.string.pin_length_wrong_key),
            PopupFactory.wrapPinCallback(callback),
            accessibilityIds
        )
        // Showing the popup is followed by applying the immersive flags again.
        hideSystemUi()
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        onPinCheck(true, null)
    }

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        setLoading(false)
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // When no PIN is needed, the channel's stream is loaded as after a valid PIN.
        onPinCheck(true, null)
    }

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // A failed PIN takes the invalid branch of onPinCheck, using the message from the
        // validation response.
        onPinCheck(false, parentalControlValidationResponse?.message)
    }

    fun onPlaybackResumed() {
        resumeBookmarks()
    }

    fun onPlaybackStopped() {
        pauseBookmarks()
    }

    private fun cancelControlsHide() {
        controlsHandler.removeCallbacks(hideControlsRunnable)
    }

    private fun showPlayer() {
        playerHost?.visibility = View.VISIBLE
        playerHost?.play()
    }

    private fun setControlsVisible(visible: Boolean) {
        setFullScreen(visible)
    }

    /**
     * Each call restarts the countdown, so the controls hide controlsHideDelay ms after the last
     * interaction.
     */
    private fun scheduleControlsHide() {
        cancelControlsHide()
        controlsHandler.postDelayed(hideControlsRunnable, controlsHideDelay)
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. A swipe shows them only for a
     * short time.
     */
    fun hideSystemUi() {
        activity?.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LOW_PROFILE
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
    }

    /**
     * true hides the controls, the action bar and the top bar and removes the top margin. false
     * shows them all and pulls the container up by the toolbar height, so it sits under the
     * toolbar.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        val supportActionBar = appCompatActivity?.supportActionBar
        if (fullScreen) {
            binding?.controlsLayout?.visibility = View.GONE
            appCompatActivity?.supportActionBar?.hide()
            (containerView?.layoutParams as? CoordinatorLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            topBar?.visibility = View.GONE
            if (supportActionBar != null &&
                presenter.getAppConfig()?.menuOrientation.equals("home_c", true)
            ) {
                supportActionBar.setDisplayShowHomeEnabled(false)
                supportActionBar.setDisplayHomeAsUpEnabled(false)
            }
        } else {
            binding?.controlsLayout?.visibility = View.VISIBLE
            supportActionBar?.show()
            (containerView?.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.setMargins(0, (toolbar?.height ?: -1) * -1, 0, 0)
            topBar?.visibility = View.VISIBLE
            if (supportActionBar != null &&
                presenter.getAppConfig()?.menuOrientation.equals("home_c", true)
            ) {
                // For "home_c", the home and up buttons appear only while the controls are shown.
                // A config flag can swap the up icon for ic_close.
                supportActionBar.setDisplayShowHomeEnabled(true)
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                if (AppConfig.isUseXInsteadOfBackButton())
                    supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close)
            }
        }
    }

    /**
     * These views belong to the host activity and are looked up on each read. Each is null when
     * the fragment is not attached or the id is missing.
     */
    private val appBarLayout: View? get() = activity?.findViewById(R.id.app_bar_layout)
    private val containerView: View? get() = activity?.findViewById(R.id.container_container_rl)
    private val toolbar: View? get() = activity?.findViewById(R.id.toolbar)
    private val topBar: View? get() = activity?.findViewById(R.id.top_bar)

    private val appCompatActivity: AppCompatActivity? get() = activity as? AppCompatActivity
    private val appContext: Context get() = App.getApp().context
    private val playerHostEvents: HomeHost? get() = activity as? HomeHost

    /**
     * The player inside the binding. It is null before onCreateView, so player calls are skipped
     * until then.
     */
    private val playerHost: MultiPlayerView?
        get() = binding?.backgroundPlayer?.playerView

    /**
     * Does nothing without a player view. Otherwise it sets the cross-device resume target from
     * the session key, sets up the player, and reloads the channel at currentIndex.
     */
    private fun initPlayer() {
        if (playerHost != null) {
            crossDeviceViewModel.setResumeTarget(presenter.getSessionKey())
            playerHost?.initWithFragment(this, this, playerType)
            updateChannel(currentIndex)
        }
    }

    /**
     * Makes the player visible, starts it and restores the adapter's saved state.
     */
    fun resumePlayback() {
        showPlayer()
        channelAdapter?.restoreState()
    }

    // ── Cross-Device Resume Analytics ────────────────────────────────────────

    override fun onPlayerInitialized() {
        // When the player is ready, the cross-device view model receives identifiers for the
        // LIVE_TV_PREVIEW source.
        crossDeviceViewModel.setAppIdentifiers(
            appIdentifiersBuilder
                .setIdentifiers(AppIdentifiers.Source2.LIVE_TV_PREVIEW, "tv.example.app")
                .build()
        )
    }

    private fun startPlayback() {
        // Starts the PIN flow for currentContents. Its outcome returns through onPinSuccess,
        // onPinNotNeeded or onPinFailed.
        validatePinWithView(this, NorvaRenPopupParams(currentContents))
    }

    /**
     * Matches by id. A null channel or one that is not in the list gives 0, the first channel; for
     * example, an id matching the third entry gives 2.
     */
    private fun indexOfChannel(channel: Contents?): Int {
        var idx = 0
        val contentsList = playlistContents ?: listOf()

        contentsList.forEach { content ->
            if (channel != null && channel.id == content.id) return idx
            idx += 1
        }

        return 0
    }

    override fun onContentSelected(
        itemData: Contents?,
        position: Int,
        newOffset: Int,
        currentPosition: Int
    ) {
        // Saves the scroll position and index, loads the channel, and then scrolls the strip so
        // the item's centre lines up with centerOffset.
        this.scrollPosition = currentPosition
        this.currentIndex = position
        updateChannel(position)
        // The result is always newOffset minus centerOffset. With centerOffset 540, a newOffset of
        // 700 scrolls 160 to the right and 400 scrolls 140 to the left.
        val scrollByXAmount =
            if (newOffset > centerOffset) newOffset - centerOffset
            else if (newOffset < centerOffset) (centerOffset - newOffset) * -1
            else 0

        binding?.recyclerView?.smoothScrollBy(
            scrollByXAmount, 0, AccelerateInterpolator()
        )
    }

    /**
     * Channels come from the first block's first content's playlist. The value is null if any step
     * in that chain is missing.
     */
    private val playlistContents: List<Contents>?
        get() = pageResponse?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents

    /**
     * Sets currentContents and the schedule bindings. For a channel with a live stream id, it then
     * hides the player and starts the entitlement request that leads to the PIN check and
     * playback.
     */
    private fun updateChannel(position: Int) {
        if (pageResponse == null) return
        val contents = playlistContents?.get(position)
        currentContents = contents
        currentIndex = position
        // The first remaining entry is what is on now and the second is the next one. A missing
        // entry becomes an empty Scheduling named with no_schedule_text.
        val schedules = LiveSchedulingUtils.filterNow(contents?.scheduling ?: ArrayList())
        val currentChannelSchedule = schedules.firstOrNull() ?: Scheduling()
        val tomorrowSchedule = if (schedules.size > 1) schedules[1] else Scheduling()
        if (currentChannelSchedule.name == null) currentChannelSchedule.name =
            ResourceUtils2.getString(this, R.string.no_schedule_text)
        if (tomorrowSchedule.name == null) tomorrowSchedule.name =
            ResourceUtils2.getString(this, R.string.no_schedule_text)
        binding?.startSchedule = currentChannelSchedule
        binding?.setSubtitle(LiveSchedulingUtils.formatTimeRange(currentChannelSchedule))
        binding?.setProgress(LiveSchedulingUtils.progressPercent(currentChannelSchedule))
        binding?.endSchedule = tomorrowSchedule
        binding?.setDescription(LiveSchedulingUtils.formatTimeRange(tomorrowSchedule))
        // Only a channel with a stream list and a "live" stream that has an id goes on to
        // entitlement. Every other channel keeps the player as it is.
        if (
            playerHost != null
            && contents != null
            && !contents.streams.isNullOrEmpty()
            && contents.getStreamFromType("live")?.id != null
        ) {
            playerHost?.pause()
            playerHost?.visibility = View.GONE
            // When offline, no entitlement request is made, and the player stays hidden until
            // another channel is chosen.
            if (!AppUtils.isConnected()) {
                showToast(ResourceUtils2.getString(this, R.string.no_internet))
                return
            }
            // With the feature flag off, every user goes to entitlement. With it on, only
            // logged-in users do, and others get the login-required toast.
            if (!AppConfig.isFeatureDisabled()) {
                entitlementsHandler.handleRequest(this, EntitlementsRequestParams(contents))
                return
            }
            if (AppConfig.isFeatureDisabled() && presenter.isUserLoggedIn()) {
                entitlementsHandler.handleRequest(this, EntitlementsRequestParams(contents))
                return
            }
            showToast(ResourceUtils2.getString(this, R.string.login_required_playback_key))
            return
        }
        // Channels without a live stream still get the login-required toast when the flag is on
        // and the user is not logged in.
        if (AppConfig.isFeatureDisabled() && !presenter.isUserLoggedIn()) showToast(
            ResourceUtils2.getString(this, R.string.login_required_playback_key)
        )
    }

    companion object {
        /**
         * Wraps the Options with Parceler under "ARG_OPTION", the key that onCreateView unwraps.
         */
        fun newInstance(option: Options): LiveTvFullScreenFragment =
            LiveTvFullScreenFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable("ARG_OPTION", Parcels.wrap(option))
                }
            }
    }
}
