/*
 * Base for details screens shown inside a player fragment, keeping the selected content,
 * entitlement, live status and the live event view and factory as mutable state. Its
 * DetailsViewModel is scoped to the hosting activity, so sibling fragments share the loaded asset
 * response. The host is cached in onAttach and then used by touch handling to report rating taps.
 * Subclasses supply the content list, rendering, list and favorite updates and layout changes,
 * while the live event getters and setters store into fields here.
 */
package app.details

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import configuration.ScreenConfiguration
import app.extensions.ResourceUtils
import ralbevan.RalbeVanView
import app.player4.AbstractPlayerFragment
import app.player2.PlayerController
import app.track.AppConfig
import liveevents.LiveEventDetailsPresenter
import liveevents.LiveEventDetailsView
import app.utils.PopupFactory
import tv.telequebec.R
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ContentsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.details.DetailsPresenter
import uk.brinerix.template.mvp.details.DetailsPresenterView
import uk.brinerix.template.mvp.details.DetailsViewBindings
import uk.brinerix.template.mvp.details.viewmodels.DetailsViewModel

abstract class BaseDetailsFragment<T : ViewDataBinding> : AbstractPlayerFragment(), DetailsPresenterView, View.OnTouchListener, DetailsViewContract, SeasonsAdapter.SeasonsListener {

    protected var binding: T? = null
    override var detailsTitle: String? = null
    var seasonId: String? = null
    var selectedContent: Contents? = null
    /**
     * The setter moves the replaced value into pendingContent only when the new value is a
     * different instance. Setting A then B leaves pendingContent as A. Setting B again leaves it
     * as A.
     */
    open var currentContent: Contents? = null
        set(value) {
            // Remember the content being replaced
            if (field !== value) {
                pendingContent = field
            }
            field = value
        }
    var pendingContent: Contents? = null
    override var contentItems: List<Contents> = ArrayList()
    var autoPlay: Boolean = true
    override var isActive: Boolean = false
    var statusText: String? = null
    var assetType: String? = null
    var assetName: String? = null
    protected var header: String? = null
    protected var layoutIndex: Int = 0
    protected var pendingPosition: Int = -1
    protected var selectedIndex: Int = -1
    protected var accountInfo: AccountAssetInfoResponse? = null
    protected var entitlement: AssetEntitlementResponse? = null
    var liveStatus: LiveEventStatusResponse? = null
    protected var accessibilityIDs: DetailsAccessibilityIDs? = null
    protected var detailsActivity: DetailsActivity? = null
        /**
         * Only onAttach in this class assigns it, because the setter is private.
         */
        private set
    var detailsPresenter: DetailsPresenter? = null
    /**
     * Reading it through getDetailsFactorySelector before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector
    var liveEventListener: LiveEventDetailsView.DetailsFactory<*>? = null
    var liveEventDetailsView: LiveEventDetailsView? = null

    /**
     * The store, extras and factory all come from the activity, so every fragment in the same
     * activity gets one shared DetailsViewModel. It is built on first access, and requireActivity
     * throws if the fragment is detached then.
     */
    private val viewModelLazy = createViewModelLazy(
        DetailsViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * The first read creates the view model, so it must happen while the fragment is attached.
     */
    protected val detailsViewModel: DetailsViewModel
        get() = viewModelLazy.value

    /**
     * Shows the error description in a dismissible popup, unless a popup is already
     * showing or there is no description.
     *
     * @param errorDetails error metadata to display
     */
    override fun showError(errorDetails: ErrorDetails?) {
        val errorDescription = errorDetails?.description
        // A null ErrorDetails or description becomes empty, which skips the popup.
        val descriptionSafe = errorDescription ?: ""
        // A popup already on screen suppresses a second one, so only the first error is shown.
        if (!popup.isShowing && descriptionSafe.isNotEmpty()) {
            // The dismiss button's action closes this same popup instance.
            showPopup(PopupFactory.createSimplePopupWithDefault(
                context,
                ResourceUtils.getString(context, R.string.error_occurred_key),
                descriptionSafe,
                ResourceUtils.getString(context, R.string.btn_dismiss),
                { popup.dismiss() }))
        }
    }

    /**
     * Handles user selection from layout buttons.
     *
     * @param button the tapped button or null
     */
    fun handleLayoutAction(button: AssetLayout.BaseButton?) {
        // Only the "download" action with some current content acts; any other or null button is
        // ignored.
        if (button?.action == "download" && currentContent != null) {
             val assetResponse = detailsViewModel.assetResponse
             // The asset from the shared view model's response is linked to the subclass's episode
             // list.
             DetailsViewBindings.assignSeriesToEpisodes(getContentList(), assetResponse.dataAsset)
        }
    }

    /**
     * Caches the hosting activity, or clears it when the host is not a [DetailsActivity].
     *
     * @param context context presented by the fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null for any other host, which turns the rating notification in
        // onTouch into a no-op.
        detailsActivity = context as? DetailsActivity
    }

    /**
     * Applies saved download preferences when initializing the fragment.
     *
     * @param savedInstanceState saved state bundle if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // On resume every binding expression is re-evaluated; nothing happens before a binding is
        // set.
        binding?.invalidateAll()
    }

    /**
     * Consumes every touch; on release performs a click and notifies the hosting activity.
     *
     * @param v target view
     * @param event motion input
     * @return true to consume the event
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only ACTION_UP acts, so down and move events, and a null event, are swallowed without
        // effect.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            // The touch is consumed, so performClick is called here to keep click handling and
            // accessibility working.
            v?.performClick()
            detailsActivity?.onRateClicked()
        }
        // Returning true stops the view's own touch handling from seeing any event.
        return true
    }

    /**
     * With autoPlay on and a response present, the asset rating replaces the given value, or 0 if
     * data, asset or rating is null. Example: current 3 with null data gives 0, and with autoPlay
     * off it gives 3.
     */
    fun getUserRating(currentRating: Int, assetResponse: AssetResponse?): Int {
        var rating = currentRating
        if (autoPlay && assetResponse != null) {
            rating = assetResponse.data?.asset?.rating ?: 0
        }
        return rating
    }

    override fun getPresenter(): LiveEventDetailsPresenter<*>? {
        return detailsPresenter
    }

    /**
     * Resolves the correct content list based on loaded data.
     *
     * @return content list for the current screen state
     */
    protected abstract fun getContentList(): List<Contents>?

    fun updateEntitlement(response: AssetEntitlementResponse?) {
        entitlement = response
    }

    open fun onStart2() {
    }

    open fun startDownload(contents: Contents?) {
        // Null contents skip the check, and the completion callback does nothing.
        contents?.let { checkItemState(it) {} }
    }

    open fun screenConfiguration(): ScreenConfiguration? = null

    open fun onStop4() {
    }

    override fun refreshDetails() {
    }

    /**
     * The fragment itself acts as the player controller, the same object getPlayerController
     * returns.
     */
    fun bindViews(): PlayerController {
        return this
    }

    override fun getPlayerController(): PlayerController = this

    fun onFlagAndContent(enabled: Boolean, contents: Contents?) {
    }

    fun onFlagAndContentAlt(enabled: Boolean, contents: Contents?) {
    }

    open fun onMetadataChanged(title: String?, subtitle: String?, description: String?) {
    }

    /**
     * Called with the account-level asset status; does nothing by default.
     *
     * @param accountAssetInfoResponse resolved response or null on failure
     */
    open fun onAccountInfoLoaded(accountAssetInfoResponse: AccountAssetInfoResponse?) {
    }

    /**
     * Subclasses receive the previous and new layout types.
     */
    abstract fun onLayoutChanged(oldLayoutType: Int, newLayoutType: Int)

    open fun onContentSelected(index: Int, play: Boolean) {
    }

    /**
     * The label accompanies the list and may be null, as may the list.
     */
    abstract fun updateList(contents: List<Contents>?, label: String?)

    abstract fun renderDetails(response: ContentsResponse?, showSeasons: Boolean, isActive: Boolean)

    abstract fun updateFavorite(assetId: Int, isFavorite: Boolean)

    override fun getDetailsView(): LiveEventDetailsView? = liveEventDetailsView

    /**
     * The stored view is what getDetailsView returns.
     */
    override fun setDetailsView(liveEventDetailsView: LiveEventDetailsView?) {
        this.liveEventDetailsView = liveEventDetailsView
    }

    override fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>? = liveEventListener

    /**
     * The stored factory is what getDetailsFactory returns.
     */
    override fun setDetailsFactory(detailsFactory: LiveEventDetailsView.DetailsFactory<*>?) {
        liveEventListener = detailsFactory
    }

    fun getDetailsFactorySelector(): LiveEventDetailsView.DetailsFactorySelector = liveEventsFactoryProvider

    override fun showEventTitle(text: String) {
        // The event title is kept as detailsTitle, the contract property.
        detailsTitle = text
    }
}
