/*
 * Shows one page of content blocks for a playlist (PLAYLIST or MY_STUFF) or a search, chosen by
 * the call type in the fragment arguments, and sends item taps through login, entitlement and
 * parental PIN checks before opening details. onCreateView reads the arguments, asks the presenter
 * to load a playlist or run a search, and wires the block list to this fragment. The presenter
 * answers through showPlaylistResponse, showWidgetContents and showEmptyWidget. A channel tap goes
 * to the entitlement handler, which answers with onAssetEntitled or onAssetNotEntitled. With
 * parental controls set, an entitled asset goes to presenter.loadAssets, and showContentsList
 * starts PIN validation before openContent; loading and error state are passed to the host
 * activity.
 */
package uk.brinerix.template.mvp.viewall

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener
import app.databinding.BlockBinding
import app.details.listener.DetailsEvents
import entitlements.AssetEntitlementLoader
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import app.extensions.ResourceUtils
import javax.inject.Inject
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import player.BaseActivity
import player.BasePresenter
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ContentPresenterContract
import app.utils.ImageLoader
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.ViewAllPresenter as ViewAllPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.ViewAllAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.ViewAllAccessibilityIDs.ViewAllFactory as AccessibilityIDsFactory
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse.ParentalControlPinPopupResponseType
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Screen
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity.CallType
import uk.brinerix.template.mvp.viewall.ViewAllActivity.CallType.MY_STUFF
import uk.brinerix.template.mvp.viewall.ViewAllActivity.CallType.PLAYLIST
import uk.brinerix.template.mvp.viewall.ViewAllActivity.CallType.SEARCH
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock

/**
 * Displays lists of the content for a given playlist id or search query
 *
 * [ViewAllFragment.newInstance] factory for creating an instance for
 * this fragment using the provided arguments.
 */

class ViewAllFragment : HiltViewAllFragment(), ViewAllView, MenuProvider, WidgetPageListener, PinView, WidgetContentsListener,
    AssetEntitlementView {

    /**
     * Assigned in onCreateView; any view callback that arrives before that would touch an
     * uninitialised property.
     */
    private lateinit var binding: BlockBinding

    private var playlistTitle: String? = null
    private var callType: ViewAllActivity.CallType? = null
    private var accessibilityIDs: ViewAllAccessibilityIDs? = null

    @Inject
    lateinit var accessibilityIDsFactory: AccessibilityIDsFactory

    @Inject
    lateinit var presenterFactory: ViewAllPresenterFactory
    private val presenter by lazy { presenterFactory.createPresenter(this) }

    @Inject
    lateinit var entitlementsPresenterFactory: ContentPresenterContract
    private val entitlementsPresenter: AssetEntitlementLoader by lazy {
        entitlementsPresenterFactory.createPresenter(this)
    }

    @Inject
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    private val parentalControlPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }

    @Inject
    lateinit var entitlementsHandler: EntitlementCallback

    @Inject
    lateinit var parentalControlHandler: PinValidator


    /**
     * Reassigned on each showPinPopup; onParentalResult reads it to dismiss the popup after a
     * correct PIN.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * The cast runs once, on first use, and the result is cached. The host activity must implement
     * DetailsEvents or be null, or that first use fails with a cast error.
     */
    private val activityProvider by lazy { activity as DetailsEvents? }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_all, container, false)

        val b = arguments
        val c = context
        // Both the arguments and a context are required. Without either, the page shows a generic
        // error toast and closes its activity instead of loading.
        if (b != null && c != null) {
            // newInstance stores the call type only when it is non-null, so a missing call type
            // falls back to PLAYLIST.
            callType = CallType.fromValue(b.getInt(ARG_VIEW_ALL_CALL_TYPE, PLAYLIST.value))
            // No blocks exist yet, so only the page-level IDs and toolbar description are set
            // here. showPlaylistResponse calls this again with the loaded blocks.
            setupAccessibility(null)
            registerMenuProvider()

            when (callType) {
                MY_STUFF, PLAYLIST -> {
                    playlistTitle = b.getString(ARG_PLAYLIST_TITLE)
                    activity?.title = playlistTitle
                    val playlistID = b.getString(ARG_PLAYLIST_ID)
                    presenter.loadDefaultPlaylist(playlistID)
                }

                SEARCH -> {
                    val searchQuery = b.getString(ARG_SEARCH_QUERY)
                    val filters = b.getStringArrayList(ARG_SEARCH_FILTERS)
                    val assets = b.getStringArrayList(ARG_SEARCH_ASSETS)
                    // With no title argument, the search query becomes the page title. For
                    // example, a query "news" with no title shows "news".
                    playlistTitle = b.getString(ARG_PLAYLIST_TITLE, searchQuery)
                    activity?.title = playlistTitle
                    presenter.searchAssets(searchQuery, filters, assets)
                }

                else -> {}
            }

            // Set again after the when, so the else branch (unknown call type) also leaves the
            // title as the possibly null playlistTitle.
            activity?.title = playlistTitle
            binding.blockList.setFragment(this)
            binding.blockList.setOnItemClickListener(this)
            // This fragment is the block list's load-more listener, which is how paging requests
            // reach onPlaylistPage.
            binding.blockList.onLoadMoreListener = this
            binding.blockList.setShowIndicator(false)
            binding.blockList.tabSelectedBackground = ContextCompat.getDrawable(c, R.drawable.search_selected_tab_background)
            binding.blockList.tabNotSelectedBackground =
                ContextCompat.getDrawable(c, R.drawable.search_not_selected_tab_background)
            binding.blockList.setTabClickListener(TabSelectedListener())
            binding.blockList.setOnViewAllClickListener(ViewAllClickListener())
            binding.blockList.setOnTitleClickedListener(TitleClickListener())
        } else {
            Toast.makeText(c, presenter.getString(getString(R.string.error_occurred_key)), Toast.LENGTH_SHORT).show()
            activity?.finish()
        }

        // This runs even after the error branch above has called finish. Tablets use the vertical
        // background image and phones the horizontal one; without an image background, a plain
        // colour from the presenter is used.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(
                    binding.background.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical, false
                )
            } else {
                ImageLoader.loadWithFlag(
                    binding.background.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal, false
                )
            }
        } else {
            binding.background.backgroundImage.setBackgroundColor(presenter.colorNo9)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the presenter is lazy, this call would create it here if nothing used it
        // earlier.
        presenter.onDetach()
    }


    //for Appium
    private fun setupAccessibility(blocks: List<Blocks>?) {
        // IDs are built only when the call type is known. Blocks, when given, receive per-widget
        // IDs from the same object.
        accessibilityIDs = callType?.let { accessibilityIDsFactory.create(it, blocks) }
        blocks?.let { WidgetAccessibilityIDs.setAccessibilityIDs(accessibilityIDs, blocks) }
        // The toolbar description is set only when the host is a BaseActivity. A null activity
        // passes the check, but the nullable cast then yields null and the let is skipped.
        accessibilityIDs?.let { ids ->
            if (activity == null || activity is BaseActivity) {
                (activity as BaseActivity?)?.let {
                    it.setHamburgerDescriptionDelayed(
                        it.findViewById<Toolbar>(R.id.toolbar),
                        ids.titlePage, false
                    )
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = menu.findItem(R.id.search)
        // The search icon is hidden on a search results page and shown for every other call type.
        if (callType != SEARCH) {
            item?.isVisible = true
            // MenuItem content descriptions exist only from API 26, so older devices keep the item
            // without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.contentDescription = ResourceUtils.getString(context, R.string.appium_all_views_search_icon)
            }
            // The visible title is looked up through the presenter's string table, using the
            // resource string as the key.
            item.title = BasePresenter.getInstance().getString(getString(R.string.search_key_title))
        } else item?.isVisible = false
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            AppUtils.openSearch(context)
        }
        // Returning false leaves the selection unconsumed, even after search has been opened.
        return false
    }

    override fun showPlaylistResponse(screenResponse: ScreenResponse) {
        // The screen's own title replaces the one passed in the arguments.
        val screen = screenResponse?.screen
        playlistTitle = screen?.title
        activity?.title = playlistTitle
        updateToolbar(screen)
        val blocks = screen?.blocks
        // The IDs are applied to the blocks before they are handed to the list.
        setupAccessibility(blocks)
        binding.blockList.setRalbeVanView(this).setBlocks(blocks)
    }

    private fun updateToolbar(screen: Screen?) {
        val v = activity?.findViewById<ImageView>(R.id.image_toolbar)
        // In logo mode, the activity title is cleared and the configured logo is loaded into the
        // toolbar image. An empty URL is passed when the config has no logo. The in-page title is
        // shown only when the screen layout sets showScreenTitle to 1; any other value leaves the
        // title view's visibility unchanged.
        if (presenter.showsLogoNavigation()) {
            activity?.title = null
            ImageLoader.loadSimple(
                v, presenter.getAppConfig()?.logoImage?.url ?: ""
            )
            if (screen?.layout?.showScreenTitle == 1) {
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = playlistTitle
            }
        } else {
            // Without logo navigation, the toolbar image and the in-page title are hidden, and the
            // title moves back to the activity.
            v?.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            activity?.title = playlistTitle
        }
    }

    override fun showEmptyWidget(widget: BaseWidgetView?) {
        // An empty page leaves the widget with no items. Clearing the next page URL stops a grid
        // carousel from requesting further pages.
        binding.blockList.setCarouselItems(widget, emptyList())
        if (widget == null || widget is GridCarousel) {
            val gridCarousel = widget as GridCarousel?
            gridCarousel?.nextPageUrl = null
        }
    }

    override fun showWidgetContents(widget: BaseWidgetView?, contents: List<Contents>?, nextPageUrl: String?) {
        binding.blockList.setCarouselItems(widget, contents)
        // Only grid carousels keep a next page URL; other widget types just receive their items. A
        // null nextPageUrl here leaves the carousel with no further page, as in showEmptyWidget.
        if (widget == null || widget is GridCarousel) binding.blockList.let {
            val gridCarousel = widget as GridCarousel?
            gridCarousel?.nextPageUrl = nextPageUrl
        }
    }

    /**
     * The playlistId argument is ignored. Only the widget and the URL it supplied are passed to
     * the presenter.
     */
    override fun onPlaylistPage(widget: BaseWidgetView?, playlistId: String?, nextPageUrl: String?) {
        presenter.loadPlaylistAssets(widget, nextPageUrl)
    }

    override fun showError(details: ErrorDetails?) {
        activityProvider?.onAssetLoaded(details)
    }

    override fun showProgress(isLoading: Boolean) {
        activityProvider?.setLoading(isLoading)
    }

    // Entitlements
    override val entitlementLoader: AssetEntitlementLoader
        get() = entitlementsPresenter

    override val entitlementCallback: EntitlementCallback
        get() = entitlementsHandler

    override fun onAssetNotEntitled(
        requestParam: EntitlementsRequestParams?,
        responseParams: EntitlementsResponseParams
    ) {
        // Stops the loading indicator before showing the localised not-entitled message through
        // the host activity.
        showProgress(false)
        showError(ErrorDetails(presenter.getString(App.getApp().resources.getString(R.string.not_entitled))))
    }

    // Parental PIN
    override val pinValidator: PinValidator
        get() = parentalControlHandler

    override val pinPresenter: PinEntryPresenter
        get() = parentalControlPresenter

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // All popup texts are localised through the presenter. The PIN typed by the user comes
        // back through PinDialogListener as a PIN_INSERTED response passed to callback.
        popupWindow = PopupFactory.createListNorvaRenPopup(
            context,
            presenter.getString(getString(R.string.insert_pin_key)),
            presenter.getString(getString(R.string.pin_key)),
            presenter.getString(getString(R.string.confirm)),
            presenter.getString(getString(R.string.cancel)),
            presenter.getString(getString(R.string.pin_length_wrong_key)),
            PinDialogListener(callback),
            params?.clickedObject,
            params?.listItems
        )
    }

    override fun onPinDismissed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        hideProgress()
    }

    fun hideProgress() {
        showProgress(false)
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // No PIN is required, so the clicked item opens at once.
        openContent(params?.clickedObject, params?.listItems)
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        onParentalResult(true, null, params?.clickedObject, params?.listItems)
    }

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        val contents = params?.clickedObject
        val list = params?.listItems
        val message = parentalControlValidationResponse?.message
        onParentalResult(false, message, contents, list)
    }

    fun onParentalResult(
        result: Boolean,
        message: String?,
        contents: Contents?,
        list: List<Contents>?
    ) {
        // On success, the PIN popup is dismissed if still visible and the content opens. On
        // failure, the validation response's message (possibly null) is shown as an error, and the
        // popup is left as it is.
        if (result) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            openContent(contents, list)
        } else {
            showError(ErrorDetails(message))
        }
    }

    fun openContent(contents: Contents?, list: List<Contents>?) {
        // Hides the loading indicator and opens the details screen for the clicked item.
        showProgress(false)
        AppUtils.openDetails(this, contents = contents)
    }

    class PinDialogListener(private val callback: (ParentalControlPinPopupResponse) -> Unit) :
        PopupFactory.NorvaRenListCallbacks {
        override fun onPopupDismissed() {
            // Reports a dismissal with no PIN attached.
            callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.POPUP_DISMISSED))
        }

        override fun onPinInserted(pin: String?, clickedItem: Contents?, listToPlay: List<Contents>?) {
            // Only the entered PIN is forwarded. The clicked item and list already travel in the
            // NorvaRenPopupParams of the caller.
            callback(ParentalControlPinPopupResponse(ParentalControlPinPopupResponseType.PIN_INSERTED, pin))
        }
    }

    /**
     * Lets onCreateMenu and onMenuItemSelected take part in the host activity's menu. This needs a
     * host that is a ComponentActivity or null.
     */
    private fun registerMenuProvider() {
        (activity as ComponentActivity?)?.addMenuProvider(this)
    }


    override fun onWidgetContents(origin: BaseWidgetView?, str: String?, integer: Int, contents: Contents?) {
        // The type is compared without regard to case, so "Channels" and "CHANNELS" take this
        // branch as well. Only channels go through login and entitlement checks; every other type
        // opens details directly.
        if (contents?.type.equals("channels", ignoreCase = true)) {
            // When AppConfig reports the feature disabled and the user is logged out, a
            // login-required toast is shown and the login screen opens instead.
            if (AppConfig.isFeatureDisabled() && !presenter.isLoggedIn) {
                Toast.makeText(
                    context, presenter.getString(
                        getString(R.string.login_required_playback_key)
                    ), Toast.LENGTH_SHORT
                ).show()
                startActivity(Intent(context, LoginActivity::class.java))
            } else {
                // The entitlement handler answers with onAssetEntitled or onAssetNotEntitled. The
                // request carries the clicked item and an empty play list.
                entitlementCallback.handleRequest(
                    this,
                    EntitlementsRequestParams(assetId = contents?.id.toString(), clickedObject = contents, listItems = emptyList())
                )
            }
        } else {
            AppUtils.openDetails(this, contents = contents)
        }
    }


    override fun onAssetEntitled(requestParams: EntitlementsRequestParams?, responseParams: EntitlementsResponseParams?) {
        // Missing request fields become an empty asset ID and an empty item list.
        val assetId = requestParams?.assetId ?: ""
        val clickedObject = requestParams?.clickedObject
        val listItems = requestParams?.listItems ?: mutableListOf()

        if(presenter.isParentalControlsEnabled) {
            // A PIN check happens only when the parental control setting id differs from 0. For
            // example, id 0 opens the content directly, while id 2 or a missing setting (null is
            // not 0) goes to presenter.loadAssets.
            if(presenter.getUserData().parentalControls?.setting?.id != 0) {
                presenter.loadAssets(assetId, clickedObject, listItems)
            } else {
                openContent(clickedObject, listItems)
            }
        } else {
            openContent(clickedObject, listItems)
        }
    }


    override fun showContentsList(clickedContents: Contents?, contentsList: List<Contents>?) {
        // Wraps the clicked item and its list into popup params, so the PIN callbacks below
        // receive them back.
        with(PinView.PinViewDefaults) { validatePinWithView(this@ViewAllFragment, NorvaRenPopupParams(clickedContents, contentsList)) }
    }


    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        // The entered PIN goes to the parental control presenter, which reports back through
        // onPinCompleted.
        parentalControlPresenter.validatePin(response.pin)
    }

    override fun onPinCompleted(validated: Boolean, pin: String?) {
        // Passes the validation result to the parental control handler together with this view.
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        // Only the SIGN_IN playback type is handled here, by opening the login screen; other types
        // do nothing.
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) startActivity(Intent(activity, LoginActivity::class.java))
    }

    companion object {

        private const val ARG_VIEW_ALL_CALL_TYPE = "ARG_VIEW_ALL_CALL_TYPE"
        private const val ARG_PLAYLIST_TITLE = "ARG_PLAYLIST_TITLE"
        private const val ARG_PLAYLIST_ID = "ARG_PLAYLIST_ID"
        private const val ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY"
        private const val ARG_SEARCH_FILTERS = "ARG_SEARCH_FILTERS"
        private const val ARG_SEARCH_ASSETS = "ARG_SEARCH_ASSETS"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param playlistTitle title of the page.
         * @return A new instance of fragment ViewAllFragment.
         */
        fun newInstance(
            callType: CallType?, playlistTitle: String?, playlistID: String?, query: String?,
            searchFilters: List<String>?, assetTypes: List<String>?
        ): ViewAllFragment {
            val instance = ViewAllFragment()
            val bundle = Bundle()
            // Each argument is stored only when non-null. onCreateView then falls back to PLAYLIST
            // for a missing call type and to the query for a missing title.
            query?.let { bundle.putString(ARG_SEARCH_QUERY, it) }
            playlistTitle?.let { bundle.putString(ARG_PLAYLIST_TITLE, playlistTitle) }
            // Bundle string lists must be ArrayList instances, so the lists are copied into new
            // ones.
            searchFilters?.let { bundle.putStringArrayList(ARG_SEARCH_FILTERS, ArrayList(searchFilters)) }
            assetTypes?.let { bundle.putStringArrayList(ARG_SEARCH_ASSETS, ArrayList(assetTypes)) }
            callType?.let { bundle.putInt(ARG_VIEW_ALL_CALL_TYPE, callType.value) }
            playlistID?.let { bundle.putString(ARG_PLAYLIST_ID, playlistID) }
            instance.arguments = bundle
            return instance
        }
    }


    //======= Event Handlers ========
    class TabSelectedListener : BlockContentsListener {
        /**
         * These three listeners have empty bodies, so tab selections, view-all clicks and title
         * clicks in the block list have no effect on this page.
         */
        override fun onBlockContents(position: Int, contents: List<Contents>?, tabWidget: PagedBlock) {}
    }

    class ViewAllClickListener : WidgetsUpdateListener {
        override fun onWidgetsChanged(screenSlug: String?, blocSlug: String?, widgets: Widgets?) {}
    }

    class TitleClickListener : WidgetsListener {
        override fun onWidgetsUpdated(screenSlug: String?, blocSlug: String?, widgets: Widgets?) {}

    }




}
