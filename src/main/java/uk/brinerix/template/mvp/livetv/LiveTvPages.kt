/*
 * Drives a live TV page: it builds a channel carousel and an optional inline preview player from
 * the screen data, and opens the full-screen live player on request. Selecting a channel, whether
 * by tap, by a returning player result or by re-selecting the current index, first fills in the
 * now and next schedule. It then sends the channel through an entitlement check, an optional
 * Wi-Fi-only prompt and a parental PIN check before the preview plays or the full player launches.
 * Several fields carry state across these asynchronous callbacks: currentIndex and currentContent,
 * the pending asset flags, popupWindow and hasPendingPlay. components exists only after
 * showPrograms runs, and every player call goes through the nullable playerView derived from it.
 */
package uk.brinerix.template.mvp.livetv

import app.analytics4.VodPlayerFactory as FirebaseAnalyticsDataFactory
import app.analytics4.PlayerTypeProvider
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import entitlements.AssetEntitlementLoader
import extensions.getErrorMessage
import extensions.getStringFormat
import extensions.getStringFragmentTranslated
import extensions.getStringOrEmpty
import app.bookmark.BookmarkType
import app.bookmark.BookmarksHost
import app.bookmark.OrientationHandler
import handlers.pauseBookmarks
import handlers.resumeBookmarks
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ContentPresenterContract as EntitlementsPresenterFactory
import app.utils.LiveTvPresenter as LiveTvPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import app.utils.ImageLoader
import app.identifiers.AppIdentifiers
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livetv.view.LiveTvComponents
import app.analytics5.PlaybackListener
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.media2.Track
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayingStreamData
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails as ErrorResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.player.PlayerSettingsFragment
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import app.ui.ViewSizes
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import java.util.Locale
import host.HomeHost

/**
 * A fragment that acts as the view for its live TV, entitlement and PIN presenters, and also as
 * the listener for the carousel, bookmarks and player callbacks.
 */
class LiveTvPages : LiveTvBaseFragment(), PlayerTypeProvider, LiveTvView, PinView, AssetEntitlementView,
    WidgetContentsListener, BookmarksHost, WidgetPageListener, View.OnClickListener {


    companion object {
        private val TAG: String = LiveTvPages::class.java.simpleName

        /**
         * onCreateView unwraps the same "ARG_OPTION" key into menuOption, so both keys must stay
         * identical.
         */
        fun newInstance(option: Options): LiveTvPages {

            val fragment = LiveTvPages()
            val args = Bundle()
            args.putParcelable("ARG_OPTION", Parcels.wrap(option))
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Must be injected before the first access to the lazy presenter, which happens in
     * onCreateView.
     */
    @Inject
    lateinit var presenterFactory: LiveTvPresenterFactory

    @Inject
    lateinit var entitlementsPresenterFactory: EntitlementsPresenterFactory

    /**
     * Receives handleRequest calls from selectContent, resumePlayback and openPlayer; the outcomes
     * are handled by this fragment's onAssetEntitled and onAssetNotEntitled overrides.
     */
    @Inject
    lateinit var entitlementsHandler: EntitlementCallback

    @Inject
    lateinit var factoryProvider: LiveTvComponents.ComponentsFactoryProvider

    @Inject
    lateinit var observerBuilder: BookmarksObserver.Builder

    @Inject
    lateinit var orientationManager: OrientationHandler

    @Inject
    lateinit var firebaseAnalyticsDataFactory: FirebaseAnalyticsDataFactory


    @Inject
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

    /**
     * Exposed as pinValidator and handed each completed PIN entry in onPinCompleted.
     */
    @Inject
    lateinit var parentalControlHandler: PinValidator

    @Inject
    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs

    @Inject
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder

    @Inject
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory

    @Inject
    lateinit var playerSettingsFactory: PlayerSettingsFragment.FragmentCreator

    /**
     * Settings dialog for the current player, rebuilt on every showPrograms call; it stays null
     * when no player view exists, and onClick then shows nothing.
     */
    private var playerPresenter: PlayerSettingsFragment? = null

    private var componentsFactory: LiveTvComponents.ComponentsFactory<*>? = null
    /**
     * Rebuilt by showPrograms; playerView and every widget reference are read through it, so all
     * of them are null before the first page arrives.
     */
    private var components: LiveTvComponents? = null
    /**
     * A RelativeLayout created in onCreateView; the incoming parent is used only for its context.
     */
    private var container: ViewGroup? = null
    private var pageData: ScreenResponse2.ScreenData? = null

    /**
     * currentContent and currentIndex are assigned together, only in selectContent. The index
     * starts at 0, so an early re-selection picks the first channel.
     */
    private var currentContent: Contents? = null
    private var currentIndex: Int = 0
    lateinit var popupWindow: PopupWindow
    private var toast: Toast? = null

    private var gridSelectedContent: Contents? = null
    private var contentList: List<Contents>? = null

    private var errorSnackbar: Snackbar? = null

    /**
     * Set by a carousel tap and cleared in onResume; it is the default play flag of resumeOrPlay,
     * so a channel starts playing by itself only after a tap.
     */
    private var hasPendingPlay: Boolean = false

    /**
     * Filled by showContents; resumeOrPlay builds its play parameters from this pair, and the
     * analytics player reads selectedContent through a lambda.
     */
    private var selectedContent: Contents? = null
    private var selectedStreamData: PlaybackResponse? = null

    /**
     * Set by seekToAsset when a returned asset id matches a channel; resumeOrPlay consumes it once
     * to seek to pendingPlayingTime. While it is set, onResume pauses instead of resuming.
     */
    private var pendingAssetPlayback: Boolean = false
    private var pendingPlayingTime: Long = 0L

    override var bookmarksObserver: BookmarksObserver? = null
        private set


    /**
     * Created on first use with this fragment as its view, which requires presenterFactory to be
     * injected already.
     */
    private val presenter by lazy {
        presenterFactory.createPresenter(this)
    }

    /**
     * When true, the auto-rotate polling loop stops reposting itself.
     */
    private var isPaused = false
    /**
     * 0 means no orientation has been reported since the last onResume; otherwise it holds the
     * last Configuration orientation received.
     */
    private var screenOrientation: Int = 0
    /**
     * Index of the channel whose PIN check last passed; resumePlayback uses it to restart that
     * channel without new checks.
     */
    private var lastRequestedIndex = -1

    @Inject
    lateinit var autoRotationEnabledHandler: Handler
    /**
     * Last value read from AppUtils.isAutoRotateEnabled(); autoRotationRunnable compares against
     * it to detect a toggle.
     */
    private var isLandscapeSensor: Boolean = AppUtils.isAutoRotateEnabled()

    // Polls the system auto-rotate setting while the fragment is not paused
    private val autoRotationRunnable: Runnable = Runnable {

        // Returning without a repost ends the loop; onResume posts the runnable again.
        if (!isPaused) {

            val isLandscape = AppUtils.isAutoRotateEnabled()
            val isOrientationChanged = isLandscape != isLandscapeSensor
            isLandscapeSensor = isLandscape

            // A toggle of the setting re-applies the last reported orientation. Just after
            // onResume screenOrientation is 0, which matches neither branch of applyOrientation,
            // so nothing happens.
            if (isOrientationChanged) {
                applyOrientation(screenOrientation)
            }

            // The runnable reposts itself every 250 ms, so the setting is polled for as long as
            // the fragment is not paused.
            autoRotationEnabledHandler.postDelayed(autoRotationRunnable, 250)

        }
    }

    /**
     * The lambda lets analytics read selectedContent at event time rather than at creation.
     * Because the property is lazy, playerView is captured when it is first read, in
     * setupPlaybackControls.
     */
    override val playerType: PlaybackListener by lazy {
        firebaseAnalyticsDataFactory.createPlayer({ selectedContent }, playerView)
    }

    /**
     * Activity-scoped, so the resume target and app identifiers set here are shared with other
     * fragments of the same activity.
     */
    private val analyticsViewModel by activityViewModels<CrossDeviceResumeAnalyticsViewModel>()

    override val entitlementLoader: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler
    override val pinValidator: PinValidator? get() = parentalControlHandler

    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    /**
     * Built once and passed to every PIN popup this fragment creates.
     */
    private val accessibilityIDs by lazy {
        accessibilityIDsBuilder
            .init(playbackPinParentalControlAccessibilityIDs)
            .build()
    }

    /**
     * Launches the full-screen live player for a channel. It is blocked with a toast when there is
     * no network, or when the feature flag is disabled and the user is logged out. It pauses the
     * preview, clears the language-change flag, and passes the preview position so playback can
     * continue. The result comes back to onActivityResult with request code 301.
     */
    private fun playSelectedContent(content: Contents?, contents: List<Contents>?) {

        if (!AppUtils.isAnyNetworkConnected()) {
            showToast(getStringOrEmpty(R.string.no_internet))
            return
        }

        if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn) {

            showToast(getStringOrEmpty(R.string.login_required_playback_key))

            return
        }

        playerView?.pausePlayback(false)

        val activity = activity

        if (activity is MainActivity) {

            if (playerView?.hasPlayer() == true) {

                playerView?.pause()

            }

            // onDestroy reads this flag and then skips setting the language-change flag.
            activity.needsReload = true

        }

        PreferencesStore.setOnChangeLanguage(false)

        Log.d(TAG, "Play back position ${playerView?.getPlaybackPosition()}")

        // An empty playlistId becomes -1, a missing content or playlistId gives null, and "12"
        // gives 12. A non-numeric value makes toInt throw.
        val playlistId = if (content?.playlistId?.isEmpty() == true) -1 else content?.playlistId?.toInt()

        LivePlayerActivity.launchPlayer(
            activity,
            menuOption,
            presenter.getAppSettings()?.playerLayouts?.channels?.type,
            content?.id,
            playlistId,
            playerView?.getPlaybackPosition() ?: -1L,
            301,
            false
        )

    }

    /**
     * Rebuilds the whole page for new screen data. It clears the container, picks a components
     * factory from the tablet flag, the lowercased menu customValue and the first widget's layout
     * orientation, and builds components only when the activity, container and factory all exist.
     * Then it wires the carousel and controls and recreates the settings dialog. Any earlier
     * components are dropped, so playerView then points to the new views.
     */
    override fun showPrograms(pageData: ScreenResponse2.ScreenData?, nextPage: ScreenResponse2.ScreenData?) {

        this.pageData = pageData

        val customValue = menuOption?.customValue?.lowercase(Locale.getDefault())

        container?.removeAllViews()

        // Reads the components field again at run time, so it sees the components just built
        // below.
        val controlsSetup = Runnable {

            val components = components

            if (components?.view != null) {

                components.setChannelsList(presenter)
                components.expandPlayerView?.text = getStringOrEmpty(R.string.fullscreen_bt)
                components.expandPlayerView?.setOnClickListener(this)
                components.settingsButton?.setOnClickListener(this)

                setupPlaybackControls()

            }

        }

        componentsFactory = factoryProvider.selectFactory(
            App.isTablet,
            customValue,
            this.pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout?.orientation?.lowercase(Locale.getDefault())
        )

        val activity = activity
        val container = container
        val factory = componentsFactory

        components = if (activity != null && container != null && factory != null) {
            factory.create(activity.layoutInflater, container)
        } else {
            null
        }

        if (components?.view != null) {

            setupChannelsCarousel(this.pageData)
            // Runs only after the carousel has its widget data, since setChannelsList and the
            // preview setup depend on the new components.
            controlsSetup.run()

        }

        playerPresenter = playerView?.let { playerSettingsFactory.create(it) }

        val settingsButton = components?.settingsButton

        if (settingsButton != null) {

            val isExpandVisible = components?.expandPlayerView?.visibility == View.VISIBLE

            // The settings button is shown only when the expand button is visible and the settings
            // presenter reports playback controls. If the expand button is GONE, settings is GONE
            // too.
            settingsButton.visibility = if (isExpandVisible && playerPresenter?.hasPlaybackControls() == true) View.VISIBLE else View.GONE

        }

    }

    /**
     * Configures the carousel from the first widget of the first block, or from an empty Widgets
     * when the data is missing.
     */
    private fun setupChannelsCarousel(pageData: ScreenResponse2.ScreenData?) {

        val widgets = pageData?.blocks?.firstOrNull()?.content?.firstOrNull() ?: Widgets()
        val playlist = widgets.playlist
        val layout = widgets.layout
        val numberMaxElements = layout.numberMaxElements

        // Prefers the paginated total, then the loaded content count, then -1 when both are
        // missing.
        val totalSize = playlist.pagination?.totalSize ?: playlist.contents?.size ?: -1

        // Maps the layout's view-all position string to the carousel's code; an unknown or null
        // value gives -1.
        val viewAllPosition = when (layout.viewAllPosition) {
            "first" -> 1
            "last" -> 2
            "top" -> 3
            else -> -1
        }

        // With numberMaxElements 10 and totalSize 25, "last" yields 2. With totalSize 8, or the -1
        // fallback, it yields -1 and no view-all is shown.
        val viewAllType = if (numberMaxElements < totalSize) viewAllPosition else -1

        // Paging loop: the carousel calls onPlaylistPage, the presenter loads nextPageUrl, and
        // showPlaylist appends the items and stores the following URL.
        components?.channelsGridCarousel?.nextPageUrl = playlist.pagination?.url?.next
        components?.channelsGridCarousel?.onLoadMoreListener = this

        components?.channelsGridCarousel
            ?.withOnItemClickedListener(this)
            ?.withWidget(widgets)
            ?.withItemBackgroundColor(ContextCompat.getColor(App.getApp().context, R.color.color_no_5))
            ?.withWidgetOrientation(if (widgets.layout.orientation == "horizontal") 1 else 2)
            ?.withHorizontalMargin(layout.elementHorizontalSpacing)
            ?.withVerticalMargin(layout.elementVerticalSpacing)
            ?.withViewAllPosition(viewAllType)
            ?.withColumns(layout.columns)
            ?.withRows(layout.rows)
            ?.withPlaylistId(playlist.id.toString())
            ?.withImageRatio(layout.assetsFormatRatio)
            ?.withTitle(playlist.name)
            ?.withTotalItems(totalSize)
            ?.withDisplayTitle(layout.showPlaylistTitle != 0)
            ?.withOnItemClickedListener(this)
            ?.applyLayout(layout, playlist)
            ?.withDisplayAssetTitle(layout.showElementsTitle != "none")
            ?.withDisplayAssetRating(layout.showElementsRating != "none")
            ?.withDisplayMetadataBellow(layout.metadataPosition != "inside")
            ?.withScaleType(layout.imageResizeType)
            ?.withMaxElementsOnScreen(layout.numberMaxElements)
            ?.rebindViews()

    }

    /**
     * Sets up the inline preview only for the "preview" menu option, and only when no player
     * exists yet, so a page rebuild does not re-initialise a running player. The stored offset
     * becomes the shared resume target, and the stored player position (if any) then chooses which
     * channel to select.
     */
    private fun setupPlaybackControls() {

        if (components != null) {

            if (menuOption?.customValue?.lowercase(Locale.getDefault()) == "preview") {

                // A null playerView makes this comparison false, so no preview is created.
                if (playerView?.hasPlayer() == false) {

                    analyticsViewModel.setResumeTarget(LiveSchedulingUtils.getStoredOffset().toString())

                    playerView?.initWithFragment(this, this, playerType)

                    seekToAssetRequestDefault()

                }

            }

        }

    }

    /**
     * Registered with orientationManager in onCreate. With screenOrientation at 0, the first
     * report after onResume is only recorded. From 2 to 1, portrait is applied, and only when
     * auto-rotate is on.
     */
    private fun onScreenOrientationChanged(orientation: Int) {

        Log.d(TAG, "onScreenOrientationChanged in Fragment LANDSACPE ?$orientation")

        val hasChanged = (screenOrientation != orientation && screenOrientation != 0)
        screenOrientation = orientation

        if (hasChanged && AppUtils.isAutoRotateEnabled()) {
            applyOrientation(orientation)
        }

    }

    private fun applyOrientation(orientation: Int) {

        when (orientation) {
            // Portrait locks the activity to sensor portrait. Landscape does not rotate this page;
            // it opens the full-screen live player for the current channel.
            Configuration.ORIENTATION_PORTRAIT -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

            // Landscape does not rotate this page; it launches the full player for currentContent.
            // A NullPointerException or IndexOutOfBoundsException thrown on the way is caught and
            // ignored, so the rotation then has no effect.
            Configuration.ORIENTATION_LANDSCAPE -> try {
                playSelectedContent(content = currentContent, contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents)
            } catch (e: NullPointerException) {
            } catch (e: IndexOutOfBoundsException) {
            }
        }

    }

    /**
     * Runs from onResume when a player exists and no returned asset is pending. A stored player
     * position re-selects through seekToAssetRequestDefault. The channel whose PIN last passed
     * just plays again. Any other channel is hidden and re-checked for entitlement 100 ms later.
     */
    private fun resumePlayback() {

        playerView?.visibility = View.VISIBLE

        when {

            PreferencesStore.getPlayerPosition() != null -> seekToAssetRequestDefault()

            lastRequestedIndex == currentIndex -> {
                playerView?.play()
            }

            else -> {

                Handler(Looper.getMainLooper()).postDelayed({
                    setPlayerVisible(false)
                    entitlementsHandler.handleRequest(this, EntitlementsRequestParams(currentContent))
                }, 100)

            }

        }

    }

    /**
     * The default argument is evaluated at each call, so it always reads the current stored
     * position.
     */
    private fun seekToAssetRequestDefault(streamData: PlayingStreamData? = PreferencesStore.getPlayerPosition()) {
        seekToAsset(
            assetId = streamData?.assetId,
            position = streamData?.playingTime
        )
    }

    /**
     * A null asset id becomes -1 and re-selects currentIndex; a null position is stored as -1L.
     * For example, asset 42 found at index 3 with position 90000 sets the pending flag and selects
     * index 3. An id that is not in the list re-selects the current index without the flag, so
     * playback starts from 0.
     */
    private fun seekToAsset(assetId: Int?, position: Long?) {

        val targetAssetId = assetId ?: -1

        pendingPlayingTime = position ?: -1L

        if (targetAssetId == -1) {
            selectContent(currentIndex)
            return
        }

        val contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
            ?: emptyList()

        for ((index, content) in contents.withIndex()) {

            if (content.id == targetAssetId) {

                pendingAssetPlayback = true

                selectContent(index)

                return
            }
        }

        selectContent(currentIndex)

    }

    /**
     * A carousel tap is ignored when the same channel is already loaded or when any popup is open.
     * Otherwise it marks the play as user-initiated and selects the channel.
     */
    override fun onWidgetContents(
        widget: BaseWidgetView?,
        playlistId: String?,
        index: Int,
        selectedContent: Contents?
    ) {

        if ((currentIndex != index || currentContent == null) && !isParentalControlHandlerShowing() && (!::popupWindow.isInitialized || !popupWindow.isShowing)) {

            hasPendingPlay = true

            selectContent(index)

        }

    }

    /** The PIN check's popup (showPinPopup keeps it in popupWindow) is open. */
    private fun isParentalControlHandlerShowing(): Boolean = ::popupWindow.isInitialized && popupWindow.isShowing

    /**
     * The index must be valid for the first playlist, because get throws outside its range; a
     * missing playlist gives null content. The method updates the selection, stored offset,
     * schedule labels and carousel highlight. Then it either starts an entitlement request for a
     * live stream or pauses a preview that is still playing.
     */
    private fun selectContent(index: Int) {

        val contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
        val content = contents?.get(index)
        currentContent = content
        currentIndex = index

        // With no content, the previously stored value is written back unchanged.
        // setupPlaybackControls later reads this value as the resume target.
        LiveSchedulingUtils.setStoredOffset(content?.id ?: LiveSchedulingUtils.getStoredOffset())

        setPlayerVisible(visible = false)

        val schedulings = content?.scheduling ?: ArrayList()
        // The first filtered entry is treated as now and the second as next. With only one entry,
        // next is a blank Scheduling labelled with the no-schedule text.
        val nowSchedule = LiveSchedulingUtils.filterNow(schedulings)
        val currentSchedule = nowSchedule.firstOrNull() ?: Scheduling()
        val nextSchedule = if (nowSchedule.size > 1) nowSchedule[1] else Scheduling()

        if (currentSchedule.name == null) {
            currentSchedule.name = getStringOrEmpty(R.string.no_schedule_text)
        }

        if (nextSchedule.name == null) {
            nextSchedule.name = getStringOrEmpty(R.string.no_schedule_text)
        }


        components?.setScheduling(currentSchedule)
        components?.setChannelName(LiveSchedulingUtils.formatTimeRange(currentSchedule))
        components?.setProgress(LiveSchedulingUtils.progressPercent(currentSchedule))

        components?.setNextScheduling(nextSchedule)
        components?.setSubtitle(LiveSchedulingUtils.formatTimeRange(nextSchedule))

        components?.channelsGridCarousel?.setItemBackgroundColor2(index)
        components?.channelsGridCarousel?.setItemWidth(index)

        if (content?.streams?.isNotEmpty() == true) {

            val stream = content.getStreamFromType("live")

            if (stream?.id != null) {

                // The old channel's player is reset before any early return, so a failed check
                // leaves no stale stream playing.
                playerView?.resetPlayer()

                if (!AppUtils.isAnyNetworkConnected()) {
                    showToast(getStringOrEmpty(R.string.no_internet))
                    return
                }

                // Flag enabled: always check entitlement. Flag disabled: check only when logged
                // in, otherwise show the login toast. Every branch returns, so the pause below is
                // skipped.
                if (!AppConfig.isFeatureDisabled()) {
                    entitlementsHandler.handleRequest(this, EntitlementsRequestParams(content))
                    return
                }

                if (AppConfig.isFeatureDisabled() && presenter.isLoggedIn) {
                    entitlementsHandler.handleRequest(this, EntitlementsRequestParams(content))
                    return
                }

                showToast(getStringOrEmpty(R.string.login_required_playback_key))

                return

            }

        }

        // Reached only for channels without a live stream id.
        if (playerView?.isPlaying() == true) {
            playerView?.pausePlayback(false)
        }

    }

    /**
     * Does nothing until components exist and the fragment is added. imageViewVisible defaults to
     * visible, and the player is shown only when visible and not audio-only. The spinner is always
     * hidden, and the channel poster is loaded into the space reserver.
     */
    private fun setPlayerVisible(visible: Boolean, imageViewVisible: Boolean = visible) {
        if (components != null && isAdded) {
            components?.expandPlayerView?.visibility = if (imageViewVisible) View.VISIBLE else View.GONE
            playerView?.visibility = if (visible && !isAudioOnly()) View.VISIBLE else View.GONE
            components?.playerLoadingProgress?.visibility = View.GONE

            var imageUrl = if (currentContent != null) {
                ImageUtils.buildResizeUrl(currentContent?.image?.imageUrl, 1080, 607, "fit")
            } else {
                ""
            }

            // Picasso rejects empty paths, so a dummy path makes it fall back to the placeholder
            if (imageUrl.isEmpty()) {
                imageUrl = "not empty"
            }

            components?.imageSpaceReserver?.let {
                Picasso.get().load(imageUrl).placeholder(R.drawable.placeholder_featured).into(it)
            }
        }
    }

    /**
     * Loading always hides the player; audio-only mode hides it even when loading has finished.
     */
    private fun showLoadingView(visible: Boolean) {
        playerView?.visibility = if (visible || isAudioOnly()) View.GONE else View.VISIBLE
        components?.playerLoadingProgress?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Shows or hides the cast overlay. It disables the orientation sensor while the overlay shows
     * and re-enables it on hide. The image is requested at the measured size of castImage and
     * skipped when imageUrl is null.
     */
    private fun setCastState(visible: Boolean, text: String?, imageUrl: String?, onClickListener: View.OnClickListener?) {
        if (visible) {
            orientationManager.disableSensor()
        } else {
            orientationManager.enableSensor()
        }
        val castRootLayout = components?.castRootLayout
        castRootLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        castRootLayout?.setOnClickListener(onClickListener)
        components?.castStateView?.text = text

        val castImage = components?.castImage

        ViewSizes.measureView(castImage) { width, height ->

            if (imageUrl != null) {
                ImageLoader.load(castImage, ImageUtils.ImageResizeProperties(imageUrl, "fit", width, height))
            }

        }
    }

    /**
     * Cancels the previous toast so only the latest message is on screen.
     */
    private fun showToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * The overlay click forces play=true, whatever hasPendingPlay holds.
     */
    fun onCastTap() {
        setCastState(true, getStringOrEmpty(R.string.chromecast_tap_to_cast), getCastImageUrl(), View.OnClickListener { resumeOrPlay(true) })
    }

    fun showCastSending() {
        setCastState(true, getStringOrEmpty(R.string.chromecast_sending_to_cast), getCastImageUrl(), null)
    }

    fun showCastAlreadyActive() {
        setCastState(true, getStringOrEmpty(R.string.chromecast_already_being_cast), getCastImageUrl(), null)
    }

    fun showCastConnecting() {
        setCastState(true, "", null, null)
    }

    /**
     * Hiding the overlay is also what re-enables the orientation sensor.
     */
    fun hideCastState() {
        setCastState(false, "", null, null)
    }


    override fun onPlayerInitialized() {

        analyticsViewModel.setAppIdentifiers(appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.LIVE_TV_PREVIEW, "tv.example").build())

    }

    /**
     * When the streams list is empty and there is no live stream id, only the spinner is hidden. A
     * null streams list skips this check. Otherwise, after 250 ms, the spinner is hidden only if
     * the player is playing and no ad is current.
     */
    fun onPlayerReady(isReady: Boolean) {

        if (currentContent?.streams?.isEmpty() == true) {

            if (currentContent?.getStreamFromType("live")?.id == null) {
                hideOverlay()
                return
            }

        }

        lifecycleScope.launch {

            delay(250L)

            val view = playerView

            if (view?.isPlaying() == true && !view.hasCurrentAd()) {
                showLoadingView(false)
            }

        }

    }

    /**
     * Requests entitlement with goToPlayer set, so success leads to the PIN popup and then to
     * playSelectedContent. With no current content, the interpolated assetId is the text "null".
     */
    private fun openPlayer() {

        entitlementsHandler.handleRequest(
            this,
            EntitlementsRequestParams(
                assetId = "${currentContent?.id}",
                goToPlayer = true,
                clickedObject = currentContent
            )
        )

    }

    /**
     * A preview request (goToPlayer false) only falls back to the poster. A full-player request,
     * or null params, shows the sign-in popup to unauthenticated users and the subscribe popup to
     * authenticated ones.
     */
    override fun onAssetNotEntitled(
        params: EntitlementsRequestParams?,
        response: EntitlementsResponseParams
    ) {

        setLoading(false)

        if (params != null && !params.goToPlayer) {

            setPlayerVisible(false, imageViewVisible = true)

        } else if (!presenter.isAuthenticatedUser) {

            showPopup(PopupFactory.PlaybackType.SIGN_IN)

        } else if (presenter.isAuthenticatedUser) {

            showPopup(PopupFactory.PlaybackType.SUBSCRIBE)

        } else {

            PopupFactory.createSimplePopupWithDefault(
                context,
                getStringOrEmpty(R.string.not_entitled_title),
                getStringOrEmpty(R.string.not_entitled),
                getStringOrEmpty(R.string.btn_close),
                null
            )

        }

    }

    /**
     * With Wi-Fi-only set and no Wi-Fi connection, a popup lets the user continue to the PIN check
     * or go back to the poster. Null params count as goToPlayer false.
     */
    override fun onAssetEntitled(
        params: EntitlementsRequestParams?,
        response: EntitlementsResponseParams?
    ) {

        setLoading(false)

        if (PreferencesStore.getWifiOnly() && !AppUtils.isWifiConnected()) {

            PopupFactory.createGenericPopup(
                activity,
                getStringOrEmpty(R.string.wifi_only_key),
                getStringOrEmpty(R.string.wifi_only_error),
                getStringOrEmpty(R.string.continue_watching),
                getStringOrEmpty(R.string.back),
                { requestParentalControl(params != null && params.goToPlayer) },
                { setPlayerVisible(false, imageViewVisible = true) },
                true
            )

        } else {

            requestParentalControl(params != null && params.goToPlayer)

        }

    }

    /**
     * The outcome comes back through showPinPopup or the onPin callbacks below, carrying
     * goToPlayer along in NorvaRenPopupParams.
     */
    private fun requestParentalControl(goToPlayer: Boolean) {

        validatePinWithView(this, NorvaRenPopupParams(currentContent, goToPlayer = goToPlayer))

    }

    /**
     * Shows at most one indefinite snackbar at a time, and none when the context is null. The
     * spinner is hidden whenever the fragment is added, even with no components.
     */
    fun showStreamError(message: String?) {

        if (!isAdded) {
            return
        }

        components?.view?.let {

            if (errorSnackbar == null || errorSnackbar?.isShown == false) {

                val context = context

                errorSnackbar = if (context != null) {
                    Snackbar.make(it, getStringOrEmpty(R.string.player_stream_error_key), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getStringOrEmpty(R.string.ok)) {
                            errorSnackbar?.dismiss()
                        }
                        .setTextColor(context.getColor(R.color.white))
                } else {
                    null
                }

                errorSnackbar?.show()

            }

        }

        hideOverlay()


    }

    /**
     * Also mirrors the loading state to the host activity when it implements HomeHost.
     */
    override fun setLoading(loading: Boolean) {
        showLoadingView(loading)
        playbackListener()?.showLoading(loading)
    }

    /**
     * Receives a page loaded through onPlaylistPage and stores its next URL on the carousel.
     */
    override fun showPlaylist(
        widget: BaseWidgetView?,
        playlist: Playlist?,
        nextPage: String?
    ) {

        widget?.addItems(playlist?.contents)
        widget?.rebindViews()

        (widget as? GridCarousel)?.nextPageUrl = nextPage

    }

    /**
     * Adds no items, rebinds, and clears the carousel's next URL.
     */
    override fun showWidget(widget: BaseWidgetView?) {

        widget?.addItems(ArrayList())
        widget?.rebindViews()

        (widget as? GridCarousel)?.nextPageUrl = null

    }

    /**
     * Responses for a channel other than currentContent are stored but not played. With no stream
     * data and an existing player, it just plays. Otherwise it pauses, shows the player, binds
     * bookmarks, and starts playback only when the fragment is resumed.
     */
    override fun showContents(response: PlaybackResponse?, data: Contents?) {
        selectedContent = data
        selectedStreamData = response

        val playerView = playerView

        if (data != null && currentContent?.id == data.id) {

            if (selectedStreamData == null && playerView?.hasPlayer() == true) {

                playerView.play()

            } else if (playerView?.hasPlayer() == true) {

                if (playerView.isPlaying()) {
                    playerView.pausePlayback(false)
                }

                setPlayerVisible(true)

                bookmarksObserver?.setAsset(currentContent, playerView)

                if (isResumed) {

                    resumeOrPlay()

                }

            }
        }

    }

    /**
     * The default play flag is read at call time. A pending returned asset is consumed once and
     * starts at pendingPlayingTime; any other start begins at 0. Missing stream data passes null
     * params.
     */
    fun resumeOrPlay(play: Boolean = hasPendingPlay) {
        if (pendingAssetPlayback) {
            pendingAssetPlayback = false

            playerView?.pausePlayback(play)

            playerView?.playWithParamsInternal(
                play, selectedStreamData?.data?.stream?.createPlayVideoParams(pendingPlayingTime, selectedContent)
            )

        } else {
            playerView?.playWithParamsInternal(
                play, selectedStreamData?.data?.stream?.createPlayVideoParams(0L, selectedContent)
            )
        }
    }

    /**
     * Only a full-player request opens the PIN popup, and never while another popup is showing. A
     * preview request shows the poster. The popup is kept in popupWindow, which also blocks
     * carousel taps.
     */
    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        pinCallback: (ParentalControlPinPopupResponse) -> Unit
    ) {

        if (params?.goToPlayer == true) {

            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                return
            }

            popupWindow = PopupFactory.createNorvaRenPopup(
                activity,
                getStringOrEmpty(R.string.insert_pin_key),
                getStringOrEmpty(R.string.pin_key),
                getStringOrEmpty(R.string.confirm),
                getStringOrEmpty(R.string.cancel),
                getStringOrEmpty(R.string.pin_length_wrong_key),
                PopupFactory.createPinDismissCallback(pinCallback),
                accessibilityIDs
            )

        } else {

            setPlayerVisible(visible = false, imageViewVisible = true)

        }

    }

    /**
     * A valid PIN records the channel as cleared and closes the popup. It then launches the full
     * player, loads preview video info or plays the grid selection, depending on goToPlayer and
     * the menu option. An invalid PIN shows the error and asks again with goToPlayer false, which
     * per showPinPopup shows the poster.
     */
    override fun onPinCheck(validPin: Boolean, message: String?, goToPlayer: Boolean) {

        setLoading(false)
        setPlayerVisible(visible = validPin)

        if (validPin) {

            lastRequestedIndex = currentIndex

            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }

            if (goToPlayer) {

                playSelectedContent(currentContent, contentList)

            } else if (menuOption?.customValue?.lowercase(Locale.getDefault()).equals("preview", ignoreCase = true)) {

                presenter.loadVideoInfo(currentContent)

            } else if (menuOption?.customValue?.lowercase(Locale.getDefault()).equals("grid", ignoreCase = true)) {

                playSelectedContent(gridSelectedContent, contentList)

            }

        } else {

            onErrorResult(ErrorResponse(message))

            requestParentalControl(false)

        }

    }

    /**
     * The toast shows the error text only while a network is connected.
     */
    fun onErrorResult(error: ErrorResponse?) {

        setLoading(false)
        setPlayerVisible(false)

        showToast(if (AppUtils.isAnyNetworkConnected()) getErrorMessage(error) else getStringOrEmpty(R.string.no_internet))

    }

    /**
     * Success and not-needed PIN results take the same path.
     */
    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {

        onPinCheck(validPin = true, message = null, goToPlayer = params?.goToPlayer == true)

    }

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {

        onPinCheck(false, parentalControlValidationResponse?.message)

    }

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {

        // Dismissing the PIN popup shows the poster instead of the player.
        hidePlayer()

    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {

        onPinCheck(validPin = true, message = null, goToPlayer = params?.goToPlayer == true)

    }

    /**
     * Entered PINs go to the PIN presenter, and onPinCompleted passes its verdict to the
     * validator.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        pinPresenter.validatePin(response.pin)
    }

    override fun onPinCompleted(validated: Boolean, pin: String?) {
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    fun hidePlayer() {

        setPlayerVisible(false, imageViewVisible = true)

    }

    /**
     * Both popups are stored in popupWindow, so an open sign-in or subscribe popup also blocks
     * carousel taps. Other types do nothing.
     */
    override fun showPopup(type: PopupFactory.PlaybackType?) {

        when (type) {
            PopupFactory.PlaybackType.SIGN_IN -> {

                popupWindow = PopupFactory.createPlaybackUnavailablePopupDefaults(
                    context, type, object : PopupFactory.PlaybackUnavailableCallbacks {

                        override fun onPrimaryActionListener() {
                            openLogin()
                        }

                        override fun onSecondaryActionListener() {
                            setPlayerVisible(false, imageViewVisible = true)
                        }

                    }
                )

            }

            PopupFactory.PlaybackType.SUBSCRIBE -> {

                popupWindow = PopupFactory.createPlaybackUnavailablePopupDefaults(
                    context, type, object : PopupFactory.PlaybackUnavailableCallbacks {

                        override fun onPrimaryActionListener() {
                            openSubscription()
                        }

                        override fun onSecondaryActionListener() {
                            setPlayerVisible(false, imageViewVisible = true)
                        }

                    }, description = context?.getStringFormat(R.string.not_entitled)
                )

            }

            else -> {}

        }

    }

    private fun hideOverlay() {

        components?.playerLoadingProgress?.visibility = View.GONE

    }

    /**
     * Runs only while the activity is alive; request code 20 is matched in onActivityResult.
     */
    fun openLogin() {

        if (activity?.isFinishing == false && activity?.isDestroyed == false) {

            val loginIntent = Intent(this.activity, LoginActivity::class.java)

            startActivityForResult(if (OAuthEmptyActivity.isOAuthEnabled()) Intent(this.activity, OAuthEmptyActivity::class.java) else loginIntent, 20)

        }
    }

    fun openSubscription() {

        activity?.apply {
            SelectSubscriptionPlansActivity.launch(this, false, false)
        }

    }

    /**
     * Code 301 with data re-selects the channel returned by the full player; missing extras give
     * -1 and -1L, which re-selects the current channel. For codes 20 and 9102, RESULT_OK retries
     * openPlayer and any other result shows the poster.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 301 && resultCode == Activity.RESULT_OK && data != null) {

            val assetId = data.getIntExtra("ARG_REQUEST_DATA", -1)
            val position = data.getLongExtra("ARG_REQUEST_DATA_DURATION", -1L)

            seekToAsset(assetId = assetId, position = position)

        } else if (listOf(20, 9102).contains(requestCode)) {

            if (resultCode == Activity.RESULT_OK) {

                openPlayer()

            } else {

                setPlayerVisible(false, imageViewVisible = true)

            }

        }

    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.expand_player_tv -> openPlayer()

            R.id.settings_bt -> {

                (this.activity as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                    playerPresenter?.show(fm, "player_settings_dialog")
                }

            }

        }

    }

    /**
     * The orientation listener is registered only when the fragment is attached to an activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this.activity

        setHasOptionsMenu(true)

        if (activity != null) {
            orientationManager.addListener(::onScreenOrientationChanged)
        }

    }

    /**
     * Creates the container, reads menuOption, asks the presenter for the EPG, and ties the
     * bookmarks observer to the lifecycle before the view is returned. The components are built
     * into the container later, in showPrograms.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        this.container = RelativeLayout(container?.context)

        menuOption = Parcels.unwrap(arguments?.getParcelable("ARG_OPTION"))

        presenter.refreshEpg(true)

        bookmarksObserver = observerBuilder
            .withLifecycle(this, BookmarkType.LIVE_PREVIEW, false)
            .build()

        return this.container!!
    }

    /**
     * Sets the language-change flag unless the activity is marked for reload, then detaches the
     * presenter, destroys the player and dismisses any shown error.
     */
    override fun onDestroy() {

        if ((this.activity as? MainActivity)?.needsReload != true) {
            PreferencesStore.setOnChangeLanguage(true)
        }

        super.onDestroy()

        presenter.onDetach()

        if (playerView?.hasPlayer() == true) {
            playerView?.destroyPlayer(false)
        }

        if (errorSnackbar?.isShown == true) {
            errorSnackbar?.dismiss()
        }

    }

    /**
     * Stops the polling loop and the orientation sensor, and pauses only channels that have
     * streams.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true

        orientationManager.disableSensor()

        val hasStreams = currentContent?.streams?.isNotEmpty() == true

        if (hasStreams) {

            if (playerView?.hasPlayer() == true) {
                playerView?.pausePlayback(false)
            }

        }


    }

    /**
     * Resetting screenOrientation to 0 makes the first orientation report only recorded. The
     * polling loop restarts, and orientation locks to sensor landscape on tablets and sensor
     * portrait on phones. While a returned asset is pending, seekToAsset has already issued a new
     * entitlement request, so the old stream is only paused.
     */
    override fun onResume() {
        super.onResume()

        hasPendingPlay = false
        isPaused = false
        screenOrientation = 0
        autoRotationEnabledHandler.post(autoRotationRunnable)
        orientationManager.enableSensor()
        activity?.requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // The controls container is requested only when the screen layout's showScreenTitle is 1.
        val hasControlsContainer = menuOption?.screen?.layout?.showScreenTitle == 1

        playbackListener()?.selectMenuOption(menuOption?.id ?: -1)

        playbackListener()?.setupToolbar(menuOption?.name, presenter.getAppSettings()?.logoImage?.url, isAudioOnly(), hasControlsContainer, getStringFragmentTranslated(R.string.appium_live_tv_d_page_title))

        val hasStreams = currentContent?.streams?.isNotEmpty() == true

        if (hasStreams) {

            if (playerView?.hasPlayer() == true) {

                playerView?.currentFragment?.setAutoPlay(false)

                if (!pendingAssetPlayback) {

                    resumePlayback()

                } else {
                    playerView?.pausePlayback(false)

                }

            }

        }


    }


    /**
     * Derived on each read from components, so it follows page rebuilds and is null until the
     * first one.
     */
    private val playerView: MultiPlayerView?
        get() {
            return components?.playerView
        }

    private fun playbackListener(): HomeHost? {
        return activity as? HomeHost
    }

    private fun audioOnlyData() = playerView?.getAudioOnlyData()

    private fun isAudioOnly(): Boolean {
        return audioOnlyData()?.isAudioOnly() == true
    }

    /**
     * Visibility follows isAudioOnly() as read from the player; the poster stays visible either
     * way.
     */
    fun onAudioOnlyChanged(audioOnly: Boolean) {
        setPlayerVisible(!isAudioOnly(), imageViewVisible = true)
    }

    fun onPlayerLoading() {
        showLoadingView(true)
    }

    /**
     * Shows the single page through the same rebuild path as showPrograms.
     */
    override fun showProgram(pageData: ScreenResponse2.ScreenData?) {
        showPrograms(pageData, null)
    }

    override fun onPlaylistPage(widget: BaseWidgetView?, playlistId: String?, nextPageUrl: String?) {
        presenter.loadPage(widget, nextPageUrl)
    }

    /**
     * Bookmark tracking follows playback: resumed on resume and paused on pause.
     */
    fun onPlaybackResumed() {
        resumeBookmarks()
    }

    override fun onPlaybackPaused() {
        pauseBookmarks()
    }

    override fun onAdMarkers(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {

    }

    fun onTracksLoaded(audioTracks: ArrayList<Track>?, subtitleTracks: ArrayList<Track>?, videoTracks: ArrayList<Track>?) {

    }

    override fun onPlayerClosed() {

    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {

    }

    override fun onPlayerReleased() {

    }

    fun onAdsCompleted() {

    }

    fun onPlaybackCompleted() {

    }

    fun onSubtitleSelected(language: String?) {

    }

    /**
     * Used by the cast overlay; null when no stream has been shown yet.
     */
    fun getCastImageUrl(): String? {
        return selectedContent?.castImageUrl
    }

}
