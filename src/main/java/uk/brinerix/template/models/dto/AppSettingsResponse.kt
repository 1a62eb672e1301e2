/*
 * Holds the app-wide settings returned by the server, which Gson fills from a JSON object whose
 * fields sit under a "data" key. Each property of the nested Data class is tied to a snake_case
 * JSON key by @SerializedName. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor and Gson can start from those defaults. Many settings arrive as Int
 * flags, and the helper methods turn them into Booleans by comparing against 0 or 1.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

/**
 * Outer wrapper that only exposes the "data" object, which starts as an empty Data() when the key
 * is absent.
 */
data class AppSettingsResponse(
    @SerializedName(value = "data") var data: Data = Data()
) {
    /**
     * Flat settings record; an absent Int flag reads as its default 0 and an absent nested object
     * as null, so callers go through the helpers below rather than reading raw values.
     */
    data class Data(
        @SerializedName(value = "default_language") var defaultLanguage: String = "",
        @SerializedName(value = "image_base_url") var imageBaseUrl: String? = null,
        @SerializedName(value = "force_update") var forceUpdate: Int = 0,
        @SerializedName(value = "samsung_dl_playlist") var samsungDlPlaylist: String? = null,
        @SerializedName(value = "menu_size") var menuSize: Int = 0,
        @SerializedName(value = "menu_orientation") var menuOrientation: String? = null,
        @SerializedName(value = "menu_behaviour") var menuBehaviour: String? = null,
        @SerializedName(value = "profiles_limit") var profilesLimit: Int = 0,
        @SerializedName(value = "menu_animation") var menuAnimation: Int = 0,
        @SerializedName(value = "client_name") var clientName: String = "",
        @SerializedName(value = "logo_image") var logoImage: Logo? = null,
        @SerializedName(value = "show_logo_navigation") var showLogoNavigation: Int = 0,
        @SerializedName(value = "default_age_rating_country_code") var defaultAgeRatingCountryCode: String? = null,
        @SerializedName(value = "allow_channel_favorites") var allowChannelFavorites: Int = 0,
        @SerializedName(value = "feature_flags") var featureFlags: FeatureFlags? = null,
        @SerializedName(value = "player_end_of_stream_time") var playerEndStreamTime: Int? = null,
        @SerializedName(value = "user_configurations") var userConfigurations: AuthenticationConfig? = null,
        @SerializedName(value = "reminders_config") var remindersConfig: PlaceAlarms? = null,
        @SerializedName(value = "download_rules") var downloadRules: DownloadRules? = null,
        @SerializedName(value = "privacy_policy_slug") var privacyPolicySlug: String? = null,
        @SerializedName(value = "terms_conditions_slug") var termsAndConditionsSlug: String? = null,
        @SerializedName(value = "help_slug") var helpSlug: String? = null,
        @SerializedName(value = "faq_slug") var faqSlug: String? = null,
        @SerializedName(value = "background") var background: Background? = null,
        @SerializedName(value = "enabled_favorites") var enabledFavorites: FavoriteSettings? = null,
        @SerializedName(value = "social_networks") var socialNetwork: SocialNetwork? = null,
        @SerializedName(value = "landing_page") var landingPage: LandingScreen? = null,
        @SerializedName(value = "settings_page") var settingsPage: SettingsPage? = null,
        @SerializedName(value = "player_layouts") var playerLayouts: ContentCategories? = null,
        @SerializedName(value = "app_locked") var appLocked: Int = 0,
        @SerializedName(value = "playback_environment") var playbackEnv: String = "",
        @SerializedName(value = "locked_slug") var lockedSlug: String? = null,
        @Transient var anonymousLogin: Int = 1,
        var search: SearchQuery? = null,
        @SerializedName(value = "external_screens") var externalScreens: ExternalScreens? = null,
        @SerializedName(value = "splash_screen") var splashScreen: SplashScreen? = null,
        @SerializedName(value = "app_needs_update") var appNeedsUpdate: Int = 0,
        @SerializedName(value = "continue_watching_pl_anonymous") var continueWatchingPlAnonymous: Int? = null
    ) {
        // Builds the list in a fixed order (movies, series, seasons, episodes, channels, events),
        // so with only movies and channels active the result is ["movies", "channels"]. A null
        // enabledFavorites gives an empty list.
        fun getEnabledFavouritesAssetTypes(): List<String> {
            val enabledFavouriteList = mutableListOf<String>()
            if (enabledFavorites?.isMoviesFavoritesActive() == true) enabledFavouriteList.add("movies")
            if (enabledFavorites?.isSeriesFavoritesActive() == true) enabledFavouriteList.add("series")
            if (enabledFavorites?.isSeasonsFavoritesActive() == true) enabledFavouriteList.add("seasons")
            if (enabledFavorites?.isEpisodesFavoritesActive() == true) enabledFavouriteList.add("episodes")
            if (enabledFavorites?.isChannelFavoritesActive() == true) enabledFavouriteList.add("channels")
            if (enabledFavorites?.isEventFavoritesActive() == true) enabledFavouriteList.add("events")
            return enabledFavouriteList
        }

        fun forceUpdate(): Boolean {
            // Only exactly 1 counts as true, so a server value of 2 still returns false.
            return forceUpdate == 1
        }

        fun isAnonymousLoginActive(): Boolean {
            // anonymousLogin is @Transient, which Gson skips, so it keeps its default of 1 and
            // this returns true unless code sets it otherwise.
            return anonymousLogin == 1
        }

        fun isCWPAnonymousEnabled(): Boolean {
            // The field is nullable, and null != 0 is true, so a missing key counts as enabled;
            // only an explicit 0 turns it off.
            return continueWatchingPlAnonymous != 0
        }

        fun isChangeLanguageOptionSupportedOnLandingScreen(): Boolean {
            // Both the user configuration and the feature flag must be present and true; a null on
            // either side yields false.
            return userConfigurations?.supportsLanguageSelections() == true && featureFlags?.supportsMultipleLanguages == true
        }

        fun isUpdatedNeeded(): Boolean {
            // As with forceUpdate(), only the value 1 signals that an update is needed.
            return appNeedsUpdate == 1
        }

        fun showLogoNavigation(): Boolean {
            // Same 1-only rule as the other Int flags.
            return showLogoNavigation == 1
        }

        // Compile-time string constants shared by every Data instance; nothing in this class
        // checks fields against them.
        companion object {
            const val BOTTOM_MENU = "bottom"
            const val TOP_MENU = "top"
            const val SIDE_MENU = "left"

            const val HOME_C = "home_c"

            const val DEFAULT = "default"

            const val MENU_BEHAVIOUR_PUSH = "push"
        }
    }

}
