/*
 * Drives a screen that lists a series' seasons and episodes and starts playback of a chosen
 * episode. Clicks from the season and episode adapters call into the presenter, and results come
 * back through the DetailsFullView callbacks, which write into the view data of the
 * activity-scoped DetailsViewModel; that view data is the shared state every getter here reads.
 * Playing an episode runs a chain: checkPlaybackAccess gates on login and entitlement, then the
 * PinView helpers lead to onPinSuccess, onPinNotNeeded or onPinFailed. From there
 * handleParentalResult and playEpisode call presenter.playVideo, and onPlaybackData either feeds
 * the running player or opens PlayerActivity. A season change requests an episodes page, and
 * updateEpisodes sends an entitlement request whose outcome returns through onAssetEntitled or
 * onAssetNotEntitled. Subclasses supply bookmarkTypes and onDetailsReady, and they call
 * loadDetails only once the fragment's view exists, since it observes with viewLifecycleOwner.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons

import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import details.DetailsViewData
import details.LoadSeasonData
import entitlements.AssetEntitlementLoader
import entitlements.EntitlementCallback
import app.extensions.ResourceUtils
import javax.inject.Inject
import liveevents.LiveEventDetailsPresenter
import liveevents.LiveEventDetailsView
import liveevents.LiveEventView
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.canSkipPinForView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.player4.AbstractPlayerFragment
import app.utils.AppConfig
import app.utils.ContentPresenterContract
import app.utils.DetailsPresenterFactory
import app.utils.ListUtils
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import app.track.DownloadSettings
import tv.telequebec.R
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.mvp.details.DetailsFullView
import uk.brinerix.template.mvp.details.DetailsPresenter
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver
import uk.brinerix.template.mvp.details.viewmodels.DetailsViewModel
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView

abstract class ViewAllSeasonsFragment2 :
        AbstractPlayerFragment(),
        DetailsFullView,
        PinView,
        SeasonsAdapter.SeasonsListener,
        EpisodesAdapter.EpisodesListener {

    @Inject
    lateinit var presenterFactory: DetailsPresenterFactory
    /**
     * Created on first use with this fragment as its view, so presenterFactory must already be
     * injected or the lateinit read throws.
     */
    private val presenter: DetailsPresenter by lazy { presenterFactory.createPresenter(this) }

    @Inject
    lateinit var accessibilityIDsFactory: DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory
    /**
     * Built once from the asset response present at first access; lazy caches it, so later view
     * data changes do not rebuild these IDs.
     */
    protected val accessibilityIDs: DetailsAccessibilityIDs by lazy {
        accessibilityIDsFactory.create(assetState.assetResponse)
    }

    /**
     * Assigned only in showPinPopup; reading it before a pin popup has been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Holds the season content last passed to handleSeasonLoaded; prepareNextEpisode declares a
     * local with the same name that shadows this field.
     */
    private var selectedContents: Contents? = null
    /**
     * Kept so showMessage can cancel the previous toast before showing a new one.
     */
    private var toast: Toast? = null

    @Inject
    lateinit var bookmarkObserverFactory: BookmarkObserver.Factory
    /**
     * The observer gets lambdas rather than values, so each time it reads them it sees the current
     * selected contents and the subclass's bookmarkTypes.
     */
    private val bookmarkObserver: BookmarkObserver by lazy {
        bookmarkObserverFactory.create(
            bookmarksViewModel,
            { contents },
            { bookmarkTypes })
    }

    @Inject
    override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector

    /**
     * Backs getDetailsFactory and setDetailsFactory.
     */
    var liveEventsDataSource: LiveEventDetailsView.DetailsFactory<*>? = null
    /**
     * Backs getDetailsView and setDetailsView.
     */
    var liveEventsDataSourceFactory: LiveEventDetailsView? = null

    override fun getDetailsView(): LiveEventDetailsView? = liveEventsDataSourceFactory

    override fun setDetailsView(liveEventDetailsView: LiveEventDetailsView?) {
        liveEventsDataSourceFactory = liveEventDetailsView
    }

    override fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>? = liveEventsDataSource

    override fun setDetailsFactory(detailsFactory: LiveEventDetailsView.DetailsFactory<*>?) {
        liveEventsDataSource = detailsFactory
    }

    fun getDetailsFactorySelector(): LiveEventDetailsView.DetailsFactorySelector = liveEventsFactoryProvider

    @Inject
    open lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    /**
     * Created on first use with this fragment as the PinView it reports back to.
     */
    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    @Inject
    lateinit var parentalControlHandler: PinValidator
    /**
     * Read through a getter on every access, so it always returns the injected handler.
     */
    override val pinValidator: PinValidator? get() = parentalControlHandler

    @Inject
    open lateinit var entitlementsPresenterFactory: ContentPresenterContract
    /**
     * Created on first use with this fragment as the view that receives entitlement results.
     */
    override val entitlementLoader: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }

    @Inject
    lateinit var entitlementsHandler: EntitlementCallback
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    @Inject
    lateinit var playerContentBuilder: PlayerContent.Builder

    /**
     * Scoped to the host activity, so the same DetailsViewModel instance is shared with that
     * activity and its other fragments.
     */
    protected val detailsViewModel: DetailsViewModel by activityViewModels()

    /**
     * Re-read from the view model on each access, so no copy of the view data is kept in this
     * fragment.
     */
    protected val assetState: DetailsViewData get() = detailsViewModel.viewData
    /**
     * The selected episode as stored in the view data; the bookmark observer and
     * getSelectedContent both read it through this getter, so an override changes what both see.
     */
    open val contents: Contents?
        get() = assetState.episode

    private val assetResponse: AssetResponse?
        get() = assetState.assetResponse

    protected abstract val bookmarkTypes: List<BookmarkObserver.BookmarkHandler?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each instance starts from the default download settings before any view is created.
        downloadSettings = DownloadSettings.defaults
    }

    /**
     * Starts loading the details and, once they are ready, attaches the bookmark observer.
     */
    protected fun loadDetails() {
        // Loading stays on until a non-default view data value arrives, or until an entitlement
        // result turns it off.
        setContentLoading(true)
        detailsViewModel.fetchViewData()
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed;
        // calling loadDetails again registers another observer.
        detailsViewModel.viewDataLiveData.observe(viewLifecycleOwner) { viewData ->
            if (!viewData.isDifferentFromDefault()) {
                // The initial default value is skipped, so onDetailsReady only ever sees loaded
                // data.
                return@observe
            }
            // Runs on every non-default emission; LifecycleRegistry ignores an observer instance
            // that is already added, so the bookmark observer is registered once.
            lifecycle.addObserver(bookmarkObserver)
            setContentLoading(false)
            // Called again for each later non-default emission, not only for the first one.
            onDetailsReady(viewData)
        }
    }

    abstract fun onDetailsReady(viewData: DetailsViewData)

    /**
     * Builds a one-item playlist for the player from the best known content.
     */
    private fun createPlayerContents(): List<PlayerContent> {
        val asset = assetState?.assetResponse
        val episodeList: List<Contents?>? = assetState
            ?.assetResponse?.getEpisodePlaylist()
        val contents: MutableList<PlayerContent> = mutableListOf()
        val selectedContent = ListUtils.find(episodeList) { isSelectedContent(it) }
        // The preference order is: the playlist entry whose id matches the selected episode, then
        // the selected episode itself, then the asset's own data. For example, a selected id 42
        // that appears in the playlist yields that playlist object.
        val content = selectedContent ?: this.contents ?: asset?.dataAsset
        // When the content has no image object, the fixed text "no image" is passed in place of a
        // URL.
        val imageUrl = if (content?.image == null) "no image" else content.image?.imageUrl

        contents.add(
            playerContentBuilder
                .init(
                    content?.id.toString(),
                    imageUrl,
                    content?.name,
                    content?.getFormattedMultipleInfoFields(true),
                    content?.playlistId ?: null,
                    "",
                    false,
                    false,
                    false,
                    content
                ).build()
        )
        return contents
    }

    private fun showSeasonEpisodes(list: List<Contents>?, item: Contents?) {
        // Starts pin validation through the PinView helper, with item and list wrapped in
        // NorvaRenPopupParams.
        validatePinWithView(this, NorvaRenPopupParams(item, list))
    }

    // For series-related assets the current episode is checked, otherwise the asset itself.
    private fun isNorvaRenAlreadyValidated(
        contents: Contents? = if (assetResponse?.dataAsset != null && assetResponse?.dataAsset!!.isSeriesRelatedAssetType() && this.contents != null)
            this.contents
        else
            assetResponse?.dataAsset,
    ): Boolean {
        // The answer is passed on as the "pin already entered" flag, both to presenter.playVideo
        // and to PlayerViewData.
        return canSkipPinForView(this, NorvaRenPopupParams(contents))
    }

    private fun notifyEntitlement(response: AssetEntitlementResponse?) {
        // Stores the entitlement response in the shared view data so later reads see it.
        assetState.update(
            model = detailsViewModel,
            assetEntitlementResponse = response,
        )
    }

    private fun playEpisode(assetIdToPlay: Int?) {
        // The id is looked up in the current episode playlist; a null id or an id that is not
        // there gives no episode.
        val episode = ListUtils.find(assetState.assetResponse?.getEpisodePlaylist()) { isEpisodeIdMatching(assetIdToPlay, it) }
        // Only episodes with a stream of type "stream" can be played; the stream lookup is
        // repeated to get its id.
        if (episode?.getStreamFromType("stream") != null) {
            presenter.playVideo(
                episode.id.toString(),
                episode.getStreamFromType("stream")?.id,
                episode,
                isNorvaRenAlreadyValidated()
            )
        } else {
            // With null details, showError skips rewriting the description and passes null on to
            // the activity.
            showError(null)
        }
    }

    override fun checkEntitlements(assetId: String, callback: ((AssetEntitlementResponse?) -> Unit)?) {
        // The request carries no clicked object or episodes response, so handleEntitlementResult
        // answers it through the callback branch.
        entitlementsHandler.handleRequest(this, EntitlementsRequestParams(
                assetId = assetId,
                callback = callback
            )
        )
    }

    override fun onAssetEntitled(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams?) {
        // A free-to-play clicked object counts as a valid load even when the response says it is
        // not entitled.
        handleEntitlementResult(
            response = responseParams?.assetEntitlementResponse,
            params = requestParams,
            validLoad = requestParams?.clickedObject?.isFreeToPlay() == true
                    || responseParams?.assetEntitlementResponse?.isEntitled() == true
        )
    }

    override fun onAssetNotEntitled(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams) {
        handleEntitlementResult(
            response = responseParams?.assetEntitlementResponse,
            params = requestParams,
            validLoad = false
        )
    }

    private fun handleEntitlementResult(
        response: AssetEntitlementResponse?,
        params: EntitlementsRequestParams?,
        validLoad: Boolean
    ) {
        // The presenter is updated first, then loading is turned off, then the view data is
        // updated, and only then is the result routed.
        presenter.setAssetEntitlement(response)

        setContentLoading(false)

        notifyEntitlement(response)

        val clickedObject = params?.clickedObject
        val episodesResponse = params?.episodesResponse

        // Both values are set by updateEpisodes requests; checkEntitlements requests lack them and
        // fall to the else branch.
        if (clickedObject != null && episodesResponse != null) {
            showAccountAssetInfo(presenter.accountAssetInfo)
            showEpisodes(episodesResponse, validLoad, params?.loadFromNewSeason)
        } else {
            // invoke returns Unit, which is not null, so onAssetLoaded runs only when the params
            // or the callback are null.
            params?.callback
                ?.run { invoke(response) }
                ?: onAssetLoaded(presenter.asset)
        }
    }

    /**
     * Empty hook that subclasses override to react to the presenter's asset.
     */
    open fun onAssetLoaded(response: AssetResponse?) {}

    override fun onPlaybackData(data: PlaybackResponse.PlaybackData?, bookmark: Long?, isPinSuccessful: Boolean?) {
        val stream = data?.stream
        // A missing bookmark becomes -1 as the start position.
        val startFromSeconds = bookmark ?: -1L
        val layout: Layout? = if (data != null) {
            try {
                // The layout comes from the first content of the first screen block; any exception
                // while reading it gives null instead of failing.
                data.screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val videoProvider = assetResponse?.data?.asset?.videoProvider
        // A non-empty player type from the video provider wins over the screen layout type. For
        // example, screen "A" with provider "" gives "A", while provider "B" gives "B"; when both
        // are null the configured default is used.
        var playerType = data?.screen?.layout?.type

        val hasVideoProviderPlayerType = videoProvider?.playerType?.isNotEmpty() == true
        if (hasVideoProviderPlayerType) {
            playerType = videoProvider?.playerType
        }

        // A null or empty player type falls back to the configured default, so resolvedPlayerType
        // is never null.
        val resolvedPlayerType = playerType?.ifEmpty { AppConfig.getDefaultPlayerType() } ?: AppConfig.getDefaultPlayerType()

        // While buffering with a stream, playback is handed to the existing player view starting
        // at the bookmark, and no new activity is opened.
        if (isBuffering() && stream != null) {
            multiPlayerView?.playWithParams(
                stream.createPlayVideoParams(startFromSeconds, assetResponse?.dataAsset)
            )
        } else {
            // The ignore-recent-season flag is cleared before leaving for the full-screen player.
            presenter.setIgnoreRecentSeason(false)
            val intent = PlayerActivity.createIntent(context)

            // The player view data is stored before the activity is started, so it is already set
            // when PlayerActivity opens.
            setViewData(
                PlayerViewData.createInstance(
                    content = createPlayerContents().toMutableList(),
                    playerType = resolvedPlayerType,
                    playerLayout = layout,
                    assetType = assetResponse?.dataAsset?.type,
                    isPinEnteredAlready = isNorvaRenAlreadyValidated()
                )
            )
            startActivityForResult(intent, 13244)
        }
    }

    override fun showAccountAssetInfo(response: AccountAssetInfoResponse?) {
        assetState.update(
            model = detailsViewModel,
            accountAssetInfoResponse = response
        )
    }

    override fun showAccountEpisodesInfo(response: AccountEpisodesInfoResponse?) {
        assetState.update(
            model = detailsViewModel,
            accountEpisodesInfoResponse = response
        )
    }

    /**
     * Empty here, but handleEntitlementResult calls it with the entitlement outcome, so an
     * override in a subclass is where episodes get shown.
     */
    override fun showEpisodes(episodesResponse: ContentsResponse?, isEntitled: Boolean?, loadLimitedEpisodes: Boolean?) { }

    override fun onPlayClick(list: List<Contents>?, position: Int) {
        // The selection is updated even when the position is out of range; in that case it is
        // cleared to null.
        updateSelectedContents(list?.getOrNull(position))

        // A missing item maps to id -1, which checkPlaybackAccess then does not find unless the
        // list really holds an item with id -1.
        val id = list?.getOrNull(position)?.id ?: -1
        checkPlaybackAccess(list, id, assetState?.assetResponse?.dataAsset)
    }

    /**
     * Matches by id only, and never matches when either value is null.
     */
    private fun isSelectedContent(it: Contents?) =
        it != null && contents != null && it.id == contents?.id

    private fun isEpisodeIdMatching(assetIdToPlay: Int?, it: Contents?) =
        it != null && assetIdToPlay != null && it.id == assetIdToPlay

    /**
     * Replaces the playlist contents with a mutable copy of the list; selected is not used here.
     */
    override fun addSeasonEpisodes(list: List<Contents>?, selected: Contents?) {
        assetResponse?.getEpisodePlaylistWidget()?.playlist?.contents = list?.toMutableList()
    }

    override fun updateSeasonEpisodes(list: List<Contents>?, selected: Contents?) {
        assetResponse?.getEpisodePlaylistWidget()?.playlist?.contents = list?.toMutableList()
        // Unlike addSeasonEpisodes, this also moves the selection to selected, including clearing
        // it when selected is null.
        updateSelectedContents(selected)
    }

    override fun onSeasonSelected(loadSeasonData: LoadSeasonData, holder: RecyclerView.SmoothScroller?) {
        handleSeasonLoaded(loadSeasonData)
    }

    protected fun handleSeasonLoaded(loadSeasonData: LoadSeasonData) {
        // Nothing happens when the load data has no content.
        loadSeasonData.content?.let { content ->
            selectedContents = content

            assetResponse
                ?.getEpisodePlaylistWidget()
                ?.playlist
                ?.pagination
                ?.totalSize
                .let { totalSize ->
                    presenter.fetchEpisodesPage(
                        content.seriesId,
                        content.id,
                        1,
                        totalSize,
                        assetResponse?.getEpisodePlaylistWidget()?.layout?.id ?: -1,
                        false,
                        loadSeasonData.showFirstSeasonEpisode
                    )
                }
        }
    }

    /**
     * Dismissing the pin popup takes no action.
     */
    override fun onPinDismissed(params: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse?) {

    }

    override fun onPinSuccess(params: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        val clickedObject = params?.clickedObject
        // Episodes go on to playback; any other clicked object goes to the
        // onParentalValidationFailed hook with successful set to true.
        if (clickedObject?.isEpisode() == true) {
            handleParentalResult(
                successful = true,
                message = null,
                episodes = params?.listItems,
                positionToShow = params?.positionToShow,
                episode = clickedObject
            )
        } else {
            onParentalValidationFailed(true, null, clickedObject)
        }
    }

    override fun onPinNotNeeded(params: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        val clickedObject = params?.clickedObject
        // Routed exactly like onPinSuccess when no pin is required.
        if (clickedObject?.isEpisode() == true) {
            handleParentalResult(
                successful = true,
                message = null,
                episodes = params?.listItems,
                positionToShow = params?.positionToShow,
                episode = clickedObject
            )
        } else {
            onParentalValidationFailed(true, null, clickedObject)
        }
    }

    /**
     * Empty hook for non-episode results from the pin flow.
     */
    open fun onParentalValidationFailed(successful: Boolean?, message: String?, contents: Contents?) {}

    fun onNorvaRenCancelled() {}

    override fun onEntitlementError(e: Throwable, params: EntitlementsRequestParams?) {
        // After the default handling, the checkEntitlements callback is still answered, with null,
        // so a waiting caller is not left without a reply.
        super<DetailsFullView>.onEntitlementError(e, params)
        params?.callback?.invoke(null)
    }

    open fun updateSelectedContents(value: Contents?) {
        // Because contents reads the episode from view data, this changes what contents,
        // getSelectedContent and the bookmark observer see.
        assetState.update(
            model = detailsViewModel,
            episode = value
        )
    }

    /**
     * When the stored selected episode is the last one of the loaded list, loads the following season,
     * or the first season when the current one is the last.
     */
    fun prepareNextEpisode() {
        // Worked example: episodes [e1, e2, e3] with e3 stored gives index 2 and no next episode.
        // If e3's seasonId matches season s1 of [s1, s2], then s2 is loaded; if e3 is in s2, the
        // index runs past the end and s1 is loaded.
        val selectedEpisodeId = PreferencesStore.getEpisodeSelectedId()
        val episodeList = assetResponse?.getEpisodePlaylist() ?: emptyList()
        val episodeItem = episodeList.find { it.id == selectedEpisodeId }
        val listItems = assetResponse?.getSeasonPlaylist() ?: emptyList()
        // If the stored id is not in the list, the index is -1, so the next episode is the first
        // one and nothing loads unless the list is empty.
        val currentItemIndex = episodeList.indexOf(episodeItem)
        val nextEpisode = episodeList.getOrNull(currentItemIndex + 1)
        // Seasons are matched by comparing the season's id, as text, with the episode's seasonId;
        // with no match, the index -1 makes the first season the next one.
        val currentSelectedContent = listItems.find { contents -> contents.id.toString() == episodeItem?.seasonId }
        val currentSeasonIndex = listItems.indexOf(currentSelectedContent)
        val nextItem = listItems.getOrNull(currentSeasonIndex + 1)
        val selectedContents = nextItem ?: listItems.firstOrNull()

        if (nextEpisode == null && selectedContents != null) {
            // The next season is loaded through the same path as a season click.
            handleSeasonLoaded(LoadSeasonData.create(selectedContents, ignoreAssetInfoData = false))
        }
    }

    override fun onReminderListUpdated() {
    }

    fun openLogin() {
        // The login intent is always built but is used only when OAuth is disabled.
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(
            when {
                OAuthEmptyActivity.isOAuthEnabled() -> Intent(context, OAuthEmptyActivity::class.java)
                else -> intent
            }
        )
    }

    private fun getViewAllSeasonsActivity(): ViewAllSeasonsActivity? = activity as? ViewAllSeasonsActivity

    fun setContentLoading(value: Boolean) {
        // The loading indicator works only when the host is a ViewAllSeasonsActivity; with any
        // other host this does nothing.
        getViewAllSeasonsActivity()?.setContentLoading(value)
    }

    override fun getSelectedContent(): Contents? = contents

    override fun onEpisodeSelected(newEpisode: Contents?) {
        updateSelectedContents(newEpisode)
    }

    override fun showPurchaseOptions(contents: Contents?) {
        openSubscriptionPlans()
    }

    override fun showEventTitle(text: String) {
        activity?.title = text
    }

    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        // The entered pin goes to the presenter for validation; its outcome arrives in
        // onPinCompleted.
        pinPresenter.validatePin(response.pin)
    }

    override fun onPinCompleted(validated: Boolean, pin: String?) {
        // Passes the validation outcome to the injected handler, which decides between the pin
        // success, not needed and failed paths.
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        // Any type other than SIGN_IN, including null, opens the subscription plans.
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) openLogin() else openSubscriptionPlans()
    }

    fun openSubscriptionPlans() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            SelectSubscriptionPlansActivity.launch(it, false, false)
        }
    }

    override fun getPresenter(): LiveEventDetailsPresenter<out LiveEventView>? = presenter

    /**
     * Checks that the content with the given id can be played and then shows the parental pin validation.
     * */
    fun checkPlaybackAccess(list: List<Contents>?, id: Int, response: Contents?) {
        // Checks run in a fixed order and the first failure stops. An id that is not in the list
        // does nothing. Paid content without a real login opens the sign-in popup. No store
        // products and no entitlement of its own shows a toast. Paid content without an entitlement of its own
        // opens the subscribe popup. Only content that passes all of these reaches the pin dialog.
        val visibleContent: Contents? = ListUtils.find(list) { isContentWithId(id, it) }
        if (visibleContent == null) {
            return
        }

        // Only a true result from isAnonymousLoggedIn counts as anonymous; a null result is
        // treated as a real login.
        if (!visibleContent.isFreeToPlay() && (!presenter.isLoggedIn() || presenter.isAnonymousLoggedIn() == true)) {
            PopupFactory.createPlaybackUnavailablePopup(
                context = context,
                type = PopupFactory.PlaybackUnavailableType.SIGN_IN,
                listener = object : PopupFactory.PlaybackUnavailableCallbacks {
                    override fun onPrimaryClick() {
                        openLogin()
                    }

                    override fun onSecondaryClick() {}
                }
            )
            return
        }

        // This check also applies to free-to-play content. The episode's own entitlement is in the
        // season's episodes info; an episode missing there counts as "no entitlement".
        if (!visibleContent.areStoreProductsAvailable() && assetState?.accountEpisodesInfoResponse?.isEpisodeEntitled(visibleContent) != true) {
            showMessage(ResourceUtils.getTranslation(context, R.string.not_entitled))
            return
        }

        // Example: a paid episode, a real login, store products available and no entitlement in
        // the episodes info passes the toast check but stops here with the subscribe popup.
        if (!visibleContent.isFreeToPlay() && assetState?.accountEpisodesInfoResponse?.isEpisodeEntitled(visibleContent) != true) {
            PopupFactory.createPlaybackUnavailablePopup(
                context = context,
                type = PopupFactory.PlaybackUnavailableType.SUBSCRIBE,
                listener = object : PopupFactory.PlaybackUnavailableCallbacks {
                    override fun onPrimaryClick() {
                        openSubscriptionPlans()
                    }

                    override fun onSecondaryClick() {}
                }
            )
            return
        }

        // The whole list is passed along with the clicked content, so the pin flow can return both
        // to handleParentalResult.
        showSeasonEpisodes(list, visibleContent)
    }

    private fun isContentWithId(id: Int, item: Contents) = item.id == id

    open fun handleParentalResult(
        successful: Boolean?,
        message: String?,
        episodes: List<Contents>?,
        positionToShow: Int?,
        episode: Contents?,
    ) {
        // On success, playback starts only when the list is non-empty and an episode is given;
        // otherwise nothing happens. A false or null result shows the message and starts the pin
        // flow again for the same episode. positionToShow is not read.
        when (successful) {
            true -> when {
                !episodes.isNullOrEmpty() && episode != null -> playEpisode(episode.id)
            }

            else -> {
                showMessage(message)
                showSeasonEpisodes(episodes, episode)
            }
        }
    }

    override fun showMessage(message: String?) {
        // Cancelling the previous toast means only the latest message stays on screen.
        toast?.cancel()
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun addWidget(widget: BaseWidgetView) {}

    override fun addWidgetItems(widget: BaseWidgetView, list: List<Contents>?, contentsType: String?) {}

    fun onContentSelected() {}

    override fun setFavouriteEnabled(canUpdateFavourite: Boolean?) { }

    override fun setFavourite(position: Int, selected: Boolean) {
    }

    override fun updateList(list: List<Contents>?, message: String?) {
    }

    override fun updateRating(assetId: Int?, rating: Int?) {

    }

    override fun updateEpisodes(
        currentEpisode: Contents?,
        episodesResponse: ContentsResponse?,
        loadFromNewSeason: Boolean?
    ) {
        // A null episode gives the asset id "null"; the result of this request is routed to
        // showEpisodes by handleEntitlementResult.
        entitlementsHandler.handleRequest(this, EntitlementsRequestParams(
                assetId = currentEpisode?.id.toString(),
                clickedObject = currentEpisode,
                episodesResponse = episodesResponse,
                loadFromNewSeason = loadFromNewSeason
            )
        )
    }

    override fun showError(details: ErrorDetails?) {
        details?.apply {
            // Codes starting with "403", in any letter case, keep their own description. Any other
            // code gets the asset name plus a translated error text, for example "Show:
            // <translation>", or "null: ..." when there is no name.
            description = when {
                code?.startsWith("403", true) == true -> description

                else -> "${assetState.assetResponse?.dataAsset?.name}: ${ResourceUtils.getTranslation(context, R.string.error_occurred_key)}"
            }
        }

        (activity as? ViewAllSeasonsActivity)?.showError(details)
    }

    override fun showPinPopup(params: NorvaRenPopupParams?, callback: (ParentalControlPinPopupResponse) -> Unit): Unit {
        // The popup is stored in popupWindow. It gets position -1, the translated labels, and the
        // callback converted into a click listener.
        popupWindow = PopupFactory.createEpisodeNorvaRenPopup(
            context,
            params?.listItems,
            -1,
            params?.clickedObject,
            ResourceUtils.getTranslation(context, R.string.insert_pin_key),
            ResourceUtils.getTranslation(context, R.string.pin_key),
            ResourceUtils.getTranslation(context, R.string.confirm),
            ResourceUtils.getTranslation(context, R.string.cancel),
            ResourceUtils.getTranslation(context, R.string.pin_length_wrong_key),
            PopupFactory.toOnClickListener(callback)
        )
    }

    override fun onPinFailed(params: NorvaRenPopupParams?, parentalControlValidationResponse: ParentalControlPinValidationResponse?) {
        val clickedObject = params?.clickedObject
        // The failure message comes from the validation response and may be null.
        val message = parentalControlValidationResponse?.message
        // Episodes go to handleParentalResult, which shows the message and asks for the pin again;
        // other objects go to the hook with successful set to false.
        if (clickedObject?.isEpisode() == true) {
            handleParentalResult(
                successful = false,
                message = message,
                episodes = params?.listItems,
                positionToShow = params?.positionToShow,
                episode = clickedObject
            )
        } else {
            onParentalValidationFailed(false, message, clickedObject)
        }
    }

    companion object {
        fun create(viewType: ViewType): ViewAllSeasonsFragment {
            // Both branches return a new ViewAllSeasonsFragment.
            return when (viewType) {
                ViewType.DETAILS_I -> ViewAllSeasonsFragment()
                else -> ViewAllSeasonsFragment()
            }
        }
    }

    enum class ViewType(val value: String) {
        DEFAULT("default"),
        DETAILS_I("details_i");

        companion object {
            /**
             * Only an exact match of "details_i" gives DETAILS_I; null, other text, or a different
             * case such as "DETAILS_I" gives DEFAULT.
             */
            fun fromViewType(viewType: String?): ViewType =
                if (viewType == DETAILS_I.value) DETAILS_I else DEFAULT
        }
    }
}
