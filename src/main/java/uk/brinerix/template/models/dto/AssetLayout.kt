/*
 * Models a screen layout parsed from JSON, with field names given for Gson, and marked for
 * Parceler so that it can travel in a Parcel. The screen-type checks trim screenType and compare
 * it, ignoring case, with the app's string resources. ButtonsPositioning keeps the raw icon and
 * full button lists and returns filtered copies. setupFilteredConditionalButtons stores the
 * context that the filters read, and each button's shouldShowButton decides visibility from its
 * action plus asset, entitlement, event and user state. Filtering also changes each button's
 * contents, and setupFilteredConditionalButtons clears it first.
 */
package uk.brinerix.template.models.dto

import android.content.Context
import app.extensions.copyToArrayList
import app.media2.PlaylistItemBase
import app.media2.PlaylistItemData
import org.parceler.Parcel
import player.BasePresenter
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.App

@Parcel
data class AssetLayout(
        @JvmField @com.google.gson.annotations.SerializedName("id") var id: Int = 0,
        @JvmField @com.google.gson.annotations.SerializedName("name") var name: String? = null,
        @JvmField @com.google.gson.annotations.SerializedName("slug") var slug: String? = null,
        @JvmField @com.google.gson.annotations.SerializedName("type") var type: String? = null,
        @JvmField @com.google.gson.annotations.SerializedName("screen_type") var screenType: String? = null,
        @JvmField @com.google.gson.annotations.SerializedName("background") var background: Background? = null,
        @JvmField @com.google.gson.annotations.SerializedName("image") var image: Image? = null,
        @JvmField @com.google.gson.annotations.SerializedName("expand_episode_cell") var expandEpisodeCell: Int = 0,
        @JvmField @com.google.gson.annotations.SerializedName("season_selection_type") var seasonSelectionType: String? = null,
        @JvmField @com.google.gson.annotations.SerializedName("buttons_positioning") var buttonsPositioning: ButtonsPositioning? = null,
        @JvmField @com.google.gson.annotations.SerializedName("hide_seasons_if_one") var hideSeasonsIfOne: Int = 0
) {

    /**
     * A null screenType becomes an empty string, and surrounding whitespace is removed. For
     * example, " details_a " would then compare as "details_a".
     */
    fun getScreenType(): String = screenType?.trim().orEmpty()

    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    /**
     * Each isDetails check fetches the resource string through App.getApp() on every access and
     * compares it with getScreenType() ignoring case, so "Details_A" and "details_a" match the
     * same page.
     */
    val isDetailsA: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_a), true)

    val isDetailsALive: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_a_live), true)

    val isDetailsF: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_f), true)

    val isDetailsG: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_g), true)

    val isDetailsH: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_h), true)

    val isDetailsI: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_i), true)

    val isDetailsILive: Boolean get() =
        getScreenType().equals(App.getApp().applicationContext.resources.getString(R.string.details_page_i_live), true)

    /**
     * Only the exact value 1 counts as true, so 0, 2 or -1 all give false.
     */
    val isHideSeasonsIfOne: Boolean get() = hideSeasonsIfOne == 1

    @Parcel
    data class Background(
            @JvmField @com.google.gson.annotations.SerializedName("type") var type: String? = null,
            @JvmField @com.google.gson.annotations.SerializedName("size") var size: String? = null,
            @JvmField @com.google.gson.annotations.SerializedName("image_template") var imageTemplate: String? = null,
            @JvmField @com.google.gson.annotations.SerializedName("color") var color: String? = null)

    @Parcel
    data class Image(
            @JvmField @com.google.gson.annotations.SerializedName("aspect_ratio") var aspectRatio: Float = 0f,
            @JvmField @com.google.gson.annotations.SerializedName("image_template") var imageTemplate: String? = null)

    @Parcel
    data class ButtonsPositioning(
            @com.google.gson.annotations.SerializedName("icon_button") var unfilteredIconButtons: ArrayList<IconButton>? = null,
            @com.google.gson.annotations.SerializedName("full_button") var unfilteredFullButtons: ArrayList<FullButton>? = null,

            @Transient
            var assetResponse: AssetResponse? = null,
            @Transient
            var assetEntitlementResponse: AssetEntitlementResponse? = null,
            @Transient
            private var currentEpisode: Contents? = null,
            @Transient
            private var eventStatusResponse: LiveEventStatusResponse? = null) {

        /**
         * The method takes the list returned by copyToArrayList and removes, through its iterator,
         * each button whose shouldShowButton returns false for the four stored context fields. A
         * null element is kept, because the null-safe call gives null, which is not equal to
         * false. A null input list gives null.
         */
        private fun <T: AssetButton?> filterConditionalButtonList(conditionalButtonList: List<T>?): ArrayList<T>? {
            var filteredButtonList = conditionalButtonList?.copyToArrayList()
            val buttonIterator = filteredButtonList?.iterator()

            while (buttonIterator?.hasNext() == true) {
                if (buttonIterator.next()?.shouldShowButton(
                                assetResponse,
                                assetEntitlementResponse,
                                currentEpisode,
                                eventStatusResponse) == false) {
                    buttonIterator.remove()
                }
            }

            return filteredButtonList
        }

        /**
         * This must run before getFullButton or getIconButton. The filters read the four fields
         * stored here, and if they are null every non-null button is hidden.
         */
        fun setupFilteredConditionalButtons(
                assetResponse: AssetResponse?,
                assetEntitlementResponse: AssetEntitlementResponse?,
                currentEpisode: Contents?,
                eventStatusResponse: LiveEventStatusResponse?) {
            this.assetResponse = assetResponse
            this.assetEntitlementResponse = assetEntitlementResponse
            this.currentEpisode = currentEpisode
            this.eventStatusResponse = eventStatusResponse

            // Reminder buttons use their "on" image when reminders exist for the asset.
            if (assetResponse?.dataAsset != null) {
                // The callback sets isUseOnImage on every reminder button in both lists: true when
                // the returned reminders are non-empty, and false when they are empty or null.
                BasePresenter.instance.loadReminders(assetResponse.dataAsset?.id) { reminders, _ ->
                    val reminderIconButtonList = ArrayList<AssetButton>()
                    reminderIconButtonList.addAll(ListUtils.filter(unfilteredFullButtons) { it.action == BUTTON_ACTION_REMINDER })
                    reminderIconButtonList.addAll(ListUtils.filter(unfilteredIconButtons) { it.action == BUTTON_ACTION_REMINDER })
                    ListUtils.forEachItem(reminderIconButtonList) {
                        it.isUseOnImage = reminders?.isEmpty() == false
                    }
                }
            }

            // Clearing playlistItemData also clears each button's contents through BaseButton's
            // setter. shouldShowButton assigns contents again during filtering.
            ListUtils.forEachItem(unfilteredFullButtons) {
                it.playlistItemData = null
            }

            ListUtils.forEachItem(unfilteredIconButtons) {
                it.playlistItemData = null
            }
        }

        /**
         * Each call filters again with the current context and returns a new list, or null when
         * the full button list is null.
         */
        fun getFullButton() = filterConditionalButtonList(unfilteredFullButtons)

        fun getIconButton() = filterConditionalButtonList(unfilteredIconButtons)
    }

    /**
     * Shared shape of the icon and full buttons. action selects the rule used by shouldShowButton,
     * and isUseOnImage chooses between onImage and offImage.
     */
    interface AssetButton {
        var action: String?
        var title: String?
        var onImage: String?
        var offImage: String?
        var isUseOnImage: Boolean

        fun copyButton(b: AssetButton?)

        /**
         * Identify the conditions under which to display the buttons, e.g. user entitled, etc.
         */
        fun shouldShowButton(
                assetResponse: AssetResponse?,
                assetEntitlementResponse: AssetEntitlementResponse?,
                currentEpisode: Contents?,
                eventStatusResponse: LiveEventStatusResponse?): Boolean

        /**
         * A variant that takes the context and presenter as arguments instead of looking them up.
         */
        fun shouldShowButton(
                context: Context,
                presenter: BasePresenter,
                assetResponse: AssetResponse?,
                assetEntitlementResponse: AssetEntitlementResponse?,
                currentEpisode: Contents?,
                eventStatusResponse: LiveEventStatusResponse?): Boolean
    }

    /**
     * Base for both button kinds. It holds the Contents that a button acts on, and it links that
     * value to PlaylistItemBase's playlistItemData.
     */
    abstract class BaseButton: PlaylistItemBase(), AssetButton {

        /**
         * This field is set by the playlistItemData setter and is also overwritten by
         * shouldShowButton, which stores the asset or the current episode here.
         */
        private var contents: Contents? = null
        @JvmField
        var originalTitle: String? = null
        override var title: String? = null

        fun getContents(): Contents? = contents

        /**
         * The value goes through the playlistItemData setter, which stores it in both contents and
         * the base class.
         */
        fun setContents(contents: Contents?) {
            playlistItemData = contents
        }

        /**
         * Copies the five AssetButton properties. A null source leaves the strings null and sets
         * isUseOnImage to false.
         */
        override fun copyButton(b: AssetButton?) {
            title = b?.title
            onImage = b?.onImage
            offImage = b?.offImage
            action = b?.action
            isUseOnImage = b?.isUseOnImage ?: false
        }

        override var playlistItemData: PlaylistItemData?
            get() = getContents()
            set(playlistItemData) {
                // A non-null value that is not Contents is ignored, and the previous contents
                // stays in place. null clears both contents and the base class value.
                if (playlistItemData == null || playlistItemData is Contents) {
                    contents = playlistItemData

                    super.playlistItemData = playlistItemData
                }
            }

        override fun shouldShowButton(
                assetResponse: AssetResponse?,
                assetEntitlementResponse: AssetEntitlementResponse?,
                currentEpisode: Contents?,
                eventStatusResponse: LiveEventStatusResponse?): Boolean {
            // Looks up the application context and the shared presenter, then applies the full
            // rule set.
            val context = App.getApp().applicationContext
            val presenter = BasePresenter.instance
            return shouldShowButton(
                    context,
                    presenter,
                    assetResponse,
                    assetEntitlementResponse,
                    currentEpisode,
                    eventStatusResponse)
        }

        override fun shouldShowButton(
                context: Context,
                presenter: BasePresenter,
                assetResponse: AssetResponse?,
                assetEntitlementResponse: AssetEntitlementResponse?,
                currentEpisode: Contents?,
                eventStatusResponse: LiveEventStatusResponse?
        ): Boolean {
            // If the presenter has no profile features, a new UserFeatureFlags is used, and its
            // flag values decide the rate and share buttons.
            val userFeatures = if (presenter.profileFeatures != null) presenter.profileFeatures else UserFeatureFlags()

            // The asset from the response becomes this button's contents before any rule runs.
            // Without an asset the method returns false, whatever the action is.
            contents = assetResponse?.dataAsset
            val isSVODActivatedOnDevice = presenter.hasSubscriptionPlans()
            val assetListHasUserEntitlement = assetEntitlementResponse?.isEntitled() == true
            val isAssetSeries = contents?.isSeries() == true
            val isAssetEvent = contents?.isEvent() == true
            val hasEventStarted = contents?.hasEventStarted() == true
            // An event counts as started only when the status says its video is playable and the
            // content reports that it has started. It counts as waiting only when the status says
            // waiting and the content has not started.
            val isEventStarted = eventStatusResponse?.isEventVideoPlayable() == true &&
                    hasEventStarted
            val isEventWaiting = eventStatusResponse?.isEventStatusWaiting() == true &&
                    !hasEventStarted
            // Null-safe equals gives false when any link in the chain is null, so a missing layout
            // matches neither page A nor page I.
            val isDetailsPageA = assetResponse?.data?.screen?.layout?.getScreenType()
                    .equals(context.resources.getString(R.string.details_page_a), true)
            val isDetailsPageI = assetResponse?.data?.screen?.layout?.getScreenType()
                    .equals(context.resources.getString(R.string.details_page_i),true)
            val isAuthenticatedMode = presenter.isAuthenticatedUser()

            if (contents == null) return false

            return when (action) {
                BUTTON_ACTION_PLAY -> {
                    // For a series, the current episode is used when available.
                    contents =
                        if (isAssetSeries && currentEpisode != null) currentEpisode else contents

                    // For example, content that is not free, with a user who is neither anonymous
                    // nor unauthenticated and who lacks the entitlement, gives true only when
                    // contents.hasSvod() is false. A paid subscription asset in that case hides
                    // the button.
                    val result = if (isDetailsPageI && isAssetSeries &&
                        currentEpisode == null) {
                        // Details page I without an episode to play hides the button
                        false
                    } else {
                        // If content is free, we show the button at anytime.
                        if (contents?.isFreeToPlay() == true) {
                            true
                        } else {
                            // Content that is not free needs a user who is not logged in anonymously
                            // and is authenticated.
                            if (!presenter.isAnonymousLoggedIn()) {
                                if (isAuthenticatedMode) {
                                    assetListHasUserEntitlement ||
                                            // If user is connected but not entitled, we may have to
                                            // show the button if assets is not associated directly
                                            // to a subscription
                                            contents?.hasSvod() == false
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }
                    }

                    // Live case: we display "watch" button only if event is started
                    if (!isAssetEvent) {
                        result
                    } else {
                        // For an event, play also requires isEventStarted, so a free event that
                        // has not started still hides the button.
                        isEventStarted && result
                    }
                }
                BUTTON_ACTION_REMINDER -> {
                    // The reminder button shows only for an event that is waiting and has not
                    // started.
                    if (isAssetEvent && isEventWaiting) {
                        true
                    } else false
                }
                BUTTON_ACTION_DOWNLOAD -> {
                    // On details pages A and I, a series uses the current episode when available.
                    contents =
                        if ((isDetailsPageA || isDetailsPageI) && isAssetSeries && currentEpisode != null) currentEpisode else contents
                    // On page A, an icon download button is hidden when the chosen contents is an
                    // episode. In every other case, download needs downloads enabled plus free
                    // content or an entitlement.
                    if (this is IconButton &&
                        isDetailsPageA &&
                        contents?.isEpisode() == true) {
                        false
                    } else {
                        contents?.isUserDownloadsEnabled() == true &&
                                (contents?.isFreeToPlay() == true ||
                                        assetListHasUserEntitlement)
                    }
                }
                BUTTON_ACTION_TRAILER -> {
                    // The button shows when the asset's streams include the "trailer" type. A null
                    // result from the call counts as false.
                    contents?.doesStreamsContainsType("trailer") ?: false
                }
                BUTTON_ACTION_SIGN_IN -> {
                    contents =
                        if (isAssetSeries && currentEpisode != null) currentEpisode else contents

                    // Sign-in shows for paid content when the user is not authenticated.
                    if (contents != null) {
                        !contents!!.isFreeToPlay() &&
                                !isAuthenticatedMode
                    } else false
                }
                BUTTON_ACTION_SUBSCRIBE -> {
                    contents =
                        if (isAssetSeries && currentEpisode != null) currentEpisode else contents

                    // Subscribe requires content that is not free, subscription plans on the
                    // device, an authenticated user without an entitlement, and a store product of
                    // type "svod".
                    if (contents==null || !contents!!.isFreeToPlay()) {
                        isSVODActivatedOnDevice &&
                                isAuthenticatedMode &&
                                !assetListHasUserEntitlement &&
                                contents?.doesStoreProductIdContainsProductType("svod") == true
                    } else false
                }
                BUTTON_ACTION_RENT -> {
                    // Rent is never shown.
                    false
                }
                BUTTON_ACTION_RATE -> {
                    // Rate and share follow the user feature flags.
                    userFeatures?.isRatingActive ?: false
                }
                BUTTON_ACTION_SHARE -> {
                    userFeatures?.isSocialSharingActive ?: false
                }
                BUTTON_ACTION_FAVORITE -> {
                    // The favorite button depends on whether the contents reports that favourites
                    // are active.
                    contents?.isFavouritesActive() ?: false
                }
                BUTTON_ACTION_MORE_INFO -> {
                    true
                }
                else -> {
                    // Actions with no case here, such as playlist, delete, buy or purchase, are
                    // always hidden.
                    false
                }
            }
        }

        /**
         * The action string serves as the item id. A null action gives the text "null".
         */
        override fun getContainerItemId(): String {
            return action.toString()
        }
    }

    /**
     * An icon-style button. Its JSON fields name, on_image, off_image and action map to the
     * AssetButton properties.
     */
    @Parcel
    class IconButton(@com.google.gson.annotations.SerializedName("name") override var title: String? = null,
                               @com.google.gson.annotations.SerializedName("on_image") override var onImage: String? = null,
                               @com.google.gson.annotations.SerializedName("off_image") override var offImage: String? = null,
                               @com.google.gson.annotations.SerializedName("action") override var action: String? = null,
                               override var isUseOnImage: Boolean = false): BaseButton() {
        /**
         * Builds a button copied from any AssetButton through copyButton. A null source gives null
         * strings and false.
         */
        constructor(assetButton: AssetButton?): this() {
            copyButton(assetButton)
        }

        /**
         * Shorthand that leaves isUseOnImage false.
         */
        constructor(title: String?, onImage: String?, offImage: String?, action: String?): this(title, onImage, offImage, action, false)
    }

    /**
     * A full-width button with the same JSON mapping and constructors as IconButton.
     */
    @Parcel
    class FullButton(@com.google.gson.annotations.SerializedName("name") override var title: String? = null,
                               @com.google.gson.annotations.SerializedName("on_image") override var onImage: String? = null,
                               @com.google.gson.annotations.SerializedName("off_image") override var offImage: String? = null,
                               @com.google.gson.annotations.SerializedName("action") override var action: String? = null,
                               override var isUseOnImage: Boolean = false): BaseButton() {
        /**
         * Copies the five AssetButton properties from another button, which may be of either kind.
         */
        constructor(assetButton: AssetButton?): this() {
            copyButton(assetButton)
        }

        constructor(title: String?, onImage: String?, offImage: String?, action: String?): this(title, onImage, offImage, action, false)
    }

    /**
     * Action strings compared with each button's action in shouldShowButton and in the reminder
     * lookup. The comparison is exact and case-sensitive.
     */
    companion object {
        const val BUTTON_ACTION_FAVORITE = "favorite"
        const val BUTTON_ACTION_PLAY = "play"
        const val BUTTON_ACTION_TRAILER = "trailer"
        const val BUTTON_ACTION_PLAYLIST = "playlist"
        const val BUTTON_ACTION_SIGN_IN = "signin"
        const val BUTTON_ACTION_DOWNLOAD = "download"
        const val BUTTON_ACTION_DELETE = "delete"
        const val BUTTON_ACTION_RATE = "rate"
        const val BUTTON_ACTION_RENT = "rent"
        const val BUTTON_ACTION_BUY = "buy"
        const val BUTTON_ACTION_SUBSCRIBE = "subscribe"
        const val BUTTON_ACTION_SHARE = "share"
        const val BUTTON_ACTION_PURCHASE = "purchase"
        const val BUTTON_ACTION_MORE_INFO = "more_info"
        const val BUTTON_ACTION_REMINDER = "reminder"
    }
}
