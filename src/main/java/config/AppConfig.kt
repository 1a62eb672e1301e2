package config

import android.view.Gravity

/**
 * Look of the widget blocks (carousels, grids, pagers, tabs, menus). MainActivity fills in the
 * app's values when it starts; -1 means "not set" for colours, 0 or less for resources.
 */
object AppConfig {

    var isFirstRun: Boolean = true
    var isTablet: Boolean = false

    var viewAllText: String? = ""
    val VIEW_ALL_TITLE: String?
        get() = viewAllText

    var titleGravity: Int = Gravity.START
    var TABS_GRAVITY: Int = Gravity.START

    var bannerPlaceholder: Int = 0
    var featuredPlaceholder: Int = 0
    var posterPlaceholder: Int = 0
    var squarePlaceholder: Int = 0

    /** Placeholder of a portrait (poster) image. */
    val placeholderPortrait: Int
        get() = posterPlaceholder

    /** Placeholder of a wide (banner) image. */
    val placeholderWide: Int
        get() = bannerPlaceholder

    val placeholderSquare: Int
        get() = squarePlaceholder

    /** Placeholder of a landscape (featured) image. */
    val placeholderLandscape: Int
        get() = featuredPlaceholder

    var backgroundDrawable: Int = 0
    var backgroundColor: Int = -1
    var headerBackgroundColor: Int = -1
    var menuBackgroundColor: Int = -1
    var bellowTitleBackgroundColor: Int = -1
    var bellowTitleColor: Int = -1

    var logoUrl: String? = null
    var showLogo: Boolean = true

    var searchEnabled: Boolean = true
    var searchIcon: Int = 0
    val searchIconRes: Int
        get() = searchIcon

    var fontPath: String? = null
    var fontPathNormal: String? = null
    var fontPathBold: String? = null

    var textAppearance: Int = 0
    var textAppearanceRes: Int = 0
    var cardBackgroundRes: Int = 0
    var metadataBackground: Int = 0
    var overlayBackgroundRes: Int = 0
    private var tabBackgroundRes: Int = 0

    fun getTabBackgroundRes(): Int = tabBackgroundRes

    var showSubtitle: Boolean = true
    var showSocialNetworks: Boolean = true
    var hideKeyboardOnScroll: Boolean = true

    var newBadgeSeconds: Int = 0
    var expiringBadgeSeconds: Int = 0
    var newBadgeRes: Int = 0
    var expiringBadgeRes: Int = 0

    var pagerIndicatorMargin: Int = 0
    var pagerIndicatorStrokeColor: Int = -1
    var pagerIndicatorStrokeWidth: Int = -1
}
