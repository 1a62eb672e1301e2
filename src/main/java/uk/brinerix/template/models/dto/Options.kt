package uk.brinerix.template.models.dto

import android.content.Context
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import player.BaseFragment
import player.BasePresenter
import uk.brinerix.template.models.appiumAccessibilityIDs.SearchAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs
import uk.brinerix.template.models.custom.ActionBarMenuOptions
import uk.brinerix.template.mvp.epg.EpgFragment
import uk.brinerix.template.mvp.livetv.LiveTvPages
import uk.brinerix.template.mvp.mystuff.MyStuffBaseFragment
import uk.brinerix.template.mvp.mystuff.MyStuffBaseFragment.MyStuffCategoryStyle.STYLE_B
import uk.brinerix.template.mvp.mystuff.MyStuffFragment
import uk.brinerix.template.mvp.search.SearchFragment
import uk.brinerix.template.mvp.search.SearchFragment2
import uk.brinerix.template.ralbeVan.downloads.DownloadsFragment
import java.util.Collections
import java.util.Locale
import app.detail.ListingFragment
import app.ui.binding.DynamicContentFragment
import app.player3.AutoPlayFragment
import settings.SettingsFragment

/**
 * This class represents an option object page.
 */
@Parcel
class Options {

    // region variables

    /**
     * Get the id of the page.
     **/
    @SerializedName("id")
    var id = 0

    /**
     * Get the type of the page. This is used to handle navigation between screens.
     **/
    @SerializedName("option_type")
    var optionType: String? = null

    /**
     * Get the type of the page.
     **/
    @SerializedName("type")
    var type: String? = null

    /**
     * Get the name of the page.
     **/
    @SerializedName("name")
    var name: String? = null

    /**
     * Get the original name of the page.
     **/
    @SerializedName("original_name")
    var originalName: String? = null

    /**
     * Get the position of the page.
     **/
    @SerializedName("position")
    var position = 0

    /**
     * Get the default of the page.
     **/
    @SerializedName("default")
    var mdefault = 0

    /**
     * Get the screen of the page.
     **/
    var screen: Screen? = null

    /**
     * Get the image for the menu options.
     **/
    @SerializedName("image")
    var image: Image? = null

    /**
     * Get the hover image for the menu options.
     **/
    @SerializedName("image_hover")
    var imageHover: Image? = null

    /**
     * Get the image focused for the menu options.
     **/
    @SerializedName("image_focused")
    var imageFocused: Image? = null

    /**
     * Get the SEO.
     **/
    @SerializedName("seo")
    var seo: Seo? = null

    /**
     * Get the custom value of the page.
     **/
    @SerializedName("custom_value")
    var customValue: String? = null

    /**
     * Get the slug of the page.
     **/
    @SerializedName("slug")
    var slug: String? = null

    /**
     * Get the presentation type.
     **/
    @SerializedName("presentation_type")
    var presentationType: String? = null

    /**
     * Get the custom data for the page.
     **/
    @SerializedName("custom_data")
    var customData: CustomData? = null

    /**
     * Get the background image for the page.
     */
    @SerializedName("background")
    var background: Background? = null

    /**
     * Get the search query attached to the page.
     **/
    var searchQuery: String = ""
    // endregion


    // region public methods
    /**
     * Returns the appropriate fragment for this option.
     *
     * @param context the context.
     * @param actionBarMenuOptions the action bar menu options, reset to their defaults.
     * @param appSettings the app settings.
     * @param isFromOrientationChange tells if we are coming from a orientation change
     * @param onConfigurationChanged tells if we are coming from a onConfiguration change.
     * @return the fragment for the given option.
     */
    fun getFragmentToLoad(
        context: Context,
        actionBarMenuOptions: ActionBarMenuOptions,
        appSettings: AppSettingsResponse.Data?,
        isFromOrientationChange: Boolean,
        onConfigurationChanged: Boolean
    ): BaseFragment? {
        // The return value is discarded, so this call matters only for its effect on
        // actionBarMenuOptions, which the doc says resets them to their defaults. It runs before
        // any branch, so even options that map to no fragment leave them reset.
        actionBarMenuOptions.copy(ActionBarMenuOptions.getDefaultActionBarMenuOptions())
        return when {
            // Branches are tried top to bottom and the first match wins. A null optionType equals
            // none of the literals, so it falls through to the final else and yields null.
            optionType.equals(OPTION_TYPE_CUSTOM, ignoreCase = true) -> {
                // Matching is exact after lower-casing, so these constants must stay lower-case. A
                // null customValue, or any other value, yields null.
                when (customValue?.lowercase(Locale.getDefault())) {
                    CUSTOM_VALUE_DOWNLOADS -> {
                        DownloadsFragment.newInstance(
                            true,
                            this
                        )
                    }
                    CUSTOM_VALUE_SETTINGS -> {
                        // When app settings or their settings page are missing, "default" is used,
                        // which routes to SettingsFragment.
                        val type = appSettings?.settingsPage?.type ?: "default"
                        getSettingsScreenFragment(context, type)
                    }
                    // Search reached through a custom option always uses the normal
                    // SearchFragment2. The app config's search type is only consulted for the
                    // "search" option type below.
                    CUSTOM_VALUE_SEARCH -> {
                        SearchFragment2.newInstance(
                            this,
                            SearchAccessibilityIDs.createAccessibilityIDs(context, SearchQuery.SearchType.NORMAL)
                        )
                    }
                    else -> null
                }
            }
            optionType.equals(OPTION_TYPE_LIVE_TV, ignoreCase = true) -> {
                // A null customValue is not equal to "player", so it gets LiveTvPages. Only a
                // "player" value returns no fragment.
                when (customValue.equals(CUSTOM_VALUE_LIVE_PLAYER, ignoreCase = true)) {
                    true -> null
                    else -> {
                        return LiveTvPages.newInstance(this)
                    }
                }
            }
            optionType.equals(OPTION_TYPE_VOD_PREVIEW, ignoreCase = true) -> {
                ListingFragment.newInstance(
                    this
                )
            }
            // Auto-play is decided purely by customValue ("auto_play" or "hero_image"). Any other
            // value, including null, gets a ListingFragment.
            optionType.equals("screen", ignoreCase = true) -> {
                if (isAutoPlayOption()) {
                    AutoPlayFragment.newInstance(
                        this
                    )
                } else {
                    ListingFragment.newInstance(
                        this
                    )
                }
            }
            // customValue is passed through as-is and may be null.
            optionType.equals("epg", ignoreCase = true) -> {
                EpgFragment.newInstance(
                    this, customValue
                )
            }
            // Returns null, exactly as an unknown type would. Callers cannot tell the two apart.
            optionType.equals("static", ignoreCase = true) -> {
                null
            }
            optionType.equals("search", ignoreCase = true) -> {
                // A null config, a null search section or any non-ADVANCED type all fall back to
                // the normal search screen.
                when (BasePresenter.getInstance().appConfig?.search?.searchType) {
                    SearchQuery.SearchType.ADVANCED -> {
                        SearchFragment.newInstance(
                            this,
                            SearchAccessibilityIDs.createAccessibilityIDs(context, SearchQuery.SearchType.ADVANCED)
                        )
                    }
                    else -> {
                        SearchFragment2.newInstance(
                            this,
                            SearchAccessibilityIDs.createAccessibilityIDs(
                                context,
                                SearchQuery.SearchType.NORMAL
                            )
                        )
                    }
                }
            }
            optionType.equals(OPTION_TYPE_MY_STUFF, ignoreCase = true) -> {
                // customValue is lower-cased here and then compared ignoring case as well. A null
                // value matches none of the tabs and reaches MyStuffFragment.
                val lowerCustomValue = customValue?.lowercase(Locale.getDefault())
                when {
                    lowerCustomValue.equals(CUSTOM_VALUE_FAVOURITES, ignoreCase = true) -> {
                        MyStuffBaseFragment
                            .MyStuffFragmentFactory
                            .newInstance(
                                this,
                                "favourites",
                                name,
                                STYLE_B
                            )
                    }
                    // The bookmarks tab matches the custom value "recently_watched", but the key
                    // passed on is "bookmarks".
                    lowerCustomValue.equals(CUSTOM_VALUE_BOOKMARKS, ignoreCase = true) -> {
                        MyStuffBaseFragment
                            .MyStuffFragmentFactory
                            .newInstance(
                                this,
                                "bookmarks",
                                name,
                                STYLE_B
                            )
                    }
                    lowerCustomValue.equals(CUSTOM_VALUE_DOWNLOADS, ignoreCase = true) -> {
                        MyStuffBaseFragment
                            .MyStuffFragmentFactory
                            .newInstance(
                                this,
                                "downloads",
                                name,
                                STYLE_B
                            )
                    }
                    lowerCustomValue.equals(CUSTOM_VALUE_PURCHASED, ignoreCase = true) -> {
                        MyStuffBaseFragment
                            .MyStuffFragmentFactory
                            .newInstance(
                                this,
                                "purchased",
                                name,
                                STYLE_B
                            )
                    }
                    else -> {
                        // Only this branch uses the orientation and configuration-change flags.
                        MyStuffFragment.newInstance(
                            this,
                            isFromOrientationChange,
                            onConfigurationChanged
                        )
                    }
                }
            }
            // Returns null, the same as an unknown type.
            optionType.equals("player", ignoreCase = true) -> {
                null
            }
            else -> null
        }
    }

    private fun getSettingsScreenFragment(
        context: Context,
        layoutType: String?
    ): BaseFragment {
        // Only these two exact, case-sensitive values give DynamicContentFragment. Null or any
        // other value gives SettingsFragment. Both builds create accessibility IDs with the same
        // layoutType.
        return when (layoutType) {
            "vertical_grid", "horizontal_carousel" -> DynamicContentFragment.newInstance(
                this,
                SettingsAccessibilityIDs.createAccessibilityIDs(context, layoutType)
            )
            else -> SettingsFragment.create(
                this,
                SettingsAccessibilityIDs.createAccessibilityIDs(context, layoutType ?: "")
            )

        }
    }

    /**
     * Get the icon of the page. If the image is null, an empty string will be returned.
     **/
    val icon: String
        get() = image?.imageUrl ?: ""

    /**
     * Both checks ignore case. A null optionType or customValue gives false.
     */
    fun isDownloadsOption(): Boolean {
        return optionType.equals(OPTION_TYPE_CUSTOM, ignoreCase = true) && customValue.equals(
            CUSTOM_VALUE_DOWNLOADS,
            ignoreCase = true
        )
    }

    /**
     * Check if the option is a sign in.
     *
     * @return true if the option is a sign in
     */
    fun isSignInOption(): Boolean {
        return optionType.equals(
            OPTION_TYPE_CUSTOM,
            ignoreCase = true
        ) && customValue.equals(CUSTOM_VALUE_SIGN_IN, ignoreCase = true)
    }

    /**
     * Check if the option is a sign up option.
     *
     * @return true if the option is a sign up.
     */
    fun isSignUpOption(): Boolean {
        return optionType.equals(
            OPTION_TYPE_CUSTOM,
            ignoreCase = true
        ) && customValue.equals(CUSTOM_VALUE_SIGN_UP, ignoreCase = true)
    }

    /**
     * Check if the option is a exit option.
     *
     * @return true if the option is a exit.
     */
    private fun isExitOption(): Boolean {
        // Only isAndroidOption uses this check.
        return optionType.equals(OPTION_TYPE_CUSTOM, ignoreCase = true) &&
                customValue.equals(CUSTOM_VALUE_EXIT, ignoreCase = true)
    }

    /**
     * A redirect with customValue "blank" counts as a browser redirect.
     */
    fun isRedirectBrowserOption(): Boolean {
        return optionType.equals(
            OPTION_TYPE_REDIRECT,
            ignoreCase = true
        ) && customValue.equals(CUSTOM_VALUE_REDIRECT_BLANK, ignoreCase = true)
    }

    /**
     * A redirect with customValue "self" counts as a popup redirect. Any other redirect value
     * matches neither check.
     */
    fun isRedirectPopupOption(): Boolean {
        return optionType.equals(
            OPTION_TYPE_REDIRECT,
            ignoreCase = true
        ) && customValue.equals(CUSTOM_VALUE_REDIRECT_SELF, ignoreCase = true)
    }

    private fun isRedirectOption(): Boolean {
        return isRedirectBrowserOption() || isRedirectPopupOption()
    }

    /**
     * optionType is not checked, so any option type whose customValue is "auto_play" counts.
     */
    fun isAutoPlayVideoOption(): Boolean {
        return customValue.equals("auto_play", ignoreCase = true)
    }

    /**
     * optionType is not checked here either. Only the value "hero_image" matters.
     */
    fun isAutoPlayImageOption(): Boolean {
        return customValue.equals("hero_image", ignoreCase = true)
    }

    fun isAutoPlayOption(): Boolean {
        return isAutoPlayVideoOption() || isAutoPlayImageOption()
    }

    /**
     * Check if the option is an android option.
     *
     * @return true if the option is for android.
     */
    fun isAndroidOption(): Boolean {
        // True for everything except a custom "exit" option, including options with a null type.
        return !isExitOption()
    }

    /**
     * Check if the option opens an activity (sign in, sign up or redirect).
     *
     * @return true if the option opens an activity, false otherwise
     */
    fun isOpenActivityOption(): Boolean {
        // Sign-in and sign-up must be custom options. Redirects must also carry "blank" or "self".
        return (isSignInOption() || isSignUpOption() || isRedirectOption())
    }

    /**
     * False only for a "hero_image" custom value, whatever the option type.
     */
    fun loadBackgroundOutsideOptionsFragment(): Boolean {
        return !isAutoPlayImageOption()
    }
    //endregion

    companion object {

        // region constants
        const val DEFAULT_ID = -1001

        // Option type present on the object page
        const val OPTION_TYPE_CUSTOM = "custom"
        /**
         * The type literals "screen", "epg", "static", "search" and "player" are matched inline in
         * getFragmentToLoad, not through constants.
         */
        const val OPTION_TYPE_REDIRECT = "redirect"
        const val OPTION_TYPE_LIVE_TV = "livetv"
        const val OPTION_TYPE_MY_STUFF = "my_stuff"
        const val OPTION_TYPE_VOD_PREVIEW = "vod_preview"

        // Custom values related to the hard-coded items in the platform.
        const val CUSTOM_VALUE_SIGN_UP = "signup"
        const val CUSTOM_VALUE_SIGN_IN = "signin"
        const val CUSTOM_VALUE_SEARCH = "search"
        const val CUSTOM_VALUE_LOGOUT = "logout"
        const val CUSTOM_VALUE_EXIT = "exit"
        const val CUSTOM_VALUE_DOWNLOADS = "downloads"
        const val CUSTOM_VALUE_SETTINGS = "settings"
        const val CUSTOM_VALUE_REDIRECT_SELF = "self"
        const val CUSTOM_VALUE_REDIRECT_BLANK = "blank"
        /**
         * Compared with customValue for live TV options. The same word is also matched as an
         * option type in getFragmentToLoad.
         */
        const val CUSTOM_VALUE_LIVE_PLAYER = "player"

        // Custom values related to my stuff items tab.
        const val CUSTOM_VALUE_FAVOURITES = "favourites"
        /**
         * Its value is "recently_watched", not "bookmarks". getFragmentToLoad maps it to the
         * "bookmarks" tab.
         */
        const val CUSTOM_VALUE_BOOKMARKS = "recently_watched"
        const val CUSTOM_VALUE_PURCHASED = "purchased"
        //endregion

        /**
         * Order the items by their position. If a list is given, a sorted copy of it is returned; otherwise
         * an empty list is returned.
         *
         * @param options the list of object_pages to order by position.
         * @return the list of ordered object_pages by their positions.
         */
        fun orderByPosition(options: List<Options>?): List<Options> {
            // A null list gives an empty list. Otherwise the input list is never reordered.
            return options?.let {
                // Sorts a full copy of the input, despite the name.
                val empty: MutableList<Options> = it.toMutableList()
                // Collections.sort is stable, so options with equal positions keep their input
                // order. For example, positions [3, 1, 3] become [1, 3, 3], with the two 3s in
                // their original order.
                Collections.sort(empty) { objectPageOne, objectPageTwo ->
                    objectPageOne.position - objectPageTwo.position
                }
                // This return leaves orderByPosition itself, not just the let block.
                return empty
            } ?: emptyList()
        }

        // get the id of the options, if this is not set, we return default
        fun getIdOrDefault(options: Options?) = options?.id ?: DEFAULT_ID
    }
}
