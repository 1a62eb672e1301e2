/*
 * Turns an app-link URL into navigation decisions: which screen, asset, playlist, menu option or
 * settings entry it points to. Only the URL string and a timestamp are stored, and every other
 * property recomputes on each read by parsing the string again through appLinkUri. viewType sorts
 * the path by prefix, and the predicates built on it feed action, assetId, playlistId and the two
 * settings items. Reads touch the App context and BasePresenter.instance (menu options, app
 * config, account info), so those singletons must be ready before any property is read. Instances
 * come from Builder, which takes a Uri or an Intent's data and stamps the build time.
 */
package uk.brinerix.template.models.custom

import android.content.Intent
import android.net.Uri

import java.io.Serializable

import tv.telequebec.R

import app.extensions.getStringById
import app.extensions.getStringResource
import app.extensions.getStringValue
import app.extensions.isPositiveNumber
import app.extensions.parseUriOrNull
import org.parceler.Parcels
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.Options

/**
 * Data-class equality covers both fields, so two links built from the same Uri at different
 * milliseconds are not equal.
 */
data class UniversalLinkData(
    val appLinkUrl: String?,
    val timestamp: Long?
) : Serializable {

    /**
     * Chosen by viewType; DEFAULT_VALUE covers a missing or unparseable URL, an empty path and a
     * path with no segments.
     */
    enum class ViewType {
        LIVE_TV,
        PLAYER_LIVE,
        LIVE_EVENT,
        PLAYER_VOD,
        SETTINGS,
        MY_ACCOUNT,
        SEARCH,
        DETAILS,
        VIEW_ALL,
        CUSTOM_PAGE,
        DEFAULT_VALUE
    }


    /**
     * Parsed again on every access; when it is null, every dependent property falls back to empty
     * strings, null or DEFAULT_VALUE.
     */
    private val appLinkUri
        get() = appLinkUrl?.parseUriOrNull()

    // Last path segment that is a number, or empty
    private val appLinkUrlDigits
        get() = appLinkUri?.pathSegments?.findLast { segment -> segment.isPositiveNumber() } ?: ""

    /**
     * Raw playlist_id query value, or empty when absent; for /details/123?playlist_id=45 it gives
     * "45" while assetId gives "123".
     */
    val appLinkQueryStringDigits
        get() = appLinkUri?.getQueryParameter("playlist_id") ?: ""

    /**
     * Path segments are decoded by Uri, so /search/news gives "news" and a bare "/" gives "".
     */
    val lastPathSegment
        get() = appLinkUri?.pathSegments?.lastOrNull() ?: ""

    /**
     * Looked up from the application singleton on each read instead of being held by this
     * Serializable object.
     */
    private val context
        get() = App.getApp().context

    private val presenter
        get() = BasePresenter.instance

    /**
     * The first true predicate wins, so order decides overlaps; a player link reports play-asset
     * even if a segment also names a menu option. Null means no known action, which
     * isPossiblePageAsAssetsLink requires.
     */
    val action
        get() = when {
            isActionPlayAsset -> context.getStringResource(R.string.notifications_action_play_asset)
            isActionShowAsset -> context.getStringResource(R.string.notifications_action_show_asset)
            isOpenPlaylist -> context.getStringResource(R.string.notifications_action_open_playlist)
            // Open-menu only fires when no sub-section predicate matched, because isActionOpenMenu
            // excludes them.
            isActionOpenMenu -> context.getStringResource(R.string.notifications_action_open_menu)
            isOpenSettingsSubSection -> context.getStringResource(R.string.notifications_action_settings_subsection)
            isOpenMyAccountSubSection -> context.getStringResource(R.string.notifications_action_my_account_subsection)
            isOpenSearch -> context.getStringResource(R.string.notifications_action_open_search)
            else -> null
        }

    // First menu option whose name matches one of the link's path segments
    val optionToOpen
        get() = appLinkUri.let { link ->
            BasePresenter.instance.orderedOptions.firstOrNull {
                // Any segment may match, compared case-insensitively, and a null option name
                // becomes "". Among several matching options, the first in orderedOptions wins:
                // /movies/123 matches an option named "Movies".
                link?.pathSegments?.find { path ->
                    path.equals(it.name.orEmpty(), true)
                } != null
            }
        }

    /**
     * The last segment as it is, so /search/news gives "news" and a bare /search gives "search".
     */
    val searchQuery
        get() = lastPathSegment

    /**
     * Plain string equality with the host resource; a null URI has a null host and so never
     * matches.
     */
    val isValidAppLink
        get() = appLinkUri?.host == context.getStringById(R.string.universal_link_host)

    /**
     * Evaluating this also evaluates every sub-section predicate, which builds SettingsItem
     * objects along the way.
     */
    private val isActionOpenMenu get() = optionToOpen != null && !isActionOpenMenuSubSection

    /**
     * -1 means either not a menu link or a matched option whose id is null.
     */
    val menuIdToOpen
        get() = if (isActionOpenMenu) optionToOpen?.id ?: -1 else -1

    /**
     * Any of these makes the link more specific than a menu link, so the menu option is ignored.
     */
    private val isActionOpenMenuSubSection
        get() = isActionShowAsset || isOpenPlaylist || isActionPlayAsset
                || isOpenSettingsSubSection || isOpenMyAccountSubSection || isOpenSearchWithQuery

    private val isActionPlayAsset get() = isVod || isLive

    private val isActionShowAsset get() = viewType == ViewType.DETAILS

    /**
     * Only DETAILS and player links carry an asset id: /player/show/987 gives "987", while
     * /player/show gives "" because no segment is numeric.
     */
    val assetId
        get() = when (viewType) {
            ViewType.DETAILS -> appLinkUrlDigits
            ViewType.PLAYER_VOD -> appLinkUrlDigits
            ViewType.PLAYER_LIVE -> appLinkUrlDigits
            else -> ""
        }

    /**
     * Like the other page checks below, this matches a case-insensitive path prefix, so
     * "/CHANGE-language/x" also counts.
     */
    private val isChangeLanguagePage
        get() = appLinkUri.let {
            it?.path?.startsWith("/change-language", true) ?: false
        }

    private val isAboutPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/about", true) ?: false
        }

    private val isParentalControlPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/parental-control", true) ?: false
        }

    private val isDeviceListPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/device-list", true) ?: false
        }

    /**
     * The query must begin with this pair, so "?isManage=true&x=1" matches but
     * "?x=1&isManage=true" does not; the path is not checked.
     */
    private val isManageProfilePage
        get() = appLinkUri.let {
            it?.query?.startsWith("isManage=true", true) ?: false
        }

    private val isSwitchProfilePage
        get() = appLinkUri.let {
            it?.query?.startsWith("isSwitching=1", true) ?: false
        }

    private val isManageSubscriptionsPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/manage-subscriptions", true) ?: false
        }

    private val isPrivacyPolicyPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/privacy-policy", true) ?: false
        }

    /**
     * Prefix match, so "/helpful" also selects the help page.
     */
    private val isHelpPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/help", true) ?: false
        }

    private val isFaqPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/faq", true) ?: false
        }

    private val isTermsConditionsPage
        get() = appLinkUri.let {
            it?.path?.startsWith("/terms-and-conditions", true) ?: false
        }

    /**
     * Checked in this order and independent of viewType: /settings?isSwitching=1 still yields the
     * switch-profile item.
     */
    val myAccountSubSectionItem
        get() = when {
            isSwitchProfilePage -> {
                SettingsItem(
                    title = context.getStringValue(R.string.switch_profile_key),
                    type = "STATIC_TYPE_SWITCH_PROFILE",
                    accessibilityID = context.getStringResource(R.string.appium_my_account_primary_switch_profile)
                )
            }

            isManageProfilePage -> {
                SettingsItem(
                    title = context.getStringValue(R.string.my_account_manager_profiles_key),
                    type = "STATIC_TYPE_MY_PROFILE",
                    accessibilityID = context.getStringResource(R.string.appium_my_account_primary_manage_profiles)
                )
            }

            isParentalControlPage -> {
                SettingsItem(
                    title = context.getStringValue(R.string.my_account_parental_controls),
                    type = "STATIC_TYPE_PARENTAL_CONTROL",
                    accessibilityID = context.getStringResource(R.string.appium_my_account_primary_parental_controls)
                )
            }

            isDeviceListPage -> {
                SettingsItem(
                    title = context.getStringValue(R.string.devices_key),
                    type = "STATIC_TYPE_DEVICES_LIST",
                    accessibilityID = context.getStringResource(R.string.appium_my_account_primary_devices)
                )
            }

            isManageSubscriptionsPage -> {
                SettingsItem(
                    title = context.getStringValue(R.string.manage_subscription_key),
                    type = "STATIC_TYPE_MANAGE_SUBSCRIPTIONS",
                    accessibilityID = context.getStringResource(R.string.appium_my_account_primary_manage_subscriptions)
                )
            }

            else -> null
        }

    /**
     * Read from the presenter on each call; the slugs below are looked up only when the matching
     * page is selected.
     */
    val settingSubSectionItem: SettingsItem?
        get() {
            val appConfig = BasePresenter.instance.appConfig
            return when {
                isAboutPage -> SettingsItem(
                    "",
                    context.getStringValue(R.string.screen_about_key),
                    "STATIC_TYPE_ABOUT",
                    context.getStringValue(R.string.read_key),
                    context.getStringValue(R.string.screen_about_key),
                    ""
                )

                isPrivacyPolicyPage -> SettingsItem(
                    appConfig?.privacyPolicySlug,
                    context.getStringValue(R.string.settings_privacy),
                    "STATIC_TYPE_INFORMATIVE",
                    context.getStringValue(R.string.read_key),
                    context.getStringValue(R.string.settings_privacy),
                    context.getStringValue(R.string.settings_privacy),
                    ""
                )

                isHelpPage -> SettingsItem(
                    appConfig?.helpSlug ?: "",
                    context.getStringValue(R.string.help_key),
                    "STATIC_TYPE_INFORMATIVE",
                    context.getStringValue(R.string.read_key),
                    context.getStringValue(R.string.help_key),
                    ""
                )

                isFaqPage -> SettingsItem(
                    appConfig?.faqSlug ?: "",
                    context.getStringValue(R.string.faq_key),
                    "STATIC_TYPE_INFORMATIVE",
                    context.getStringValue(R.string.read_key),
                    context.getStringValue(R.string.faq_key),
                    ""
                )

                isTermsConditionsPage -> SettingsItem(
                    appConfig?.termsAndConditionsSlug ?: "",
                    context.getStringValue(R.string.terms_and_conditions_key),
                    "STATIC_TYPE_INFORMATIVE",
                    context.getStringValue(R.string.read_key),
                    context.getStringValue(R.string.terms_and_conditions_key),
                    ""
                )

                isChangeLanguagePage -> SettingsItem(
                    context.getStringValue(R.string.change_language_key),
                    "STATIC_TYPE_LANGUAGE",
                    ""
                )

                // The account root item appears only for /my-account links with no recognised
                // sub-page; the email is null when accountInfo is null.
                isOpenMyAccount && !isOpenMyAccountSubSection -> SettingsItem(
                    context.getStringValue(R.string.my_account_key),
                    presenter.accountInfo?.email,
                    "STATIC_TYPE_MY_ACCOUNT",
                    ""
                )

                else -> null
            }
        }


    private val isOpenMyAccount get() = viewType == ViewType.MY_ACCOUNT


    /**
     * Builds the SettingsItem just to test for null.
     */
    private val isOpenMyAccountSubSection get() = myAccountSubSectionItem != null

    private val isOpenSettingsSubSection get() = settingSubSectionItem != null

    val isVod get() = viewType == ViewType.PLAYER_VOD

    val isLive get() = viewType == ViewType.PLAYER_LIVE

    private val isOpenPlaylist get() = viewType == ViewType.VIEW_ALL

    val isOpenSearch get() = viewType == ViewType.SEARCH

    val isOpenSearchWithQuery get() = isOpenSearch && searchQuery.isNotEmpty()

    /**
     * DETAILS takes the playlist from the query string, VIEW_ALL from the path: /playlist/77 gives
     * "77".
     */
    val playlistId
        get() = when (viewType) {
            ViewType.DETAILS -> appLinkQueryStringDigits
            ViewType.VIEW_ALL -> appLinkUrlDigits
            else -> ""
        }

    /**
     * /player-live must be tested before /player, or "/player-live/5" would be classed as
     * PLAYER_VOD. Any other path with segments becomes CUSTOM_PAGE.
     */
    private val viewType
        get() = appLinkUri?.let { uri ->
            when {
                uri.path.isNullOrEmpty() -> ViewType.DEFAULT_VALUE
                uri.path?.startsWith("/playlist", true) == true -> ViewType.VIEW_ALL
                uri.path?.startsWith("/details", true) == true -> ViewType.DETAILS
                uri.path?.startsWith("/player-live", true) == true -> ViewType.PLAYER_LIVE
                uri.path?.startsWith("/player", true) == true -> ViewType.PLAYER_VOD
                uri.path?.startsWith("/live-event", true) == true -> ViewType.LIVE_EVENT
                uri.path?.startsWith("/live-tv", true) == true -> ViewType.LIVE_TV
                uri.path?.startsWith("/settings", true) == true -> ViewType.SETTINGS
                uri.path?.startsWith("/my-account", true) == true -> ViewType.MY_ACCOUNT
                uri.path?.startsWith("/search", true) == true -> ViewType.SEARCH
                uri.pathSegments?.isNotEmpty() == true -> ViewType.CUSTOM_PAGE
                else -> ViewType.DEFAULT_VALUE
            }
        } ?: ViewType.DEFAULT_VALUE

    /**
     * Asks the presenter to resolve the last path segment as a menu page; when and whether
     * callback runs is up to loadMenuOption.
     */
    fun findPageAsAssetsOption(callback: (Options) -> Unit) {
        presenter
            .loadMenuOption(lastPathSegment, callback)
    }


    // Only player links carry a playable list
    val videosList: List<PlayerContent>?
        get() = ArrayList<PlayerContent>().apply {
            // The list always holds exactly one entry, built from assetId, playlistId and isLive.
            add(
                PlayerContent.defaultBuilder.init(
                    assetId = assetId,
                    thumbnail = "not empty",
                    title = "asset name***",
                    playlistId = playlistId,
                    isLive = isLive,
                    false,
                    false,
                    null
                ).build()
            )
        }.takeIf {
            // takeIf turns the list into null for every non-player view type.
            when (viewType) {
                ViewType.PLAYER_VOD, ViewType.PLAYER_LIVE -> true
                else -> false
            }
        }

    /**
     * Each read of videosList builds a fresh list, so this getter builds one for the null check
     * and another to wrap.
     */
    val videosParcelable get() = if (videosList != null) Parcels.wrap(videosList) else null


    /**
     * True for a link on the app host with a non-empty last segment that matched no action, for
     * example /some-page naming no menu option.
     */
    val isPossiblePageAsAssetsLink
        get() = isValidAppLink && action == null && lastPathSegment.isNotEmpty()


    /**
     * Lazy singletons created on first access; BasePresenter.instance is captured by
     * defaultBuilder at that moment.
     */
    companion object {
        val defaultFactory: Factory by lazy {
            object : Factory {
                override fun create(appLinkUrl: String?, timestamp: Long?): UniversalLinkData {
                    return UniversalLinkData(
                        appLinkUrl,
                        timestamp
                    )
                }
            }
        }

        // One shared mutable Builder, so an init by one caller changes the URL another caller's
        // build will use.
        val defaultBuilder by lazy {
            Builder(defaultFactory, BasePresenter.instance)
        }

        // Built with no URL, so viewType is DEFAULT_VALUE, action is null and videosList is null.
        val defaultInstance by lazy {
            defaultBuilder.init().build()
        }
    }

    /**
     * Lets the Builder construct instances through a supplied creator instead of calling the
     * constructor directly.
     */
    interface Factory {
        fun create(appLinkUrl: String?, timestamp: Long?): UniversalLinkData
    }

    /**
     * Holds the URL between init and build; each init overwrites it, and a null Uri clears it.
     */
    class Builder(
        val factory: Factory,
        val presenter: BasePresenter
    ) {
        private var appLinkUrl: String? = null

        fun init(appLinkUri: Uri? = null) = apply {
            appLinkUrl = appLinkUri?.toString()
        }

        /**
         * Uses the Intent's data Uri; a null intent or missing data resets the stored URL to null.
         */
        fun init(intent: Intent?) = init(intent?.data)


        /**
         * The timestamp is taken at build time, not at init, so repeated builds differ only in it.
         */
        fun build() = factory.create(
            appLinkUrl = appLinkUrl,
            timestamp = System.currentTimeMillis()
        )
    }
}
