/*
 * Shared screen logic for a "my stuff" category page: the companion picks a subclass by style and
 * packs the menu option, category and title into arguments, and onCreateView reads them back,
 * wires the block list and asks the presenter to load the category. Layout results enter through
 * showLayout and reach showScreen, which restores the selected tab, adjusts widget layout flags
 * and hands blocks to the block list. Item taps go through onWidgetContents; for channels it
 * chains a parental-control check, a login check and an entitlement request before opening
 * details. PIN popups and PIN outcomes come back through the PinView and popup callbacks. The
 * progress bar, error view, block list and retry button are switched together as a group for the
 * loading, content and error states.
 */
package uk.brinerix.template.mvp.mystuff

import app.utils.AppUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.bookmark.IndexHolder
import widget.callbacks.BlockContentsListener
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import app.details.listener.DetailsEvents
import entitlements.AssetEntitlementLoader
import entitlements.EntitlementCallback
import app.extensions.ResourceUtils
import javax.inject.Inject
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import player.BaseFragment
import player.BasePresenter
import app.playlist2.filterWidgetsForPresenter
import app.playlist2.hasNoCwPlaylistContents
import app.utils.ContentPresenterContract
import app.utils.MyStuffPresenterFactory
import app.utils.ParentalControlPresenterFactory
import app.utils.PopupFactory
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.MainActivity
import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.Blocks
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.MenuOptionResponse
import uk.brinerix.template.models.dto.MyStuffLayoutResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import uk.brinerix.template.widgets.widgets.views.blockcontainers.BlockList
import uk.brinerix.template.widgets.widgets.views.blocks.PagedBlock

/**
 * Subclasses supply the binding type, layoutId, setupViews, showErrorMessage and the four views;
 * the class implements the view, PIN, widget and popup callback contracts so presenters, widgets
 * and popups call back into it directly.
 */
abstract class MyStuffBaseFragment<T : ViewDataBinding>  : BaseFragment(), MyStuffView,
    PinView, WidgetPageListener, BlockContentsListener, WidgetContentsListener, PopupFactory.NorvaRenListCallbacks {
    /**
     * Stays null until onCreateView inflates layoutId into it.
     */
    protected var binding: T? = null
    @Inject open lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    @Inject lateinit var parentalControlHandler: PinValidator
    /**
     * Hands the injected handler to the PinView contract; reading it before injection throws
     * because the backing field is lateinit.
     */
    override val pinValidator: PinValidator? get() = parentalControlHandler
    @Inject lateinit var presenterFactory: MyStuffPresenterFactory
    @Inject open lateinit var entitlementsPresenterFactory: ContentPresenterContract
    @Inject lateinit var entitlementsHandler: EntitlementCallback
    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    /**
     * Created lazily on first PIN use, after injection, with this fragment passed as the view.
     */
    override val pinPresenter: PinEntryPresenter by lazy {
        parentalControlPresenterFactory.createPresenter(this)
    }
    private var categoryTitle: String? = null
    /**
     * Set true the first time showProfileSelection launches login; afterwards the same call shows
     * an error state instead of opening login again.
     */
    private var loginPromptShown = false

    abstract val blockList: BlockList?
    private var navigationListener: DetailsEvents? = null
    /**
     * Assigned only in showPinPopup while the activity is alive, so showContentDetails checks
     * isInitialized before dismissing it.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * When this is null refreshCategory loads nothing; the value "bookmarks" also changes widget
     * flags in showScreen.
     */
    private var categoryToLoad: String? = null
    @Inject lateinit var accessibilityIDsFactory: MyStuffAccessibilityIDs.MyStuffFactory
    private var accessibilityIDs: MyStuffAccessibilityIDs? = null
    /**
     * Holds the last selected tab index; showScreen falls back to it when PreferencesStore reports
     * -1.
     */
    @Inject lateinit var dataManager : IndexHolder

    /**
     * Chooses the concrete subclass in createFragment.
     */
    enum class MyStuffCategoryStyle {
        STYLE_A,
        STYLE_B
    }

    /**
     * Built lazily with this fragment as its view on first access; onDestroy cancels its requests
     * and detaches it.
     */
    protected val presenter by lazy {
        presenterFactory.createPresenter(this)
    }

    override val entitlementLoader: AssetEntitlementLoader by lazy { entitlementsPresenterFactory.createPresenter(this) }

    abstract val progressBar: ProgressBar?
    abstract val retryButton: Button?
    abstract val errorView: TextView?
    abstract val layoutId: Int


    /**
     * The typed PIN goes to the PIN presenter, whose result comes back in onPinCompleted.
     */
    override fun onPinInserted(response: ParentalControlPinPopupResponse) {
        pinPresenter.validatePin(response.pin)
    }

    /**
     * Passes the validation outcome and the PIN to the injected handler together with this view.
     */
    override fun onPinCompleted(validated: Boolean, pin: String?) {
        parentalControlHandler.onPinResult(this, validated, pin)
    }

    /**
     * Only the SIGN_IN type opens login; any other type or null is ignored.
     */
    override fun showPopup(playbackType: PopupFactory.PlaybackType?) {
        if (playbackType == PopupFactory.PlaybackType.SIGN_IN) startActivity(Intent(activity, LoginActivity::class.java))
    }

    companion object MyStuffFragmentFactory {

        /**
         * createFragment has already stored the menu option, so the category keys are added to
         * that same bundle; for example newInstance(opt, "bookmarks", "Saved", null) yields a
         * category A view carrying ARG_MENU_OPTION, ARG_CATEGORY_TO_LOAD "bookmarks" and
         * ARG_CATEGORY_TITLE "Saved".
         */
        fun newInstance(
            option: Options?,
            categoryToLoad: String?,
            title: String?,
            myStuffCategoryStyle: MyStuffCategoryStyle?
        ): MyStuffBaseFragment<*> {
            val fragment = createFragment(option, myStuffCategoryStyle)
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString("ARG_CATEGORY_TO_LOAD", categoryToLoad)
            bundle.putString("ARG_CATEGORY_TITLE", title)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Uses the fixed A style and stores no title key, so categoryTitle stays null and
         * updateHeader skips the toolbar title.
         */
        fun newInstanceWithAccessibility(
            option: Options?,
            categoryToLoad: String?,
            accessibilityIDs: MyStuffAccessibilityIDs?
        ): MyStuffBaseFragment<*> {
            val fragment = createFragment(option, MyStuffCategoryStyle.STYLE_A)
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString("ARG_CATEGORY_TO_LOAD", categoryToLoad)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null style falls back to the A view; the option is wrapped with Parceler and unwrapped
         * again in onCreateView.
         */
        fun createFragment(
            option: Options?,
            myStuffCategoryStyle: MyStuffCategoryStyle?
        ): MyStuffBaseFragment<*> =
            when (myStuffCategoryStyle) {
                MyStuffCategoryStyle.STYLE_A -> MyStuffCategoryAView()
                MyStuffCategoryStyle.STYLE_B -> MyStuffCategoryBView()
                null -> MyStuffCategoryAView()
            }.apply {
                val bundle = Bundle()
                bundle.putParcelable("ARG_MENU_OPTION", Parcels.wrap(option))
                arguments = bundle
            }
    }

    open fun showScreen(data: MyStuffLayoutResponse?) {
        // A stored tab position other than -1 wins and clears the pending flag; otherwise the
        // IndexHolder value is used when not -1, and if both are -1 the list keeps its current
        // tab.
        if (PreferencesStore.getTabPosition() != -1) {
            blockList?.tabSelectedPosition = PreferencesStore.getTabPosition()
            PreferencesStore.setTabSelectionPending(false)
        } else {
            val index = dataManager.index
            if (index != -1) {
                blockList?.tabSelectedPosition = index
            }
        }
        // Switches to the content state before blocks arrive.
        errorView?.visibility = View.GONE
        blockList?.visibility = View.VISIBLE
        retryButton?.visibility = View.GONE

        // For the "bookmarks" category each widget's showElementsViewBookmark becomes the string
        // "bookmarks"; other categories keep each widget's own value.
        data?.screen?.blocks?.forEach { block ->
            block.content.forEach {
                it.layout.showElementsViewBookmark = if (categoryToLoad == "bookmarks") categoryToLoad else it.layout.showElementsViewBookmark
            }
        }

        // Accessibility IDs are applied to the blocks before the prepared blocks are given to the
        // list.
        data?.screen?.blocks?.let { blocks ->
            WidgetAccessibilityIDs.setAccessibilityIDs(accessibilityIDs, blocks)

            blockList?.setRalbeVanView(this)?.setBlocks(
                prepareBlocks(blocks),
                true
            )
        }
    }


    /**
     * Mutates in place and returns the same list: in blocks whose type equals "tab" ignoring case,
     * every widget gets showPlaylistTitle 0, and other blocks are untouched.
     */
    private fun prepareBlocks(blocks: List<Blocks>): List<Blocks> {
        blocks.forEach { block ->
            if (block.blockType.equals("tab", true)) {
                for (widget in block.content) {
                    widget.layout.showPlaylistTitle = 0
                }
            }
        }
        return blocks
    }

    /**
     * False when there is no activity or it is finishing or destroyed; showPinPopup uses it to
     * avoid building a popup on a dead window.
     */
    private fun isActivityAlive(): Boolean {
        val activity = activity
        return !(activity == null || activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Wraps the tapped asset and its list into popup params for the PIN check.
     */
    override fun showAsset(assetContents: Contents?, contents: List<Contents>?) {
        validatePinWithView(this, NorvaRenPopupParams(assetContents, contents))
    }

    /**
     * Sends the menu option id as the season, with -1 when the id is null; the toolbar title is
     * set only when categoryTitle exists, then the category is loaded.
     */
    private fun updateHeader() {
        menuOption?.let {
            navigationListener?.onSeasonSelected(it.id ?: -1)
        }
        categoryTitle?.let {
            navigationListener?.updateToolbarTitle(
                    it, presenter.appConfig?.logoImage?.url,
                    presenter.showsLogoNavigation(), App.isOffline, accessibilityIDs?.titlePage)
        }

        refreshCategory()
    }

    /**
     * Registers this fragment for item clicks, load-more, tab clicks and view-all, then lets the
     * subclass finish its own view setup.
     */
    private fun setupBlockList() {
        blockList?.setFragment(this)
        blockList?.setOnItemClickListener(this)
        blockList?.onLoadMoreListener = this
        blockList?.setTabClickListener(this)
        blockList?.setOnViewAllClickListener { playlistId, playlistTitle, widget -> openViewAll(playlistId, playlistTitle, widget) }

        setupViews()
    }

    abstract fun setupViews()

    abstract fun showErrorMessage(message: String)

    override fun showContentDetails(
        success: Boolean,
        errorMessage: String?,
        assetContents: Contents?,
        contents: List<Contents>?
    ) {
        // On success any showing PIN popup is dismissed before details open; on failure the error
        // text is toasted.
        if (success) {
            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            openContents(assetContents, contents, false)
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Opens ViewAllActivity only when the widget has no playlistRef, which includes a null widget;
     * otherwise the click does nothing.
     */
    private fun openViewAll(playlistId: String?, playlistTitle: String?, widget: Widgets?) {
        if (widget?.playlist?.playlistRef.isNullOrEmpty()) {
            val intent = Intent(activity, ViewAllActivity::class.java)
            intent.putExtra("ARG_PLAYLIST_ID", playlistId)
            intent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
            startActivity(intent)
        }
    }

    /**
     * Does nothing while categoryToLoad is null.
     */
    private fun refreshCategory() {
        categoryToLoad?.let { category -> presenter.loadLayout(category) }
    }

    override fun onAssetEntitled(
        params: EntitlementsRequestParams?,
        response: EntitlementsResponseParams?
    ) {
        // Null params give null asset, object and list, which flow on unchanged.
        val assetId = params?.assetId
        val clickedObject = params?.clickedObject
        val listItems = params?.listItems
        // an active parental control setting needs the pin before opening the asset
        if (presenter.isParentalControlsEnabled() && presenter.accountInfo.parentalControls?.setting?.id != 0) {
            validatePinWithView(this, NorvaRenPopupParams(clickedObject, listItems))
            return
        }
        openContents(clickedObject, listItems, false)
    }

    override fun onAssetNotEntitled(
        params: EntitlementsRequestParams?,
        response: EntitlementsResponseParams
    ) {
        // Stops loading, keeps the content visible and toasts the not-entitled text.
        setLoading(loading = false, showContent = true)
        showMessage(
            ResourceUtils.getString(
                this@MyStuffBaseFragment,
                R.string.not_entitled
            )
        )
    }

    fun onLoadError(errorDetails: ErrorDetails?) {
        // Ignored when the fragment has no activity; the text depends on network availability,
        // no_internet when offline, otherwise a generic error.
        activity ?: return
        showErrorMessage(
            if (!AppUtils.isNetworkAvailable()) ResourceUtils.getString(
                this@MyStuffBaseFragment,
                R.string.no_internet
            ) else ResourceUtils.getString(
                this@MyStuffBaseFragment,
                R.string.error_occurred_key
            )
        )
        errorView?.visibility = View.VISIBLE
        blockList?.visibility = View.GONE
        retryButton?.visibility = View.GONE
    }

    override fun onPinSuccess(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // Reuses the success path of showContentDetails so a showing PIN popup is closed before
        // details open.
        showContentDetails(true, null, params?.clickedObject, params?.listItems)
    }

    override fun onPinFailed(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        val contents = params?.clickedObject
        val items = params?.listItems
        val message = parentalControlValidationResponse?.message
        // Goes through the failure path, which toasts the validation message.
        showContentDetails(false, message, contents, items)
    }

    override fun onPinNotNeeded(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // Opens details directly without touching the popup.
        openContents(params?.clickedObject, params?.listItems,false)
    }


    override fun onBlockContents(
        position: Int,
        contents: List<Contents>?,
        tabWidget: PagedBlock
    ) {
        // The tab index is written to both stores that showScreen reads on the next layout.
        dataManager.index = position
        PreferencesStore.setTabPosition(position)
    }

    override fun showMenuData(data: MenuOptionResponse.MenuOptionData?) {
        //action has no impact
    }

    override fun showProfileSelection() {
        // Returns early unless the fragment is at least resumed, so background responses open
        // nothing.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        if (loginPromptShown) {
            showErrorMessage(
                ResourceUtils.getString(
                    this@MyStuffBaseFragment,
                    R.string.login_required_key
                )
            )
            errorView?.visibility = View.VISIBLE
            blockList?.visibility = View.GONE
            retryButton?.visibility = View.GONE
        } else {
            //show login toast
            Toast.makeText(activity, ResourceUtils.getString(
                this@MyStuffBaseFragment,
                R.string.login_required_key
            ), Toast.LENGTH_SHORT).show()
            loginPromptShown = true
            //start login activity
            startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun showScreenBlocks(data: MenuOptionResponse.MenuOptionData?) {
        //action has no impact
    }

    override fun showEmptyPlaylist(view: BaseWidgetView?) {
        //action has no impact
    }

    /**
     * Passes showContent false, so the block list is hidden while loading.
     */
    override fun setLoading(loading: Boolean) {
        setLoading(loading, false)
    }

    /**
     * Returns when detached; for example setLoading(false, true) hides the progress bar, shows the
     * list and hides the error view and retry button.
     */
    override fun setLoading(loading: Boolean, showContent: Boolean) {
        activity ?: return
        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        errorView?.visibility = View.GONE
        blockList?.visibility = if (showContent) View.VISIBLE else View.GONE
        retryButton?.visibility = View.GONE
    }

    override fun showMessage(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only resets to the content state; it starts no reload.
     */
    fun onRetry() {
        setLoading(loading = false, showContent = true)
    }

    override fun showLayout(data: MyStuffLayoutResponse) {
        // When hasNoCwPlaylistContents reports true the screen shows the no-content error;
        // otherwise widgets are filtered through the presenter before display.
        if (data?.screen.hasNoCwPlaylistContents()) {
            showAssetsError()
        } else {
            data?.screen = data?.screen.filterWidgetsForPresenter(presenter)
            showScreen(data)
        }
    }

    override fun showFavouriteFailure(favourite: Boolean) {
        //action has no impact
    }

    override fun showMenuOption(data: Options?) {
        //action has no impact
    }

    override fun showPlaylistContents(widget: BaseWidgetView?, contents: MutableList<Contents>, nextPageUrl: String?) {
        //action has no impact
    }

    override fun onPlaylistPage(widget: BaseWidgetView?, playlistId: String?, nextPageUrl: String?) {
        // A null next page URL is sent as an empty string; only a null widget or a GridCarousel is
        // handled, and a null widget makes the casts null so nothing is added.
        presenter.loadAssetsByCall(nextPageUrl ?: "", true) { playlistAssetsResponses ->
            if (widget == null || widget is GridCarousel) {
                // The first response's contents are appended and its next URL stored; an empty
                // response list or a null field ends paging with nothing shown.
                try {
                    val response = playlistAssetsResponses[0]
                    (widget as GridCarousel?)?.addItems(response.contents)
                    (widget as GridCarousel?)?.nextPageUrl = response.pagination.url?.next
                } catch (e: NullPointerException) { //no assets - no more items to load
                }
                catch (e: IndexOutOfBoundsException) { //no assets - don't need to display anything
                }
            }
        }
    }

    override fun showAssetsError() {
        activity ?: return
        // Shows the no_content text and switches to the error state with retry hidden.
        showErrorMessage(
            ResourceUtils.getString(
                this,
                R.string.no_content_key
            )
        )
        errorView?.visibility = View.VISIBLE
        blockList?.visibility = View.GONE
        retryButton?.visibility = View.GONE
    }

    override fun showNoMenuOptions() {
        //action has no impact
    }

    override fun setFavourite(id: Int, isFavourite: Boolean) {
        //action has no impact
    }

    override val assetTypes: List<String> get() {
        // Returns an empty list when the app config or its favourites types are null.
        return BasePresenter.instance.appConfig?.getEnabledFavouritesAssetTypes() ?: emptyList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)

        // Saved state takes precedence over arguments for both the category and the title.
        categoryToLoad = if (savedInstanceState?.containsKey("ARG_CATEGORY_TO_LOAD") == true) savedInstanceState.getString(
                "ARG_CATEGORY_TO_LOAD"
        ) else arguments?.getString("ARG_CATEGORY_TO_LOAD")

        categoryTitle = if (savedInstanceState?.containsKey("ARG_CATEGORY_TITLE") == true) savedInstanceState.getString("ARG_CATEGORY_TITLE") else arguments?.getString("ARG_CATEGORY_TITLE")

        when {
            // When saved state holds ARG_MENU_OPTION its string replaces categoryTitle and
            // menuOption is not read; otherwise menuOption is unwrapped from arguments when that
            // key is present.
            savedInstanceState?.containsKey("ARG_MENU_OPTION") == true -> categoryTitle = savedInstanceState.getString("ARG_MENU_OPTION")
            arguments != null -> if (arguments?.containsKey("ARG_MENU_OPTION") == true) menuOption =
                    Parcels.unwrap<Options>(arguments?.getParcelable("ARG_MENU_OPTION"))
        }
        // IDs built from the menu option are replaced by an ARG_ACCESSIBILITY_IDS argument when
        // one exists.
        accessibilityIDs = menuOption?.let { accessibilityIDsFactory.create(it) }
        arguments?.let { if (it.containsKey("ARG_ACCESSIBILITY_IDS")) accessibilityIDs =  Parcels.unwrap<MyStuffAccessibilityIDs>(arguments?.getParcelable("ARG_ACCESSIBILITY_IDS")) }

        val activity = activity
        // A null activity casts to a null listener; any other activity type leaves the listener
        // null, so header and menu navigation calls do nothing.
        if (activity == null || activity is MainActivity) {
            navigationListener = activity as DetailsEvents?
        }
        // Cleared before the block list is wired and updateHeader triggers the first load.
        PreferencesStore.setTabSelectionPending(false)
        setupBlockList()
        updateHeader()
        // The retry button opens login.
        retryButton?.setOnClickListener {
            startActivity(Intent(activity, LoginActivity::class.java))
        }
        // Returns the bound root, or null when inflation produced no binding.
        return if (this.binding != null) {
            binding!!.getRoot()
        } else null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the presenter is detached.
        presenter.cancelRequests()
        presenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // In-flight requests are dropped on pause; onResume reloads the category.
        presenter.cancelRequests()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads the category.
        refreshCategory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only category and title are saved; the menu option comes back from arguments.
        outState.putString("ARG_CATEGORY_TO_LOAD", categoryToLoad)
        outState.putString("ARG_CATEGORY_TITLE", categoryTitle)
    }

    override fun showTrailer(data: PlaybackResponse?, contents: Contents?) {
        //action has no impact
    }

    override fun onWidgetContents(widgetView: BaseWidgetView?, widgetRef: String?, position: Int, assetContents: Contents?) {
        // Routes by type, ignoring case: channels go through parental control and access checks,
        // menu items navigate, anything else opens details.
        if (assetContents?.type.equals("channels", true)) { //checking playback access
            // Loading shows while the parental-control check runs; its callback restores the
            // content state.
            setLoading(true)
            checkParentalControl(assetContents) { success, error ->
                setLoading(false,true)
                if (success) {
                    // Only an explicit false from isFreeToPlay needs login or entitlement; true
                    // opens details directly.
                    if (assetContents?.isFreeToPlay() == false) {
                        if (!presenter.isLoggedIn) {
                            Toast.makeText(activity, ResourceUtils.getString(this@MyStuffBaseFragment,R.string.login_required_playback_key), Toast.LENGTH_SHORT)
                                    .show()
                            startActivity(Intent(activity, LoginActivity::class.java))
                        } else {
                            // The entitlement request carries the asset id as a string plus the
                            // tapped asset and the widget's items.
                            entitlementsHandler.handleRequest(this, EntitlementsRequestParams(assetId = assetContents?.id.toString(), clickedObject = assetContents, listItems = widgetView?.items))
                        }
                    } else {
                        assetContents?.let { widgetView?.let { it1 -> openContents(it, it1.items, false) } }
                    }
                } else {
                    // A failure with a null or empty error shows nothing.
                    if (!error.isNullOrEmpty()) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        else if (assetContents?.type.equals("menu", true)) {
            // Menu items send their id to the navigation listener as an episode selection.
            assetContents?.let {navigationListener?.onEpisodeSelected(it.id)}
        }
        else {
            // Nothing opens when widgetView is null.
            widgetView?.let { openContents(assetContents, it.items, false) }
        }
    }

    open fun openContents(clickedObject: Contents?, listItems: List<Contents?>?, isPlayerClose: Boolean) {
        // The base version opens details for the clicked object only, without using listItems or
        // isPlayerClose; subclasses may override.
        AppUtils.openDetails(this, contents = clickedObject)
    }

    override fun onPinDismissed(
            params: NorvaRenPopupParams?,
            parentalControlValidationResponse: ParentalControlPinValidationResponse?
    ) {
        // Dismissing the PIN popup returns the screen to its content state.
        onRetry()
    }

    override fun showPinPopup(
        params: NorvaRenPopupParams?,
        callback: (ParentalControlPinPopupResponse) -> Unit
    ) {
        // The popup is built only while the activity is alive; its confirm action reports back
        // through this fragment as the list callbacks.
        if (isActivityAlive()) {
            popupWindow = PopupFactory.createListNorvaRenPopup(activity, ResourceUtils.getString(this@MyStuffBaseFragment,R.string.insert_pin_key), ResourceUtils.getString(this@MyStuffBaseFragment,R.string.pin_key), ResourceUtils.getString(this@MyStuffBaseFragment,R.string.confirm), ResourceUtils.getString(this@MyStuffBaseFragment,R.string.cancel), ResourceUtils.getString(this@MyStuffBaseFragment,R.string.pin_length_wrong_key), this, params?.clickedObject, params?.listItems)
        }
    }

    override fun onPinInserted(id: String?, clickedObject: Contents?, listItems: List<Contents>?) {
        // The PIN entered in the list popup goes to the presenter together with the tapped asset
        // and its list.
        presenter.loadEntitlement(id, clickedObject, listItems)
    }
}
