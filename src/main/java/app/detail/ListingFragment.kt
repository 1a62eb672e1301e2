/*
 * Shows one menu option's screen as a vertical list of blocks and, for options of type
 * "vod_preview", a preview player above it that plays a trailer and offers a favourite button.
 * newInstance packs the option and flags into arguments, and onCreateView reads them back to set
 * up the data binding and the preview views. The presenter reports back through view callbacks
 * such as showMenuData, showScreen, showScreenBlocks, showPlaylistContents and showError; these
 * rewrite the shared screenResponse and switch between the list and the error header. A tap on an
 * element goes to the preview, the login screen or an entitlement check, and then to a parental
 * PIN check before openContent shows it. onResume replays the stored screen and starts the player,
 * onPause pauses it, and onDestroy resets it and detaches the presenter.
 */
package app.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import app.identifiers.AppIdentifiers
import app.databinding.ListingBinding
import app.details.listener.DetailsEvents
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import app.utils.VodPresenter
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import helpers.AnalyticsHelper
import extensions.BundleUtils
import app.extensions.ResourceUtils
import app.extensions.doOnGlobalLayout
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.handlePinPopupResponse
import app.norvaren.PinView.PinViewDefaults.notifyPinResult
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.util.PlayerCallbacks
import app.track.PlayerSettings
import app.track.PlayerSettingsImpl
import app.track.TrackOption
import app.playlist2.filterWidgetsForPresenter
import app.playlist2.getCwPlaylistContents
import app.playlist2.getCwPlaylistId
import app.playlist2.getViewAllPosition
import app.playlist2.hasCwPlaylistContents
import app.playlist2.hasNoCwPlaylistContents
import app.playlist2.isPlaylistFull
import app.playlist2.keepUniqueContents
import app.ui.ViewSizes
import tv.telequebec.R
import app.player2.PlayerController as VideoFeaturesView

import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.ListingAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Image
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock

/**
 * Implements the presenter, widget, PIN, entitlement and player callback interfaces itself, so
 * each collaborator created with `this` calls straight back into these methods.
 */
class ListingFragment : InjectedFragment(),
        ContentView, PinView, WidgetContentsListener, WidgetPageListener, WidgetsUpdateListener, View.OnClickListener,
        PopupFactory.NorvaRenListCallbacks, AssetEntitlementView, AssetLayoutListener, PlayerCallbacks,
        BlockContentsListener {

    /**
     * Must be injected before pinPresenter is first read; the lazy delegate then builds the
     * presenter once, with this fragment as its view.
     */
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    lateinit var presenterFactory: VodPresenter
    /**
     * Built on first access, which happens in onCreateView through setImageConfig, so
     * presenterFactory must be assigned before the view is created.
     */
    private val presenter: ContentPresenter by lazy { presenterFactory.createPresenter(this) }

    lateinit var entitlementsPresenterFactory: ContentPresenterContract
    override val entitlementLoader: AssetEntitlementLoader by lazy { entitlementsPresenterFactory.createPresenter(this) }

    /**
     * Scoped to the hosting activity, so the same view model instance is shared with anything else
     * in that activity that asks for it.
     */
    private val crossDeviceResumeAnalyticsViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()

    lateinit var parentalControlHandler: PinValidator
    lateinit var entitlementsHandler: EntitlementCallback
    /**
     * These getters read lateinit fields, so reading them before injection throws
     * UninitializedPropertyAccessException even though the declared type is nullable.
     */
    override val pinValidator: PinValidator? get() = parentalControlHandler
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    /**
     * Kept after onCreateView so later presenter callbacks can reach the views; every later access
     * goes through safe calls.
     */
    private var binding: ListingBinding? = null
    /**
     * Preview size in pixels, written by resizePlayer once the screen width is known and used for
     * the thumbnail resize URL; both are 0 until then.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Id of a block to drop from position 0 in showScreen; -1 when the argument is missing.
     */
    private var blocksIdToFilter: Int = 0
    private var hasHeader: Boolean = false
    /**
     * Guards the favourite button: cleared when a request is sent and set again by setFavourite or
     * showFavouriteFailure, so taps made while a request is pending are ignored.
     */
    private var canClick: Boolean = true
    /**
     * Decides whether the header's action button is visible in showNoMenuOptions; showMenuData
     * sets it to false before that call.
     */
    private var showNoContentView: Boolean = true
    private var isFavorite: Boolean = false
    private var isTrailer: Boolean = false
    override var multiPlayerView: MultiPlayerView? = null
    private var playlistId: String? = null
    private var playlistTitle: String? = null
    private var pagedBlock: PagedBlock? = null
    private var accessibilityIds: ListingAccessibilityIDs? = null
    /**
     * When non-null, showScreen inserts the synthetic middle menu block and, on tablets, onResume
     * hides the action bar.
     */
    private var menuOptions: List<Options>? = null
    /**
     * Last screen passed to showScreen; onResume replays it and showScreenBlocks compares new
     * continue-watching contents against it.
     */
    private var screenResponse: MenuOptionResponse.MenuOptionData? = null
    /**
     * Assigned only in showPinPopup; showContentDetails reads it on success.
     */
    lateinit var popupWindow: PopupWindow
    private var toast: Toast? = null
    /**
     * Plain field set by newInstance and not stored in the arguments; the callbacks getter falls
     * back to the activity when it is null.
     */
    private var activityCallbacks: DetailsEvents? = null

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var accessibilityIDsFactory: ListingAccessibilityIDs.ListingFactory
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
    lateinit var playerSettingsBuilder: PlayerSettingsImpl.PlayerSettingsBuilder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates the layout and stores the binding in the field at once, so the helper calls
        // below can already reach it.
        val binding = DataBindingUtil.inflate<ListingBinding>(inflater, R.layout.fragment_listing,
                container, false).also {
            this.binding = it
        }

        val args = arguments
        if (args != null) {
            menuOption = BundleUtils.getParcelableValue<Options>(args, "ARG_OPTION")
            // The defaults, -1 and false, apply when the fragment was created without these keys.
            blocksIdToFilter = args.getInt("ARG_BLOCKSID_TO_FILTER", -1)
            hasHeader = args.getBoolean("ARG_HAS_HEADER", false)
        }

        // Starts from factory-built ids for the option and replaces them when the arguments carry
        // ids wrapped by newInstance.
        accessibilityIds = accessibilityIDsFactory.create(menuOption)
        if (args != null && args.containsKey("ARG_ACCESSIBILITY_IDS")) {
            accessibilityIds = Parcels.unwrap<ListingAccessibilityIDs>(args.getParcelable("ARG_ACCESSIBILITY_IDS"))
        }

        binding.options = menuOption
        binding.setProgram(this)
        binding.setAccessibilityIds(accessibilityIds)
        binding.setImageConfig(presenter)
        binding.setVisible(hasHeader)
        // Autoplay options get the custom tab height in pixels; any other option passes null.
        binding.setCount(if (menuOption?.isAutoPlayOption() == true) resources.getDimension(R.dimen.custom_tab_height).toInt() else null)
        binding.setListingFilter(this)
        val currentOption = menuOption
        // Uses the option id as the position that later loadMenuOption calls send to the
        // presenter.
        currentOption?.let { binding.position = it.id }

        binding.list.setFragment(this)
        // Hides the header and gives its action button the localized "try again" label before any
        // content has loaded.
        showTryAgain()
        binding.list.setOnItemClickListener(this)
        binding.list.onLoadMoreListener = this
        binding.list.setOnViewAllClickListener(this)
        binding.header.actionButton.setOnClickListener(this)
        // A tap on a widget title is passed to onWidgetsChanged, which either opens the view-all
        // screen or loads a menu first.
        binding.list.setOnTitleClickedListener(object : WidgetsListener {
            override fun onWidgetsUpdated(playlistId: String?, title: String?, widgets: Widgets?) {
                this@ListingFragment.onWidgetsChanged(playlistId, title, widgets)
            }
        })

        // The preview player starts hidden, and only options of type "vod_preview"
        // (case-insensitive) go on to configure it.
        binding.playerView.root.visibility = View.GONE
        if (currentOption != null && currentOption.optionType.equals("vod_preview", true)) {
            binding.playerView.root.visibility =
                    if (binding.playerView.contents != null) View.VISIBLE else View.GONE
            multiPlayerView = binding.playerView.playerView
            initPlayer()
            // Sizes the player after the screen width arrives, e.g. a phone width of 1080 gives a
            // 1080 x 607 player.
            ViewSizes.fetchAppScreenSize { width, _ -> resizePlayer(binding, width) }

            val backgroundColor = presenter.backgroundColor
            // The gradient fades from transparent to the presenter's background colour; -1 is used
            // as the first colour when no context is attached.
            val colors = intArrayOf(context?.let { ContextCompat.getColor(it, R.color.transparent) } ?: -1,
                    backgroundColor)
            val gradientDrawableTopBottom = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                    .apply { cornerRadius = 0f }
            val gradientDrawableRightLeft = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                    .apply { cornerRadius = 0f }

            binding.playerView.topDivider.background = gradientDrawableTopBottom

            // Only tablets get the right-to-left gradient, and bottomDivider is nullable, so the
            // layout in use may lack it.
            if (App.isTablet) binding.playerView.bottomDivider?.background = gradientDrawableRightLeft

            // Tapping the overlay opens the details of whatever contents the preview currently has
            // bound.
            binding.playerView.overlayLayout.setOnClickListener { openPreviewContent(binding, it) }

            // The single button uses the action "favorite", which onButtonClicked matches and
            // which setFavourite uses to toggle the selected state.
            val autoButtons: List<AssetLayout.BaseButton> = listOf(AssetLayout.FullButton(
                    ResourceUtils.getLocalizedString(this, R.string.favourite_key),
                    ResourceUtils.getRawString(this, R.string.fa_heart),
                    ResourceUtils.getRawString(this, R.string.fa_heart_o), "favorite"))

            binding.playerView.listView.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.playerView.listView.adapter = ConditionalButtonsAdapter(this,
                    ConditionalButtonsAdapter.ScreenType.DEFAULT,
                    autoButtons as? MutableList<AssetLayout.BaseButton>, null, this, false, true)

            (binding.playerView.listView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Called now because the toolbar title depends on the option and accessibility ids set
        // above.
        updateTitle()

        return binding.root
    }

    override fun onClick(view: View) {
        // Only the try-again button is handled: it hides the error header and asks the presenter
        // to load the menu option again. Other view ids are ignored.
        if (view.id == R.id.try_again_bt) {
            binding?.header?.root?.visibility = View.GONE
            presenter.loadMenuOption(binding?.position, binding?.options?.id)
        }
    }

    /**
     * Each time the fragment returns, this locks the orientation, restores the screen or preview,
     * shows or hides the tablet action bar, updates the toolbar, resumes playback and may refresh
     * the continue-watching block.
     */
    override fun onResume() {
        super.onResume()

        val supportActivity = supportActivityOrNull()
        val firstContents = menuOption?.screen?.blocks?.firstOrNull()?.content?.firstOrNull()
                ?.playlist?.contents?.firstOrNull()

        // Tablets are locked to sensor landscape and phones to sensor portrait.
        supportActivity?.requestedOrientation = if (App.isTablet)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The local copy lets the null check below smart-cast the mutable field.
        val screenResponse = screenResponse
        // A stored screen is replayed only when menu options are also set. Otherwise a
        // "vod_preview" option whose player root is INVISIBLE previews the first content of its
        // first block.
        if (menuOptions != null && screenResponse != null) {
            showScreen(screenResponse)
        } else if (menuOption?.optionType.equals("vod_preview", true)) {
            if (binding?.playerView?.root?.visibility == View.INVISIBLE
                    && firstContents != null) {
                showPreview(firstContents)
            }
        }

        // The action bar stays hidden on tablets while menu options are shown; onPause shows it
        // again.
        if (App.isTablet && supportActivity?.supportActionBar != null) {
            val supportActionBar = supportActivity.supportActionBar

            if (menuOptions != null) {
                supportActionBar?.hide()
            } else {
                supportActionBar?.show()
            }
        }

        // Reports the current option id, or -1 when there is none.
        callbacks?.onSeasonSelected(binding?.options?.id ?: -1)

        val screen = binding?.options?.screen
        if (screen != null) {
            // With a loaded screen, the title shows when its layout's showScreenTitle equals 1;
            // without one, the app-wide default decides.
            callbacks?.updateToolbarTitle(menuOption?.name, presenter.appSettings?.logoImage?.url,
                    presenter.showsLogoNavigation(), screen.layout.showScreenTitle == 1,
                    accessibilityIds?.titlePage)
        } else {
            callbacks?.updateToolbarTitle(binding?.options?.name, presenter.appSettings?.logoImage?.url,
                    presenter.showsLogoNavigation(), App.showScreenTitleByDefault, accessibilityIds?.titlePage)
        }
        multiPlayerView?.play()
        refreshScreen()
    }

    override fun onPause() {
        super.onPause()

        multiPlayerView?.pause()

        val supportActivity = supportActivityOrNull()

        if (App.isTablet && supportActivity?.supportActionBar != null) {
            supportActivity.supportActionBar?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is reset before the presenter is detached.
        multiPlayerView?.resetPlayer()

        presenter.onDetach()
    }

    private fun showTryAgain() {
        binding?.header?.root?.visibility = View.GONE
        binding?.header?.setActionLabel(ResourceUtils.getLocalizedString(this, R.string.try_again_key))
    }

    private fun updateTitle() {
        // Skips the call until the accessibility ids and the option name are both known.
        if (accessibilityIds != null && binding?.options != null && binding?.options?.name != null) {
            val showScreenTitle = menuOption?.screen?.layout?.showScreenTitle() == true
            callbacks?.updateToolbarTitle(binding?.options?.name, presenter.appSettings?.logoImage?.url,
                    presenter.showsLogoNavigation(), showScreenTitle, accessibilityIds?.titlePage)
        }
    }

    private fun refreshScreen() {
        // Runs only when the current screen holds continue-watching contents and the stored
        // preference flag is true; showScreenBlocks clears that flag again.
        if (screenResponse?.screen.hasCwPlaylistContents() && isCrossDeviceResumeEnabled()) {
            presenter.checkMenuBlocks(binding?.position, binding?.options?.id)
        }
    }

    /**
     * Reports the source of the current playback: TRAILER after showTrailer has set isTrailer,
     * otherwise VOD_PLAYER.
     */
    override fun onPlayerInitialized() {
        crossDeviceResumeAnalyticsViewModel.setAppIdentifiers(appIdentifiersBuilder
                .setIdentifiers(if (isTrailer) AppIdentifiers.Source2.TRAILER else AppIdentifiers.Source2.VOD_PLAYER,
                        "com.example.app")
                .build())
    }

    /**
     * These player callbacks are received but need no action here.
     */
    override fun onPlayerReady() {}
    fun onPlayerPlay() {}
    fun onPlayerPaused() {}
    override fun onPlayerStopped() {}
    fun onPlayerStalled() {}
    fun onPlayerSeek() {}
    fun onPlayerAdStarted() {}
    override fun onPlaybackEnded() {}

    override fun hideProgress() {
        // Goes through showProgress so the activity's loading indicator is turned off as well.
        showProgress(false)
    }

    fun setFullscreen(isFullscreen: Boolean) {}
    override fun setPlaying(playing: Boolean) {}
    fun onPlayerMessage(message: String?) {}

    /**
     * Only the "favorite" action is handled. A logged-in user toggles the favourite of the
     * previewed contents, and a logged-out user gets a login-required toast.
     */
    override fun onButtonClicked(button: AssetLayout.BaseButton) {
        val contents = binding?.playerView?.contents

        if (button?.action == "favorite") {
            if (presenter.isLoggedIn()) {
                // Blocks a second request until the presenter answers through setFavourite or
                // showFavouriteFailure.
                if (!canClick) return
                canClick = false

                val id = contents?.id
                // isFavorite holds the state last reported by setFavourite, so it chooses between
                // removing and adding; only adding is logged to analytics.
                if (isFavorite) {
                    presenter.removeFavourite(id)
                } else {
                    presenter.addFavourite(id)
                    AnalyticsHelper.logFavourite(mFirebaseAnalytics, contents)
                }
            } else {
                Toast.makeText(activity, ResourceUtils.getLocalizedString(this, R.string.login_required_key), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun loadMoreTabContents() {
        // Requests the next page for the tab block stored by onBlockContents; the params are null
        // until such a block has reported.
        WidgetPageListener.WidgetPageListenerDefaults.dispatchPlaylistPage(this, pagedBlock?.loadMoreParams)
    }

    /**
     * Stops the progress indicator and shows the localized not-entitled message.
     */
    override fun onAssetNotEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams) {
        showProgress(false)
        showMessage(ResourceUtils.getLocalizedString(this, R.string.not_entitled))
    }

    override fun showMenuOption(options: Options?) {
        // Uses the playlist id and title that onWidgetsChanged stored before it asked the
        // presenter to load a menu.
        startViewAll(playlistId, playlistTitle, options)
    }

    override fun showPlaylistContents(widget: BaseWidgetView?, contents: MutableList<Contents>, nextPageUrl: String?) {
        // New items are appended to the widget.
        widget?.addItems(contents)

        // The nullable type check is also true for a null widget, which the safe call below then
        // skips.
        if (widget is GridCarousel?) {
            widget?.nextPageUrl = nextPageUrl
        }

        val isAutoPlayOption = screenResponse?.menuOption?.isAutoPlayOption() ?: false
        // Autoplay options refresh the stored paged block so it shows the new items.
        if (isAutoPlayOption) {
            pagedBlock?.refreshPage()
        }
    }

    override fun showAsset(contents: Contents?, listItems: List<Contents>?) {
        // Every asset request goes through PIN validation before it can open.
        validatePinWithView(this, NorvaRenPopupParams(contents, listItems))
    }

    override fun onBlockContents(position: Int, contents: List<Contents>?, tabWidget: PagedBlock) {
        // Kept so loadMoreTabContents and refreshTabWidget can reach this tab later.
        pagedBlock = tabWidget
        val isAutoPlayOption = screenResponse?.menuOption?.isAutoPlayOption() ?: false
        if (isAutoPlayOption) {
            // Refresh the tab a few times while its pages settle
            repeat(3) { index ->
                view?.postDelayed({ refreshTabWidget() }, index * 100L)
            }
        }
    }

    /**
     * Applies a screen from the presenter: ends loading, drops the filtered block, stores the
     * screen, starts the preview if needed, inserts the middle menu and shows the list.
     */
    fun showScreen(screen: MenuOptionResponse.MenuOptionData?) {
        callbacks?.setLoading(false)
        callbacks?.onClose()
        // Filtering runs only when isAutoPlayImageOption() is exactly false. With blocksIdToFilter
        // 12, a block with id 12 at position 0 is removed, but a block with id 12 at position 3
        // stays.
        if (screen?.menuOption?.isAutoPlayImageOption() == false) {
            screen.screen?.let { currentScreen ->
                currentScreen.blocks = screen.screen?.blocks
                        ?.filterNot { it.id == blocksIdToFilter && it.position == 0 }
                        ?.toMutableList() ?: ArrayList()
            }
        }

        // Stored before the middle menu is inserted, but the blocks list is later assigned on the
        // same screen object, so screenResponse also sees the inserted block.
        screenResponse = screen

        val contents: Contents? = screen?.screen?.blocks?.firstOrNull()?.content?.firstOrNull()
                ?.playlist?.contents?.firstOrNull()

        if (menuOption?.optionType.equals("vod_preview", true)) {
            val view = binding?.playerView?.root
            if (view != null && view.visibility == View.INVISIBLE && contents != null) {
                // Waits for the next global layout of the player root before previewing the first
                // content.
                binding?.playerView?.root?.let { it.doOnGlobalLayout { showPreview(contents) } }
            }
        }

        // When menu options are set, a synthetic "middleMenu" block is inserted at index 1, right
        // after the first block. With no blocks in the list, it is added at index 0 instead. With
        // null blocks, nothing is inserted and the screen gets an empty list.
        if (menuOptions != null) {
            val blocks = screen?.screen?.blocks?.toMutableList()
            // Synthetic block that shows the remaining menu options in the middle of the screen
            val actionBlock = Blocks()
            // The negative id and the "middleMenu" type mark the synthetic block, and the type
            // check below looks for them.
            actionBlock.id = -51
            actionBlock.type = "middleMenu"
            actionBlock.blockType = "single"
            val menuWidget = Widgets().apply {
                type = "middleMenu"
                layout = Layout().apply {
                    layoutType = "grid"
                    orientation = "horizontal"
                    viewAllPosition = "none"
                    showElementsViewBookmark = "none"
                    showElementsTitle = "always"
                    showElementsRating = "none"
                    showElementsFavorite = "none"
                    metadataPosition = "inside"
                    rows = 1f
                    // Uses 3.8 columns unless the app allows variable columns; then the count is
                    // the option count minus 2.2, e.g. 5 options give 2.8 columns and 6 give 3.8.
                    var menuColumns = 3.8f
                    if (!App.useFixedMenuColumns) {
                        menuOptions?.let { menuColumns = it.size - 2.2f }
                    }
                    columns = menuColumns
                    assetsFormatRatio = 1f
                    elementHorizontalSpacing = 15
                    elementVerticalSpacing = 15
                    showElementLoader = 1
                    showAssetDescription = 0
                    paginationIndicator = "none"
                    // Caps the grid at the number of menu options, or -1 when there are none.
                    numberMaxElements = menuOptions?.size ?: -1
                    navigationType = "scroll"
                    imageResizeType = "fit"
                    type = "layout"
                    style = "elementStyleTypeA"
                    showElementLoader = 0
                }
                playlist = Playlist().apply {
                    val menuContents = ArrayList<Contents>()
                    // The first menu option is skipped; only the options after it become grid
                    // items.
                    val remainingOptions = menuOptions?.let { menuOptions?.subList(1, it.size) ?: emptyList() }
                            ?: emptyList()
                    for (menuOption in remainingOptions) {
                        // The loaded bitmap is ignored by the empty target; the call only starts a
                        // download of each option's image.
                        menuOption.image?.imageUrl?.let { imageUrl ->
                            Picasso.get().load(Uri.parse(imageUrl)).into(object : Target {
                                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {}
                                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                            })
                        }
                        val customValue = menuOption.customValue
                        // Case-insensitive checks hide "logout" from logged-out users and "signin"
                        // or "signup" from logged-in users.
                        if (customValue.equals("logout", true) && !presenter.isLoggedIn()
                                || (customValue.equals("signin", true)
                                        || customValue.equals("signup", true)) && presenter.isLoggedIn()) {
                            continue
                        }
                        menuContents.add(Contents().apply {
                            id = menuOption.id
                            // A missing name becomes an empty string and a missing image an empty
                            // Image.
                            name = menuOption.name ?: ""
                            image = menuOption.image ?: Image()
                            // The "menu" type makes onWidgetContents treat a tap as a menu choice
                            // and report the id through onEpisodeSelected.
                            type = "menu"
                        })
                    }
                    this.contents = menuContents
                }
            }
            actionBlock.content = mutableListOf(menuWidget)

            // Removes a middle menu left at index 1 by an earlier call, such as the onResume
            // replay, so repeated calls do not stack menus.
            if (blocks?.getOrNull(1)?.type == "middleMenu") {
                blocks?.removeAt(1)
            }

            // minOf keeps the index valid: 1 for a list with at least one block, 0 for an empty
            // list.
            blocks?.let { it.add(minOf(1, it.size), actionBlock) }

            screen?.screen?.blocks = blocks ?: ArrayList()
        }

        // Shows the list and hides the error header.
        setLoadingState(true, false)

        binding?.options?.screen = screen?.screen
        // Set again so the binding picks up the new screen
        binding?.options = binding?.options
    }

    override fun onPlaylistPage(widget: BaseWidgetView?, contents: String?, nextPage: String?) {
        // Requests the next page only when one exists and no load is running; loadingMore is set
        // by the presenter through setLoading.
        if (nextPage != null && !isLoadingMore()) {
            presenter.loadPlaylistAssets(widget, nextPage)
        }
    }

    override fun showTrailer(playbackResponse: PlaybackResponse?, contents: Contents?) {
        if (playbackResponse != null && contents != null) {
            // Answers for contents that are no longer previewed are ignored by comparing their
            // ids, and so is a missing or empty stream URL.
            if (contents.id == binding?.playerView?.contents?.id) {
                val url = playbackResponse.data?.stream?.url
                if (!url.isNullOrEmpty()) {
                    // Set before initPlayer so onPlayerInitialized reports TRAILER; initPlayer
                    // does nothing if the player is already set up.
                    isTrailer = true
                    initPlayer()
                    multiPlayerView?.playVideo(url, null, 0L)
                }
            }
        }
    }

    /**
     * Routes a tapped element by its type, case-insensitive. Free channels are previewed. A paid
     * channel sends a logged-out user to login and a logged-in user to the entitlement check.
     * "menu" items are reported by id, and anything else is previewed.
     */
    override fun onWidgetContents(widget: BaseWidgetView?, type: String?, index: Int, clickedElement: Contents?) {
        if (clickedElement?.type.equals("channels", true)) {
            if (clickedElement == null || clickedElement.isFreeToPlay()) {
                showPreview(clickedElement)
            } else {
                if (!presenter.isLoggedIn()) {
                    Toast.makeText(activity, ResourceUtils.getLocalizedString(this, R.string.login_required_playback_key), Toast.LENGTH_SHORT).show()
                    startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    // The entitlement result comes back through onAssetEntitled or
                    // onAssetNotEntitled.
                    entitlementsHandler.handleRequest(this, EntitlementsRequestParams(clickedElement, widget?.items))
                }
            }
        } else if (clickedElement?.type.equals("menu", true)) {
            callbacks?.onEpisodeSelected(clickedElement?.id ?: -1)
        } else {
            showPreview(clickedElement)
        }
    }

    override fun showMenuData(screen: MenuOptionResponse.MenuOptionData?) {
        // When the helper reports no continue-watching contents, the no-content header is shown
        // with its action button hidden. Otherwise widgets are filtered for the presenter and the
        // screen is shown.
        val isScreenDataEmpty: Boolean = screen?.screen.hasNoCwPlaylistContents()

        if (isScreenDataEmpty) {
            showNoContentView = false
            showNoMenuOptions()
        } else {
            if (screen != null) {
                screen.screen = screen.screen.filterWidgetsForPresenter(presenter)
            }
            showScreen(screen)
        }
    }

    /**
     * Shows the localized no-content label, hides the list and shows the header.
     */
    override fun showNoMenuOptions() {
        callbacks?.setLoading(false)
        binding?.header?.setLabel(ResourceUtils.getLocalizedString(this, R.string.no_content_key))
        binding?.header?.actionButton?.visibility = if (showNoContentView) View.VISIBLE else View.GONE
        setLoadingState(false, true)
    }

    override fun showContentDetails(success: Boolean, message: String?,
                                    clickedElement: Contents?, listItems: List<Contents>?) {
        // On success an open PIN popup is dismissed before the content opens; on failure the
        // message is shown as a toast.
        if (success) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            openContent(clickedElement, listItems, false)
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setFavourite(id: Int, isFavorite: Boolean) {
        // Records the reported state and re-enables the button, even when the id belongs to other
        // contents.
        this.isFavorite = isFavorite

        setCanClick(true)
        // The button is updated only when the id matches the contents the preview shows.
        if (binding?.playerView?.contents?.id == id) {
            val buttonsRv = binding?.playerView?.listView
            if (buttonsRv != null && buttonsRv.adapter != null) {
                (buttonsRv.adapter as? ConditionalButtonsAdapter)?.setButtonSelected("favorite", isFavorite)
            }
        }
    }

    override fun setPlaylists(firstList: ArrayList<TrackOption>, secondList: ArrayList<TrackOption>,
                               thirdList: ArrayList<TrackOption>) {
    }

    /**
     * Refreshes the continue-watching block: new contents are compared with the stored screen, and
     * the block list is updated only when some contents changed and the new list is not empty.
     */
    override fun showScreenBlocks(screenResponse: MenuOptionResponse.MenuOptionData?) {
        val newBlocks = screenResponse?.screen.getCwPlaylistContents()
        val currentBlocks = this.screenResponse?.screen.getCwPlaylistContents()
        val changedBlocks = currentBlocks.keepUniqueContents(newBlocks)

        val blockId = this.screenResponse?.screen.getCwPlaylistId().toString()
        val blockList: BlockList? = binding?.root?.findViewById(R.id.listing_block_list)
        // The title is built only when isPlaylistFull returns true for the block; otherwise
        // buildPageTitle returns an empty string.
        val showTitle = screenResponse?.screen?.let { it.isPlaylistFull(blockId) }
        val pageTitle = buildPageTitle(blockId, showTitle, screenResponse)
        if ((changedBlocks?.size ?: 0) > 0 && (newBlocks?.size ?: 0) > 0) {
            // The list first gets the current items and then the new ones, at the view-all
            // position parsed from the title.
            blockList?.replacePlaylistItems(blockId, currentBlocks)
            val position = blockList?.parseViewAllPosition(pageTitle)
            blockList?.updatePlaylistItems(blockId, newBlocks, position)
        }

        // Runs whether or not anything changed, so refreshScreen stops requesting blocks until the
        // flag is set again.
        PreferencesStore.setUpdateContinueWatchingPlaylist(false)
    }

    /**
     * Stores the playlist id and title for showMenuOption. Without a playlist reference the
     * view-all screen opens at once; with one, the presenter loads the menu first and its answer
     * arrives in showMenuOption.
     */
    override fun onWidgetsChanged(playlistId: String?, playlistTitle: String?, widgets: Widgets?) {
        this.playlistId = playlistId
        this.playlistTitle = playlistTitle
        if (widgets?.playlist?.playlistRef.isNullOrEmpty()) {
            startViewAll(playlistId, playlistTitle, null)
        } else {
            presenter.loadMenu(widgets?.playlist?.playlistRef)
        }
    }

    private fun startViewAll(playlistId: String?, playlistTitle: String?, options: Options?) {
        val intent: Intent = Intent(activity, ViewAllActivity::class.java)
        intent.putExtra("ARG_PLAYLIST_ID", playlistId)
        intent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
        // The option id is added only when an option was given.
        if (options != null) {
            intent.putExtra("ARG_OPTION", options.id)
        }
        startActivity(intent)
    }

    override fun onPlaybackStarted() {
        val previewImage = binding?.playerView?.thumbnailImage
        // The -1 fallback fails the check for a missing image; a visible thumbnail fades out over
        // 500 ms.
        if ((previewImage?.alpha ?: -1f) > 0f && previewImage != null) {
            previewImage.animate()?.alpha(0f)?.setDuration(500L)?.start()
        }
        // The player was made INVISIBLE by showPreview and is shown only once playback starts.
        multiPlayerView?.visibility = View.VISIBLE
    }

    fun setAdMarkers(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {}

    override fun showEmptyPlaylist(widget: BaseWidgetView?) {
        // Clears the carousel and its next-page URL, so no further page is requested for it.
        binding?.list?.setCarouselItems(widget, emptyList())
        if (widget is GridCarousel?) {
            widget?.nextPageUrl = null
        }
    }

    fun onAccountLoaded(accountInfo: AccountInfoResponse.AccountData?) {
        // Reloads the option only for a logged-in user.
        if (presenter.isLoggedIn()) {
            presenter.loadMenuOption(binding?.position, binding?.options?.id)
        }
    }

    fun onLanguageChanged(language: String) {
        presenter.loadMenuOption(binding?.position, binding?.options?.id)
    }

    override fun onPinDismissed(params: NorvaRenPopupParams?,
                                parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        hideProgress()
    }

    override fun onPinInserted(pin: String?, contents: Contents?, listItems: List<Contents>?) {
        // Only the PIN is passed on; the contents and list items are not used.
        pinPresenter.validatePin(pin)
    }

    override fun onAssetEntitled(params: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
        val assetId = params?.assetId
        val clickedObject = params?.clickedObject
        val listItems = params?.listItems
        // A PIN is asked for only when parental controls are enabled and the account's setting id
        // is not 0; in every other case the content opens directly.
        if (presenter.isParentalControlsEnabled()) {
            if (presenter.accountInfo?.parentalControls?.setting?.id != 0) {
                validatePinWithView(this, NorvaRenPopupParams(clickedObject, listItems))
                return
            }
        }
        openContent(clickedObject, listItems, false)
    }

    override fun showMessage(message: String?) {
        // Cancels the previous toast so messages replace each other instead of queuing.
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast?.show()
        // The two localized login-required messages also open the login screen.
        if (message != null && (message == ResourceUtils.getLocalizedString(this, R.string.login_required_key)
                        || message == ResourceUtils.getLocalizedString(this, R.string.login_required_playback_key))) {
            startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun onPinSuccess(params: NorvaRenPopupParams?,
                              parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        // Goes through showContentDetails so the PIN popup is dismissed before the content opens.
        showContentDetails(true, null, params?.clickedObject, params?.listItems)
    }

    override fun onPinNotNeeded(params: NorvaRenPopupParams?,
                                parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        openContent(params?.clickedObject, params?.listItems, false)
    }

    override fun onPinFailed(params: NorvaRenPopupParams?,
                             parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        // Shows the validation message as a toast; nothing opens.
        showContentDetails(false, parentalControlValidationResponse?.message, params?.clickedObject, params?.listItems)
    }

    /**
     * Reports the error to the activity. When attached, the label depends on connectivity: "no
     * internet" offline, a generic error otherwise. The list is hidden and the header shown.
     */
    override fun showError(error: ErrorDetails?) {
        callbacks?.onAssetLoaded(error)
        if (activity != null) {
            if (!AppUtils.isConnected()) {
                binding?.header?.setLabel(ResourceUtils.getLocalizedString(this, R.string.no_internet))
            } else {
                binding?.header?.setLabel(ResourceUtils.getLocalizedString(this, R.string.error_occurred_key))
            }
        }
        setLoadingState(false, true)
    }

    override fun showProgress(visible: Boolean) {
        // Runs the ContentView default first and then mirrors the state to the activity callbacks.
        super<ContentView>.showProgress(visible)

        callbacks?.setLoading(visible)
    }

    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun showFavouriteFailure(b: Boolean) = setCanClick(b)

    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        // Only the sign-in popup type is handled, by opening the login screen.
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * Both PIN callbacks are handled by the PinViewDefaults helpers.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) = handlePinPopupResponse(response)

    override fun onPinCompleted(validated: Boolean, pin: String?) = notifyPinResult(validated, pin)

    /**
     * Set by the presenter while a playlist page loads; onPlaylistPage checks it to avoid parallel
     * page requests.
     */
    private var loadingMore = false

    override fun setLoading(loading: Boolean) {
        loadingMore = loading
    }

    private fun isLoadingMore(): Boolean = loadingMore

    fun onPlayerError(message: String?) {
        // Brings the thumbnail back over 500 ms when playback fails or finishes.
        binding?.playerView?.thumbnailImage?.animate()?.alpha(1f)?.setDuration(500L)?.start()
    }

    fun onPlaybackFinished() {
        binding?.playerView?.thumbnailImage?.animate()?.alpha(1f)?.setDuration(500L)?.start()
    }

    /**
     * The list and the error header are toggled separately; every call here passes opposite
     * values, so exactly one of them is visible.
     */
    private fun setLoadingState(showContent: Boolean, showError: Boolean) {
        binding?.list?.visibility = if (showContent) View.VISIBLE else View.GONE
        binding?.header?.root?.visibility = if (showError) View.VISIBLE else View.GONE
    }

    /**
     * Read by showScreen and onResume, so it must be set before a screen arrives for the middle
     * menu to appear.
     */
    fun setMenuOptions(menuOptions: List<Options>?) {
        this.menuOptions = menuOptions
    }

    private fun buildPageTitle(playListId: String, isVisible: Boolean?,
                               menuOptionResponseData: MenuOptionResponse.MenuOptionData?): String {
        // Returns the view-all position text for the playlist only when isVisible is true; null or
        // false gives an empty string.
        return if (isVisible == true) {
            menuOptionResponseData?.screen.getViewAllPosition(playListId)
        } else {
            ""
        }
    }

    private fun initPlayer() {
        val playerView = multiPlayerView
        // Sets up the player only once: the cross-device resume target is set to the presenter's
        // session key, then the player starts with center-crop scaling.
        if (playerView != null && !playerView.hasPlayer()) {
            crossDeviceResumeAnalyticsViewModel.setResumeTarget(presenter.getSessionKey())
            multiPlayerView?.initWithFragment(this, this, null,
                    playerSettingsBuilder
                            .set(PlayerSettings.ScaleType.CENTER_CROP, null, null)
                            .build())
        }
    }

    private fun refreshTabWidget() {
        pagedBlock?.refreshPage()
    }

    private fun openPreviewContent(binding: ListingBinding, view: View) {
        // The tapped view is not used; the bound preview contents decide what opens.
        AppUtils.openDetails(this, contents = binding.playerView.contents)
    }

    private fun resizePlayer(binding: ListingBinding, width: Int) {
        // Preview keeps a 16:9 ratio; on tablets it takes 60% of the width
        if (App.isTablet) {
            imageWidth = (width * 0.6f).toInt()
            imageHeight = (imageWidth / 1.7777778f).toInt()
        } else {
            imageWidth = width
            imageHeight = (width / 1.7777778f).toInt()
        }
        binding.playerView.playerView.layoutParams.width = imageWidth
        binding.playerView.playerView.layoutParams.height = imageHeight
    }

    /**
     * Outside "vod_preview" options this opens details. Otherwise it shows the player area with
     * the player hidden, and returns early when the same contents object is already bound. For new
     * contents it fades out the thumbnail, resets the player, requests a trailer, binds the
     * contents and loads a cropped thumbnail at the preview size, which fades in 100 ms after it
     * loads.
     */
    private fun showPreview(clickedElement: Contents?) {
        if (menuOption?.optionType.equals("vod_preview", true)) {
            binding?.playerView?.root?.visibility = View.VISIBLE
            multiPlayerView?.visibility = View.INVISIBLE

            if (clickedElement === binding?.playerView?.contents) return

            binding?.playerView?.thumbnailImage?.animate()?.alpha(0f)?.setDuration(250L)?.start()
            multiPlayerView?.resetPlayer()

            // The trailer answer arrives in showTrailer, which checks it against the contents
            // bound on the next line.
            presenter.loadTrailer(clickedElement)

            binding?.playerView?.contents = clickedElement
            val imageUrl = ImageUtils.buildResizeUrl(clickedElement?.image?.imageUrl,
                    imageWidth,
                    imageHeight,
                    "crop")
            ImageLoader.load(binding?.playerView?.thumbnailImage, imageUrl) { _ ->
                binding?.playerView?.thumbnailImage?.animate()?.alpha(1f)?.setDuration(250L)
                        ?.setStartDelay(100L)?.start()
            }
        } else {
            AppUtils.openDetails(this, contents = clickedElement)
        }
    }

    fun openContent(clickedElement: Contents?, listItems: List<Contents>?, addHistory: Boolean) {
        // listItems and addHistory are not used; opening always means previewing the element.
        showProgress(false)
        showPreview(clickedElement)
    }

    private val callbacks: DetailsEvents?
        get() = activityCallbacks ?: activity as? DetailsEvents

    private fun supportActivityOrNull(): AppCompatActivity? {
        return activity as? AppCompatActivity
    }

    private fun isCrossDeviceResumeEnabled(): Boolean {
        // A missing stored value counts as false.
        return PreferencesStore.getUpdateContinueWatchingPlaylist() ?: false
    }

    /**
     * Builds the PIN popup with localized texts and keeps it in popupWindow. Dismissal and PIN
     * entry are translated into POPUP_DISMISSED and PIN_INSERTED responses for the caller's
     * callback.
     */
    override fun showPinPopup(params: NorvaRenPopupParams?, callback: (ParentalControlPinPopupResponse) -> Unit) {
        popupWindow = PopupFactory.createPinPopup(
                activity,
                ResourceUtils.getLocalizedString(this, R.string.insert_pin_key),
                ResourceUtils.getLocalizedString(this, R.string.pin_key),
                ResourceUtils.getLocalizedString(this, R.string.confirm),
                ResourceUtils.getLocalizedString(this, R.string.cancel),
                ResourceUtils.getLocalizedString(this, R.string.pin_length_wrong_key),
                object : PopupFactory.NorvaRenListCallbacks {
                    override fun hideProgress() {
                        callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.POPUP_DISMISSED))
                    }

                    override fun onPinInserted(pin: String?, contents: Contents?, listItems: List<Contents>?) {
                        callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
                    }
                },
                params?.clickedObject,
                params?.listItems
        )
    }

    companion object {
        private val TAG = ListingFragment::class.java.simpleName

        fun newInstance(option: Options): ListingFragment {
            // Uses no callbacks, no block filter (-1), no header and default accessibility ids.
            return newInstance(null, option, -1, false, null)
        }

        @JvmStatic
        fun showBlockList(blockList: BlockList, option: Options?, ralbeVanView: VideoFeaturesView?,
                          onTabClickListener: BlockContentsListener, presenter: ContentPresenter,
                          menuId: Int, hasHeader: Boolean, tabHeight: Int?, accessibilityIDs: ListingAccessibilityIDs?) {
            val screen = option?.screen
            if (screen == null) {
                presenter.loadMenuOption(menuId, option?.id)
            } else {
                val blocks = screen.blocks
                WidgetAccessibilityIDs.setAccessibilityIDs(accessibilityIDs, blocks)
                blockList.setRalbeVanView(ralbeVanView)
                        .setAddHeader(hasHeader)
                        .setTabHeight(tabHeight)
                        .setTabClickListener(onTabClickListener)
                        .setBlocks(blocks)
            }
        }

        fun newInstance(
                activityCallbacks: DetailsEvents?, option: Options,
                blocksIdToFilter: Int, hasHeader: Boolean,
                accessibilityIDs: ListingAccessibilityIDs?): ListingFragment {
            val args: Bundle = Bundle()
            BundleUtils.putParcelableValue(args, "ARG_OPTION", option)
            args.putInt("ARG_BLOCKSID_TO_FILTER", blocksIdToFilter)
            args.putBoolean("ARG_HAS_HEADER", hasHeader)

            // Ids are stored only when given; otherwise onCreateView builds them from the factory.
            if (accessibilityIDs != null) {
                // Wrapped with Parcels; onCreateView unwraps it with the same helper.
                args.putParcelable("ARG_ACCESSIBILITY_IDS", Parcels.wrap(accessibilityIDs))
            }

            val fragment: ListingFragment = ListingFragment()
            fragment.arguments = args

            // Assigned on the instance rather than in the arguments, so a fragment recreated by
            // the system falls back to the activity for callbacks.
            fragment.activityCallbacks = activityCallbacks
            return fragment
        }
    }
}
