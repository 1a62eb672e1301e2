/*
 * Runs the details screen for one asset: it reads the asset's ids from the launching intent, loads
 * public or account-specific details through the presenter, and shows them in a template fragment
 * picked by the response's screen type. Button actions (play, trailer, rate, favourite, download,
 * share, purchase) pass through login, entitlement and parental PIN checks before a video is
 * requested. Playback then continues inline, in the player or live player activity, or in an
 * external app. The activity keeps the shared state that these steps read and write: the asset
 * response, the episode list and selected episode, the entitlement response, the last stream info,
 * and the reloadRequired and needsRefresh flags that decide whether details are fetched again.
 * Button handlers depend on displayAssetDetails having stored the asset response first, and
 * playback depends on onPlaybackData having stored the stream info.
 */
package uk.brinerix.template.mvp.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import appholder.BillingManager
import app.billing2.BillingResponseCode
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.analytics.FirebaseAnalytics
import configuration.ScreenConfiguration
import app.databinding.AppBarBinding4
import app.media2.AssetContainer
import entitlements.EntitlementCallback
import entitlements.AssetEntitlementLoader
import app.ui.RatingFormatter
import helpers.AnalyticsHelper
import helpers.BillingAnalytics
import app.extensions.ResourceUtils
import java.util.Locale
import parallax.PageClassRegistry
import uk.brinerix.template.mvp.details.DetailsBasePresenter
import liveevents.LiveEventDetailsView
import liveevents.LiveEventDetailsPresenter
import liveevents.LiveEventView
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.canSkipPinForView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.billing.ProductType
import payments.PaymentResult
import app.adapters.StoreProductsAdapter
import app.billing.PurchaseRequest
import details.LoadSeasonData
import app.details.BaseDetailsFragment
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.adapters.EpisodesAdapterDetailsH
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.OfflineObject
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.LoginResponse
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.StoreProductIds
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.TransactionResponse
import uk.brinerix.template.models.dto.VideoInfo
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesActivity
import uk.brinerix.template.mvp.details.viewmodels.DetailsViewModel
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsPresenter
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.receivers.ConnectivityWatcher
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.DetailsPresenterFactory
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.ListUtils
import app.utils.ParentalControlPresenterFactory
import app.utils.PaymentMethodsPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore

/**
 * Acts as the view for the details, payment-method and PIN presenters, and as the listener for the
 * rating and download popups, store product clicks and billing purchase results, so most callbacks
 * from those collaborators land in this class.
 */
class DetailsActivity : HiltDetailsActivity(), PaymentMethodsView, PopupFactory.StarRatingCallbacks,
    PopupFactory.DownloadPopupCallbacks, PinView,
    StoreProductsAdapter.ProductClickListener, BillingManager.PurchaseListener, DetailsFullView {

    /**
     * Set by setFavourite. The favourite button reads it to choose between removing the asset from
     * the watchlist and adding it, it is passed to the template as ARG_IS_FAVOURITE, and it is
     * exposed through isActive.
     */
    var isFavourite = false
    /**
     * Holds the most recently shown rating or PIN popup. Several handlers read isShowing before
     * opening another popup, so it must be assigned before any of them runs.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Kept so that showMessage can cancel the previous toast and show only the newest message.
     */
    private var toast: Toast? = null
    /**
     * The episode the screen treats as selected. Only updateSeasonEpisodes assigns it, and the
     * play, trailer, download, share and description paths read it.
     */
    var currentEpisode: Contents? = null
        private set
    /**
     * The next page URL for the episode list. It is cleared by updateList when a page repeats,
     * passed to ViewAllEpisodesActivity, and replaced by the value that activity returns.
     */
    private var nextUrl: String? = null
    /**
     * The player layout type from the last playback response. When it is empty, playTrailer asks
     * the presenter for a trailer stream instead of opening the player in trailer mode.
     */
    private var layoutType: String? = null
    private var widgetLayout: Layout? = null

    /**
     * The stream from the last playback response. When it is null, requestVideo asks the presenter
     * for playback data; when it is set, the video can be played directly.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Bookmark position from the last playback response, or -1 when the response had none. It is
     * used as the start position for inline playback.
     */
    private var bookMarkPosition: Long = 0

    /**
     * Guards against requesting the same episode page twice; updateList clears it when a page
     * arrives.
     */
    private var isLoadingNextPage = false
    /**
     * The product the user chose in the store popup. It is kept until onPurchaseResult reports the
     * billing result, which then uses its gateway and product ids.
     */
    private var storeProductIds: StoreProductIds? = null
    /**
     * Forces loadAssetDetails to fetch again even when a response exists. While it is set,
     * setLoading also hides the details container. displayAssetDetails clears it once a response
     * with an asset has been applied.
     */
    private var reloadRequired = false
    /**
     * Read from the ARG_HIDE_SEARCH extra. It hides the search menu item and is passed on when
     * another asset's details are opened.
     */
    private var hideSearch = false
    /**
     * True while a "player_mode" extra is waiting to be run as a button action after the details
     * are displayed; it is cleared once the action runs.
     */
    private var hasPlayerMode = false
    private var detailsFragment: BaseDetailsFragment<*>? = null
    /**
     * Set after a login. onResume then removes the fragment and reloads, and loadAssetDetails
     * turns it into reloadRequired, but only for a logged-in user who is not a guest.
     */
    private var needsRefresh = false
    /**
     * The last connectivity value seen by the observer. onPause resets it to false, so the first
     * "connected" event after resuming counts as a change and can trigger a reload.
     */
    private var isConnected = false
    lateinit var watcher: ConnectivityWatcher
    private var useAssetRating = false
    /**
     * When true, loadAssetDetails shows the stored response again instead of fetching account
     * info; that path resets it to false.
     */
    var reloadPending = false
    override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector
    var liveEventsListener: LiveEventDetailsView.DetailsFactory<*>? = null
    var liveEventsManager: LiveEventDetailsView? = null
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    lateinit var parentalControlHandler: PinValidator
    lateinit var entitlementsPresenterFactory: ContentPresenterContract
    var episodes: List<Contents>? = null
    /**
     * Id of the selected episode, kept apart from currentEpisode so that onPlayClicked and
     * buildPlayerContents can find the episode in the list. displayAssetDetails sets it to -1 when
     * no episode is selected.
     */
    private var currentEpisodeIdInt = 0
    lateinit var entitlementsHandler: EntitlementCallback
    /**
     * Set by playEpisodes. It decides whether buildPlayerContents looks up the episode by id and
     * whether onPlaybackData treats the playback as part of an episode list.
     */
    private var hasEpisodes: Boolean = false
    lateinit var playerContentBuilder: PlayerContent.Builder
    private var playerContents: List<PlayerContent>? = null
    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder
    lateinit var detailsPresenterFactory: DetailsPresenterFactory
    lateinit var paymentMethodsPresenterFactory: PaymentMethodsPresenterFactory
    private var binding: ViewDataBinding? = null
    lateinit var detailsAssetParamsBuilder: DetailsAssetParams.DetailsAssetParamsBuilder
    /**
     * Built lazily by assetParams() and then reused. onCreate fills it from the intent, and later
     * steps change its seasonId.
     */
    private var detailsAssetParams: DetailsAssetParams? = null
    var assetResponse: AssetResponse? = null
        private set
    private var liveEventStatus: LiveEventStatusResponse? = null
    private var entitlementResponse: AssetEntitlementResponse? = null
    private var accountAssetInfo: AccountAssetInfoResponse? = null
    private var accountEpisodesInfo: AccountEpisodesInfoResponse? = null
    lateinit var accessibilityIDsFactory: DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory
    private var accessibilityIds: DetailsAccessibilityIDs? = null

    /**
     * Created on first use from the factory, so detailsPresenterFactory must be assigned before
     * anything touches the presenter. The JVM getter is renamed so it does not clash with the
     * getPresenter() override below.
     */
    @get:JvmName("detailsPresenter")
    private val presenter: DetailsPresenter by lazy { detailsPresenterFactory.createPresenter(this) }
    /**
     * Created on first use; only onPurchaseResult calls it, to record a completed store purchase.
     */
    private val mPaymentMethodsPresenter: PaymentMethodsPresenter by lazy { paymentMethodsPresenterFactory.createPresenter(this) }
    /**
     * Cleared when a favourite change is sent and set again by setFavourite or
     * setFavouriteEnabled. This keeps a second tap from sending a request while the first is still
     * pending.
     */
    private var canUpdateFavourite = true
    private val rateEnabled = true
    /**
     * The user's own rating for the asset, where -1 means none is known. Only values above 0
     * replace the asset's rating in displayAssetDetails and updateRating.
     */
    private var userRating = -1
    /**
     * The template type from the last response's screen layout. While it is still empty,
     * setupToolbar sets an empty title.
     */
    private var screenType: String = ""
    private val detailsViewModel: DetailsViewModel by viewModels()

    // Reloads the details after the user returns from the login screen
    private var loginLauncher: ActivityResultLauncher<Intent>? =
        AppUtils.registerActivityResult(this) { result ->
            if (result.resultCode == -1) {
                // Lets the presenter react to the login before the screen reloads. The flag set
                // next makes onResume rebuild the details, and the stored episode id records which
                // episode was selected.
                presenter.onLoginResult(this)
                needsRefresh = true
                PreferencesStore.setEpisodeSelectedId(currentEpisode?.id ?: -1)
            }
        }

    /**
     * The PIN presenter, created lazily from its factory the first time a PIN is validated.
     */
    override val pinPresenter: PinEntryPresenter by lazy { parentalControlPresenterFactory.createPresenter(this) }
    /**
     * Created lazily, so the entitlement presenter factory is only read when the first entitlement
     * request needs it.
     */
    override val entitlementLoader: AssetEntitlementLoader by lazy { entitlementsPresenterFactory.createPresenter(this) }
    override val pinValidator: PinValidator? get() = parentalControlHandler
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    /**
     * Offers the selected episode to the live event and PIN collaborators.
     */
    override fun getSelectedContent(): Contents? = currentEpisode

    override fun getDetailsView(): LiveEventDetailsView? = liveEventsManager

    override fun setDetailsView(liveEventDetailsView: LiveEventDetailsView?) {
        liveEventsManager = liveEventDetailsView
    }

    override fun getPresenter(): LiveEventDetailsPresenter<out LiveEventView>? = presenter

    override fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>? = liveEventsListener

    override fun setDetailsFactory(detailsFactory: LiveEventDetailsView.DetailsFactory<*>?) {
        liveEventsListener = detailsFactory
    }

    fun getDetailsFactorySelector(): LiveEventDetailsView.DetailsFactorySelector = liveEventsFactoryProvider

    /**
     * Never null: an unloaded episode list is reported as empty.
     */
    override val contentItems: List<Contents>
        get() = episodes ?: emptyList()

    /**
     * Taken from the intent-built asset params, so it has a value before any response arrives.
     */
    override val detailsTitle: String?
        get() = assetParams()?.assetName

    override val isActive: Boolean
        get() = isFavourite

    /**
     * The SIGN_IN type opens login; any other type, null included, opens the subscription plans.
     */
    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) openLogin() else openSubscriptionPlans()
    }

    override fun showEventTitle(text: String) {
        supportActionBar?.title = text
    }

    /**
     * The PIN typed in the popup goes to the PIN presenter, and its verdict comes back through
     * onPinCompleted.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        pinPresenter.validatePin(response.pin)
    }

    /**
     * Passes the PIN presenter's verdict to the parental control handler, which decides which PIN
     * callback this activity receives next.
     */
    override fun onPinCompleted(validated: Boolean, pin: String?) {
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    override fun showTitles(termsTitle: String?, privacyTitle: String?) {
    }

    override fun showStripeCustomer(stripeCustomerIdResponse: PaymentSettingsResponse, card: com.stripe.android.model.Card) {
    }
    /**
     * Built on first use from the playback PIN ids and used only for the non-episode PIN popup.
     */
    private val parentalControlAccessibilityIDs: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder.init(playbackPinParentalControlAccessibilityIDs).build()
    }

    /**
     * Turns every loaded episode into a player entry so the player receives the whole list, marks
     * hasEpisodes, then looks up the episode to start. For example, with episodes 10, 11 and 12
     * and assetIdToPlay 11, episode 11's "stream" is requested. An id that is not in the list, or
     * an episode without a "stream", goes to showError(null) instead.
     */
    private fun playEpisodes(assetIdToPlay: Int?) {
        val list = ArrayList<PlayerContent>()
        episodes?.forEach { content ->
            list.add(
                playerContentBuilder.init(
                    content.id.toString(),
                    if (content.image == null) "no image" else content.image?.imageUrl,
                    content.name,
                    content.playlistId, false,
                    false, false, content
                ).build()
            )
        }
        playerContents = list
        hasEpisodes = true

        val clickedObject = ListUtils.find(episodes) {
            it != null && assetIdToPlay != null && it.id == assetIdToPlay
        }
        if (clickedObject?.getStreamFromType("stream") != null) {
            presenter.playVideo(
                clickedObject.id.toString(),
                clickedObject.getStreamFromType("stream")?.id,
                clickedObject,
                canPlayWithoutPin()
            )
        } else {
            showError(null)
        }
    }

    private fun onPlayClicked() {
        // For a series-related asset the episode to play is chosen in this order: currentEpisode,
        // then the loaded episode whose id is currentEpisodeIdInt, then the first entry of the
        // response's episode playlist. Any other asset plays itself and has no playlist.
        var clickedObject: Contents? = assetResponse?.dataAsset // may be series
        var playlist: List<Contents>? = null
        if (clickedObject?.isSeriesRelatedAssetType() == true) { // series, episode, season
            if (currentEpisode != null) {
                clickedObject = currentEpisode
                playlist = episodes
            } else if (episodes?.firstOrNull { it.id == currentEpisodeIdInt } != null) {
                clickedObject = episodes?.firstOrNull { it.id == currentEpisodeIdInt }
                playlist = episodes
            } else {
                clickedObject = assetResponse?.getEpisodePlaylist()?.firstOrNull()
                playlist = assetResponse?.getEpisodePlaylist()
            }
        }

        // Only contents with a "stream" entry can be played. Without one, the user sees the
        // generic error instead of a failed playback request.
        if (clickedObject == null || clickedObject.getStreamFromType("stream") == null) {
            showMessage(ResourceUtils.getTranslation(this@DetailsActivity, R.string.error_occurred_key))
            return
        }

        // The login and entitlement checks run before the PIN check, so a PIN is never asked for
        // content the user cannot play anyway.
        if (AppConfig.isPlaybackLoginRequired() && !presenter.isUserLoggedIn()) {
            showMessage(ResourceUtils.getTranslation(this@DetailsActivity, R.string.login_required_playback_key))
            return
        }
        // Content that is not free needs a non-empty entitlement list; a missing entitlement
        // response counts as empty.
        if (!clickedObject.isFreeToPlay() && entitlementResponse?.data.isNullOrEmpty()) {
            showError(ErrorDetails(ResourceUtils.getTranslation(this@DetailsActivity, R.string.not_entitled)))
            return
        }
        // Episodes carry their playlist into the PIN step so the episode PIN popup can show the
        // list. Other content is checked on its own.
        if (clickedObject.isEpisode()) {
            handlePlayEpisode(playlist, clickedObject)
        } else {
            handlePlayNonEpisode(clickedObject)
        }
    }

    /**
     * Stores the entitlement on the presenter and on the screen, then picks one of three outcomes.
     * A request that carried both a clicked item and an episodes response renders those episodes.
     * A request with a callback hands the response to it. Otherwise the presenter's asset is
     * displayed.
     */
    private fun handleEntitlementsResponse(
        response: AssetEntitlementResponse?,
        j: EntitlementsRequestParams?,
        isAssetEntitled: Boolean
    ) {
        presenter.setAssetEntitlement(response)
        setLoading(false)
        updateEntitlementResponse(response)

        // The request params go back to the caller that asked for the entitlement, so their fields
        // decide which outcome follows.
        val itemToPlay = j?.clickedObject
        val episodesResponse = j?.episodesResponse

        if (itemToPlay != null && episodesResponse != null) {
            showAccountAssetInfo(presenter.accountAssetInfo)
            showEpisodes(episodesResponse, isAssetEntitled, j.loadFromNewSeason)
        } else {
            val callback = j?.callback
            if (callback != null) {
                callback(response)
            } else {
                displayAssetDetails(presenter.asset)
            }
        }
    }

    /**
     * Returns a one-entry list for the full-screen player. For a trailer the asset itself is used.
     * Otherwise the episode with id currentEpisodeIdInt is used, but only after playEpisodes has
     * set hasEpisodes; failing that currentEpisode is used, then the asset. For example, with
     * hasEpisodes false and currentEpisode set to episode 7, episode 7 is sent.
     */
    private fun buildPlayerContents(isTrailer: Boolean): List<PlayerContent> {
        val list = ArrayList<PlayerContent>()
        var contents: Contents? = null
        if (!isTrailer) {
            contents = ListUtils.find(episodes) { it != null && it.id == currentEpisodeIdInt }
            if (!hasEpisodes) {
                contents = null
            }
            if (contents == null && currentEpisode != null) {
                contents = currentEpisode
            }
        }
        if (contents == null) {
            contents = assetResponse?.dataAsset
        }
        list.add(
            playerContentBuilder.init(
                contents?.id.toString(),
                if (contents?.image == null) "no image" else contents.image?.imageUrl,
                contents?.name,
                contents?.getFormattedMultipleInfoFields(true),
                contents?.playlistId, "", false, isTrailer, false, contents
            ).build()
        )
        // Always exactly one entry, whose fields may be null when neither an episode nor an asset
        // is known.
        return list
    }

    /**
     * Sent on resume while the player is running, so the player knows the details screen is back
     * in front.
     */
    private fun notifyPlayer() {
        val intent = Intent(PlayerActivity.ACTION_RESUME_DETAILS)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Keeps the given rating unless useAssetRating is on and the response has an asset, in which
     * case the asset's own rating (or 0) is used.
     */
    private fun resolveUserRating(defaultRating: Int, response: AssetResponse?): Int {
        var rate = defaultRating
        if (useAssetRating && response != null && response.dataAsset != null) {
            rate = response.dataAsset?.rating ?: 0
        }
        return rate
    }

    /**
     * Sends the metadata to the template, then either shows the configured logo in the toolbar or
     * hides the logo and sets a text title.
     */
    private fun setupToolbar(screenName: String?, type: String?, screenType: String) {
        detailsFragment?.onMetadataChanged(screenName, type, screenType)
        if (presenter.showsLogoNavigation()) {
            supportActionBar?.setTitle(null)
            val logoView = binding?.root?.findViewById<ImageView>(R.id.image_toolbar)
            ImageLoader.load(logoView, presenter.appConfig?.logoImage?.url)
        } else {
            binding?.root?.findViewById<View>(R.id.image_toolbar)?.visibility = View.GONE

            // A title is shown only for a known screen type other than details_page_i (compared
            // ignoring case). It is the translated asset type when getAssetTypeTitle returns one,
            // otherwise the screen name.
            if (screenType.isNotEmpty() && !screenType.equals(
                    ResourceUtils.getResourceString(
                        this@DetailsActivity,
                        R.string.details_page_i
                    ), true
                )
            ) {
                // The type in the loaded response wins over the type passed in.
                val assetType = assetResponse?.data?.asset?.type ?: type
                val actionBarTitle = getAssetTypeTitle(assetType, screenType)
                supportActionBar?.setTitle(
                    if (!TextUtils.isEmpty(actionBarTitle)) {
                        actionBarTitle
                    } else {
                        screenName
                    }
                )
            } else
                supportActionBar?.setTitle("")

            // The toolbar's hamburger description is set only once the accessibility ids for the
            // loaded asset exist.
            if (accessibilityIds != null)
                setHamburgerDescriptionDelayed(
                    binding?.root?.findViewById<View>(R.id.toolbar) as? Toolbar,
                    accessibilityIds?.titlePage,
                    false
                )
            supportActionBar?.setHomeActionContentDescription(R.string.appium_all_views_back_arrow)
        }
    }

    /**
     * Fills the offline view's title and message. When the translation lookup returns the literal
     * key text, the title or description from the configured offline screen is used instead.
     */
    private fun showOfflineMessage(detailsBinding: AppBarBinding4?) {
        val offlineMessage = AppConfig.getOfflineScreen()
        val titleView = detailsBinding?.textPair?.primaryText
        if (titleView != null) {
            titleView.text =
                if (ResourceUtils.getTranslation(this, R.string.offline_title) == "MOBILE_APP_OFFLINE_TITLE") {
                    offlineMessage?.title
                } else {
                    ResourceUtils.getTranslation(this, R.string.offline_title)
                }
        }
        val messageView = detailsBinding?.textPair?.secondaryText
        if (messageView != null) {
            messageView.text =
                if (ResourceUtils.getTranslation(this, R.string.offline_message) == "MOBILE_APP_OFFLINE_CHECK_INTERNET") {
                    offlineMessage?.description
                } else {
                    ResourceUtils.getTranslation(this, R.string.offline_message)
                }
        }
    }

    /**
     * Plays the stored stream inline when an inline player exists, starting at the stored
     * bookmark. Otherwise, or when no stream is stored, the full-screen player is opened.
     */
    private fun playVideo(isPinValidated: Boolean) {
        if (isInlinePlayerAvailable()) {
            val info = videoInfo
            if (info != null) {
                playInline(info.createPlayVideoParams(bookMarkPosition, assetResponse?.dataAsset))
                return
            }
        }
        openPlayer()
    }

    /**
     * Starts the PIN check for a single item. The outcome arrives through the PIN callbacks, not
     * through the returned value.
     */
    private fun handlePlayNonEpisode(clickedObject: Contents?): Boolean {
        return validatePinWithView(this, NorvaRenPopupParams(clickedObject))
    }

    /**
     * The new-task flag lets the external app start in its own task. When no app can handle the
     * URL, a popup with the not_installed text is shown instead of a crash.
     */
    private fun openExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            PopupFactory.showMessagePopup(
                this,
                ResourceUtils.getTranslation(this, R.string.not_installed),
                "Ok", null, null, null
            )
        }
    }

    /**
     * By default the position is the index of the episode in the list, -1 when it is not found, or
     * null when there is no list.
     */
    private fun handlePlayEpisode(
        episodes: List<Contents>?,
        episode: Contents?,
        positionToShow: Int? = episodes?.indexOfFirst { episode != null && it.id == episode.id }
    ): Boolean {
        return validatePinWithView(
            this,
            NorvaRenPopupParams(episode, episodes, positionToShow = positionToShow)
        )
    }

    /**
     * A live event whose status is not VOD, opened outside trailer mode, goes to the live player
     * with the asset's playlist id, or -1 when that id is empty. Everything else passes its data
     * to the player through setViewData and starts the player activity. When a request code is
     * given, the player's result comes back in onActivityResult.
     */
    private fun openPlayer(requestCode: Int? = null, trailerMode: Boolean? = false) {
        if (assetParams()?.isEvents() == true &&
            liveEventStatus?.isEventInVodStatus() == false && trailerMode == false
        ) {
            // The playlist id is stored as a string; an empty or null value becomes -1 before it
            // reaches the live player.
            val playlistId: Int? = if (!assetResponse?.dataAsset?.playlistId.isNullOrEmpty()) {
                assetResponse?.dataAsset?.playlistId?.toInt()
            } else {
                -1
            }
            LivePlayerActivity.startPlayer(this, assetResponse?.dataAsset?.id, playlistId)
            return
        }
        val intent = PlayerActivity.createIntent(this)
        val contents = buildPlayerContents(trailerMode == true).toMutableList()
        // The player data must be in place before the activity starts, because only a bare intent
        // is sent.
        setViewData(
            PlayerViewData.createInstance(
                content = contents,
                trailerMode = trailerMode == true,
                playerType = layoutType,
                playerLayout = widgetLayout,
                assetType = assetParams()?.assetType,
                isPinEnteredAlready = canPlayWithoutPin()
            )
        )
        if (requestCode != null) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
    }

    /**
     * By default the check targets the selected episode of a series-related asset, or the asset
     * itself. It returns whether the PIN popup can be skipped, which the player receives as
     * isPinEnteredAlready.
     */
    private fun canPlayWithoutPin(
        contents: Contents? = if (assetResponse?.dataAsset?.isSeriesRelatedAssetType() == true && currentEpisode != null) {
            currentEpisode
        } else {
            assetResponse?.dataAsset
        }
    ): Boolean {
        return canSkipPinForView(this, NorvaRenPopupParams(contents))
    }

    // Moves to the next episode (and season) when the last played episode was watched to the end
    private fun updateWatchNextEpisode() {
        val watchNextEpisode = PreferencesStore.getLastPlayedEpisodeId()
        val episodePlaylist = assetResponse?.getEpisodePlaylist() ?: emptyList()
        val seasonPlaylist = assetResponse?.getSeasonPlaylist() ?: emptyList()

        if (watchNextEpisode > 0 && episodePlaylist.isNotEmpty()) {
            // An episode that is not in the current playlist leaves the selection unchanged.
            var episode = ListUtils.find(episodePlaylist) { it != null && it.id == watchNextEpisode } ?: return
            val bookmarkObject = presenter.getBookmark(episode.id, false)
            // The selection only moves on when the bookmark of the last played episode says it was
            // watched to the end.
            if (bookmarkObject?.isVideoEnded == true) {
                val nextEpisode = episodePlaylist.getOrNull(episodePlaylist.indexOf(episode) + 1)
                // Season ids are compared as strings. When no season matches, indexOf gives -1, so
                // the next season becomes index 0, the first season. After the last season,
                // getOrNull gives null and the selection also wraps to the first season.
                val currentSeason = seasonPlaylist.firstOrNull { it.id.toString() == episode.seasonId }
                val nextSeason = seasonPlaylist.getOrNull(seasonPlaylist.indexOf(currentSeason) + 1)
                    ?: seasonPlaylist.firstOrNull()
                // For example, with three seasons and the ended episode being the last in the
                // playlist of season 2, the selection becomes the first playlist episode and the
                // template is asked to load season 3.
                if (nextEpisode != null) {
                    episode = nextEpisode
                } else {
                    val firstEpisode = episodePlaylist.firstOrNull()
                    if (firstEpisode != null) {
                        episode = firstEpisode
                    }
                    if (seasonPlaylist.size > 1) {
                        detailsFragment?.onSeasonSelected(LoadSeasonData.create(nextSeason, 0, true), null)
                    }
                }
            }

            // The chosen episode is applied to the account info, to the template and to the
            // activity's episode state, in that order.
            accountAssetInfo?.updateEpisode(episode)
            detailsFragment?.selectedContent = episode
            updateSeasonEpisodes(assetResponse?.getEpisodePlaylist(), episode)
        }
    }

    /**
     * Used for a series in the DetailsG layout, where downloads start from the full episode list
     * and not from a single asset.
     */
    private fun openDownloadEpisodes() {
        val intent = Intent(this, ViewAllEpisodesActivity::class.java)
        intent.putExtra("ARG_NEXT_URL", nextUrl)
        assetResponse?.getEpisodePlaylistWidget()?.layout?.let {
            intent.putExtra("ARG_SCALE_TYPE", it.imageResizeType)
        }
        intent.putExtra("ARG_IS_DOWNLOAD", true)
        intent.putExtra("ARG_SHOW_NAME", assetParams()?.assetName)
        startActivity(intent)
    }

    /**
     * Turns a pending refresh into a reload for a logged-in user who is not a guest, sets the
     * toolbar unless a reload is coming, and fetches only when there is no response yet or a
     * reload is required.
     */
    private fun loadAssetDetails() {
        if (needsRefresh && presenter.isUserLoggedIn() && !presenter.isGuestUser()) {
            reloadRequired = true
            needsRefresh = false
        }
        if (!reloadRequired) {
            setupToolbar(assetParams()?.assetName, assetParams()?.assetType, screenType)
        }
        if (assetResponse == null || reloadRequired) {
            binding?.setVariable(52, null)
            if (presenter.isUserLoggedIn()) {
                if (!reloadPending) {
                    // Logged-in flow: account info comes first, so a recent episode can set the
                    // season before the parent asset and the asset itself are fetched with that
                    // info.
                    presenter.fetchAccountAssetInfo(assetParams()?.assetId ?: -1, false) { response ->
                        accountAssetInfo = response
                        if (response?.data?.recentEpisode != null) {
                            assetParams()?.seasonId = accountAssetInfo?.recentEpisodeSeasonId.toString()
                        }
                        presenter.loadParentAsset(assetParams()?.getEntityId() ?: -1)
                        presenter.fetchAssetWithAccountInfo(assetParams(), accountAssetInfo)
                        false
                    }
                } else {
                    // A pending reload reuses the stored response, so no request is made on this
                    // pass.
                    reloadPending = false
                    displayAssetDetails(assetResponse)
                }
            } else {
                // Guests and signed-out users load the public details, passing whatever account
                // info is already held.
                presenter.loadPublicAssetDetails(assetParams(), accountAssetInfo)
            }
        }
    }

    // Instantiates the details template fragment that matches the screen type
    private fun loadTemplate(screenType: String, response: AssetResponse) {
        // Looks up the fragment class name for the screen type and creates it by reflection. A
        // class that is not a BaseDetailsFragment yields null, which leaves detailsFragment null
        // and skips the fragment setup.
        val className = PageClassRegistry.findClassName(screenType)
        try {
            val fragment = Class.forName(className).newInstance() as? BaseDetailsFragment<*>
            detailsFragment = fragment
            if (fragment != null) {
                val bundle = Bundle()
                bundle.putInt("ARG_ASSET_ID", assetParams()?.assetId ?: -1)
                bundle.putString("ARG_ASSET_NAME", assetParams()?.assetName)
                bundle.putString("ARG_ASSET_TYPE", assetParams()?.assetType)
                bundle.putString("ARG_ASSET_SERIES_ID", assetParams()?.seriesId)
                bundle.putString("ARG_ASSET_SEASON_ID", assetParams()?.seasonId)
                bundle.putBoolean("ARG_IS_FAVOURITE", isFavourite)
                bundle.putInt("ARG_USER_RATING", userRating)
                // Responses are wrapped with Parceler so the fragment receives them through its
                // arguments.
                bundle.putParcelable("ARG_ENTITLEMENT_RESPONSE", Parcels.wrap(entitlementResponse))
                bundle.putParcelable("ARG_ASSET_RESPONSE", Parcels.wrap(accountAssetInfo))
                bundle.putParcelable("ARG_EVENT_STATUS_RESPONSE", Parcels.wrap(liveEventStatus))
                bundle.putParcelable("ARG_CURRENT_EPISODE", Parcels.wrap(currentEpisode))
                bundle.putParcelable("ARG_ACCESSIBILITY_IDS", Parcels.wrap(accessibilityIds))
                fragment.arguments = bundle
                val fragmentManager: FragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.details_container, fragment)
                // The commit is scheduled, not run at once, so the presenter and autoPlay fields
                // set next are on the instance before the transaction executes. The state-loss
                // variant lets the template be replaced even after the activity's state was saved.
                transaction.commitAllowingStateLoss()
                fragment.detailsPresenter = presenter
                fragment.autoPlay = useAssetRating
                // Only a template that was actually created passes the response on to the shared
                // view model.
                updateViewModel(response)
            }
        } catch (e: ClassNotFoundException) {
            // Reflection failures are logged and leave the screen without a template; the rest of
            // displayAssetDetails still runs.
            Log.d(TAG, " Cannot instantiate template class : Cause : $e")
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, " Cannot instantiate template class : Cause : $e")
        } catch (e: InstantiationException) {
            Log.d(TAG, " Cannot instantiate template class : Cause : $e")
        } catch (e: IllegalAccessException) {
            Log.d(TAG, " Cannot instantiate template class : Cause : $e")
        }
    }

    /**
     * Keeps the activity's copy and the template's copy of the entitlement the same.
     */
    private fun updateEntitlementResponse(response: AssetEntitlementResponse?) {
        this.entitlementResponse = response
        detailsFragment?.updateEntitlement(response)
    }

    /**
     * Does nothing without an asset. A series in the DetailsG layout opens the episode list for
     * download. Anything else is wrapped in an asset container and handed to the template's
     * download.
     */
    private fun handleDownload(completingAsset: Contents?) {
        if (completingAsset == null) return
        if (assetResponse?.layout?.isDetailsG == true && assetResponse?.dataAsset?.isSeries() == true) {
            openDownloadEpisodes()
            return
        }
        // The download stores the asset as it is now, with the account's info set on it after its video params were made.
        completingAsset.videoData = completingAsset.videoData?.copy(assetContainerList = listOf(AssetContainer.builder.setContent(completingAsset).build()))
        detailsFragmentView()?.startDownload(completingAsset)
    }

    /**
     * Returns the title for the toolbar. For example, the type "Series" with screen type
     * details_page_g gives the translated asset_type_series, and an unknown type with
     * details_page_h falls back to the movies title. details_page_a, any other screen type, an
     * empty asset type or a null screen type give "".
     */
    private fun getAssetTypeTitle(assetType: String?, screenType: String?): String {
        return if (!assetType.isNullOrEmpty() && screenType != null) {
            when {
                screenType.equals(
                    ResourceUtils.getResourceString(this, R.string.details_page_a),
                    ignoreCase = true
                ) -> {
                    ""
                }

                screenType.equals(
                    ResourceUtils.getResourceString(this, R.string.details_page_g),
                    ignoreCase = true
                ) || screenType.equals(
                    ResourceUtils.getResourceString(this, R.string.details_page_f),
                    ignoreCase = true
                ) || screenType.equals(
                    ResourceUtils.getResourceString(this, R.string.details_page_h),
                    ignoreCase = true
                ) -> {
                    val typeResId = when {
                        assetType.equals("series", ignoreCase = true) -> R.string.asset_type_series
                        assetType.equals("episodes", ignoreCase = true) -> R.string.asset_type_episodes
                        assetType.equals("channels", ignoreCase = true) -> R.string.asset_type_channels
                        assetType.equals("events", ignoreCase = true) -> R.string.asset_type_events
                        else -> R.string.asset_type_movies
                    }
                    ResourceUtils.getTranslation(this, typeResId)
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    /**
     * Without stored stream info, the presenter is asked for playback data. A movie, episode or
     * event asset requests its own "stream". Any other asset requests the selected episode's
     * stream, and nothing happens when no episode is selected. With stream info already stored, it
     * plays right away.
     */
    private fun requestVideo(isPinValidated: Boolean) {
        val episode = currentEpisode
        if (videoInfo == null) {
            val dataAsset = assetResponse?.dataAsset
            if (dataAsset?.isMovie() != true && dataAsset?.isEpisode() != true && dataAsset?.isEvent() != true) {
                if (episode != null) {
                    presenter.playVideo(
                        episode.id.toString(),
                        episode.getStreamFromType("stream")?.id,
                        episode,
                        isPinValidated
                    )
                }
            } else {
                presenter.playVideo(
                    assetResponse?.data?.asset?.id?.toString(),
                    assetResponse?.data?.asset?.getStreamFromType("stream")?.id,
                    episode,
                    isPinValidated
                )
            }
            return
        }
        playVideo(isPinValidated)
    }

    /**
     * Maps a button action string to its handler. The actions that need a user check login first,
     * and unknown actions only show a message.
     */
    private fun handleButtonClick(type: String, completingAsset: Contents?) {
        val dataAsset = assetResponse?.dataAsset
        val layout = assetResponse?.data?.screen?.layout

        when (type) {
            "trailer" -> playTrailer()
            "signin" -> openLogin()
            "reminder" -> presenter.loadReminderList(assetResponse?.data)
            "buy" -> PopupFactory.showPurchaseOptions(this, dataAsset, this)
            "play" -> onPlayClicked()
            "rate" -> {
                // Rating needs a login and an asset, and a new popup opens only when none is
                // showing.
                if (presenter.isUserLoggedIn()) {
                    if (!popupWindow.isShowing && completingAsset != null) {
                        popupWindow = PopupFactory.showRatingPopup(
                            this, completingAsset.name, this, presenter, userRating
                        )
                    }
                } else {
                    showMessage(ResourceUtils.getTranslation(this, R.string.login_required_key))
                }
            }
            "rent" -> PopupFactory.showPurchaseOptions(this, dataAsset, this)
            "share" -> share(dataAsset?.name, dataAsset?.socialUrl)
            "subscribe" -> {
                // Subscribing needs a full account: a guest gets the login-required message, which
                // showMessage turns into opening the login screen.
                if (!presenter.isGuestUser() && presenter.isUserLoggedIn()) {
                    openSubscriptionPlans()
                } else {
                    showMessage(ResourceUtils.getTranslation(this, R.string.login_required_key))
                }
            }
            "favorite" -> {
                if (presenter.isUserLoggedIn()) {
                    // Drops taps while an earlier favourite change is pending; setFavourite or
                    // setFavouriteEnabled unlock it.
                    if (!canUpdateFavourite) return
                    canUpdateFavourite = false
                    val assetId = dataAsset?.id ?: -1
                    if (isFavourite) {
                        presenter.removeFromWatchlist(assetId)
                    } else {
                        presenter.addToWatchlist(assetId)
                        if (dataAsset != null) {
                            AnalyticsHelper.logFavourite(mFirebaseAnalytics, dataAsset)
                        }
                    }
                } else {
                    showMessage(ResourceUtils.getTranslation(this, R.string.login_required_key))
                }
            }
            "download" -> {
                // For a series with a selected episode, the episode is downloaded. Before that,
                // every playlist episode gets the series assigned so the download carries its
                // parent.
                val downloadTarget = if (dataAsset?.isSeries() == true && currentEpisode != null) {
                    currentEpisode
                } else {
                    dataAsset
                }
                if (dataAsset?.isSeries() == true) {
                    DetailsViewBindings.assignSeriesToEpisodes(assetResponse?.getEpisodePlaylist(), dataAsset)
                }
                handleDownload(downloadTarget)
            }
            "purchase" -> PopupFactory.showPurchaseOptions(this, dataAsset, this)
            "more_info" -> {
                // The more-info popup shows rating only when the profile feature flag equals 1.
                val isRatingEnabled =
                    presenter.appConfig?.userConfigurations?.profileFeatures?.rating == 1
                PopupFactory.showMoreInfo(this, layout, dataAsset, currentEpisode, isRatingEnabled, presenter)
            }
            else -> showMessage("TODO: $type")
        }
    }

    /**
     * Used on resume when a refresh is pending, so the template is rebuilt from the fresh response
     * and no stale fragment stays on screen.
     */
    private fun removeDetailsFragment() {
        val fragmentTobeRemoved = supportFragmentManager.findFragmentById(R.id.details_container)
        if (fragmentTobeRemoved != null) {
            supportFragmentManager.beginTransaction().remove(fragmentTobeRemoved).commit()
        }
    }

    /**
     * The subject replaces the {{TITLE}} placeholder with the title, or removes it when there is
     * no title. The URL is sent as the shared text.
     */
    private fun share(title: String?, url: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val subject = ResourceUtils.getTranslation(this, R.string.share_action_message)
            .replace("{{TITLE}}", title ?: "", false)
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TITLE, subject)
        startActivity(Intent.createChooser(intent, ResourceUtils.getTranslation(this, R.string.share_action_title)))
    }

    /**
     * Builds the params once and returns that same instance afterwards, so changes made here
     * (season id, intent values) are seen by every caller.
     */
    fun assetParams(): DetailsAssetParams? {
        if (detailsAssetParams == null) {
            detailsAssetParams = detailsAssetParamsBuilder.configure().build()
        }
        return detailsAssetParams
    }

    /**
     * Signed-out users are stopped when the config requires login for trailers. With an inline
     * player, a stored trailer stream plays inline and anything else requests the asset's
     * "trailer" stream. Without one, an empty layout type requests the trailer stream and a set
     * layout type opens the player in trailer mode.
     */
    fun playTrailer() {
        Log.d(DetailsActivity::class.java.simpleName, "Playing trailer ")
        if (AppConfig.isAuthToPlaybackTrailer() && !presenter.isUserLoggedIn()) {
            showMessage(ResourceUtils.getTranslation(this, R.string.login_required_playback_key))
            return
        }
        if (isInlinePlayerAvailable()) {
            if (videoInfo?.type == "trailer") {
                playInline(videoInfo?.createPlayVideoParams(bookMarkPosition, assetResponse?.dataAsset))
            } else {
                presenter.playVideo(
                    assetResponse?.data?.asset?.id?.toString(),
                    assetResponse?.data?.asset?.getStreamFromType("trailer")?.id,
                    currentEpisode,
                    canPlayWithoutPin()
                )
            }
        } else {
            if (layoutType.isNullOrEmpty()) {
                presenter.playVideo(
                    assetResponse?.data?.asset?.id?.toString(),
                    assetResponse?.data?.asset?.getStreamFromType("trailer")?.id,
                    currentEpisode,
                    canPlayWithoutPin()
                )
                return
            }
            openPlayer(trailerMode = true)
        }
    }

    /**
     * Only an episodes list with no adapter or an EpisodesAdapterDetailsH is updated; a null
     * adapter makes both calls do nothing. Selecting -1 when no content is given matches no item.
     */
    override fun addSeasonEpisodes(list: List<Contents>?, contents: Contents?) {
        val adapter = binding?.root?.findViewById<RecyclerView>(R.id.episodes_rv)?.adapter
        if (adapter == null || adapter is EpisodesAdapterDetailsH) {
            val episodesAdapter = adapter as EpisodesAdapterDetailsH?
            episodesAdapter?.replaceItems(list)
            episodesAdapter?.selectItemByContentId(contents?.id ?: -1)
        }
    }

    /**
     * A not-entitled result follows the same path as an entitled one, with the entitled flag
     * false.
     */
    override fun onAssetNotEntitled(request: EntitlementsRequestParams?, response: EntitlementsResponseParams) {
        handleEntitlementsResponse(response?.assetEntitlementResponse, request, false)
    }

    /**
     * Makes loadAssetDetails fetch again even though a response is already stored.
     */
    fun reloadDetails() {
        reloadRequired = true
        loadAssetDetails()
    }

    /**
     * Before any asset has loaded, an error with a description is shown and the screen closes.
     * After that, the template shows the error, and errors without a description add a generic
     * message prefixed with the asset name, for example "Name: <error text>".
     */
    override fun showError(error: ErrorDetails?) {
        if (assetResponse == null && error?.description?.isNotEmpty() == true) {
            showMessage(error.description)
            finish()
            return
        }
        detailsFragment?.showError(error)
        if (error?.description.isNullOrEmpty()) {
            showMessage(
                "${assetParams()?.assetName}: ${ResourceUtils.getTranslation(this, R.string.error_occurred_key)}"
            )
        }
    }

    /**
     * Picks which episode becomes selected. An episode whose id equals the opened asset's id wins
     * on the first load, but once both a response and a selection exist it wins only in the
     * DetailsA layout with continue watching enabled. The chosen episode then updates the
     * template, the ids, the list and, when the entitlement is known, the conditional buttons.
     */
    override fun updateSeasonEpisodes(list: List<Contents>?, contents: Contents?) {
        var selected = contents
        val matchingEpisode = ListUtils.find(list) {
            val params = assetParams()
            it != null && params != null && it.id == params.assetId
        }
        if (matchingEpisode != null) {
            if (assetResponse != null && currentEpisode != null) {
                if (assetResponse?.layout?.isDetailsA == true && presenter.isContinueWatchingEnabled()) {
                    selected = matchingEpisode
                }
            } else {
                selected = matchingEpisode
            }
        }
        if (selected != null) {
            // During a reload the params take the selected episode's season, so the next fetch
            // asks for that season.
            if (reloadRequired) {
                assetParams()?.seasonId = selected.seasonId
            }
            if (detailsFragment != null) {
                detailsFragment?.contentItems = list ?: emptyList()
                detailsFragment?.selectedContent = selected
            }
            currentEpisodeIdInt = selected.id
            currentEpisode = selected
            episodes = list
            // The conditional buttons are rebuilt only when both the asset and its entitlement are
            // known, using the episode-level account info.
            if (assetResponse != null && entitlementResponse != null) {
                assetResponse?.dataAsset?.accountEpisodesInfoResponse = accountEpisodesInfo
                assetResponse?.setupFilteredConditionalButtons(entitlementResponse, selected, null)
            }
        }
    }

    /**
     * Episodes are shown only after an entitlement check on the clicked episode.
     * handleEntitlementsResponse renders them because the request carries both the episode and the
     * episodes response.
     */
    override fun updateEpisodes(
        currentEpisode: Contents?,
        episodesResponse: ContentsResponse?,
        loadFromNewSeason: Boolean?
    ) {
        entitlementsHandler.handleRequest(
            this,
            EntitlementsRequestParams(
                assetId = currentEpisode?.id.toString(),
                clickedObject = currentEpisode,
                episodesResponse = episodesResponse,
                loadFromNewSeason = loadFromNewSeason
            )
        )
    }

    /**
     * When no PIN is needed, the result is handled the same way as a correct PIN: episodes keep
     * their list and position, and other content continues as a single item.
     */
    override fun onPinNotNeeded(
        clickedObject: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        val clicked = clickedObject?.clickedObject
        val listItems = clickedObject?.listItems
        val positionToShow = clickedObject?.positionToShow
        if (clicked?.isEpisode() == true) {
            onEpisodeParentalControlResult(true, null, listItems, positionToShow, clicked)
        } else {
            onParentalControlResult(true, null, clicked)
        }
    }

    /**
     * A successful billing result is recorded only when the asset, at least one purchase and the
     * stored product's gateway are all present, and only the first purchase is sent. Any other
     * result code does not reach the payment presenter.
     */
    override fun onPurchaseResult(code: BillingResponseCode?, purchases: List<PurchaseRequest>?) {
        if (code != null && code == BillingResponseCode.OK) {
            val clickedObject = assetResponse?.dataAsset
            if (clickedObject != null && !purchases.isNullOrEmpty()) {
                if (storeProductIds != null && storeProductIds?.googlePlayGateway != null) {
                    mPaymentMethodsPresenter.performPurchase(
                        clickedObject.id.toString(),
                        storeProductIds?.productType,
                        storeProductIds?.googlePlayGateway?.gateway ?: "",
                        storeProductIds?.productId,
                        "",
                        purchases.firstOrNull()
                    )
                }
            }
        } else {
            ResourceUtils.getTranslation(this@DetailsActivity, R.string.error_occurred_key)
        }
    }

    /**
     * The rating is rounded by the formatter and then truncated to an integer by toInt. Analytics
     * receive the raw value.
     */
    override fun onRatingSelected(rating: Float) {
        presenter.rateAsset(assetResponse?.dataAsset?.id ?: -1, RatingFormatter.roundToHalfStar(rating).toInt())
        AnalyticsHelper.logRating(mFirebaseAnalytics, assetResponse?.dataAsset, rating)
    }

    /**
     * Keeps the account info for later template loads and passes it to the current template.
     */
    override fun showAccountAssetInfo(info: AccountAssetInfoResponse?) {
        accountAssetInfo = info
        detailsFragment?.onAccountInfoLoaded(info)
    }

    /**
     * Marks the screen for a refresh on resume and records the selected episode id.
     */
    override fun onLoginSuccess(data: LoginResponse.Data?) {
        super.onLoginSuccess(data)
        needsRefresh = true
        PreferencesStore.setEpisodeSelectedId(currentEpisode?.id ?: -1)
    }

    /**
     * Runs the base class handling first, then shows the loading view.
     */
    override fun onLoadingStarted() {
        super.onLoadingStarted()
        setLoading(true)
    }

    /**
     * Shows the rating popup for the given content only when no popup is open; the popup starts
     * from the stored user rating.
     */
    fun showRatingPopup(completingAsset: Contents?) {
        if (!popupWindow.isShowing && completingAsset != null) {
            popupWindow = PopupFactory.showRatingPopup(
                this,
                completingAsset.name,
                this,
                presenter,
                userRating
            )
        }
    }

    /**
     * Needs a logged-in user, a loaded asset and no open popup; signed-out users get the
     * login-required message, which also opens login.
     */
    fun onRateClicked() {
        if (presenter.isUserLoggedIn()) {
            if (!popupWindow.isShowing && rateEnabled) {
                if (assetResponse != null) {
                    popupWindow = PopupFactory.showRatingPopup(
                        this@DetailsActivity,
                        assetResponse?.dataAsset?.name,
                        this,
                        presenter,
                        userRating
                    )
                }
            }
        } else {
            showMessage(ResourceUtils.getTranslation(this, R.string.login_required_key))
        }
    }

    /**
     * The OAuth screen replaces the login screen when that feature is on. Either way the result
     * comes back through loginLauncher.
     */
    fun openLogin() {
        var intent = Intent(this, LoginActivity::class.java)

        // Check if the OAuth feature flag is enabled and redirect to the appropriate activity
        if (OAuthEmptyActivity.isOAuthEnabled()) {
            intent = Intent(this, OAuthEmptyActivity::class.java)
        }

        // Use the ActivityResultLauncher to start the activity and wait for the result
        loginLauncher?.launch(intent)
    }

    /**
     * Nothing is requested when there is no next page or a page is still loading; updateList
     * clears the loading flag.
     */
    fun loadMoreEpisodes() {
        if (!nextUrl.isNullOrEmpty() && !isLoadingNextPage) {
            isLoadingNextPage = true
            presenter.loadMoreEpisodes(nextUrl)
        }
    }

    /**
     * Ignores ids that are not in the list. Checks then run in order: content that is not free
     * needs a full login, content without store products needs an episode entitlement, and content
     * that is not free without an entitlement gets the subscribe popup. Only then does the PIN
     * flow start.
     */
    fun onEpisodeClicked(episodes: List<Contents>?, episodeId: Int) {
        val clickedObject = ListUtils.find(episodes) { item -> item.id == episodeId } ?: return

        if (!clickedObject.isFreeToPlay() && (!presenter.isUserLoggedIn() || presenter.isGuestUser())) {
            PopupFactory.showAccessPopup(this, PopupFactory.PopupType.SIGN_IN,
                object : PopupFactory.PopupListener {
                    override fun onConfirm() {
                        openLogin()
                    }

                    override fun onCancel() {}
                })
            return
        }
        if (!clickedObject.areStoreProductsAvailable() && accountEpisodesInfo?.isEpisodeEntitled(clickedObject) != true) {
            showMessage(ResourceUtils.getTranslation(this, R.string.not_entitled))
            return
        }
        if (!clickedObject.isFreeToPlay() && accountEpisodesInfo?.isEpisodeEntitled(clickedObject) != true) {
            PopupFactory.showAccessPopup(this, PopupFactory.PopupType.SUBSCRIBE,
                object : PopupFactory.PopupListener {
                    override fun onConfirm() {
                        openSubscriptionPlans()
                    }

                    override fun onCancel() {}
                })
            return
        }
        handlePlayEpisode(episodes, clickedObject)
    }

    /**
     * Records the selected episode as the last played one, which updateWatchNextEpisode reads on
     * the next resume.
     */
    override fun onRequestFinished() {
        super.onRequestFinished()
        if (currentEpisode != null) {
            if (currentEpisode?.isEpisode() == true) {
                currentEpisode?.let { PreferencesStore.setLastPlayedEpisodeId(it.id) }
            }
        }
        setLoading(false)
        refreshSession()
    }

    /**
     * The callback, when given, receives the entitlement response, or null when the request fails.
     */
    override fun checkEntitlements(
        assetId: String,
        callback: ((AssetEntitlementResponse?) -> Unit)?
    ) {
        entitlementsHandler.handleRequest(
            this,
            EntitlementsRequestParams(assetId, callback = callback)
        )
    }

    // Signed-in path: the entitlement of the asset to play decides the buttons, then the details show.
    override fun setupPlayButton(episodeId: String?) {
        // Without an episode id, the asset id from the params is checked.
        checkEntitlements(episodeId ?: assetParams()?.assetId.toString())
    }

    /**
     * Stores the stream, bookmark and layout, then picks where to play. The player type comes from
     * the asset's video provider if set, else from the layout, else from the app default. For
     * example, provider "website" opens the URL externally whatever the layout says.
     */
    override fun onPlaybackData(data: PlaybackResponse.PlaybackData?, bookmark: Long?, isPinSuccessful: Boolean?) {
        videoInfo = data?.stream
        val position = bookmark ?: -1L
        bookMarkPosition = position
        layoutType = data?.screen?.layout?.type
        // The widget layout comes from the first block's first content. Any exception while
        // reading it leaves the layout null instead of stopping playback.
        widgetLayout = if (data != null) {
            try {
                data.screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val url = videoInfo?.url ?: ""
        val videoProvider = assetResponse?.data?.asset?.videoProvider
        var playerType: String? = layoutType
        val providerPlayerType = videoProvider?.playerType
        if (providerPlayerType != null && providerPlayerType.isNotEmpty()) {
            playerType = providerPlayerType
        }
        if (playerType.isNullOrEmpty()) {
            playerType = AppConfig.getDefaultVideoProvider()
        }
        if (playerType != null && (playerType == "website" || playerType == "deeplinking")) {
            openExternalUrl(url)
        } else {
            // A trailer stream with a layout type goes back through playTrailer, which then opens
            // the player in trailer mode or plays inline.
            if (videoInfo?.isTrailer == true && !layoutType.isNullOrEmpty()) {
                playTrailer()
                return
            }
            // After playEpisodes, playback goes inline when possible, otherwise to the player with
            // request code 13244, whose result onActivityResult passes to the template. playOnLoad
            // is turned off first.
            if (hasEpisodes) {
                if (isInlinePlayerAvailable()) {
                    val info = videoInfo
                    if (info != null) {
                        playInline(info.createPlayVideoParams(position, assetResponse?.dataAsset))
                        return
                    }
                }
                presenter.playOnLoad = false
                openPlayer(13244)
            } else {
                playVideo(isPinSuccessful == true)
            }
        }
    }

    /**
     * Keeps the activity's copy and the template's copy of the live status the same; openPlayer
     * reads it to choose the live player.
     */
    fun setLiveEventStatus(status: LiveEventStatusResponse?) {
        liveEventStatus = status
        detailsFragment?.liveStatus = status
    }

    /**
     * Resets the widget to an empty item list and rebinds it; a grid carousel also loses its next
     * page, so it requests nothing more.
     */
    override fun addWidget(widget: BaseWidgetView) {
        widget?.apply {
            withRalbeVanView(this@DetailsActivity)?.apply { addItems(ArrayList<Contents>())?.apply { rebindViews() } }
            if (this is GridCarousel)
                this.nextPageUrl = null
        }
    }

    /**
     * Free content counts as entitled even when the entitlement response says otherwise.
     */
    override fun onAssetEntitled(request: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
        val entitlement = response?.assetEntitlementResponse
        val isAssetEntitled = request?.clickedObject?.isFreeToPlay() == true ||
                response?.assetEntitlementResponse?.isEntitled() == true
        handleEntitlementsResponse(entitlement, request, isAssetEntitled)
    }

    /**
     * Adds the loaded items to the widget, and a grid carousel keeps the next page URL for further
     * loads.
     */
    override fun addWidgetItems(widget: BaseWidgetView, items: List<Contents>?, nextUrl: String?) {
        val list = ArrayList<Contents>()
        if (items != null) {
            list.addAll(items)
        }
        widget?.let {
            it.withRalbeVanView(this)?.apply {
                addItems(items)?.apply {
                    if (this is GridCarousel)
                        this.nextPageUrl = nextUrl
                }
            }
        }
    }

    /**
     * Request code 13 makes onActivityResult take back the next page URL and pass the result to
     * the template.
     */
    fun openAllEpisodes(scaleType: String?, seasonName: String?, showName: String?) {
        val intent = Intent(this, ViewAllEpisodesActivity::class.java)
        intent.putExtra("ARG_NEXT_URL", nextUrl)
        intent.putExtra("ARG_SCALE_TYPE", scaleType)
        intent.putExtra("ARG_SHOW_NAME", showName)
        intent.putExtra("ARG_SEASON_NAME", seasonName)
        intent.putExtra("ARG_ACCESSIBILITY_IDS", Parcels.wrap(accessibilityIds))
        startActivityForResult(intent, 13)
    }

    /**
     * The details container is hidden during loading only while a reload is in progress; the
     * loading view follows the flag every time.
     */
    override fun setLoading(isLoading: Boolean) {
        if (reloadRequired) {
            binding?.root?.findViewById<View>(R.id.details_container)?.visibility =
                if (isLoading) View.GONE else View.VISIBLE
        }
        binding?.root?.findViewById<View>(R.id.loading_container)?.visibility =
            if (!isLoading) View.GONE else View.VISIBLE
    }

    /**
     * The description is set up only once both the asset and its screen are loaded.
     */
    fun setupDescription(mDescriptionView: TextView) {
        val dataAsset = assetResponse?.dataAsset
        val screen = assetResponse?.data?.screen
        if (dataAsset != null && screen != null) {
            DetailsUtils.setupDescription(mDescriptionView, dataAsset, accessibilityIds, presenter, screen, currentEpisode)
        }
    }

    /**
     * Replaces any visible toast. When the message equals one of the login-required translations,
     * the login screen is opened as well, so callers only need to show that message.
     */
    override fun showMessage(message: String?) {
        toast?.cancel()
        val newToast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast = newToast
        newToast.show()
        if (message != null && (message == ResourceUtils.getTranslation(this, R.string.login_required_key) ||
                    message == ResourceUtils.getTranslation(this, R.string.login_required_playback_key))
        ) {
            openLogin()
        }
    }

    /**
     * Hides the background loading state only once an asset has been loaded.
     */
    fun onBackgroundImageLoaded() {
        if (assetResponse != null) {
            hideBackgroundLoading(assetResponse?.dataAsset)
        }
    }

    /**
     * When actor margins are on, series use their own bottom margin and all other types use the
     * movies margin. Otherwise the plain description setup is used.
     */
    fun setupDescriptionWithMargin(mDescriptionView: TextView) {
        val dataAsset = assetResponse?.dataAsset
        val screen = assetResponse?.data?.screen
        if (dataAsset != null && screen != null) {
            if (App.useActorsMargin && dataAsset.type != null) {
                val marginBottomDimen = if (dataAsset.type.equals("series", true)) {
                    resources.getDimension(R.dimen.series_actors_margin_bottom)
                } else {
                    resources.getDimension(R.dimen.movies_actors_margin_bottom)
                }
                DetailsUtils.setupDescriptionWithMargin(
                    mDescriptionView, dataAsset, accessibilityIds, presenter, screen, marginBottomDimen, currentEpisode
                )
            } else {
                setupDescription(mDescriptionView)
            }
        }
    }

    /**
     * Stores the user's rating, resolves the value to show and passes it to the template. It is
     * written into the loaded asset only when the ids match and the rating is above 0, so -1 (no
     * rating) never overwrites it.
     */
    override fun updateRating(assetId: Int?, rating: Int?) {
        val id = assetId ?: -1
        val ratingValue = rating ?: -1
        userRating = ratingValue
        val realRating = resolveUserRating(ratingValue, assetResponse)
        detailsFragment?.onLayoutChanged(id, realRating)
        if (assetResponse != null) {
            if (assetResponse?.data?.asset?.id == id && ratingValue > 0) {
                assetResponse?.data?.asset?.rating = realRating
            }
        }
    }

    /**
     * A correct PIN continues playback with the same routing as when no PIN was needed.
     */
    override fun onPinSuccess(
        clickedObject: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        val clicked = clickedObject?.clickedObject
        val listItems = clickedObject?.listItems
        val positionToShow = clickedObject?.positionToShow
        if (clicked?.isEpisode() == true) {
            onEpisodeParentalControlResult(true, null, listItems, positionToShow, clicked)
        } else {
            onParentalControlResult(true, null, clicked)
        }
    }

    /**
     * The callback is invoked with null, so a caller waiting on the entitlement still gets an
     * answer.
     */
    override fun onEntitlementError(e: Throwable, request: EntitlementsRequestParams?) {
        super<DetailsFullView>.onEntitlementError(e, request)
        request?.callback?.invoke(null)
    }

    fun onEpisodeSelected(list: List<Contents>?, contents: Contents?) {
        currentEpisode
        // Selection goes through updateSeasonEpisodes, which decides the actual selected episode.
        updateSeasonEpisodes(list, contents)
        currentEpisode
    }

    /**
     * Code 13 comes back from the all-episodes list, 13244 from the player opened for episodes,
     * and 9102 marks the details for a reload. Each is handled only when the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && resultCode == RESULT_OK && detailsFragment != null) {
            nextUrl = data?.getStringExtra("ARG_NEXT_URL")
            detailsFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 13244 && resultCode == RESULT_OK) {
            detailsFragment?.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == 9102 && resultCode == RESULT_OK) {
            reloadRequired = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses the orientation constant by App.isTablet before any layout is set.
        requestedOrientation = if (App.isTablet) 6 else 7
        setScreenConfiguration(ScreenConfiguration.detailsScreen())
        PageClassRegistry.registerDefaults()
        // Clears the last played ids, so the watch-next step only reacts to playback that starts
        // on this screen.
        PreferencesStore.setLastPlayedAssetId(-1)
        PreferencesStore.setLastPlayedEpisodeId(-1)
        val intent = intent
        val assetId = intent.getIntExtra("ARG_ASSET_ID", 0)
        val assetName = intent.getStringExtra("ARG_ASSET_NAME")
        val assetType = intent.getStringExtra("ARG_ASSET_TYPE")
        val seriesId = intent.getStringExtra("ARG_ASSET_SERIES_ID")
        val seasonId = intent.getStringExtra("ARG_ASSET_SEASON_ID")
        val playlistId = intent.getStringExtra("ARG_PLAYLIST_ID")
        hideSearch = intent.getBooleanExtra("ARG_HIDE_SEARCH", false)
        // The params must be filled before the layout and presenter steps below, because they read
        // them.
        assetParams()?.update(assetId, assetName, assetType, seriesId, seasonId, playlistId)

        val detailsBinding = DataBindingUtil.setContentView<AppBarBinding4>(
            this,
            R.layout.activity_details_container
        )
        binding = detailsBinding
        // The observer reads the binding, so it is registered only after the content view is set.
        observeConnectivity()
        setupToolbar(detailsBinding.root.findViewById<Toolbar>(R.id.toolbar), true)
        // An auto-play asset tells the presenter to play once its data loads.
        if (assetParams()?.isAutoPlay == true) {
            presenter.playOnLoad = true
        }
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        val detailsLayout = detailsBinding.root?.findViewById<ViewGroup>(R.id.details_rl)
        val backgroundImageView = detailsBinding.root?.findViewById<ImageView>(R.id.background_iv)
        if (detailsLayout != null && backgroundImageView != null) {
            AppUtils.setupBackground(detailsLayout, backgroundImageView, presenter, App.isBlurEnabled)
        }
        // Registers this activity for purchase results, which arrive in onPurchaseResult.
        BillingManager.getInstance(this) { billingManager ->
            billingManager?.setPurchaseListener(this)
        }
        // The action named by "player_mode" runs later, after displayAssetDetails.
        if (intent.extras != null && intent.hasExtra("player_mode")) {
            hasPlayerMode = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_details_top_menu, menu)
        val item = menu.findItem(R.id.search)
        item.title = ResourceUtils.getTranslation(this, R.string.search_key_title)
        // The search item's content description is set only on API level 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            item.contentDescription =
                ResourceUtils.getResourceString(this, R.string.appium_all_views_search_icon)
        }
        item.isVisible = !hideSearch
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached when the activity goes away.
        presenter.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            openSearch(item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The next "connected" event after resume counts as a change and reloads the details.
        isConnected = false
    }

    override fun onResume() {
        super.onResume()
        // The watch-next step runs before any reload, so a reload starts from the advanced
        // episode.
        updateWatchNextEpisode()
        if (needsRefresh) {
            removeDetailsFragment()
            loadAssetDetails()
        }
        // Notifies a running player that the details screen is visible again.
        if (PlayerActivity.isPlayerRunning)
            notifyPlayer()
    }

    /**
     * Hides loading and shows the error, which closes the screen when no asset has loaded yet.
     */
    override fun onRequestFailed() {
        super.onRequestFailed()
        setLoading(false)
        showError(null)
    }

    /**
     * An episode is linked to the loaded series before the download, so it carries its parent.
     */
    fun onDownloadClicked(clicked: Contents?) {
        if (clicked != null && clicked.isEpisode())
            clicked.series = assetResponse?.dataAsset
        handleDownload(clicked)
    }

    fun onPosterImageLoaded() {
        if (assetResponse != null) {
            hidePosterLoading(assetResponse?.dataAsset)
        }
    }

    /**
     * Requests the first page of a season. The layout id comes from the first content of the
     * second screen block, or -1, and the flag passed is true, unlike loadSeasonEpisodes.
     */
    fun loadSeason(loadSeasonData: LoadSeasonData, episodesScreenIndex: Int) {
        val seasonData = loadSeasonData.content
        presenter.fetchEpisodesPage(
            seasonData?.seriesId,
            seasonData?.id ?: -1,
            1,
            episodesScreenIndex,
            assetResponse?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.layout?.id ?: -1,
            true,
            loadSeasonData.showFirstSeasonEpisode
        )
    }

    fun loadSeasonEpisodes(loadSeasonData: LoadSeasonData, episodesScreenIndex: Int) {
        val seasonData = loadSeasonData.content
        seasonData?.let {
            // When the given content is an episode, its season id is parsed to find the season,
            // and the episode's own id is used when that season id is null.
            val id = if (seasonData.isEpisode()) {
                seasonData.seasonId?.toInt() ?: seasonData.id
            } else {
                seasonData.id
            }

            presenter.fetchEpisodesPage(
                it.seriesId,
                id,
                1,
                episodesScreenIndex,
                assetResponse?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.layout?.id ?: -1,
                false,
                loadSeasonData.showFirstSeasonEpisode
            )
        }
    }

    /**
     * The template is updated only while the activity is resumed, but the activity's flag is
     * always updated and favourite changes are unlocked.
     */
    override fun setFavourite(assetId: Int, favourite: Boolean) {
        if (detailsFragment != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            detailsFragment?.updateFavorite(assetId, favourite)
            detailsFragment?.isActive = favourite
        }
        isFavourite = favourite
        setFavouriteEnabled(true)
    }

    override fun onProductClicked(storeProductIds: StoreProductIds?, popup: PopupFactory.DismissableCallback?) {
        onStoreProductSelected(storeProductIds, null)
    }

    /**
     * The product type is compared in lower case: "svod" checks subscription ownership, "buy" and
     * "rent" check in-app ownership. Every path needs a play store gateway, and the product is
     * stored before the check. A missing product type or an unknown one only shows a message.
     */
    fun onStoreProductSelected(storeProductIds: StoreProductIds?, type: PopupFactory.PurchaseOption?) {
        val productType = storeProductIds?.productType
        val userCurrency = storeProductIds?.googlePlayGateway
        val productID = storeProductIds?.googlePlayGateway?.productId ?: ""
        productType?.let {
            when (productType.lowercase(Locale.getDefault())) {
                "svod" -> {
                    if (userCurrency != null) {
                        this.storeProductIds = storeProductIds
                        BillingManager.getInstance(this) { billingManager ->
                            billingManager?.checkSkuOwnership(ProductType.SUBS, object : BillingManager.SkuCheckCallback { override fun onResult(skuOwned: Boolean) {} }, productID)
                        }
                    } else {
                        showMessage("Google play gateway not found")
                    }
                }

                "buy", "rent" -> {
                    if (userCurrency != null) {
                        this.storeProductIds = storeProductIds
                        BillingManager.getInstance(this) { billingManager ->
                            billingManager?.checkSkuOwnership(ProductType.INAPP, object : BillingManager.SkuCheckCallback { override fun onResult(skuOwned: Boolean) {} }, productID)
                        }
                    } else {
                        showMessage("Google play gateway not found")
                    }
                }

                else -> showMessage("TransactionHistory type not found.")
            }
        } ?: showMessage("Store product IDs not found.")
    }

    /**
     * Applies a loaded response. It stores the response and its accessibility ids, loads the
     * episode list for a series, picks the template when the screen has a layout, and then, if an
     * asset is present, sets the next page, country code, rating and toolbar. A null response is
     * ignored, and a response without data or without an asset stops partway through.
     */
    fun displayAssetDetails(updatePack: AssetResponse?) {
        if (updatePack == null) return
        assetResponse = updatePack
        accessibilityIds = accessibilityIDsFactory.create(updatePack)
        if (updatePack.dataAsset != null && updatePack.dataAsset?.isSeries() == true) {
            try {
                episodes = updatePack.getEpisodePlaylist()
                // Without a selected episode the id becomes -1, which matches no episode.
                currentEpisodeIdInt = currentEpisode?.id ?: -1
                detailsFragment?.contentItems = episodes ?: emptyList()
            } catch (ex: IndexOutOfBoundsException) {
            } catch (ex: NullPointerException) {
            }
        }

        // Without data, only the series episode list has been applied.
        if (updatePack.data == null) return

        if (updatePack.data?.screen != null && updatePack.data?.screen?.layout != null) {
            val templateType = updatePack.data?.screen?.layout?.screenType ?: ""
            screenType = templateType
            loadTemplate(templateType, updatePack)
        }

        if (updatePack.data?.asset == null) return

        try {
            // The next page URL of the episode list comes from the second screen block; any
            // exception while reading it clears the URL.
            nextUrl = updatePack.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()
                ?.playlist?.pagination?.url?.next
        } catch (ex: Exception) {
            nextUrl = null
            Log.e(TAG, "Exception - displayAssetDetails", ex)
        }

        updatePack.data?.asset?.countryCode = presenter.countryCode

        // A user rating above 0 wins over the asset's rating, and a missing rating becomes 0.
        val rating: Int? = if (userRating > 0)
            resolveUserRating(userRating, updatePack)
        else
            updatePack.data?.asset?.rating

        updatePack.data?.asset?.rating = rating ?: 0
        // The response is applied, so later loads reuse it until a reload is asked for again.
        reloadRequired = false

        if (updatePack.dataAsset?.isSeries() == true) {
            try {
                episodes = updatePack.getEpisodePlaylist()
                currentEpisodeIdInt = currentEpisode?.id ?: -1
                detailsFragment?.contentItems = episodes ?: emptyList()
            } catch (ex: IndexOutOfBoundsException) {
            } catch (ex: NullPointerException) {
            }
        }

        val toolbarView = binding?.root?.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is set up again for each applied response, so the title, the back or close
        // icon and the background match the new asset.
        setSupportActionBar(toolbarView)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

        val detailsLayout = binding?.root?.findViewById<ViewGroup>(R.id.details_rl)
        val backgroundImageView = binding?.root?.findViewById<ImageView>(R.id.background_iv)
        if (detailsLayout != null && backgroundImageView != null) {
            AppUtils.setupBackground(detailsLayout, backgroundImageView, presenter, App.isBlurEnabled)
        }

        detailsFragment?.assetType = updatePack.data?.asset?.type
        detailsFragment?.assetName = updatePack.data?.asset?.name
        setupToolbar(updatePack.data?.asset?.name, updatePack.data?.asset?.type, screenType)
        PreferencesStore.setEpisodeSelectedId(-1)

        // Runs the action requested through the "player_mode" extra once the details are shown
        Handler(Looper.getMainLooper()).postDelayed({
            if (hasPlayerMode) {
                intent.getStringExtra("player_mode")?.let {
                    handleButtonClick(it, currentEpisode)
                    hasPlayerMode = false
                }
            }
        }, 1000L)
    }

    /**
     * A correct or skipped PIN closes any open popup and plays: the loaded episode with id
     * currentEpisodeIdInt when episodes exist, otherwise the asset. A wrong PIN shows the message
     * and asks for the PIN again.
     */
    fun onParentalControlResult(successful: Boolean?, message: String?, contents: Contents?) {
        if (successful == true) {
            if (popupWindow.isShowing) popupWindow.dismiss()
            if (episodes == null) requestVideo(true) else playEpisodes(currentEpisodeIdInt)
        } else {
            showMessage(message)
            handlePlayNonEpisode(contents)
        }
    }

    /**
     * A wrong PIN repeats the PIN step, sending episodes back with their list and position.
     */
    override fun onPinFailed(
        clickedObject: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        val clicked = clickedObject?.clickedObject
        val listItems = clickedObject?.listItems
        val positionToShow = clickedObject?.positionToShow
        val message = parentalControlValidationResponse?.message
        if (clicked?.isEpisode() == true) {
            onEpisodeParentalControlResult(false, message, listItems, positionToShow, clicked)
        } else {
            onParentalControlResult(false, message, clicked)
        }
    }

    /**
     * On success the episode is selected in the template and in the activity before playback
     * starts. On failure the message is shown and the episode PIN popup opens again at the same
     * position.
     */
    fun onEpisodeParentalControlResult(
        successful: Boolean?,
        message: String?,
        episodes: List<Contents>?,
        positionToShow: Int?,
        episode: Contents?
    ) {
        if (successful == true) {
            if (popupWindow.isShowing) popupWindow.dismiss()
            detailsFragment?.selectedContent = episode
            onEpisodeSelected(episodes, episode)
            onParentalControlResult(successful, message, episode)
        } else {
            showMessage(message)
            handlePlayEpisode(episodes, episode, positionToShow)
        }
    }

    override fun updateList(list: List<Contents>?, next: String?) {
        // For example, a current URL "p2" and next "p3" give "p3", next "p2" gives null, and no
        // current URL gives null.
        val currentUrl = nextUrl
        // A repeated next page url means there are no more pages
        nextUrl = if (currentUrl != null && currentUrl != next) next else null
        isLoadingNextPage = false
        detailsFragment?.updateList(list, next)
    }

    /**
     * Episodes get the episode PIN popup with their list and position, where -1 means no position;
     * other content gets the plain PIN popup with its accessibility ids. The popup is kept in
     * popupWindow so later handlers can dismiss it.
     */
    override fun showPinPopup(
        clickedObject: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        val clicked = clickedObject?.clickedObject
        val listItems = clickedObject?.listItems
        val positionToShow = clickedObject?.positionToShow

        val pinCallback = PopupFactory.createPinCallback(callback)

        if (clicked?.isEpisode() == true) {
            popupWindow = PopupFactory.showEpisodePinPopup(
                this,
                listItems,
                positionToShow ?: -1,
                clicked,
                ResourceUtils.getTranslation(this, R.string.insert_pin_key),
                ResourceUtils.getTranslation(this, R.string.pin_key),
                ResourceUtils.getTranslation(this, R.string.confirm),
                ResourceUtils.getTranslation(this, R.string.cancel),
                ResourceUtils.getTranslation(this, R.string.pin_length_wrong_key),
                pinCallback
            )
        } else {
            popupWindow = PopupFactory.showPinPopup(
                this,
                ResourceUtils.getTranslation(this, R.string.insert_pin_key),
                ResourceUtils.getTranslation(this, R.string.pin_key),
                ResourceUtils.getTranslation(this, R.string.confirm),
                ResourceUtils.getTranslation(this, R.string.cancel),
                ResourceUtils.getTranslation(this, R.string.pin_length_wrong_key),
                pinCallback,
                parentalControlAccessibilityIDs
            )
        }
    }

    override fun showEpisodes(
        episodesResponse: ContentsResponse?,
        isEntitled: Boolean?,
        loadLimitedEpisodes: Boolean?
    ) {
        // Puts the fetched episodes into the second block's playlist, so later reads of the
        // response see them.
        val playlist = assetResponse?.data?.screen?.blocks?.getOrNull(1)?.content?.firstOrNull()?.playlist
        if (playlist != null) {
            playlist.contents = episodesResponse?.data?.toMutableList()
        }
        try {
            nextUrl = episodesResponse?.pagination?.url?.next
        } catch (ex: Exception) {
            nextUrl = null
            Log.e(TAG, "Exception - displayEpisodes", ex)
        }
        detailsFragment?.renderDetails(episodesResponse, isEntitled == true, loadLimitedEpisodes == true)
        val params = assetParams()
        if (params != null) {
            // The params and the template take the season of the first fetched episode; an empty
            // result clears the season.
            params.seasonId = if (!episodesResponse?.data.isNullOrEmpty()) {
                episodesResponse?.data?.firstOrNull()?.seasonId
            } else {
                null
            }
        }
        detailsFragment?.seasonId = assetParams()?.seasonId
    }

    private fun updatePosterLoading(isLoadingImages: Boolean?, contents: Contents?) {
        // Passes the poster loading state to the template; the hide helper below always passes
        // false.
        detailsFragment?.onFlagAndContent(isLoadingImages == true, contents)
    }

    private fun hidePosterLoading(contents: Contents?) {
        updatePosterLoading(false, contents)
    }

    private fun updateBackgroundLoading(isLoadingImages: Boolean?, contents: Contents?) {
        // Passes the background loading state to the template; the hide helper below always passes
        // false.
        detailsFragment?.onFlagAndContentAlt(isLoadingImages == true, contents)
    }

    private fun hideBackgroundLoading(contents: Contents?) {
        updateBackgroundLoading(false, contents)
    }

    private fun openSearch(item: MenuItem) {
        AppUtils.openSearch(this)
    }

    private fun updateViewModel(response: AssetResponse?) =
        response?.let { detailsViewModel.setAssetResponse(it) }

    // Shows the offline view while the connection is lost and reloads once it is back
    private fun observeConnectivity() {
        watcher.connectivity.observe(this) { connected ->
            if (detailsFragmentView() != null) {
                // When a template exists and its screen configuration does not answer false (true,
                // or null anywhere on the way), the template handles connectivity and the activity
                // does nothing.
                if (detailsFragmentView()?.screenConfiguration()?.handlesConnectivity() != false) {
                    return@observe
                }
            }
            val detailsBinding = binding as? AppBarBinding4
            // The loading state is read before the visibility changes below, so a reload is not
            // started while one is already in progress.
            val isLoadingVisible =
                detailsBinding?.root?.findViewById<View>(R.id.loading_container)?.visibility == View.VISIBLE
            detailsBinding?.contentFrame?.visibility = if (connected) View.VISIBLE else View.GONE
            detailsBinding?.textPair?.root?.visibility = if (!connected) View.VISIBLE else View.GONE
            val hasChanged = connected != isConnected
            isConnected = connected
            if (connected) {
                // Reloads only on a real change to connected while nothing is loading.
                if (!isLoadingVisible && hasChanged) {
                    loadAssetDetails()
                }
            } else {
                showOfflineMessage(detailsBinding)
                setLoading(false)
            }
        }
    }

    fun onRemindersLoaded(reminderList: List<OfflineObject>, assetData: AssetResponse.Data) {
        detailsFragment?.onRemindersLoaded()
    }

    fun onAssetInfoUpdated(assetId: String?, assetType: String?) {}

    fun basePresenter(): DetailsBasePresenter<*> = presenter

    /**
     * Asks the presenter to save the selected episode as the last viewed one.
     */
    fun persistCurrentEpisode() {
        presenter.saveLastViewedEpisode(currentEpisode)
    }

    /**
     * Re-runs the selection against the loaded episode list.
     */
    override fun onEpisodeSelected(value: Contents?) {
        updateSeasonEpisodes(episodes, value)
    }

    fun onLoginStateChanged() {
        // The login, profile and subscription changes all reload user data through the presenter.
        presenter.reloadUserData(this)
    }

    override fun showPurchaseSuccess(response: SuccessResponse?, request: PurchaseRequest?) {
        // Logs the purchase once the billing manager is available; a null manager logs nothing.
        BillingManager.getInstance(this) { billingManager ->
            if (billingManager != null) {
                BillingAnalytics.logPurchase(billingManager, mFirebaseAnalytics, request)
            }
        }
    }

    override fun onPinDismissed(
        clickedObject: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
    }

    override fun setFavouriteEnabled(canUpdateFavourite: Boolean?) {
        // A null value locks favourite updates.
        this.canUpdateFavourite = canUpdateFavourite == true
    }

    override fun showAccountEpisodesInfo(accountEpisodesInfo: AccountEpisodesInfoResponse?) {
        // Used by onEpisodeClicked and updateSeasonEpisodes for episode-level entitlement.
        this.accountEpisodesInfo = accountEpisodesInfo
    }

    fun onProfileChanged() {
        presenter.reloadUserData(this@DetailsActivity)
    }

    fun detailsFragmentView(): BaseDetailsFragment<*>? = detailsFragment

    override fun hideLoading() {
        setLoading(false)
    }

    fun onSubscriptionChanged() {
        presenter.reloadUserData(this)
    }

    fun openSubscriptionPlans() {
        SelectSubscriptionPlansActivity.launch(this, false, false)
    }

    fun shareAsset(completingAsset: Contents?) {
        share(completingAsset?.name, completingAsset?.socialUrl)
    }

    /**
     * Both refresh entry points redraw the current template.
     */
    override fun refreshDetails() = refreshContent()

    fun refreshContent() {
        detailsFragment?.refreshDetails()
    }

    fun refreshHeader() {
        detailsFragment?.refreshDetails()
    }

    fun assetType(): String? = assetResponse?.dataAsset?.type

    fun loadWidgetPage(widget: BaseWidgetView?, url: String?) {
        presenter.loadPlaylistAssets(widget, url)
    }

    fun onDetailsUpdated() {}

    fun onButtonClicked(button: AssetLayout.BaseButton?, contents: Contents?) {
        // A missing button or action becomes an empty action, which reaches the fallback branch of
        // handleButtonClick.
        val action = button?.action ?: ""
        handleButtonClick(action, contents)
    }

    /**
     * The purchase choice comes back through onProductClicked.
     */
    override fun showPurchaseOptions(clicked: Contents?) {
        PopupFactory.showPurchaseOptions(this, clicked, this)
    }

    fun onSeasonDownloadClicked() {
        showMessage("season download")
    }

    /**
     * Opens another asset's details; unless details stacking is enabled, this screen closes once
     * the new one is opened.
     */
    fun openAssetDetails(completingAsset: Contents?) {
        AppUtils.openAssetDetails(null, this, completingAsset, hideSearch = hideSearch) {
            if (!AppConfig.isDetailsStackEnabled()) {
                finish()
            }
        }
    }

    /**
     * The given data is not used; the current template is only redrawn.
     */
    override fun showAssetData(assetData: AssetResponse.Data) {
        detailsFragment?.refreshDetails()
    }

    fun onPaymentResult(transaction: TransactionResponse?, result: PaymentResult?) {}

    fun onEpisodesScrolled() {}

    fun onShareClicked(completingAsset: Contents?) {
        share(completingAsset?.name, completingAsset?.socialUrl)
    }

    companion object {
        /**
         * Log tag used by the logging in this activity.
         */
        private val TAG = DetailsActivity::class.java.simpleName
    }
}
