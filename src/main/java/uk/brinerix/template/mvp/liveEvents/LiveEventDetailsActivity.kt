/*
 * Shows a live event's details screen and carries out the actions a user can start from it. On
 * resume, hideContent asks the presenter to load the asset. showAsset passes the response to the
 * entitlement handler, and both entitlement callbacks lead to handleEntitlementResponse, which
 * calls renderAsset once the favourite check finishes; renderAsset builds the buttons, image,
 * details and related carousel. A "play" press fetches or reuses the live and trailer stream info,
 * runs the parental-control PIN check, then lets playStream choose the trailer player, inline
 * playback or a player activity. The fields assetResponse, streamInfo, trailerInfo and
 * streamRequested carry state between these steps.
 */
package uk.brinerix.template.mvp.liveEvents

import android.content.Intent
import app.ui.RatingFormatter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.LiveEventDetailsBinding
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import liveevents.LiveEventDetailsPresenter
import liveevents.LiveEventDetailsView
import helpers.AnalyticsHelper
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import java.util.Collections
import javax.inject.Inject
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import app.utils.PopupFactory.LoadingDialog
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.adapters.ConditionalButtonsAdapter
import uk.brinerix.template.adapters.FabButtonsAdapter
import uk.brinerix.template.managers.LiveEventsUpdateTracker
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.mvp.details.AssetLayoutListener as ButtonClickListener
import uk.brinerix.template.mvp.details.DetailsAssetParams
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.mvp.details.SubscriptionPlanDialog
import uk.brinerix.template.mvp.details.VerticalSpaceItemDecoration
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.liveEvents.player.LiveEventPlayerActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.LiveEventsPresenter as LiveEventsPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory

/**
 * Acts as the live-events view, the PIN view and the entitlement view at once, so the presenter,
 * the PIN presenter and the entitlement loader each call back into this one activity.
 */
class LiveEventDetailsActivity : LiveEventDetailsBaseActivity(), LiveEventsView, PinView,
    AssetEntitlementView {

    /**
     * Injected through setters, so none of these lateinit fields may be read before injection has
     * run; reading one earlier throws UninitializedPropertyAccessException.
     */
    @set:Inject
    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs
    @set:Inject
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder

    @set:Inject
    lateinit var detailsAssetParamsBuilder: DetailsAssetParams.DetailsAssetParamsBuilder
    @set:Inject
    lateinit var presenterFactory: LiveEventsPresenterFactory
    @set:Inject
    override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector
    @set:Inject
    lateinit var accessibilityIDsFactory: DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory
    @set:Inject
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    @set:Inject
    lateinit var entitlementsPresenterFactory: ContentPresenterContract
    @set:Inject
    lateinit var parentalControlHandler: PinValidator
    @set:Inject
    lateinit var entitlementsHandler: EntitlementCallback
    @set:Inject
    lateinit var playerContentBuilder: PlayerContent.Builder

    /**
     * Assigned only by showPinPopup; every check on it goes through isInitialized first, because
     * reading it before the first popup would throw.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Built on first access, and the !! throws if the builder returns null. onCreate fills it from
     * the launching intent, and every later load and submit call reuses this same object.
     */
    private val detailsAssetParams: DetailsAssetParams by lazy { detailsAssetParamsBuilder.configure().build()!! }
    private var lastRating = -1
    /**
     * Created lazily with this activity as its view, so the first use (in onCreate, through
     * setupTopButtons) fixes which presenter instance the whole screen talks to.
     */
    private val presenter: LiveEventsPresenter by lazy { presenterFactory.createPresenter(this) }
    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    override val entitlementLoader: AssetEntitlementLoader by lazy { entitlementsPresenterFactory.createPresenter(this) }
    override val pinPresenter: PinEntryPresenter by lazy { parentalControlPresenterFactory.createPresenter(this) }
    /**
     * Combines the injected playback PIN IDs with the popup builder once; each PIN popup reuses
     * the result.
     */
    private val pinAccessibilityIDs: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder
            .init(playbackPinParentalControlAccessibilityIDs)
            .build()
    }

    /**
     * Backs contentItems, which gives an empty list while this is null.
     */
    private var contents: List<Contents>? = null
    private var toast: Toast? = null
    private var assetResponse: AssetResponse? = null
    private var progressDialog: LoadingDialog? = null
    private var assetData: AssetResponse.Data? = null
    private var streamInfo: PlaybackResponse? = null
    private var trailerInfo: PlaybackResponse? = null
    private var eventStatus: LiveEventStatusResponse? = null
    /**
     * Stops a second play press from starting another stream request while one is in flight;
     * updateVideoInfo and onAssetError clear it.
     */
    private var streamRequested: Boolean = false
    /**
     * Stored and returned only through the getter and setter pair below, which the base class or
     * presenter can use to swap the details layout.
     */
    private var detailsFactory: LiveEventDetailsView.DetailsFactory<*>? = null
    private var detailsView: LiveEventDetailsView? = null
    private lateinit var binding: LiveEventDetailsBinding

    override val contentItems: List<Contents>
        get() = contents ?: emptyList()
    override fun getStatusView(): TextView = binding.eventStatus
    override fun getScheduledTimeView(): TextView = binding.eventScheduledTime
    override fun getProgressBar(): ProgressBar = binding.eventStatusProgressBar
    override fun getContainer(): ViewGroup? = null
    val listView: RecyclerView
        get() = binding.fabsRecyclerView
    val buttonsList: RecyclerView
        get() = binding.fullButtonsRecyclerView
    val isFavorite: Boolean
        get() = presenter.isFavourite
    override fun getPresenter(): LiveEventDetailsPresenter<*> = presenter
    val currentAssetType: String?
        get() = assetResponse?.dataAsset?.type
    override val detailsTitle: String?
        get() = detailsAssetParams.assetName
    override val isActive: Boolean
        get() = isFavorite
    override val pinValidator: PinValidator? get() = parentalControlHandler
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    override fun getReminderListView(): RecyclerView = listView
    override fun getReminderButtonsView(): RecyclerView = buttonsList
    override fun getDetailsView(): LiveEventDetailsView? = detailsView
    override fun setDetailsView(liveEventDetailsView: LiveEventDetailsView?) {
        detailsView = liveEventDetailsView
    }
    override fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>? = detailsFactory
    override fun setDetailsFactory(detailsFactory: LiveEventDetailsView.DetailsFactory<*>?) {
        this.detailsFactory = detailsFactory
    }
    /**
     * Reloads the asset and passes the reminders tracker's current value, or "waiting" when there
     * is no details view or tracker yet.
     */
    override fun refreshDetails() = presenter.loadAsset(detailsAssetParams, detailsView?.getRemindersTracker()?.value ?: "waiting")

    /**
     * Handles only the sign-in popup type; any other type, or null, is ignored.
     */
    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) openSignIn()
    }

    /**
     * Hands the entered PIN to the PIN presenter; its verdict comes back through onPinCompleted.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        pinPresenter.validatePin(response.pin)
    }

    /**
     * Forwards the result to the injected PinValidator, which gets this activity as the view for
     * any follow-up.
     */
    override fun onPinCompleted(validated: Boolean, pin: String?) {
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to sensor landscape or sensor portrait from the app-wide flag, so
        // rotation never switches between the two layouts.
        if (App.isLandscapeMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
        binding = LiveEventDetailsBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        // Fills the shared asset params from the launching intent. A missing ID becomes 0 and
        // missing name, type or playlist ID become "", so later loads run even for an incomplete
        // intent.
        detailsAssetParams.update(
            intent.getIntExtra(
                "ARG_ASSET_ID", 0
            ), intent.getStringExtra("ARG_ASSET_NAME") ?: "", intent.getStringExtra("ARG_ASSET_TYPE") ?: "", null, null,
            intent.getStringExtra("ARG_PLAYLIST_ID") ?: ""
        )
        setSupportActionBar(binding.toolbar)
        // When the config asks for it, the up arrow is replaced by a close icon; the navigation
        // itself is unchanged.
        if (AppConfig.isUseXInsteadOfBackButton()) {
            getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        // Wires the top buttons to the presenter, which also forces the lazy presenter to be
        // created during onCreate.
        AppUtils.setupTopButtons(
            binding.topButtonsContainer,
            binding.bottomSeparator, presenter, null
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.activity_details_top_menu, menu)
        val searchMenuItem: MenuItem = menu.findItem(R.id.search)
        // The title is passed through presenter.getString so that it shows the localized text for
        // the resource key.
        searchMenuItem.title = presenter.getString(getString(R.string.search_key_title))
        // MenuItem.setContentDescription exists only from API 26, so older devices get no
        // accessibility ID for the search icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            searchMenuItem.setContentDescription(getString(R.string.appium_all_views_search_icon))
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter after the base teardown, so no later presenter callback is meant
        // to reach this destroyed view.
        presenter.onDetach()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == R.id.search) {
            AppUtils.openSearch(this)
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Each resume stamps the presenter's last-update time and reloads the asset through
     * hideContent, so details, entitlements and buttons are refreshed after returning from a
     * player, login or dialog.
     */
    public override fun onResume() {
        super.onResume()
        presenter.setLastUpdate(System.currentTimeMillis())
        hideContent()
        binding.errorLayout.setVisibility(View.GONE)
        getSupportActionBar()?.setTitle(detailsAssetParams.assetName)
    }

    /**
     * The trailer flag is read only from trailerInfo's stream. For example, after the trailer
     * button loaded a trailer stream marked isTrailer, startPlayer opens the trailer; otherwise
     * the live-event path runs.
     */
    private fun playStream() {
        val isTrailer = trailerInfo?.data?.stream?.isTrailer == true
        if (isTrailer) {
            startPlayer()
        } else {
            playLiveEvent()
        }
    }

    /**
     * Requires entitlement from the presenter state; when not entitled, it shows a toast and plays
     * nothing.
     */
    private fun playLiveEvent() {
        if (presenter.state.isNotEntitled) {
            Toast.makeText(
                this,
                presenter.getString(getResources().getString(R.string.not_entitled)),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val liveEventDetailsView: LiveEventDetailsView? = detailsView
        // Once the event tracker reports FINISHED, the trailer stream is tried inline first, and
        // PlayerActivity is opened with the whole asset response only when that fails.
        if (null != liveEventDetailsView && liveEventDetailsView.getEventsTracker() == LiveEventsUpdateTracker.Status.FINISHED) {
            if (isPlayLocked(this.trailerInfo)) {
                return
            }
            PlayerActivity.start(this, this.assetResponse)
            return
        }
        // A false result means in-place playback was not possible: playing is unsupported, or the
        // stream or asset is missing. In that case the live event player activity is opened.
        if (!isPlayLocked(this.streamInfo)) {
            // An empty or missing playlist ID becomes -1, and "12" becomes 12; text that is not a
            // number makes toInt throw NumberFormatException.
            val playlistId = assetResponse?.dataAsset?.playlistId
            val playlistIdInt = if (playlistId.isNullOrEmpty()) -1 else assetResponse?.dataAsset?.playlistId?.toInt()
            // The live stream ID comes from the asset's "live" stream entry and is null when there
            // is none.
            LiveEventPlayerActivity.start(this, this.assetResponse?.dataAsset?.id, playlistIdInt,
                assetResponse?.dataAsset?.getStreamFromType("live")?.id)
        }
    }

    // Starts playback of the given stream when possible and reports whether it did.
    private fun isPlayLocked(playbackResponse: PlaybackResponse?): Boolean {
        // A true result means playback was handed to the inline player. Callers treat it as
        // "already playing" and stop, and start a player activity only on false.
        val asset = this.assetResponse?.dataAsset
        val mediaInfo = playbackResponse?.data?.stream
        var canPlay = false

        // All three conditions must hold. For example, with a stream response but no loaded asset,
        // nothing plays inline and the result is false.
        if (isInlinePlayerAvailable() && mediaInfo != null && asset != null) {
            playInline(
                mediaInfo.createPlayVideoParams(
                    presenter.getBookmarkId(asset.id,
                    false), asset)
            )
            canPlay = true
        }
        return canPlay
    }

    /**
     * Starts the PIN check for the given contents. The PinView callbacks further down decide what
     * happens next: onPinSuccess or onPinNotNeeded lead to playStream, and onPinFailed asks again.
     */
    private fun checkParentalControl(contents: Contents?) {
        validatePinWithView(this, NorvaRenPopupParams(contents))
    }

    /**
     * Requests only the trailer: the live-stream slot is null and the trailer ID comes from the
     * asset's "trailer" entry, which may itself be null.
     */
    private fun showTrailer() {
        val asset: Contents? = assetResponse?.dataAsset
        val trailer = asset?.getStreamFromType("trailer")
        presenter.loadStreamsForEvent(detailsAssetParams, null, trailer?.id)
    }

    /**
     * Does nothing until an asset is loaded, and does nothing while a request is pending. If both
     * stream and trailer info are already cached they are reused at once; otherwise the presenter
     * loads them by the asset's "live" and "stream" entry IDs.
     */
    private fun requestPlayback() {
        val asset: Contents? = assetResponse?.dataAsset
        if (asset != null && !streamRequested) {
            streamRequested = true
            val stream = streamInfo
            val trailer = trailerInfo
            if (stream != null && trailer != null) {
                updateVideoInfo(stream, trailer)
            } else {
                presenter.loadStreamsForEvent(
                    detailsAssetParams,
                    asset.getStreamFromType("live")?.id,
                    asset.getStreamFromType("stream")?.id
                )
            }
        }
    }

    /**
     * Clears the pending flag so that a later play press can request again.
     */
    fun onAssetError(error: ErrorDetails?) {
        this.streamRequested = false
        // Only a "403" code, compared case-insensitively, gets the mapped message; a null error or
        // any other code gets the asset name followed by the generic error text.
        if (null != error && null != error.code && error.code.equals("403", true)) {
            showMessage(ErrorMessageMapper.map(error))
        } else {
            showMessage(detailsAssetParams.assetName + ": " + presenter.getString(
                getString(
                    R.string.error_occurred_key
                )
            ))
        }
        // With no asset ever rendered there is nothing to show, so the screen closes. After a
        // successful load the error is only shown as a toast.
        if (null == this.assetResponse) {
            finish()
        }
    }

    /**
     * Loading does not render directly: the response is first sent for an entitlement check, and
     * renderAsset runs later from handleEntitlementResponse.
     */
    override fun showAsset(
        detailsAssetParams: DetailsAssetParams,
        assetResponse: AssetResponse
    ) {
        entitlementsHandler.handleRequest(
            this,
            EntitlementsRequestParams(detailsAssetParams.assetId.toString(),
                clickedObject = assetResponse.dataAsset,
                assetResponse = assetResponse,
                detailsAssetParams = detailsAssetParams)
        )
    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        // Shows the loading bar while playback starts; onRequestFinished hides it again.
        setLoadingState(true)
    }

    /**
     * Creates the dialog once and reuses it, and skips showing while the activity is finishing, so
     * no dialog is shown on an activity that is closing.
     */
    fun showProgressDialog() {
        if (null == progressDialog) progressDialog = LoadingDialog(this)
        if (!isFinishing) {
            progressDialog?.show()
        }
    }

    fun hideProgressDialog() {
        if (!isFinishing) {
            if (progressDialog?.isShowing() == true) {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Stores the stream and trailer info for playStream and requestPlayback to reuse, clears the
     * pending flag, and then runs the PIN check before anything plays.
     */
    override fun updateVideoInfo(stream: PlaybackResponse?, trailer: PlaybackResponse?) {
        streamRequested = false
        streamInfo = stream
        trailerInfo = trailer
        checkParentalControl(assetResponse?.dataAsset)
    }

    override fun onRequestFinished() {
        super.onRequestFinished()
        setLoadingState(false)
        hideProgressDialog()
    }

    /**
     * Despite the name, this reloads the asset with the same arguments as refreshDetails; onResume
     * and a successful subscription both rely on it.
     */
    override fun hideContent() {
        presenter.loadAsset(detailsAssetParams,
            detailsView?.getRemindersTracker()?.value ?: "waiting")
    }

    /**
     * When hiding while a reminders tracker exists, the bar is hidden and the scroll view shown
     * only after a 3000 ms delay, and not at all if the activity has started finishing. Every
     * other case makes the loading bar visible.
     */
    fun setLoadingState(show: Boolean) {
        setLoadingVisible(show)
        if (!show && detailsView?.getRemindersTracker() != null) {
            val handler = Handler()
            handler.postDelayed({
                if (!isFinishing) {
                    binding.loadingBar.setVisibility(View.GONE)
                    binding.scrollView.setVisibility(View.VISIBLE)
                }
            }, 3000L)
            return
        }
        binding.loadingBar.setVisibility(View.VISIBLE)
    }

    fun showMessage(message: String?) {
        // Cancels the previous toast so a new message replaces it instead of queueing behind it.
        toast?.cancel()
        toast = Toast.makeText(
            this, message,
            Toast.LENGTH_SHORT
        )
        toast?.show()
        // A message equal to either localized login-required text also opens LoginActivity.
        // Because of this, the startPlayer, subscription, rating and favourite paths send users to
        // login just by showing that message.
        if ((message == presenter.getString(getString(R.string.login_required_key))) || (message == presenter.getString(
                getString(R.string.login_required_playback_key)
            ))
        ) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * A playback error takes the generic error path, since the null error skips the 403 mapping.
     */
    override fun onPlaybackError() {
        super.onPlaybackError()
        onAssetError(null)
    }

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // Lets only one PIN popup exist at a time; a second request while one is showing is
        // dropped, and that request's callback is never called.
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            return
        }

        // All popup texts are localized through the presenter, and the callback is wrapped as the
        // popup's listener so the entered PIN reaches it.
        popupWindow = PopupFactory.createPinPopup(
            this,
            presenter.getString(getString(R.string.insert_pin_key)),
            presenter.getString(getString(R.string.pin_key)),
            presenter.getString(getString(R.string.confirm)),
            presenter.getString(getString(R.string.cancel)),
            presenter.getString(getString(R.string.pin_length_wrong_key)),
            PopupFactory.createPinListener(callback),
            pinAccessibilityIDs
        )
    }

    private fun startPlayer() {
        // Login is required for the trailer only when the feature flag is on. The login-required
        // message then also opens LoginActivity through showMessage.
        if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn) {
            showMessage(
                presenter.getString(
                    getString(
                        R.string.login_required_playback_key
                    )
                )
            )
            return
        }

        val videoActivity = Intent(this, PlayerActivity::class.java)

        // createPlayerContents always returns a one-item list, so the ?: emptyList() fallback is
        // never used in practice.
        val item = createPlayerContents()
        val detailsPageData = PlayerViewData.createInstance(
            content = (item ?: emptyList()).toMutableList(),
            trailerMode = true
        )

        // The player contents are handed over through setViewData instead of intent extras, so
        // this call must come before startActivity.
        this.setViewData(detailsPageData)
        startActivity(videoActivity)
    }

    private fun addReminder(assets: AssetResponse) {
        // Every reminder the presenter builds from the asset is scheduled one at a time;
        // onReminderAdded runs after all of them, even when the list is empty.
        presenter.buildReminders(assets.dataAsset).forEach { presenter.scheduleLiveEventReminder(it) }
        onReminderAdded()
    }

    /**
     * Builds the single trailer-player item. When no asset is loaded a default Contents is used,
     * so the item exists even then.
     */
    private fun createPlayerContents(): List<PlayerContent>? {
        val items = ArrayList<PlayerContent>()
        val content = assetResponse?.data?.asset ?: Contents()
        // Fills the localized metadata template. For example, with length 90 and production year
        // 2010, {{RUNTIME}} becomes "90", {{PRODUCTION_YEAR}} becomes "2010", and
        // {{PARENTAL_RATING_ABREV}} becomes the age rating for the country.
        val metadata = presenter.getString(getString(R.string.metadata_format))
            .replace("{{RUNTIME}}", "" + content.length)
            .replace("{{PRODUCTION_YEAR}}", "" + content.productionYear)
            .replace("{{PARENTAL_RATING_ABREV}}", content.getAgeRatingForCountry())

        items.add(
            playerContentBuilder.init(
                content.id.toString(),
                if (content.image == null) "no image" else content.image?.imageUrl,
                content.name,
                metadata,
                content.playlistId,
                "",
                true,
                false,
                false,
                content
            ).build()
        )

        return items
    }

    /**
     * The event status is read before onViewAttached, and the filtered button lists depend on it.
     * A null response skips all three rendering blocks but still clears assetResponse and resets
     * the rating state to 0.
     */
    fun renderAsset(assets: AssetResponse?) {
        val status: LiveEventsUpdateTracker.Status? = detailsView?.getEventsTracker()
        detailsView?.onViewAttached()
        if (assets != null) {
            assetData = assets.data
            // Maps each primary button action to its handler. "buy", "rent" and "subscribe" share
            // the subscription dialog, and unknown or null actions are ignored.
            val onPrimaryAction = ButtonClickListener { button ->
                when (button?.action) {
                    "trailer" -> showTrailer()
                    "signin" -> openSignIn()
                    "reminder" -> addReminder(assets)
                    "buy", "rent", "subscribe" -> showSubscriptionDialog(assets)
                    "play" -> requestPlayback()
                    "rate" -> openRating(assets)
                    "more_info" -> openMoreInfo(assets)
                }
            }
            // Only "share" and "favorite" are handled for icon buttons; any other action does
            // nothing.
            val onSecondaryAction = ButtonClickListener { button ->
                val action = button?.action
                if (action == "share") {
                    shareContent(
                        assets.dataAsset?.name ?: "",
                        assets.dataAsset?.socialUrl ?: "",
                        assets.dataAsset
                    )
                } else if (action == "favorite") {
                    toggleFavorite(assets)
                }
            }
            val layout = assets.data?.screen?.layout
            // Built from the layout's unfilteredFullButtons, filtered by the presenter for this
            // asset and status. A missing layout gives an empty list, so no full buttons are
            // shown.
            val fabButtons: List<AssetLayout.BaseButton> = presenter.filterLayoutButtons(
                assets,
                status,
                assets.data?.screen?.layout?.buttonsPositioning?.unfilteredFullButtons ?: ArrayList()
            )
            // Built in the same way from unfilteredIconButtons; these become the icon row.
            val actionButtons: List<AssetLayout.BaseButton> = presenter.filterLayoutButtons(
                assets,
                status,
                assets.data?.screen?.layout?.buttonsPositioning?.unfilteredIconButtons ?: ArrayList()
            )

            val screenType = layout?.screenType

            showFullButtons(
                screenType,
                binding.fullButtonsRecyclerView,
                fabButtons, onPrimaryAction, presenter.state.isDownloadable
            )

            showFabButtons(actionButtons, onSecondaryAction)

            // Reminders are loaded only when a "reminder" action survived the filtering, so
            // screens without that button never query them.
            val hasReminder = fabButtons.any { it.action == "reminder" }
            getSupportActionBar()?.setTitle(assets.dataAsset?.name)
            if (hasReminder) {
                assets.data?.let { presenter.loadReminders(it) }
            }
        }
        if (assets != null) {
            // The background image is chosen by the layout's image template code and loaded with
            // the layout's aspect ratio in "fit" mode.
            val imageByCode = assets.data?.asset
                ?.getImageByCode(assets.data?.screen?.layout?.image?.imageTemplate)
            val aspectRatio = assets.data?.screen?.layout?.image?.aspectRatio
            DetailsViewBindings.loadImageWithRatio(binding.backgroundImage, imageByCode, "fit", aspectRatio)
            updateAssetFields(assets)

            binding.subtitleTextView.setText(assets.dataAsset?.getDetailsDescription())
        }
        if (assets != null) {
            val listener = object : WidgetContentsListener {
                override fun onWidgetContents(
                    widget: BaseWidgetView?,
                    childTitle: String?,
                    index: Int,
                    childContents: Contents?
                ) {
                    // Opens the tapped related item. Unless details stacking is enabled this
                    // screen then closes, so only one details page stays on the back stack.
                    AppUtils.openContent(activity = this@LiveEventDetailsActivity, contents = childContents)
                    if (!AppConfig.isDetailsStackEnabled()) {
                        finish()
                    }
                }
            }
            val relatedPageListener = object : WidgetPageListener {
                override fun onPlaylistPage(
                    widget: BaseWidgetView?,
                    pageTitle: String?,
                    navParams: String?
                ) {
                    // A null nav string is passed as "", and actions without a widget are ignored.
                    val params = if (null == navParams) "" else navParams
                    if (widget != null) {
                        presenter.onWidgetAction(widget, params)
                    }
                }
            }
            DetailsViewBindings.setupRelatedCarousel(
                binding.relatedGridCarouselWidget,
                assets.data?.screen,
                this,
                accessibilityIDsFactory.create(assetResponse),
                assets.data?.asset?.type,
                listener,
                relatedPageListener
            )
        }
        // The new response is stored only after rendering, so every use of assetResponse inside
        // the blocks above still sees the previous value.
        this.assetResponse = assets
        setRatingValue(assets?.dataAsset?.rating ?: 0)
    }

    private fun updateAssetFields(assets: AssetResponse) {
        updateDetails(assets, eventStatus)
    }

    /**
     * A rating above 0 turns the "rate" button state on, and 0 or below turns it off; nothing
     * happens unless the full-buttons adapter is a ConditionalButtonsAdapter.
     */
    fun setRatingValue(rating: Int) {
        val state = rating > 0
        val adapter = buttonsList.adapter
        if (adapter is ConditionalButtonsAdapter) {
            adapter.onSettingChanged("rate", state)
        }
    }

    /**
     * Only IconButton entries are kept, and the row is laid out horizontally and reversed, so the
     * first button sits at the far end. Change animations are turned off so that updates such as
     * the favourite toggle redraw in place.
     */
    private fun showFabButtons(buttons: List<AssetLayout.BaseButton>, onAction: ButtonClickListener) {
        val iconButtons = buttons.filterIsInstance<AssetLayout.IconButton>()
        val fabAdapter = FabButtonsAdapter(
            this@LiveEventDetailsActivity,
            iconButtons.toMutableList(),
            onAction,
            presenter.state.isDownloadable
        )

        binding.fabsRecyclerView.layoutManager = LinearLayoutManager(
            binding.fabsRecyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            true
        )
        fabAdapter.updateUseOnImage("favorite", isFavorite)
        binding.fabsRecyclerView.adapter = fabAdapter
        (binding.fabsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    private fun showFullButtons(
        screenType: String?,
        rv: RecyclerView,
        buttons: List<AssetLayout.BaseButton>,
        onAction: ButtonClickListener,
        isDownloadableEnabled: Boolean
    ) {
        // Without a screen type no adapter is set, so the full-buttons list keeps whatever it
        // showed before.
        if (null == screenType) return

        val fullButtons = buttons.filterIsInstance<AssetLayout.FullButton>()
        val resources = rv.context.resources
        // Landscape uses the grid-columns integer, and screen types starting with details_page_f
        // force 1. Portrait phones always get 1. Portrait tablets get the grid columns only for
        // types starting with details_page_a or details_page_a_live, and details_page_f still
        // forces 1.
        var spanCount: Int
        if (App.isLandscapeMode) {
            spanCount = resources.getInteger(R.integer.full_buttons_grid_columns)
            if (screenType.startsWith(resources.getString(R.string.details_page_f), true)) {
                spanCount = 1
            }
        } else if (!App.isTablet) {
            spanCount = 1
        } else {
            spanCount = if (!screenType.startsWith(resources.getString(R.string.details_page_a), true)
                && !screenType.startsWith(ResourceUtils.getString(this, R.string.details_page_a_live), true)
            ) 1 else resources.getInteger(R.integer.full_buttons_grid_columns)
            if (screenType.startsWith(resources.getString(R.string.details_page_f), true)) {
                spanCount = 1
            }
        }

        // Only screen types equal to details_page_h or details_page_g, ignoring case, use the
        // DETAILS_H style; every other type uses DEFAULT.
        val buttonsStyle = if (
            !screenType.equals(resources.getString(R.string.details_page_h), true)
            && !screenType.equals(resources.getString(R.string.details_page_g), true)
        )
            ConditionalButtonsAdapter.ScreenType.DEFAULT
        else
            ConditionalButtonsAdapter.ScreenType.DETAILS_H

        // These are the conditional actions the adapter tracks: "rate" always, plus "signin" on
        // the details_page_f screen.
        val actions = ArrayList<String>()
        actions.add("rate")
        if (screenType.equals(resources.getString(R.string.details_page_f), true)) {
            actions.add("signin")
        }

        val adapter: ConditionalButtonsAdapter
        // In landscape, the a and a_live screens show the buttons in a reversed horizontal row
        // with the adapter's last flag set to true; every other case uses a vertical grid with the
        // span count computed above.
        if (App.isLandscapeMode && (screenType.equals(
                resources.getString(R.string.details_page_a),
                true
            ) || screenType.equals(
                ResourceUtils.getString(this, R.string.details_page_a_live),
                true
            ))
        ) {
            Collections.reverse(buttons)
            adapter = ConditionalButtonsAdapter(
                this@LiveEventDetailsActivity,
                buttonsStyle,
                fullButtons,
                actions,
                onAction,
                isDownloadableEnabled,
                true
            )
            rv.layoutManager = LinearLayoutManager(
                rv.context,
                LinearLayoutManager.HORIZONTAL,
                true
            )
        } else {
            adapter = ConditionalButtonsAdapter(
                this@LiveEventDetailsActivity,
                buttonsStyle,
                fullButtons,
                actions,
                onAction,
                isDownloadableEnabled,
                false
            )
            rv.layoutManager = GridLayoutManager(
                rv.context,
                spanCount,
                GridLayoutManager.VERTICAL,
                false
            )
        }

        // Existing decorations are cleared before one spacing decoration is added, because this
        // method runs on every render.
        for (i in 0 until rv.itemDecorationCount) {
            rv.removeItemDecorationAt(i)
        }

        rv.addItemDecoration(
            VerticalSpaceItemDecoration(
                rv.context.resources.getDimensionPixelSize(R.dimen.full_buttons_vertical_spacing)
            )
        )

        // Wi-Fi-only download is always off here, and the favourite state is set from the
        // presenter before the adapter is attached.
        adapter.setDownloadWifiOnly(false)
        adapter.onSettingChanged("favorite", isFavorite)
        rv.adapter = adapter
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        onButtonsUpdated()
    }

    /**
     * An empty hook called after the full buttons are attached.
     */
    fun onButtonsUpdated() {}

    /**
     * The social link is sent as the shared text, and the localized message with {{TITLE}}
     * replaced by the asset name is used as both subject and title.
     */
    private fun shareContent(assetName: String, assetLink: String, asset: Contents?) {
        val shareBody = presenter.getString(getString(R.string.share_action_message))
            .replace("{{TITLE}}", assetName)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, assetLink
        )
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
        shareIntent.putExtra(Intent.EXTRA_TITLE, shareBody)
        startActivity(
            Intent.createChooser(
                shareIntent,
                presenter.getString(
                    getString(
                        R.string.share_action_title
                    )
                )
            )
        )
    }

    /**
     * Logged-out users get the login-required message, which also opens LoginActivity. A
     * successful purchase reloads the asset so the buttons reflect the new entitlement.
     */
    private fun showSubscriptionDialog(assetResponse: AssetResponse) {
        if (presenter.isLoggedIn) {
            val dialog = SubscriptionPlanDialog.create(assetResponse.dataAsset)
            dialog.setResultListener(object : SubscriptionPlanDialog.ResultListener {
                override fun onResult(success: Boolean) {
                    if (success) {
                        hideContent()
                    }
                }
            })
            dialog.show(supportFragmentManager, "subscription_dialog")
        } else {
            showMessage(presenter.getString(getString(R.string.login_required_key)))
        }
    }

    /**
     * Requires login. The chosen star value is converted to a percentage for the presenter and is
     * logged to analytics as stars.
     */
    private fun openRating(assetResponse: AssetResponse) {
        if (!presenter.isLoggedIn) {
            showMessage(
                presenter.getString(
                    getString(
                        R.string.login_required_key
                    )
                )
            )
            return
        }

        if (assetResponse.dataAsset != null) {
            PopupFactory.showRatingPopup(
                this,
                assetResponse.dataAsset?.name,
                { value ->
                    presenter.submitRating(detailsAssetParams, RatingFormatter.starsToPercent(value).toInt())
                    AnalyticsHelper.logRating(
                        firebaseAnalytics,
                        assetResponse.dataAsset, value
                    )
                },
                presenter,
                if (presenter.selectedRating > 0)
                    presenter.selectedRating
                else assetResponse.data?.asset?.rating ?: 0
            )
        }
    }

    private fun openMoreInfo(assetResponse: AssetResponse) {
        // The extra info field is shown only when the profile rating feature equals 1; a missing
        // config at any level gives false.
        val showAdditionalInfoField: Boolean =
            presenter.appConfig?.userConfigurations?.profileFeatures?.rating == 1
        PopupFactory.showMoreInfo(
            this, assetResponse.layout,
            assetResponse.data?.asset, null, showAdditionalInfoField,
            presenter
        )
    }

    private fun openSignIn() {
        startActivity(OAuthEmptyActivity.createLoginIntent(this))
    }

    /**
     * Requires login and is ignored while entitlement is pending. A current favourite calls
     * retryAssetDetails; otherwise refreshAssetDetails runs and the favourite is logged to
     * analytics.
     */
    private fun toggleFavorite(assetResponse: AssetResponse) {
        if (presenter.isLoggedIn) {
            if (isEntitlementPending()) {
                return
            }

            val id = assetResponse.dataAsset?.id

            if (isFavorite) {
                presenter.retryAssetDetails(detailsAssetParams)
            } else {
                presenter.refreshAssetDetails(detailsAssetParams)
                AnalyticsHelper.logFavourite(
                    firebaseAnalytics,
                    assetResponse.dataAsset
                )
            }
        } else {
            showMessage(presenter.getString(getString(R.string.login_required_key)))
        }
    }

    fun isEntitlementPending(): Boolean {
        return presenter.isEntitlementPending
    }

    /**
     * Only the favourite icon is updated; the adapter must be a FabButtonsAdapter when one is set,
     * or the cast throws.
     */
    fun setTabIndex(index: Int, favorite: Boolean) {
        if (binding.fabsRecyclerView.adapter != null) {
            val factory = binding.fabsRecyclerView.adapter as FabButtonsAdapter
            factory.updateUseOnImage("favorite", favorite)
        }
    }

    /**
     * Shows the validation message and starts the PIN check again for the same item, so a wrong
     * PIN leads back to the prompt.
     */
    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        showMessage(parentalControlValidationResponse?.message)
        checkParentalControl(params?.clickedObject)
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // No PIN is needed, so playback continues with the stored stream and trailer info.
        playStream()
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        playStream()
    }

    /**
     * Dismissing the popup plays nothing and leaves the stored stream info for the next attempt.
     */
    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
    }

    /**
     * Entitled and not-entitled results take the same path; the difference is carried only in the
     * response data.
     */
    override fun onAssetEntitled(
        requestParams: EntitlementsRequestParams?,
        responseParams: EntitlementsResponseParams?
    ) {
        handleEntitlementResponse(responseParams?.assetEntitlementResponse, requestParams)
    }

    override fun onAssetNotEntitled(
        requestParams: EntitlementsRequestParams?,
        responseParams: EntitlementsResponseParams
    ) {
        handleEntitlementResponse(responseParams?.assetEntitlementResponse, requestParams)
    }

    /**
     * Entitlement refresh, resume and profile change all reload the details the same way, through
     * refreshDetails.
     */
    fun refreshEntitlements() {
        refreshDetails()
    }

    fun onResumeEntitlements() {
        refreshDetails()
    }

    fun onProfileChanged() {
        refreshDetails()
    }

    /**
     * Hides loading the same way as the end of a request, including the delayed reveal when a
     * reminders tracker exists.
     */
    fun onLoadingFinished() {
        setLoadingState(false)
    }

    private fun handleEntitlementResponse(
        assetEntitlementResponse: AssetEntitlementResponse?,
        requestParams: EntitlementsRequestParams?
    ) {
        // Loading is turned off first, so it happens even when there are no details params and
        // nothing gets rendered.
        setLoadingState(false)

        val assetResponse: AssetResponse? = requestParams?.assetResponse
        val detailsAssetParams: DetailsAssetParams? = requestParams?.detailsAssetParams

        // Free assets are given entitlement data so that their buttons are shown
        if (assetResponse?.dataAsset?.isFreeToPlay() == true) {
            val data = listOf(
                AssetEntitlementResponse.Data(),
                AssetEntitlementResponse.Data()
            )
            // The free-to-play data is set only on an existing response; with a null response,
            // free assets get no replacement data.
            if (assetEntitlementResponse != null) {
                assetEntitlementResponse.data = data
            }
        }

        // The entitlement is stored and the asset's conditional buttons are filtered by it and by
        // the live status before rendering, because renderAsset's button filtering reads that
        // state.
        presenter.setEntitlement(assetEntitlementResponse)
        assetResponse?.setupFilteredConditionalButtons(
            assetEntitlementResponse,
            presenter.getLiveEventStatusResponse()
        )

        if (detailsAssetParams != null) {
            // Rendering waits for the favourite check to finish, so isFavorite is current when the
            // favourite button states are set.
            presenter.checkFavourite(detailsAssetParams) {
                renderAsset(assetResponse)
            }
        }
    }
}
