/*
 * Runs an auto-play screen that shows either an inline video player or an option image above a
 * list or grid of blocks, and shrinks, fades and scrolls the player as the user scrolls the page.
 * onCreateView inflates the binding, prepares the player for video options and waits for the first
 * root layout change to call onRootLaidOut. onRootLaidOut sizes the views, builds autoPlaySettings
 * and loads the backgrounds and menu options through playerPresenter. The presenter answers
 * through showBlocks, onContentReady and showVideoInfo. For a video option without a grid,
 * setPlayRequested runs an entitlement check and then a pin check, and the stored
 * onPlayerReadyCallback decides whether video info is loaded and played. The flags
 * isPlayRequested, isAutoPlayActive and isDataReady carry state between these steps, and
 * autoPlaySettings must be built before any scroll or alpha update runs.
 */
package app.player3

import app.analytics4.PlayerController as FirebaseAnalyticsDataFactory
import app.analytics4.PlayerTypeProvider
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.media2.AudioOnlyData
import player.BaseFragment
import app.bookmark.BookmarkType as BookmarkSource
import app.bookmark.BookmarksHost
import callbacks.ActivityCallbacks
import app.utils.GuidePresenter as AutoPlayPresenterFactory
import app.utils.ContentPresenterContract as EntitlementsPresenterFactory
import app.utils.LiveTvPresenter as LiveTvPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PreferencesStore.getValidateEntitlement
import app.utils.AppUtils.isConnected
import app.utils.ImageBindings.loadCast
import core.openPlayer
import app.utils.PreferencesStore.setValidateEntitlement
import app.databinding.GuidelinesBinding
import app.databinding.PlayerScreenBinding2 as FragmentAutoPlayBinding
import app.databinding.TitleButtonBinding
import entitlements.EntitlementCallback as EntitlementsHandler
import entitlements.AssetEntitlementLoader as EntitlementsPresenter
import entitlements.AssetEntitlementView as EntitlementsView
import app.identifiers.AppIdentifiers
import app.ui.ViewSizes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.localizedString as getLocalizedString
import app.norvaren.PinValidator as ParentalControlHandler
import app.norvaren.PinEntryPresenter as PinPresenter
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.handlePinPopupResponse
import app.norvaren.PinView.PinViewDefaults.notifyPinResult
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.utils.PopupFactory
import app.track.PlayerSettings
import app.track.PlayerSettingsImpl
import app.track.TrackOption
import app.util.PlayerCallbacks
import app.analytics5.PlaybackListener
import tv.telequebec.R
import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.AutoPlayAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams as EntitlementRequest
import uk.brinerix.template.models.custom.EntitlementsResponseParams as EntitlementResult
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse as ParentalControlValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse as PinPopupResult
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails as ErrorResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.PlaybackResponse as VideoInfoResponse
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import com.jakewharton.rxbinding4.view.layoutChanges

/**
 * Component who allows the user to stream content automatically depending of the block options
 */
abstract class AutoPlayFragment<T : Fragment> : BaseFragment(), PlayerView2,
    BookmarksHost, PinView, PlayerTypeProvider, ViewTreeObserver.OnScrollChangedListener,
    PlayerCallbacks, View.OnClickListener, ActivityCallbacks {

    companion object {
        /**
         * Used at half its value by onPlayerReady, so the controls check there runs 250 ms after
         * the call.
         */
        private const val AUTO_PLAY_SCROLL_ANIM_DELAY_TIME: Long = 500

        /**
         * Always builds a ListingAutoPlayFragment, whatever subtype the caller expects, and stores
         * the option as its menuOption before it is attached.
         */
        fun newInstance(option: Options?): AutoPlayFragment<*> = ListingAutoPlayFragment().apply { menuOption = option }
    }

    /* === Abstract methods === */

    abstract fun collapsePlayer()

    /**
     * showBlocks places the returned fragment into the grid container or the plain fragment
     * container. A null result skips both the transaction and the creation of
     * verticalSingleBlockHandler.
     */
    abstract fun createBlockFragment(): T?

    abstract fun onBlockLoaded(block: Blocks?)

    /**
     * Passed as the toolbar title when onRootLaidOut sets up the toolbar.
     */
    protected abstract fun getBlockTitle(): String

    /* === Fields === */

    private lateinit var binding: FragmentAutoPlayBinding

    /**
     * Written only together with viewportHeight in onRootLaidOut, so it keeps the width from the
     * tallest layout seen.
     */
    private var viewportWidth: Int = 0

    /**
     * Starts at 0, so the first measured root height is always taken. After that it only grows: a
     * layout of 1920 px followed by one of 1800 px keeps 1920. setViewHeightRatio multiplies by
     * this value.
     */
    private var viewportHeight: Int = 0

    // Once the data is ready the player is shown and the flag is consumed
    private var isDataReady: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            // Setting true shows the player and ends loading, then resets the flag to false. The
            // reset calls the observer again with false, which does nothing, so each assignment of
            // true acts exactly once.
            showPlayerView(true)
            setLoading(false)
            isDataReady = false
        }
    }

    /**
     * Read only when the lazy bookmarksObserver is first used, so it must be assigned before
     * playVideo runs.
     */
    open lateinit var observerBuilder: BookmarksObserver.Builder

    lateinit var accessibilityIDsFactory: AutoPlayAccessibilityIDs.AutoPlayAccessibilityIDsFactory

    /**
     * Assigned in onCreateView from the factory. onRootLaidOut passes its titlePage to the
     * toolbar.
     */
    protected var accessibilityIds: AutoPlayAccessibilityIDs? = null
        private set

    lateinit var verticalSingleBlockHandlerBuilder: VerticalSingleBlockHandler.Builder

    /**
     * Built in showBlocks only when blocks load successfully and a fragment is created. Otherwise
     * it is null, and every call on it is skipped by the safe call.
     */
    private var verticalSingleBlockHandler: VerticalSingleBlockHandler? = null

    /**
     * Becomes true in continuePlayback only when the asset is entitled or free to play.
     * onPinNotNeeded reads it to decide the result passed to onPlayerReadyCallback.
     */
    private var isPlayRequested: Boolean = false

    /**
     * Set in onCreateView for video options and cleared by playVideo once video info has been
     * handled. onResumeAutoPlay reloads only while it is false.
     */
    private var isAutoPlayActive: Boolean = false

    lateinit var autoPlaySettingsBuilder: AutoPlaySettings.AutoPlaySettingsBuilder

    /**
     * Built at the end of the layout step in onRootLaidOut. updateLayoutForScroll and
     * changeBackgroundAlpha read it, and they throw UninitializedPropertyAccessException if they
     * run before that step.
     */
    private lateinit var autoPlaySettings: AutoPlaySettings

    protected var contents: Contents? = null

    protected var playlist: Playlist? = null

    protected var block: Blocks? = null

    /**
     * Holds the last list passed to showBlocks. setGridVisible does nothing while it is null.
     */
    private var blocks: List<Blocks>? = null

    /**
     * Stored by showVideoInfo. playVideo does nothing while it is null.
     */
    private var videoInfoResponse: VideoInfoResponse? = null

    /**
     * Together with previousScrollY, gives the scroll distance between two onScrollChanged calls.
     */
    private var scrollY: Int = 0

    private var previousScrollY: Int = 0

    /**
     * Stores the last visible controls height in pixels from getCurrentHeight. It starts at -1 so
     * the first real height, even 0, always differs and triggers a layout update.
     */
    private var lastScrollPercent = -1

    lateinit var gradientTransformerImageViewLoaderBuilder: TranslucentImageLoader.ImageLoaderBuilder

    /**
     * Assigned at the end of onRootLaidOut. updateLayoutForScroll uses it inside a posted runnable
     * to match the gradient to the scroll position.
     */
    private lateinit var gradientTransformerImageViewLoader: TranslucentImageLoader

    lateinit var imageViewLoaderBuilder: ImageLoader.Builder

    lateinit var popupWindow: PopupWindow

    lateinit var liveTvPresenterFactory: LiveTvPresenterFactory

    lateinit var entitlementsPresenterFactory: EntitlementsPresenterFactory

    lateinit var entitlementsHandler: EntitlementsHandler

    lateinit var autoPlayPresenterFactory: AutoPlayPresenterFactory

    lateinit var firebaseAnalyticsDataFactory: FirebaseAnalyticsDataFactory

    open lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory

    lateinit var parentalControlHandler: ParentalControlHandler

    /**
     * Exposes the injected handler to the PinView contract. It is lateinit, so reading it before
     * injection throws instead of returning null.
     */
    override val pinValidator: ParentalControlHandler? get() = parentalControlHandler

    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

    lateinit var playerSettingsBuilder: PlayerSettingsImpl.PlayerSettingsBuilder

    /**
     * Set from the success flag in showBlocks. onContentReady uses it to choose between the grid
     * and the entitlement-driven auto play.
     */
    protected var isGridEnabled: Boolean? = false
        private set

    /**
     * Replaced on each setPlayRequested call. The entitlement and pin callbacks invoke it with the
     * final yes or no. The no-op default means results arriving before any request are ignored.
     */
    private var onPlayerReadyCallback: (Boolean) -> Unit = {}

    /* === Lazy properties === */

    protected val playerPresenter: PlayerPresenter by lazy {
        // Created on first access with this fragment as its view. For video options that first
        // access happens in onCreateView through getSessionKey; otherwise it happens in
        // onRootLaidOut.
        autoPlayPresenterFactory.createPresenter(this)
    }

    private val activityCallbacks: ActivityCallbacks by lazy {
        // Cast lazily on first use. It throws if the fragment is detached or the activity does not
        // implement ActivityCallbacks.
        activity as ActivityCallbacks
    }

    override val playerType: PlaybackListener by lazy {
        // Reads contents through a lambda so the player sees whatever contents holds later. It
        // touches binding, so it must first be read after inflation; initWithFragment in
        // onCreateView is that first read.
        firebaseAnalyticsDataFactory.configure(null, { contents }, binding.playerView).getPlayer()
    }

    /**
     * Background image of the options, horizontal on tablets and vertical otherwise, null when empty
     */
    private val optionalImage: String? by lazy {
        // Picks the horizontal image on tablets and the vertical one otherwise. An empty URL is
        // turned into null, so an empty value and a missing value behave the same.
        val url = if (App.isTablet) {
            getOptions()?.background?.horizontalImage?.urlHorizontal
        } else {
            getOptions()?.background?.verticalImage?.urlVertical
        }
        url?.takeIf { it.isNotEmpty() }
    }

    private val backgroundImageUrl: String? by lazy {
        // The two sources below depend on opposite values of App.isTablet, so at most one is
        // non-null. The result is the image for the current device kind, or null when the
        // presenter reports a color background.
        horizontalBackgroundUrl ?: verticalBackgroundUrl
    }

    private val horizontalBackgroundUrl: String? by lazy {
        if (playerPresenter.hasImageBackground() && App.isTablet) {
            getOptions()?.background?.horizontalImage?.urlHorizontal
        } else {
            null
        }
    }

    private val verticalBackgroundUrl: String? by lazy {
        if (playerPresenter.hasImageBackground() && !App.isTablet) {
            getOptions()?.background?.verticalImage?.urlVertical
        } else {
            null
        }
    }

    private val backgroundColor: Int? by lazy {
        // Non-null exactly when the presenter reports no image background. onRootLaidOut uses this
        // to choose between color loaders and image loaders.
        if (!playerPresenter.hasImageBackground()) playerPresenter.getBackgroundColor() else null
    }

    override val bookmarksObserver: BookmarksObserver by lazy {
        // Built with this fragment as lifecycle owner. playVideo later attaches the current asset
        // and player view.
        observerBuilder.withLifecycle(this, BookmarkSource.LIVE_PREVIEW, false).build()
    }

    /**
     * Scoped to the activity, so the resume target and identifiers set here are shared with other
     * fragments of the same activity.
     */
    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()

    override val pinPresenter: PinPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    /**
     * Visible height of the player controls
     */
    private fun getCurrentHeight(): Int {
        // getLocalVisibleRect fills r with the on-screen part of the controls in their own
        // coordinates.
        val r = Rect()
        binding.playerControls.getLocalVisibleRect(r)

        // When the controls are scrolled completely off, both edges are at or above 0 and the
        // height is 0. Example: 600 px controls with their top 200 px scrolled away give top 200
        // and bottom 600, so the result is 400.
        return if (r.bottom <= 0 && r.top <= 0) {
            0
        } else r.bottom - r.top
    }

    private val playerHeightDeltaPercentage: Float
        get() {
            val currentHeight = getCurrentHeight()

            // Gives the visible fraction of the controls, from 0 to 1. With 400 of 600 px visible
            // it is about 0.667. The positive check avoids dividing 0 by a height of 0 before
            // layout.
            return if (currentHeight > 0) {
                currentHeight.toFloat() / binding.playerControls.height
            } else {
                0f
            }
        }

    /**
     * Extra height of the container over the inner scroll view. updateLayoutForScroll scales it by
     * the hidden fraction to scroll the player.
     */
    private val playerHeightDelta: Int
        get() = binding.playerViewContainer.height - binding.playerViewScroll.height

    /**
     * Defines the callback called when we can confirm if auto play is possible, does nothing
     * while no contents are set
     */
    private fun setPlayRequested(onPlayerReadyCallback: (Boolean) -> Unit) {
        // The flag is reset before each new check, so a result from an earlier request cannot make
        // onPinNotNeeded report success.
        this.onPlayerReadyCallback = onPlayerReadyCallback
        isPlayRequested = false

        // With no contents, no entitlement request is made, and the new callback is never invoked.
        contents?.let { contents ->
            // This view receives the entitlement result. Sign-in and subscribe outcomes go to
            // showPopup, which this view leaves empty.
            val entitlementsView = object : EntitlementsView {

                override val entitlementLoader: EntitlementsPresenter by lazy {
                    presenterFactory.createPresenter(this)
                }

                val presenterFactory: EntitlementsPresenterFactory
                    get() = entitlementsPresenterFactory

                override val entitlementCallback: EntitlementsHandler
                    get() = this@AutoPlayFragment.entitlementsHandler

                // Logged-out users get the sign-in outcome before plans are checked. Only
                // logged-in users without plans reach continuePlayback(false), and that call still
                // allows free content.
                override fun onAssetNotEntitled(request: EntitlementRequest?, result: EntitlementResult) {
                    if (!playerPresenter.isUserLoggedIn()) {
                        showPopup(PopupFactory.PlaybackType.SIGN_IN)
                    } else if (playerPresenter.hasSubscriptionPlans()) {
                        showPopup(PopupFactory.PlaybackType.SUBSCRIBE)
                    } else {
                        continuePlayback(false)
                    }
                }

                // Entitlement passes the check straight to continuePlayback.
                override fun onAssetEntitled(request: EntitlementRequest?, result: EntitlementResult?) {
                    continuePlayback(true)
                }

                /**
                 * Asks for the parental pin when playback is allowed, otherwise reports that
                 * auto play is not possible
                 */
                fun continuePlayback(isEntitled: Boolean) {
                    // Free content plays even when not entitled. For example, entitled=false with
                    // isFreeToPlay true gives true. Null contents count as not free.
                    isPlayRequested = isEntitled || (this@AutoPlayFragment.contents?.isFreeToPlay() ?: false)
                    // The pin check runs only while the activity is alive. Its outcome returns
                    // through the fragment's onPinNotNeeded, onPinSuccess, onPinFailed or
                    // onPinDismissed, each of which invokes onPlayerReadyCallback.
                    if (isPlayRequested && hasPlayerParent()) {
                        validatePinWithView(
                            this@AutoPlayFragment,
                            NorvaRenPopupParams(this@AutoPlayFragment.contents)
                        )
                    } else {
                        onPlayerReadyCallback.invoke(false)
                    }
                }

                // The end of loading is reported as onPlayerReady(true), which updates the scroll
                // layout and pauses the player if the fragment is hidden.
                override fun setLoading(isLoading: Boolean) {
                    if (isLoading) {
                        showPlayerLoading()
                    } else {
                        onPlayerReady(true)
                    }
                }

                fun onErrorShown(error: ErrorResponse?) {
                    // Any error ends the request as not playable.
                    onPlayerReadyCallback.invoke(false)
                }

                override fun showPopup(type: PopupFactory.PlaybackType?) {}

                fun onVideoInfoLoaded(videoInfo: VideoInfoResponse?, contents: Contents?) {}

                fun onAccessChecked(isAllowed: Boolean, message: String?, isRequired: Boolean) {
                    // Forwards the access result unchanged to the stored callback.
                    onPlayerReadyCallback.invoke(isAllowed)
                }

                fun onRefresh() {}
            }

            // Results come back asynchronously through the overrides of entitlementsView above.
            entitlementsHandler.handleRequest(
                entitlementsView,
                EntitlementRequest(contents)
            )
        }
    }

    /**
     * Check if user is still valid to store data
     */
    private fun hasPlayerParent(): Boolean {
        // Returns false when the fragment has no activity, or when that activity is finishing or
        // already destroyed.
        return activity?.let { activity ->
            !activity.isFinishing && !activity.isDestroyed
        } ?: false
    }

    /**
     * Loads the content of the current options
     */
    private fun playVideoWithDefaults() {
        // Does nothing without options. The option id is passed as both arguments, and the player
        // is hidden before the presenter reloads.
        getOptions()?.let { options ->
            val id = options.id
            resetPlayer()
            playerPresenter.loadMenuOptions(id, id)
        }
    }

    private fun resetPlayer() {
        // Hides the player and any previous error, and restores the retry label so a reload starts
        // from a clean state.
        binding.playerView.isInvisible = true
        binding.errorLayoutContainer.root.isVisible = false
        binding.errorLayoutContainer.retryText = getLocalizedString(R.string.try_again_key)
    }

    /**
     * Setups the layout once the root view has been measured
     */
    private fun onRootLaidOut() {
        // The layout can arrive after the activity starts closing. The player is released and the
        // rest of the setup is skipped.
        if (!hasPlayerParent()) {
            binding.playerView.destroyPlayer(false)
            return
        }

        // The viewport only grows; see viewportHeight.
        if (binding.root.height > viewportHeight) {
            viewportWidth = binding.root.width
            viewportHeight = binding.root.height
        }

        // Content is reloaded only when the presenter has none or reports it stale, so a relayout
        // does not restart playback.
        if (!playerPresenter.hasContent() || playerPresenter.needsRefresh()) {
            playVideoWithDefaults()
        }

        // The settings depend on the current visible fraction and viewport size, so they must be
        // built after the viewport update and before the height ratios below use them.
        autoPlaySettings = autoPlaySettingsBuilder
            .setPlayerMetrics(playerHeightDeltaPercentage, viewportWidth, viewportHeight)
            .build()

        // Each height becomes a fraction of viewportHeight. For example, a ratio of 0.3 on a 1920
        // px viewport gives 576 px.
        setViewHeightRatio(binding.playerControls, autoPlaySettings.playerHeightRatio)
        setViewHeightRatio(binding.playerView, autoPlaySettings.playerHeightRatio)
        setViewHeightRatio(binding.playerViewSpaceFiller, autoPlaySettings.spaceFillerHeightRatio)
        // The controls stay invisible but keep their space until onPlayerReady sees the player
        // playing.
        binding.playerControls.isInvisible = true

        binding.errorLayoutContainer.retryButton.setOnClickListener(this)
        binding.expandPlayer.setOnClickListener(this)
        binding.hidePlayerButton.setOnClickListener(this)
        binding.hidePlayerButton.text = getLocalizedString(R.string.auto_play_error_button)
        // From here on, every scroll of the container goes through onScrollChanged.
        binding.fragmentContainerScroll.viewTreeObserver.addOnScrollChangedListener(this)

        // A screen layout decides on its own, and only a value of 1 shows the title. Without a
        // screen, the app-wide default applies.
        val showScreenTitle = if (getOptions()?.screen != null) {
            getOptions()?.screen?.layout?.showScreenTitle == 1
        } else {
            App.showScreenTitleByDefault
        }

        // A missing logo URL is passed as an empty string.
        activityCallbacks.setupToolbar(
            getBlockTitle(),
            playerPresenter.getAppSettings()?.logoImage?.url ?: "",
            playerPresenter.showsLogoNavigation(),
            showScreenTitle,
            accessibilityIds?.titlePage
        )

        val imageView = binding.backgroundImage
        // backgroundColor is null only when an image background is in use, so exactly one of the
        // two loader kinds is chosen.
        val imageViewLoader = if (backgroundColor == null) {
            imageViewLoaderBuilder.withImageUrl(imageView, backgroundImageUrl)
        } else {
            imageViewLoaderBuilder.withColor(imageView, backgroundColor)
        }
        imageViewLoader.build().loadImage()

        val gradientLoaderBuilder = if (backgroundColor == null) {
            gradientTransformerImageViewLoaderBuilder.setImageUrl(
                binding.backgroundWithGradient,
                backgroundImageUrl ?: "",
                autoPlaySettings.gradientStartRatio,
                autoPlaySettings.gradientEndRatio,
                autoPlaySettings.gradientHeightRatio
            )
        } else {
            gradientTransformerImageViewLoaderBuilder.setColor(
                binding.backgroundWithGradient,
                backgroundColor ?: 0,
                autoPlaySettings.gradientStartRatio,
                autoPlaySettings.gradientEndRatio,
                autoPlaySettings.gradientHeightRatio
            )
        }
        val gradientLoader = gradientLoaderBuilder.build()
        gradientLoader.loadImage()
        // Kept so later scroll updates can change its translucent height.
        gradientTransformerImageViewLoader = gradientLoader
    }

    /**
     * updates the layout based on user scrolling positions
     */
    private fun updateLayoutForScroll() {
        // The percentage is 1 when the controls are fully visible and 0 when they are scrolled
        // off. It drives the alpha, the buttons, the controls and the inner scroll.
        val percentage = playerHeightDeltaPercentage

        changeBackgroundAlpha(percentage)

        // The expand button exists only for video options. It shows above the threshold and never
        // while casting.
        if (getOptions()?.isAutoPlayVideoOption() == true) {
            binding.expandPlayer.isInvisible =
                !(percentage > autoPlaySettings.expandButtonThreshold && !isCasting())
        }
        binding.playerView.setControlsVisible(percentage >= autoPlaySettings.controlsThreshold)
        // The inner scroll moves by the hidden fraction of the height difference. For example, a
        // difference of 300 px at 0.667 gives 100 px, and full visibility gives 0.
        binding.playerViewScroll.scrollTo(0, (playerHeightDelta * (1 - percentage)).roundToInt())

        // Posted so the gradient update runs on the view's next message loop pass, after the
        // current layout work.
        binding.backgroundWithGradient.post {
            gradientTransformerImageViewLoader.setTranslucentVisibleHeightPercentage(percentage)
        }
    }

    /**
     * Pauses the player when auto play video is enabled
     */
    private fun pausePlayerView() {
        if (getOptions()?.isAutoPlayVideoOption() == true) {
            // Image options have no playback to pause.
            binding.playerView.pausePlayback(false)
        }
    }

    /**
     * Hides the player controls while the scrollable player is visible
     */
    private fun hideControlsForScroll() {
        // Applies only while the scrollable player is shown.
        if (binding.playerViewScroll.isVisible) {
            binding.playerView.setControlsVisible(false)
        }
    }

    /**
     * Limits block rows for children blocks
     */
    private fun limitBlockRows(blocks: List<Blocks>?): List<Blocks>? {
        //we cut the number of rows if we have more than needed
        val firstContent = blocks?.firstOrNull()?.content?.firstOrNull()

        // Missing layout values and missing contents count as 0.
        val rows = firstContent?.layout?.rows ?: 0f
        val columns = firstContent?.layout?.columns ?: 0f
        val data = firstContent?.playlist?.contents?.size ?: 0
        // A count of 0 columns with items gives an infinite quotient that converts to
        // Int.MAX_VALUE, so nothing is trimmed.
        val maxRows = calculateRowCount(columns, data).toFloat()

        // Example: 3 columns and 7 items need 3 rows, so a layout asking for 5 rows is cut to 3.
        // The block is changed in place, and the same list is returned.
        if (rows > maxRows) {
            blocks?.firstOrNull()?.content?.firstOrNull()?.layout?.rows = maxRows
        }
        return blocks
    }

    /**
     * Updates the background alpha value based on the users progress
     */
    private fun changeBackgroundAlpha(percentage: Float = playerHeightDeltaPercentage) {
        // Opacity grows as the controls scroll away. A fraction of 0.5 divided by the ratio
        // setting gives the alpha, so a ratio below 1 reaches full opacity before the player is
        // fully hidden.
        binding.backgroundImage.alpha = (1 - percentage) / autoPlaySettings.backgroundAlphaRatio
    }

    /**
     * Updates view height based on the user current position
     */
    private fun setViewHeightRatio(view: View, percentage: Float) {
        val layoutParams = view.layoutParams

        // Rounds to the nearest pixel and reassigns layoutParams, so the new height is applied.
        layoutParams.height = (viewportHeight * percentage).roundToInt()
        view.layoutParams = layoutParams
    }

    /**
     * Setups player controls based on if fullscreen
     */
    private fun setPlayerControlsVisible(isFullscreen: Boolean) {
        // Has an effect only inside MainActivity. Leaving the player state pauses playback and
        // restores the listing grid, and the controls and inner scroll follow the flag.
        if (activity is MainActivity) {
            if (!isFullscreen) pausePlayerView()

            setGridVisible(!isFullscreen)

            binding.playerControls.isVisible = isFullscreen
            binding.playerViewScroll.isVisible = isFullscreen
        }
    }

    /**
     * Starts auto play video/media player depending of checks
     */
    private fun onResumeAutoPlay() {
        // Runs only when the stored flag asks for a new entitlement check and no auto play is in
        // progress.
        if (getValidateEntitlement() && !isAutoPlayActive) {
            if (getOptions()?.isAutoPlayVideoOption() == true) {
                // Playback is paused and the view hidden before new video info is requested.
                if (binding.playerView.isPlaying()) {
                    pausePlayerView()
                }

                showPlayerView(false)

                contents?.let { contents ->
                    setLoading(true)
                    playerPresenter.loadVideoInfo(contents)
                    // The flag is cleared only when contents exist, so a later resume can retry
                    // when contents were still missing.
                    setValidateEntitlement(false)
                }
                // Returning here skips hideControlsForScroll for this path.
                return
            }
        }
        hideControlsForScroll()
    }

    /**
     * Updates the listing block depending of visibility
     */
    private fun setGridVisible(show: Boolean) {
        // The list is looked up inside the plain fragment container. Nothing happens before blocks
        // arrive or while that container holds no listing_block_list.
        if (blocks != null) {
            if (binding.fragment.findViewById<View>(R.id.listing_block_list) != null) {
                if (show) {
                    // Showing passes the row-limited blocks again. Hiding scrolls the list back to
                    // the top.
                    binding.fragment.findViewById<BlockList>(R.id.listing_block_list)
                        .setBlocks(limitBlockRows(blocks))
                } else {
                    binding.fragment.findViewById<BlockList>(R.id.listing_block_list).scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Setups grid block depending of visibility
     */
    private fun setGridVisibleAlt(show: Boolean) {
        // The grid and the auto-play content take turns: exactly one of them is invisible.
        binding.fragmentGrid.isInvisible = !show
        binding.autoPlayContent.isInvisible = show

        verticalSingleBlockHandler?.setGridVisible(show)
        verticalSingleBlockHandler?.setBackgroundImage(optionalImage)
    }

    private fun updateAssetImageVisibility(show: Boolean) {
        // Audio-only content keeps the asset image regardless of show. The progress bar appears
        // only when show is true and nothing is casting.
        val value = show && !isCasting()
        binding.assetImage.isVisible = isAudioOnly() || value
        binding.playerLoadingPb.isVisible = value
    }

    /**
     * Changes the visibility of the hide button player
     */
    private fun updateHidePlayerButton(show: Boolean) {
        val value = !isCasting() && show
        val showAssetImage = isAudioOnly() || value

        if (activity is MainActivity) {
            // This call first hides the progress bar. The next line then sets the asset image from
            // this method's own flag.
            updateAssetImageVisibility(false)

            binding.assetImage.isVisible = showAssetImage
            binding.hidePlayerButton.isVisible = value
        }
    }

    /**
     * Shows or hides the content and player together, and always clears the error view.
     */
    private fun showPlayerView(isVisible: Boolean) {
        binding.errorLayoutContainer.root.isVisible = false
        binding.autoPlayContent.isInvisible = !isVisible
        binding.playerView.isInvisible = !isVisible
    }

    /**
     * Show chromecast state setup
     */
    private fun showContentsCastState(show: Boolean, title: String?, imageUrl: String?, onClickListener: View.OnClickListener?) {
        // The hide-player button is offered only while the cast layout is hidden.
        updateHidePlayerButton(!show)
        binding.castRootLayout.isVisible = show

        binding.castLayout.castTitle.text = title
        // A null listener removes any earlier tap handler from the controls.
        binding.playerControls.setOnClickListener(onClickListener)

        // The image is loaded only after the view is measured, so the request uses real pixel
        // sizes.
        binding.castLayout.castImage.measureView { width, height ->
            loadCastImage(imageUrl, width, height)
        }
    }

    /**
     * Loads the chromecast image
     */
    private fun loadCastImage(url: String?, width: Int, height: Int) {
        // Requests a "fit" resize of the view's size. A missing URL becomes an empty string.
        loadCast(
            binding.castLayout.castImage,
            ImageUtils.ImageResizeProperties(url ?: "", "fit", width, height)
        )
    }

    /**
     * Updates the currently assigned video info
     * @param videoInfoResponse
     */
    override fun showVideoInfo(videoInfoResponse: VideoInfoResponse) {
        // Plays with autoPlay false. playVideo then marks the data ready and ends the active
        // auto-play state.
        this.videoInfoResponse = videoInfoResponse

        playVideo(false)
    }

    /**
     * Shows the error value when they are displayed and hides the player UI
     */
    fun onErrorShown(error: ErrorResponse?) {
        // The text depends on connectivity at the time of the error, not on the error content.
        if (!isConnected()) {
            binding.errorLayoutContainer.errorText = getLocalizedString(R.string.no_internet)
        } else {
            binding.errorLayoutContainer.errorText = getLocalizedString(R.string.error_occurred_key)
        }

        binding.playerView.isInvisible = true
        binding.autoPlayContent.isVisible = false
        binding.errorLayoutContainer.root.isVisible = true
    }

    /**
     * Loads the player when playback was requested, otherwise reports that auto play is not possible
     */
    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlValidationResponse?
    ) {
        // When no pin is needed, the earlier entitlement result decides whether playback goes
        // ahead.
        if (isPlayRequested) {
            onPlayerReadyCallback.invoke(true)
        } else {
            onPlayerReadyCallback.invoke(false)
        }
    }

    /**
     * Overriden for chromecast
     */
    override fun onPlayerReleased() {
        // Relays out for the current scroll, then shows the cast layout with an empty title and no
        // image or tap action.
        updateLayoutForScroll()
        showContentsCastState(true, "", null, null)
    }

    /**
     * Shows the cast state while the chromecast is receiving data
     */
    fun onCastSending() {
        val message = getLocalizedString(R.string.chromecast_sending_to_cast)
        // Uses the cast image of the contents, while the idle and started states use the regular
        // image.
        val imageUrl = contents?.castImageUrl
        showContentsCastState(true, message, imageUrl, null)
    }

    /**
     * Shows the player controls once the player is playing
     * @param isReady updates the layout when true
     */
    fun onPlayerReady(isReady: Boolean) {
        // Tied to lifecycleScope, so the delayed check is cancelled when the fragment is
        // destroyed. The controls appear only if the player is then playing and not fullscreen.
        lifecycleScope.launch {
            delay(AUTO_PLAY_SCROLL_ANIM_DELAY_TIME / 2)

            val playerView = binding.playerView
            if (playerView.isPlaying() && !playerView.isFullscreen()) {
                updateAssetImageVisibility(false)
                binding.playerControls.isVisible = true
            }
        }

        // After a layout update, playback is paused when the fragment is not resumed or not
        // visible, so hidden pages do not play.
        if (isReady) {
            updateLayoutForScroll()
            if (!isResumed || !isVisible) {
                pausePlayerView()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This reloads the default content when the page becomes visible and its view exists.
        if (isVisibleToUser && view != null) {
            playVideoWithDefaults()
        }
    }

    /**
     * Shows the cast state when the chromecast is idle
     */
    fun onCastReady() {
        val message = getLocalizedString(R.string.chromecast_tap_to_cast)
        val imageUrl = contents?.image?.imageUrl
        // Tapping the controls in this state starts playback with autoPlay true.
        showContentsCastState(true, message, imageUrl) { playVideo(true) }
    }

    /**
     * Shows the cast state when the chromecast started playback
     */
    fun onCastStarted() {
        val message = getLocalizedString(R.string.chromecast_already_being_cast)
        val imageUrl = contents?.image?.imageUrl
        // No tap action is set, so the controls ignore taps while casting runs.
        showContentsCastState(true, message, imageUrl, null)
    }

    /**
     * Hides the loading state and shows the hide player button
     * @param title
     */
    override fun showTitle(title: String) {
        // The loading state ends once a title arrives; the title text itself is not used.
        updateAssetImageVisibility(false)

        updateHidePlayerButton(true)
    }

    /**
     * Shows the expand button when the player is expanded
     */
    fun setExpandedPlayer(isExpanded: Boolean) {
        // While expanded, the hide button gives way to the expand button. Collapsing brings the
        // hide button back.
        if (isExpanded) {
            updateHidePlayerButton(false)

            binding.expandPlayer.isVisible = true
        } else {
            updateHidePlayerButton(true)
        }
    }

    /**
     * Show blocks for the details page
     *
     * @param success
     * @param blocks
     */
    override fun showBlocks(success: Boolean, blocks: List<Blocks>?) {
        // The first block and the state are stored before the guard, so onBlockLoaded and
        // isGridEnabled update even when the activity is closing or blocks are null.
        onBlockLoaded(blocks?.firstOrNull())
        this.blocks = blocks
        isGridEnabled = success
        if (hasPlayerParent() && blocks != null) {
            try {
                // Video options load the content image into the asset view, image options load the
                // option background, and other options load nothing.
                val imageViewLoader = if (getOptions()?.isAutoPlayVideoOption() == true) {
                    imageViewLoaderBuilder.withImageUrl(binding.assetImage, contents?.image?.imageUrl)
                } else if (getOptions()?.isAutoPlayImageOption() == true) {
                    imageViewLoaderBuilder.withImageUrl(binding.optionImage, optionalImage)
                } else {
                    null
                }
                imageViewLoader?.build()?.loadImage()

                createBlockFragment()?.also { fragment ->
                    verticalSingleBlockHandler = if (success) {
                        verticalSingleBlockHandlerBuilder.create(binding, fragment).build()
                    } else {
                        null
                    }

                    // Success puts the fragment into the grid container and shows the grid.
                    // Failure uses the plain container and shows the auto-play content.
                    if (success) {
                        setGridVisibleAlt(true)
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_grid, fragment)
                            .commit()
                    } else {
                        setGridVisibleAlt(false)
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment, fragment)
                            .commit()
                    }
                }
            } catch (e: Exception) {
                // Any exception from loading or the fragment transaction is printed, and the rest
                // of the setup is skipped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the asset image for audio only content
     * @param isPlaying
     */
    override fun setPlaying(isPlaying: Boolean) {
        // Depends only on the audio-only state; isPlaying is not read.
        binding.assetImage.isVisible = isAudioOnly()
    }

    /**
     * Handles the click events
     * @param view
     */
    override fun onClick(view: View?) {
        // Expanding stops the inline player, marks MainActivity to reload, and opens the full
        // player.
        if (view == binding.expandPlayer) {
            pausePlayerView()

            binding.playerView.destroyPlayer(false)

            (activity as? MainActivity)?.needsReload = true

            // The position is passed only when sound is on, so a muted preview opens without a
            // playback position.
            if (binding.playerView.isMuted()) {
                openPlayer(contents = contents)
            } else {
                openPlayer(contents = contents, playbackPosition = binding.playerView.getPlaybackPosition())
            }
        } else if (view == binding.hidePlayerButton) {
            // Leaves the player state and returns to the grid.
            setPlayerControlsVisible(false)
        } else if (view == binding.errorLayoutContainer.retryButton) {
            // Retry reloads the default content from the options.
            playVideoWithDefaults()
        }
    }

    /**
     * Setups inflation steps for auto play composition
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated unattached, and the root is returned for the fragment to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_play, container, false)

        // Without options, a default Options object is used, so the accessibility IDs are never
        // built from null.
        val accessibility = accessibilityIDsFactory.create(getOptions() ?: Options())
        binding.setAccessibilityIds(accessibility)
        accessibilityIds = accessibility

        resetPlayer()

        // For video options, the session key becomes the cross-device resume target, and the
        // player is set up with center crop before any layout.
        if (getOptions()?.isAutoPlayVideoOption() == true) {
            isAutoPlayActive = true
            crossDeviceViewModel.setResumeTarget(playerPresenter.getSessionKey())

            binding.playerView.initWithFragment(
                this,
                this,
                playerType,
                playerSettingsBuilder.set(PlayerSettings.ScaleType.CENTER_CROP, null, null).build()
            )
        }

        // Image options show the image and keep the expand button's space while hiding it.
        if (getOptions()?.isAutoPlayImageOption() == true) {
            binding.optionImage.isVisible = true
            binding.expandPlayer.isInvisible = true
        }

        // Only the first layout change triggers onRootLaidOut, because measured sizes are needed
        // before the views can be scaled.
        binding.root.layoutChanges()
            .take(1)
            .subscribe { onRootLaidOut() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Playback is paused before the player is destroyed, and the presenter is detached last.
        pausePlayerView()

        binding.playerView.destroyPlayer(false)

        playerPresenter.onDetach()
    }

    override fun onPause() {
        super.onPause()

        // Pausing here stops playback whenever the fragment leaves the foreground.
        pausePlayerView()
    }

    /**
     * Setups player on initialized
     */
    override fun onPlayerInitialized() {
        // The progress bar and the asset image show until the title or onPlayerReady hides them.
        updateAssetImageVisibility(true)

        crossDeviceViewModel.setAppIdentifiers(
            appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.AUTO_PLAY, "tv.example").build()
        )
    }

    /**
     * Resumes data on player
     */
    override fun onResume() {
        super.onResume()

        // A resumed but hidden page does not restart auto play.
        if (isVisible) {
            onResumeAutoPlay()
        }
    }

    /**
     * Handles changing BG based on scroll positions
     */
    override fun onScrollChanged() {
        // The current offset is kept each time so the next call can measure the distance moved.
        previousScrollY = scrollY
        scrollY = binding.fragmentContainerScroll.scrollY
        val scrollX = binding.fragmentContainerScroll.scrollX
        val scrollView = binding.fragmentContainerScroll
        // True when the bottom of the scroll content is within the visible area.
        val scrolledToBottom: Boolean = scrollView.getChildAt(0).bottom <= scrollView.height + scrollView.scrollY
        val initialScroll = Math.abs(previousScrollY - scrollY)

        // Movements under 1 px are ignored, and nothing happens once the activity is closing.
        if (initialScroll >= 1 && hasPlayerParent()) {
            if (scrolledToBottom == true) {
                collapsePlayer()
            }
            val currentHeight = getCurrentHeight()

            // Layout work runs only when the visible controls height actually changed, so repeated
            // events at the same height are cheap.
            if (lastScrollPercent != currentHeight) {
                lastScrollPercent = currentHeight
                updateLayoutForScroll()
            }
        }
    }

    /**
     * Setups player on pause value
     */
    override fun onPlaybackPaused() {
        // Leaving cast playback relays out and hides the cast layout.
        updateLayoutForScroll()
        showContentsCastState(false, "", null, null)
    }

    /**
     * Plays the current video view
     */
    fun playVideo(autoPlay: Boolean = false) {
        val playerView = binding.playerView
        // A running playback is paused before new parameters are applied.
        if (playerView.isPlaying()) {
            pausePlayerView()
        }

        // Without stored video info, nothing happens, and the flags below stay unchanged.
        videoInfoResponse?.let { videoInfo ->
            if (videoInfo.data != null) {
                // With stream data, the player state is shown, the bookmark observer tracks this
                // asset, and playback starts. Without data, the player state is left.
                setPlayerControlsVisible(true)

                bookmarksObserver.setAsset(contents, binding.playerView)

                playerView.playWithParamsInternal(autoPlay, videoInfo.data?.stream?.createPlayVideoParams(0L, contents))
            } else {
                updateAssetImageVisibility(false)
                setPlayerControlsVisible(false)
            }

            // Setting this shows the player and ends loading through the observer. The next line
            // ends the active auto play so a later resume can check again.
            isDataReady = true

            isAutoPlayActive = false
        }
    }

    /**
     * Prepares auto play once the content is available
     */
    override fun onContentReady() {
        activityCallbacks.onContentReady()

        verticalSingleBlockHandler?.onContentReady()

        changeBackgroundAlpha()

        // Video options with a grid keep the player hidden. Without a grid, they check entitlement
        // and pin before playing.
        if (getOptions()?.isAutoPlayVideoOption() == true) {
            if (isGridEnabled == true) {
                setPlayerControlsVisible(false)
            } else {
                setPlayerControlsVisible(false)

                setPlayRequested { autoPlay ->
                    val contents = contents
                    // Playback needs both a positive check and contents at that moment. Otherwise
                    // the player state is left.
                    if (autoPlay && contents != null) {
                        setPlayerControlsVisible(true)

                        binding.playerLoadingPb.isVisible = true
                        setLoading(true)

                        // Video info is requested 500 ms later in lifecycleScope. The answer
                        // arrives in showVideoInfo, which calls playVideo.
                        lifecycleScope.launch {
                            delay(500)
                            playerPresenter.loadVideoInfo(contents)
                        }
                    } else {
                        updateAssetImageVisibility(false)
                        setPlayerControlsVisible(false)
                    }
                }
            }
        } else if (getOptions()?.isAutoPlayImageOption() == true && isGridEnabled == false) {
            // Image options show the content only when the grid is off.
            binding.autoPlayContent.isVisible = true
        }
    }

    override fun showPinPopup(params: NorvaRenPopupParams?, callback: (PinPopupResult) -> Unit) {
        // No pin popup is shown here; the request is answered at once as dismissed.
        callback.invoke(PinPopupResult(PinPopupResult.ParentalControlPinPopupResponseType.POPUP_DISMISSED))
    }

    /**
     * Delegates to the PinView default helper imported above.
     */
    override fun onPinInserted(response: PinPopupResult) = handlePinPopupResponse(response)

    override fun onPinCompleted(validated: Boolean, pin: String?) = notifyPinResult(validated, pin)

    private fun getAudioOnlyData(): AudioOnlyData? {
        return binding.playerView.getAudioOnlyData()
    }

    private fun isAudioOnly(): Boolean {
        val audioOnlyData = getAudioOnlyData()
        // Returns false when the player has no audio-only data.
        return audioOnlyData != null && audioOnlyData.isAudioOnly()
    }

    /**
     * Number of rows needed to show all the items in the given columns
     *
     * @param columns
     * @param totalItems
     * @return
     */
    private fun calculateRowCount(columns: Float, totalItems: Int): Int {
        // Ceiling division on floats: 7 items over 3 columns is 2.33, and the remainder 1 raises
        // it to 3. 6 items give exactly 2.
        val rowCount = (totalItems).toFloat() / columns
        return if (totalItems % columns > 0f) rowCount.toInt() + 1 else rowCount.toInt()
    }

    override fun setPlaylists(audioTracks: ArrayList<TrackOption>, subtitleTracks: ArrayList<TrackOption>, videoTracks: ArrayList<TrackOption>) {}

    override fun showLoading(show: Boolean) {
        // Loading and toolbar changes are forwarded to the activity.
        activityCallbacks.showLoading(show)
    }

    override fun updateToolbar(value: Int) {
        activityCallbacks.updateToolbar(value)
    }

    override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {}

    override fun onPlayerClosed() {}

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlValidationResponse?
    ) {
        // A dismissed pin ends the request as not playable.
        onPlayerReadyCallback.invoke(false)
    }

    override fun onPlayerStateChanged(state: Int) {
        activityCallbacks.onPlayerStateChanged(state)
    }

    override fun onPlayerDismissed() {
        activityCallbacks.onPlayerDismissed()
    }

    fun onLoadError(error: ErrorResponse?) {
        // Load errors reuse the fragment's own error display.
        onErrorShown(error)
    }

    override fun onMuteChanged(isMuted: Boolean) {}

    override fun setupToolbar(
        title: String?,
        logoUrl: String?,
        showLogo: Boolean,
        showTitle: Boolean,
        titleAccessibilityId: String?
    ) {
        // Toolbar setup from the player is passed through unchanged.
        activityCallbacks.setupToolbar(title, logoUrl, showLogo, showTitle, titleAccessibilityId)
    }

    fun onPlaybackCompleted() {}

    fun showPlayerLoading() {
        // Shows the asset image and the progress bar, unless casting.
        updateAssetImageVisibility(true)
    }

    override fun setLoading(isLoading: Boolean) {
        // Same effect as showLoading: the activity shows or hides its loading state.
        activityCallbacks.showLoading(isLoading)
    }

    override fun showActionBar() {
        activityCallbacks.showActionBar()
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlValidationResponse?
    ) {
        // A validated pin confirms auto play.
        onPlayerReadyCallback.invoke(true)
    }

    override fun onPlayerStopped() {}

    fun showMessage(message: String?) {}

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlValidationResponse?
    ) {
        // A failed pin ends the request as not playable.
        onPlayerReadyCallback.invoke(false)
    }
}

// Views of fragment_auto_play under the names this fragment uses.
private val FragmentAutoPlayBinding.autoPlayContent get() = rootLayout
private val FragmentAutoPlayBinding.playerViewScroll get() = contentScrollView
private val FragmentAutoPlayBinding.playerViewContainer get() = bottomContainer
private val FragmentAutoPlayBinding.playerView get() = multiPlayerView
private val FragmentAutoPlayBinding.assetImage get() = posterImage
private val FragmentAutoPlayBinding.playerLoadingPb get() = progressBar
private val FragmentAutoPlayBinding.playerViewSpaceFiller get() = divider
private val FragmentAutoPlayBinding.backgroundWithGradient get() = thumbnailImage
private val FragmentAutoPlayBinding.backgroundImage get() = closeButton
private val FragmentAutoPlayBinding.fragmentContainerScroll get() = scrollView
private val FragmentAutoPlayBinding.playerControls get() = controlsContainer
private val FragmentAutoPlayBinding.hidePlayerButton get() = subtitleText
private val FragmentAutoPlayBinding.fragment get() = adContainer
private val FragmentAutoPlayBinding.fragmentGrid get() = loadingContainer
private val FragmentAutoPlayBinding.errorLayoutContainer get() = actionsLayout
private val FragmentAutoPlayBinding.castLayout get() = titleLayout
private val FragmentAutoPlayBinding.castRootLayout get() = titleLayout.root
private val GuidelinesBinding.castTitle get() = labelView
private val GuidelinesBinding.castImage get() = imageView
private val TitleButtonBinding.retryButton get() = actionButton
private var TitleButtonBinding.retryText: String?
    get() = actionButton.text?.toString()
    set(value) = setActionLabel(value)
private var TitleButtonBinding.errorText: String?
    get() = title.text?.toString()
    set(value) = setLabel(value)
private val FragmentAutoPlayBinding.expandPlayer get() = titleText
/**
 * The not-null assertion throws if this binding has no logoImage.
 */
private val FragmentAutoPlayBinding.optionImage: ImageView get() = logoImage!!

// Auto play settings under the names this fragment uses.
private val AutoPlaySettings.playerHeightRatio get() = playerHeightRootViewPercentage
private val AutoPlaySettings.spaceFillerHeightRatio get() = playerSpaceFillerHeightRootViewPercentage
private val AutoPlaySettings.gradientStartRatio get() = translucentVisibleHeightPercentage
private val AutoPlaySettings.gradientEndRatio get() = opaquePartBackgroundViewPercentage
private val AutoPlaySettings.gradientHeightRatio get() = transitionSpaceBackgroundViewPercentage
private val AutoPlaySettings.expandButtonThreshold get() = playerControlsVisibleHeightMinPercentageToMutePlayer
private val AutoPlaySettings.controlsThreshold get() = playerControlsVisibleHeightMinPercentageToHideControls
private val AutoPlaySettings.backgroundAlphaRatio get() = playerControlsVisibleHeightPercentageToApplyMaxOpacity

/**
 * Lets callers pass a lambda for ViewSizes.SizeCallback when measuring any view.
 */
private fun View.measureView(callback: ViewSizes.SizeCallback) = ViewSizes.measureView(this, callback)
