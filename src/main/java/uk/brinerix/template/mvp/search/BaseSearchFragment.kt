/*
 * Base fragment for search screens that decides how a tapped search result is opened. A channel
 * item goes to the injected entitlement handler, except when playback needs a login. When an asset
 * is entitled, the search presenter loads it if a PIN is required; otherwise it opens at once. PIN
 * popup events go to the PIN presenter and validator, whose success, failure or no-PIN results
 * either open the item or show a toast. Subclasses supply the binding, the search view, focus
 * handling and error display, while onCreateView and onResume set up arguments, the search view
 * and the toolbar.
 */
package uk.brinerix.template.mvp.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.text.TextUtilsCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.BaseFragment
import app.extensions.doOnGlobalLayout
import app.extensions.getParcelableValue
import app.extensions.ResourceUtils
import app.details.listener.DetailsEvents
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.SearchPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock
import java.util.Locale
import kotlin.math.max

/**
 * T is the layout binding type that a subclass creates in createBinding. The fragment implements
 * the search, entitlement and PIN view contracts, so the presenters it creates receive it as their
 * view.
 */
abstract class BaseSearchFragment<T : ViewDataBinding> : BaseFragment(),
    SearchMvpView,
    AssetEntitlementView,
    PinView {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    protected lateinit var binding: T

    @Inject lateinit var presenterFactory: SearchPresenterFactory
    @Inject lateinit var entitlementsPresenterFactory: ContentPresenterContract
    @Inject lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    @Inject lateinit var entitlementsHandler: EntitlementCallback
    /**
     * Exposes the injected handler through the nullable property that AssetEntitlementView
     * requires; reading it before injection throws.
     */
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler
    @Inject lateinit var parentalControlHandler: PinValidator
    override val pinValidator: PinValidator? get() = parentalControlHandler
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Created on first access with this fragment as its view, so the injected factory must already
     * be set by then.
     */
    override val entitlementLoader: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }
    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    /**
     * Lazy, so onDestroy creates the presenter only to detach it if nothing used it earlier.
     */
    protected val searchPresenter: SearchPresenter by lazy { presenterFactory.createPresenter(this) }

    /**
     * Stays null when the arguments carry no menu option; onCreateView reads it for the initial
     * query and onResume reads it for the title.
     */
    private var searchMenuOption: Options? = null

    /**
     * Null when the hosting activity does not implement DetailsEvents, and then loading, toolbar
     * and keyboard calls do nothing.
     */
    protected val navigator: DetailsEvents?
        get() = activity as? DetailsEvents

    // ==================== ENTITLEMENTS ====================
    override fun onAssetEntitled(
        requestParams: EntitlementsRequestParams?,
        responseParams: EntitlementsResponseParams?) {
        // Missing request params give an empty id and an empty list instead of failing.
        val assetId = requestParams?.assetId ?: ""
        val clickedObject = requestParams?.clickedObject
        val listItems = requestParams?.listItems ?: arrayListOf()

        // A null parentalControls or setting yields null, which is not 0, so it counts as needing
        // a PIN. For example, with controls enabled and no setting, the asset is loaded through
        // the presenter.
        val shouldValidatePin = searchPresenter.isParentalControlsEnabled() &&
                searchPresenter.getUserData().parentalControls?.setting?.id != 0

        if (shouldValidatePin) {
            searchPresenter.loadAsset(assetId, clickedObject, listItems)
        } else {
            goToDealWithClick(clickedObject, listItems)
        }
    }

    override fun onAssetNotEntitled(
        requestParams: EntitlementsRequestParams?,
        responseParams: EntitlementsResponseParams) {
        // Loading is cleared before the error appears, so the indicator does not stay up behind
        // it.
        showLoading(false)
        showError(ErrorDetails(ResourceUtils.resolveString(context, R.string.not_entitled)))
    }

    // ==================== PIN ====================
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        // The PIN typed in the popup goes to the presenter for checking.
        pinPresenter.validatePin(response.pin)
    }

    override fun onPinCompleted(validated: Boolean, pin: String?) {
        // Passes the check result, and the PIN, to the injected validator with this fragment as
        // the view.
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        // Only SIGN_IN does anything, by opening the login screen; other types and null are
        // ignored.
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) startActivity(Intent(activity, LoginActivity::class.java))
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        // When no PIN is needed, the item opens by the same route as an unrestricted click.
        goToDealWithClick(params?.clickedObject, params?.listItems)
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        handleParentalResult(true, null, params?.clickedObject, params?.listItems)
    }

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        // On failure the popup stays open and the response message is shown as a toast.
        handleParentalResult(false, response?.message, params?.clickedObject, params?.listItems)
    }

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        response: ParentalControlPinValidationResponse?) {
        showLoading(false)
    }

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // Kept in popupWindow so that handleParentalResult can dismiss it after a successful PIN.
        popupWindow = PopupFactory.createListNorvaRenPopup(
            activity = activity,
            nomePopup = ResourceUtils.resolveString(context, R.string.insert_pin_key),
            pinTitle = ResourceUtils.resolveString(context, R.string.pin_key),
            insertBtnText = ResourceUtils.resolveString(context, R.string.confirm),
            closeBtnText = ResourceUtils.resolveString(context, R.string.cancel),
            wrongPinText = ResourceUtils.resolveString(context, R.string.pin_length_wrong_key),
            listener = PinDialogListener(callback),
            clickedObject = params?.clickedObject,
            listItems = params?.listItems,
        )
    }

    /**
     * Turns the popup's two events into ParentalControlPinPopupResponse values of type
     * PIN_INSERTED or POPUP_DISMISSED, all sent to one callback.
     */
    inner class PinDialogListener(
        private val callback: (ParentalControlPinPopupResponse) -> Unit,
    ) : PopupFactory.NorvaRenListCallbacks {
        override fun onPinInserted(pin: String?, clickedObject: Contents?, listItems: List<Contents>?) {
            callback(
                ParentalControlPinPopupResponse(
                    parentalControlPinPopupResponseType = ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.PIN_INSERTED,
                    pin = pin,
                )
            )
        }

        override fun onPopupDismissed() {
            callback(
                ParentalControlPinPopupResponse(
                    parentalControlPinPopupResponseType = ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType.POPUP_DISMISSED,
                )
            )
        }
    }

    // ==================== WIDGETS & BLOCKS ====================
    override fun onWidgetContents(
        listener: BaseWidgetView?,
        searchKeyword: String?,
        pageIndex: Int,
        clickedObject: Contents?) {
        // Kotlin's nullable equals returns false for a null type or a null item, so such clicks
        // take the openContent branch. "Channels" matches because case is ignored.
        if (clickedObject?.type.equals("channels", ignoreCase = true)) {
            // Playback is blocked only when the feature flag reports disabled and the user is not
            // logged in.
            val hasPlaybackRestriction =
                (AppConfig.isFeatureDisabled() && !searchPresenter.isLoggedIn())
            if (hasPlaybackRestriction) {
                Toast.makeText(activity, ResourceUtils.resolveString(context, R.string.login_required_playback_key), Toast.LENGTH_SHORT).show()
                startActivity(Intent(activity, LoginActivity::class.java))
                // Returning here skips the entitlement request after sending the user to login.
                return
            }

            // Hands the entitlement check to the injected handler with this fragment as the view
            // and an empty item list.
            entitlementsHandler.handleRequest(this, EntitlementsRequestParams(assetId = clickedObject?.id.toString(), clickedObject = clickedObject, listItems = ArrayList()))
        } else {
            AppUtils.openContent(this, contents = clickedObject)
        }
    }

    override fun onBlockContents(
        tabIndex: Int,
        contents: List<Contents>?,
        listener: PagedBlock,
    ) {
    }

    override fun showWidgetContents(
        widget: BaseWidgetView?,
        contentsList: List<Contents>,
        nextPageUrl: String?,
    ) {
        // A GridCarousel also stores the next page URL for later paging. Other widgets append
        // items and rebind, and a null widget is skipped.
        if (widget is GridCarousel) {
            widget.addItems(contentsList)
            widget.nextPageUrl = nextPageUrl
        } else {
            widget?.addItems(contentsList)
            widget?.rebindViews()
        }
    }

    override fun onPlaylistPage(
        widget: BaseWidgetView?,
        playlistId: String?,
        nextPageUrl: String?) {
        // A SearchActivity host shows its content area instead of the shared loading indicator,
        // which other hosts show.
        val existingActivity = activity
        if (existingActivity is SearchActivity) {
            existingActivity.setContentVisible(true)
        } else {
            showLoading(true)
        }
        searchPresenter.loadPlaylistAssets(widget, nextPageUrl)
    }

    // ==================== CONTENT ====================
    override fun showContentList(pageIndex: Contents?, pageSize: List<Contents?>?) {
        // Null entries are removed from the list before the params go to the PinView default
        // validation, with this fragment as the view.
        with(PinView.PinViewDefaults) { validatePinWithView(this@BaseSearchFragment, NorvaRenPopupParams(pageIndex, pageSize?.filterNotNull())) }
    }

    open fun handleParentalResult(
        success: Boolean,
        message: String?,
        clickedObject: Contents?,
        listItems: List<Contents>?,
    ) {
        if (success) {
            // popupWindow is set only when a PIN popup was shown, so the isInitialized check keeps
            // success paths without a popup from throwing.
            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            goToDealWithClick(clickedObject, listItems)
        } else {
            // The message may be null, and the toast is shown either way.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    open fun goToDealWithClick(clickedObject: Contents?, listItems: List<Contents>?) {
        // Hides the loading indicator after a short delay
        lifecycleScope.launch {
            // The indicator clears one second later, while openContent runs at once without
            // waiting. Because the job runs in lifecycleScope, it is cancelled if the lifecycle
            // ends first.
            delay(1000)
            showLoading(false)
        }
        AppUtils.openContent(this, contents = clickedObject)
    }

    protected fun launchKeyboardWithDelay(delayMs: Long) {
        // Current focus is cleared first, so the delayed focusSearchView call takes focus afresh.
        activity?.currentFocus?.clearFocus()
        lifecycleScope.launch {
            // The delay never goes below 300 ms: 100 becomes 300, and 500 stays 500.
            delay(max(delayMs, 300L))
            focusSearchView()
        }
    }

    // ==================== UI & LIFECYCLE ====================
    override fun showLoading(loading: Boolean) {
        // This is a no-op when the host is not a DetailsEvents.
        navigator?.setLoading(loading)
    }

    abstract override fun showError(errorDetails: ErrorDetails?)

    protected abstract val searchView: SearchView?
    protected abstract fun focusSearchView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding has to be set here because binding.root is returned at the end.
        binding = createBinding(
            inflater,
            container
        )

        // The argument's value is stored even when absent, so searchMenuOption becomes null without
        // it.
        arguments?.getParcelableValue<Options>(ARG_SEARCH_MENU_OPTION).apply {
            this@BaseSearchFragment.searchMenuOption = this
        }

        // If the argument is absent, the current value is kept, so it must already have been set
        // or the read throws.
        searchAccessibilityIDs =
            arguments?.getParcelableValue<SearchAccessibilityIDs>(ARG_ACCESSIBILITY_IDS)
                ?: searchAccessibilityIDs

        searchView?.apply {
            // Direction follows the user's language, not the device layout. For example, "ar"
            // gives RTL and "en" gives LTR.
            textDirection =
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale(searchPresenter.userLanguage)) == View.LAYOUT_DIRECTION_RTL) {
                    View.TEXT_DIRECTION_RTL
                } else {
                    View.TEXT_DIRECTION_LTR
                }
            // The cast throws if the view is missing or is not an AppCompatImageView.
            val closeButton =
                this.findViewById<View>(R.id.search_close_btn) as AppCompatImageView

            // Replaces the default close action with one that does nothing
            closeButton.setOnClickListener { }
        }

        // Sets the default search title at creation time; onResume sets it again and may replace
        // it with the menu option's name.
        navigator?.updateToolbarTitle(
            ResourceUtils.resolveString(context, R.string.search_key_title),
            searchPresenter.getAppConfig()?.logoImage?.url ?: "",
            searchPresenter.showsLogoNavigation(),
            searchPresenter.showsLogoNavigation(),
            searchAccessibilityIDs.pageTitle
        )

        // The query is set after layout with submit set to true, so a menu option's query runs a
        // search on open; with no option, an empty query is submitted.
        searchView?.doOnGlobalLayout {
            searchView?.setQuery(
                searchMenuOption?.searchQuery ?: "",
                true
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A menu option with a non-zero id selects its season and replaces the title with its
        // name, or with "" when the name is null.
        var description = ResourceUtils.resolveString(context, R.string.search_key_title)
        searchMenuOption?.let {
            if (it.id != 0)
            {
                navigator?.onSeasonSelected(it.id)
                description = it.name ?: ""
            }
        }
        navigator?.updateToolbarTitle(
            description,
            searchPresenter.getAppConfig()?.logoImage?.url ?: "",
            searchPresenter.showsLogoNavigation(),
            searchPresenter.showsLogoNavigation(),
            searchAccessibilityIDs.pageTitle
        )
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever the fragment pauses.
        navigator?.hideSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the search presenter when the fragment is destroyed.
        searchPresenter.onDetach()
    }

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): T

    /**
     * Assigned only in showPinPopup.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Taken from the arguments in onCreateView when present.
     */
    lateinit var searchAccessibilityIDs: SearchAccessibilityIDs

    companion object {
        const val ARG_SEARCH_MENU_OPTION = "ARG_SEARCH_MENU_OPTION"
        const val ARG_ACCESSIBILITY_IDS = "ARG_ACCESSIBILITY_IDS"
    }

    /**
     * Adapts SearchView's listener to two lambdas and turns null text into "", so the lambdas
     * never see null. Each lambda's Boolean is returned to SearchView to say whether the event was
     * handled.
     */
    class SearchQueryListener (
        private val onQueryTextSubmitFun: (String) -> Boolean,
        private val onQueryTextChangeFun: (String) -> Boolean) : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return onQueryTextSubmitFun(query ?: "")
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return onQueryTextChangeFun(newText ?: "")
            }
    }
}
