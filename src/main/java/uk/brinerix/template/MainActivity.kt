/*
 * Main screen activity. It builds a side or bottom menu from the presenter's ordered options. A
 * chosen option either shows its fragment in R.id.container or starts another activity.
 * handleIntent, called from onResume, turns a universal link or push notification into a pending
 * action, asset, playlist and menu ids kept in fields. The rest of onResume reads and clears them,
 * loading the asset first when assetId is positive, then starts the matching screen.
 * loadMenuOption handles every menu selection, with selectedMenuIndex and selectedOption as its
 * shared state. The lateinit fields, including presenterFactory behind the lazy presenter, must be
 * assigned before onCreate, since onCreate reads the presenter.
 */
package uk.brinerix.template

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.util.Calendar
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.api2.ApiClient
import app.api2.ApiUtils
import player.BasePresenter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import app.databinding.DrawerBinding
import app.decoration.HorizontalDecoration
import app.epg.AppGlobalSettings
import app.epg.EpgManager
import app.details.listener.DetailsEvents
import app.extensions.doOnGlobalLayout
import app.extensions.IntentUtils
import app.extensions.ResourceUtils
import extensions.logMenuOption
import extensions.logUserProperties
import app.extensions.openUrl
import app.detail.ListingFragment
import app.options.OptionsView
import org.parceler.Parcels
import player.PlayerView
import app.ui.SideMenuController
import app.bookmark.ColorPalette
import tv.telequebec.R
import uk.brinerix.template.models.custom.ActionBarMenuOptions
import uk.brinerix.template.models.custom.AppiumConfig
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.mvp.player.PlayerViewModel
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.epg.NotificationsAlarmReceiver
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivity
import uk.brinerix.template.mvp.liveEvents.LiveEventDetailsActivity
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.livetv.LiveTvFullScreenActivity
import callbacks.ActivityCallbacks
import uk.brinerix.template.mvp.login.AuthStateStore
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.mystuff.MyStuffFragment
import uk.brinerix.template.mvp.navigation.NavigationActivity
import uk.brinerix.template.mvp.player.PlayerActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.search.SearchActivity
import uk.brinerix.template.mvp.search.SearchFragment
import uk.brinerix.template.mvp.viewall.ViewAllActivity
import uk.brinerix.template.widgets.widgets.views.menus.BottomMenu
import uk.brinerix.template.widgets.widgets.views.menus.SideMenu
import app.utils.PopupFactory
import app.utils.ThirdPartyPresenterFactory
import app.utils.AppUtils
import app.utils.ImageLoader
import utils.setRestartPending

class MainActivity : MainActivityBase(), DetailsEvents, OptionsView, MenuItem.OnMenuItemClickListener, ActivityCallbacks {

    /**
     * These lateinit fields have no initializer here, and reading one before it is assigned throws
     * UninitializedPropertyAccessException. onCreate reads mFirebaseAnalytics through
     * registerAnalytics, and handleIntent reads notificationResponseBuilder on every resume.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var actionBarMenuOptions: ActionBarMenuOptions
    lateinit var notificationResponseBuilder: NotificationResponse.Builder
    lateinit var playerContentBuilder: PlayerContent.Builder
    lateinit var presenterFactory: ThirdPartyPresenterFactory
    /**
     * Holds the last toolbar title, icon and subtitle, so refreshToolbarTitle can redraw them
     * after the drawer opens or closes or the language changes without the caller passing them
     * again.
     */
    lateinit var toolbarTitleState: ToolbarTitleState

    /**
     * -1 means no option is selected. loadMenuOption returns early when asked for the position
     * already stored here, so callers that must force a reload reset it to -1 first.
     */
    private var selectedMenuIndex = -1 // Index of the selected menu option
    /**
     * Set by the sign-in and sign-up branches of loadMenuOption and by a RESULT_OK from
     * signInLauncher. onResume uses it once to reselect pendingMenuId and then resets it, and
     * onAccountLoaded reads it to request a reload.
     */
    private var returningFromSignIn = false
    private var returningFromBlankRedirect = false
    /**
     * Menu id that onResume reselects after sign-in or a blank redirect. onSeasonSelected also
     * records it, and -1001 is only its starting value.
     */
    private var pendingMenuId = -1001

    /**
     * Created on first access, so presenterFactory must already be set by then. Every method, and
     * the signInLauncher callback, share this one instance.
     */
    private val presenter by lazy { presenterFactory.createPresenter(this) }
    /**
     * Null until onCreate sets the content view, so every view access goes through safe calls and
     * becomes a no-op before then.
     */
    private var binding: DrawerBinding? = null

    private var selectedOption: Options? = null
    /**
     * When true, the next onResume clears it and reloads the selected option after the next layout
     * pass. It is set by the profile click, after sign-in via onAccountLoaded, and before the live
     * player is launched.
     */
    var needsReload = false

    private var menuOptions: List<Options> = ArrayList()

    /**
     * Launched only by the sign-in branch of loadMenuOption. Only RESULT_OK marks the return from
     * sign-in and reloads subscriptions; any other result leaves the state unchanged.
     */
    private var signInLauncher: ActivityResultLauncher<Intent>? = AppUtils.registerActivityResult(this) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            returningFromSignIn = true
            presenter.loadSubscriptions(this)
        }
    }

    private var pictureInPictureActive = false
    /**
     * Pending data from a link or notification. handleIntent fills these fields, onResume consumes
     * them and clearNotificationData resets them, with -1001 as the unset value for menuIdToOpen
     * and assetId.
     */
    private var menuIdToOpen = -1001
    private var assetId = -1001
    private var action: String? = null
    /**
     * Timestamp of the last link or notification handled. An intent carrying the same timestamp
     * counts as already handled, so handling one intent twice does not repeat its action.
     */
    private var timestamp: Long = 0
    private var liveMode = false
    private var videos: Parcelable? = null

    private var playlistId: String? = null
    private var seriesId: String? = null
    private var seasonId: String? = null

    private var assetName: String? = null
    private var assetType: String? = null
    /**
     * Fixed description given to the single PlayerContent that is built from a play-asset
     * notification.
     */
    private val assetDescription = "not empty"

    private var playlistTitle: String? = ""

    val epgChannels: MutableList<Contents> = ArrayList()

    private var favoriteMenuItem: MenuItem? = null
    /**
     * Read only in onCreateOptionsMenu, where true makes the favorite item visible.
     */
    private var favoritesVisible = false
    private var searchMenuItem: MenuItem? = null

    /**
     * Becomes getIntent(), which the onResume that always follows handles. Handled here as well,
     * onResume's pass would be a repeat (same timestamp), and a repeat clears the pending data.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Registered for both the search and the favorite items, but only search does anything.
     * Returning false leaves the click unconsumed, so normal options-menu handling still runs.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            AppUtils.openSearch(this)
        }
        return false
    }

    private fun setupActionBar() {
        setSupportActionBar(binding?.drawerMenu?.toolbar)
    }

    /**
     * Caches the presenter's ordered options. The positions used by onResume, onEpisodeSelected,
     * onConfigurationChanged and onBackPressed are indexes into this cached list.
     */
    private fun setupPresenter() {
        menuOptions = presenter.orderedOptions
    }

    /**
     * Menu selections from the controller always reach loadMenuOption with isRealOption false; the
     * listener's fifth argument is ignored.
     */
    private fun setupDrawerListener() {
        // Loads the option selected in the side menu.
        SideMenuController.setMenuListener { option, position, shouldUpdateSideMenuFocus, forceClose, _ ->
            loadMenuOption(option, position, shouldUpdateSideMenuFocus, forceClose, false)
        }

        // Opens My Account when the user clicks the profile on the side menu
        SideMenuController.setProfileClickListener {
            // Anonymous sessions get no account screen. For others, needsReload makes the next
            // onResume reload the current option once the user comes back.
            if (!presenter.isAnonymousLoggedIn) {
                needsReload = true
                startActivity(
                    Intent(
                        this,
                        SettingsItem(
                            ResourceUtils.getLocalizedString(this, R.string.my_account_key),
                            presenter.userData?.email,
                            "STATIC_TYPE_MY_ACCOUNT",
                            null
                        ).getActivity()
                    )
                )
            }
        }

        // Drawer listener that refreshes the Toolbar title when opening or closing the side menu.
        if (SideMenuController.isSideMenuShown()) {
            // The drawer listener is added only when the side menu is shown; the bottom menu has
            // no drawer to open or close.
            binding?.drawer?.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
                override fun onDrawerOpened(drawerView: View) {
                    refreshToolbarTitle()
                }
                override fun onDrawerClosed(drawerView: View) {
                    // An empty container is handled like a search screen: the keyboard is hidden
                    // in both cases, but only a SearchFragment is told that the menu closed.
                    val fragment = supportFragmentManager.findFragmentById(R.id.container)

                    // Apply for Search fragments.
                    if (fragment == null || fragment is SearchFragment) {
                        (fragment as? SearchFragment)?.onSideMenuClosed()
                        // Hide the search keyboard
                        hideKeyboard()
                    }
                    refreshToolbarTitle()
                }
                override fun onDrawerStateChanged(newState: Int) {}
            })
        }
    }

    /**
     * Indexes the filtered list, not menuOptions. selectedMenuIndex is reset to -1 before the call
     * because loadMenuOption skips a position equal to the stored index. A -1 or out-of-range
     * index does nothing.
     */
    private fun reloadSelectedOption() {
        val options = filterMenuOptions()
        if (selectedMenuIndex >= 0 && selectedMenuIndex < options.size) {
            val option = options[selectedMenuIndex]
            val position = selectedMenuIndex
            selectedMenuIndex = -1
            loadMenuOption(option, position, {}, false, false)
        }
    }

    /**
     * Each PendingIntent is looked up with the reminder id as request code and an intent for
     * NotificationsAlarmReceiver. PendingIntent matching ignores extras, so cancel() removes one
     * created with that receiver and code. reminderId is narrowed with toInt(), so ids beyond Int
     * range wrap.
     */
    private fun cancelReminders() {
        val intent = Intent(this, NotificationsAlarmReceiver::class.java)
        for (reminder in presenter.programReminders) {
            PendingIntent.getBroadcast(
                this,
                reminder.reminderId.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).cancel()
        }
    }

    /**
     * Splits reminders by start time against the current clock. Reminders that have not started
     * yet pass their ids to EpgManager, and past ones go to presenter.setLastUpdate. For example,
     * with now at 1000 ms and reminders starting at 900 and 1500, only the 1500 one is passed on.
     * refreshMenuOnLanguageChange calls this again so the localized labels are rebuilt.
     */
    private fun setupEpg() {
        // Initializing and configuring EPG Manager
        val notificationIds = mutableListOf<Long>().apply {
            presenter.programReminders.forEach { lastUpdate ->
                if (lastUpdate.startTimeMillis >= Calendar.getInstance().timeInMillis) {
                    this.add(lastUpdate.reminderId)
                } else {
                    presenter.setLastUpdate(lastUpdate.reminderId)
                }
            }
        }

        EpgManager.initialize(
            applicationContext,
            ApiUtils.getLanguage(),
            presenter.userLanguage2,
            ResourceUtils.getLocalizedString(this, R.string.yesterday),
            ResourceUtils.getLocalizedString(this, R.string.today),
            ResourceUtils.getLocalizedString(this, R.string.tomorrow),
            ResourceUtils.getLocalizedString(this, R.string.all_channels),
            ResourceUtils.getLocalizedString(this, R.string.add_reminder),
            ResourceUtils.getLocalizedString(this, R.string.remove_reminder),
            ResourceUtils.getRawString(this, R.string.fa_bell),
            ResourceUtils.getRawString(this, R.string.fa_bell_slash),
            ResourceUtils.getLocalizedString(this, R.string.epg_watch),
            ResourceUtils.getLocalizedString(this, R.string.epg_info_label),
            ResourceUtils.getLocalizedString(this, R.string.on_now),
            ResourceUtils.getLocalizedString(this, R.string.favourites_key),
            ResourceUtils.getRawString(this, R.string.fa_heart_o),
            ResourceUtils.getRawString(this, R.string.fa_heart),
            notificationIds,
            AppGlobalSettings(FavoritesEnabledCheck) {
                HorizontalDecoration(this, 5, 0, 0, 10, 10)
            },
            listOf(ApiClient.getCacheKeysInterceptor())
        )
    }

    /**
     * Does nothing when appConfig is null. "bottom" shows the bottom bar, and "left" or "default"
     * show the drawer. Any other orientation value shows neither menu here, and the social network
     * entries are set only for the drawer.
     */
    private fun setupMenuByOrientation() {
        val contentMenuOptions = menuOptions.toList()
        val appConfig = presenter.appConfig ?: return

        when (appConfig.menuOrientation) {
            "bottom" -> {
                SideMenuController.showBottomMenu(
                    this,
                    binding?.drawerMenu?.bottomContainer,
                    contentMenuOptions,
                    ColorPalette.resolveColor(R.color.color_no_17),
                    Color.WHITE,
                    ColorPalette.resolveColor(R.color.color_no_11),
                    BottomMenu.OverflowMode.MORE
                )
            }
            "left",
            "default" -> {
                // The display width is needed only when menuSize is positive, where it scales the
                // drawer width.
                val displayMetrics = DisplayMetrics()
                (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getMetrics(displayMetrics)

                SideMenuController.showSideMenu(
                    this,
                    binding?.drawer,
                    binding?.drawerMenu?.toolbar,
                    binding?.drawerMenu?.coordinator,
                    contentMenuOptions,
                    appConfig.menuBehaviour == "push",
                    App.isRtl,
                    ColorPalette.resolveColor(R.color.transparent),
                    SideMenu.SelectionMode.BACKGROUND,
                    if (appConfig.menuSize <= 0) {
                        // A menuSize of zero or below falls back to the fixed side_menu_width
                        // dimension.
                        resources.getDimensionPixelSize(R.dimen.side_menu_width)
                    } else {
                        // menuSize is a percentage of the screen width, in integer arithmetic. For
                        // example, a 1080 px wide screen with menuSize 80 gives a drawer 864 px
                        // wide.
                        displayMetrics.widthPixels * appConfig.menuSize / 100
                    },
                    ColorPalette.resolveColor(R.color.color_no_39),
                    ColorPalette.resolveColor(R.color.color_no_42),
                    ColorPalette.resolveColor(R.color.color_no_2)
                )
                setupAppiumConfig()
            }
        }
    }

    /** Social network entries of the side menu **/
    private fun setupAppiumConfig() {
        // Networks are added in the order facebook, twitter, instagram, skipping any whose URL is
        // the empty string. When socialNetwork is null, setSocialNetworks is not called at all.
        val configMap: MutableList<AppiumConfig> = mutableListOf()
        presenter.appConfig?.socialNetwork?.let { sn ->
            if (sn.facebook != "") {
                configMap.add(AppiumConfig("facebook", sn.facebook,
                    ResourceUtils.getRawString(this, R.string.appium_home_menu_social_media_facebook)))
            }
            if (sn.twitter != "") {
                configMap.add(AppiumConfig("twitter", sn.twitter,
                    ResourceUtils.getRawString(this, R.string.appium_home_menu_social_media_twitter)))
            }
            if (sn.instagram != "") {
                configMap.add(AppiumConfig("instagram", sn.instagram,
                    ResourceUtils.getRawString(this, R.string.appium_home_menu_social_media_instagram)))
            }

            SideMenuController.setSocialNetworks(configMap)
        }
    }

    /**
     * Pushes the filtered options to the menu and reselects the current option. Options that open
     * an activity are not reselected, and a null selectedOption is not reselected either, because
     * the comparison is with false.
     */
    private fun refreshMenuState() {
        SideMenuController.setMenuOptions(filterMenuOptions())
        if (selectedOption?.isOpenActivityOption() == false) {
            SideMenuController.selectOption(selectedOption)
        }
    }

    /**
     * Drops three kinds of options, comparing case-insensitively. my_stuff is dropped when neither
     * logged in nor anonymously logged in. logout is dropped unless logged in non-anonymously.
     * signin and signup are dropped when logged in non-anonymously. For example, in an anonymous
     * session my_stuff stays, logout is hidden, and signin and signup are shown.
     */
    private fun filterMenuOptions(): List<Options> {
        return menuOptions.filter { option ->
            !(option.optionType.equals("my_stuff", ignoreCase = true) &&
                    !presenter.isLoggedIn && !presenter.isAnonymousLoggedIn) &&
                    !(option.customValue.equals("logout", ignoreCase = true) &&
                            (!presenter.isLoggedIn || presenter.isAnonymousLoggedIn)) &&
                    !((option.customValue.equals("signin", ignoreCase = true) ||
                            option.customValue.equals("signup", ignoreCase = true)) &&
                            (presenter.isLoggedIn && !presenter.isAnonymousLoggedIn))
        }
    }

    /** CODE SECTION FOR DATA LOAD, HANDLE INTENTS AND APP LIFE CYCLE **/
    private var pendingIntent: Intent? = null

    /**
     * Returns at once while a universal link is still pending; onResume clears it. Three sources
     * are tried in order: a valid universal link with a new timestamp, then explicit extras with
     * argNotificationAction and a new timestamp, then data parsed by notificationResponseBuilder.
     * A null intent, an invalid link action, or no new data from any source clears the pending
     * fields.
     */
    private fun handleIntent(intent: Intent?) {
        if (pendingIntent != null) return
        Log.d(TAG, "intent: $intent")

        // Push notification data
        val notificationResponse = notificationResponseBuilder.init(intent).build()
        var hasNotificationData = true

        if (intent != null) {
            // Check if there is some universal link
            val universalLinkData = IntentUtils.getUniversalLinkData(intent)
            val linkTimestamp = universalLinkData?.timestamp
            // A link without a timestamp is always accepted; one with a timestamp only if it
            // differs from the last one handled. Accepting it stores the intent in pendingIntent,
            // which blocks further handleIntent calls until onResume clears it.
            if (universalLinkData != null && universalLinkData.isValidAppLink &&
                (linkTimestamp == null || timestamp != linkTimestamp)
            ) {
                pendingIntent = intent
                // A missing link timestamp is stored as 0.
                timestamp = universalLinkData.timestamp ?: 0L
                action = universalLinkData.action
                if (action != null) {
                    liveMode = universalLinkData.isLive
                    videos = universalLinkData.videosParcelable
                    // An asset id that does not parse as an Int keeps the previous assetId.
                    assetId = universalLinkData.assetId.toIntOrNull() ?: assetId
                    playlistId = universalLinkData.playlistId
                    menuIdToOpen = universalLinkData.menuIdToOpen
                } else {
                    // The pending fields are cleared, but pendingIntent stays set, so onResume can
                    // still treat the link as a page-as-assets link.
                    hasNotificationData = false
                }
            }
            // Push notification intent
            else {
                action = intent.getStringExtra(argNotificationAction)
                // A missing timestamp extra reads as 0. A null action or a repeated timestamp
                // falls through to the parsed notificationResponse below.
                if (action != null && intent.getLongExtra(argNotificationTimestamp, 0L) != timestamp) {
                    timestamp = intent.getLongExtra(argNotificationTimestamp, 0L)
                    // Each action is matched against a raw string resource. Only the extras that
                    // action uses are read, and the other pending fields keep their earlier
                    // values.
                    if (action == ResourceUtils.getRawString(this, R.string.notifications_action_play_asset)) {
                        liveMode = intent.getBooleanExtra("ARG_LIVE_MODE", false)
                        videos = intent.getParcelableExtra("ARG_VIDEOS")
                    }

                    if (action == ResourceUtils.getRawString(this, R.string.notifications_action_show_asset)) {
                        assetId = intent.getIntExtra("ARG_ASSET_ID", -1001)
                        assetName = intent.getStringExtra("ARG_ASSET_NAME")
                        assetType = intent.getStringExtra("ARG_ASSET_TYPE")
                        playlistId = intent.getStringExtra("ARG_PLAYLIST_ID")
                        seriesId = intent.getStringExtra("ARG_ASSET_SERIES_ID")
                        seasonId = intent.getStringExtra("ARG_ASSET_SEASON_ID")
                        liveMode = intent.getBooleanExtra("ARG_LIVE_MODE", false)
                    }

                    if (action == ResourceUtils.getRawString(this, R.string.notifications_action_open_playlist)) {
                        playlistId = intent.getStringExtra("ARG_PLAYLIST_ID")
                        playlistTitle = intent.getStringExtra("ARG_PLAYLIST_TITLE")
                    }

                    if (action == ResourceUtils.getRawString(this, R.string.notifications_action_open_menu)) {
                        menuIdToOpen = intent.getIntExtra(argMenuToOpen, -1001)
                    }
                } else {
                    // action is copied from the parsed response before its validity check. An
                    // invalid or repeated notification then reaches clearNotificationData, which
                    // sets action back to null.
                    action = notificationResponse.action
                    if (notificationResponse.isValidNotification() &&
                        timestamp != notificationResponse.timestamp
                    ) {
                        timestamp = notificationResponse.timestamp
                        if (notificationResponse.isValidPlayAssetNotification()) {
                            liveMode = notificationResponse.isLive

                            // A play notification carries one asset, so it is wrapped as a
                            // one-item list. This is the same parcel shape as the ARG_VIDEOS
                            // extra, and onResume unwraps it the same way.
                            val list = ArrayList<PlayerContent>()
                            list.add(
                                playerContentBuilder.init(
                                    notificationResponse.assetId,
                                    assetDescription,
                                    assetName,
                                    notificationResponse.playlistId,
                                    false,
                                    false,
                                    false,
                                    null
                                ).build()
                            )
                            videos = Parcels.wrap(list)
                        }

                        if (notificationResponse.isValidShowAssetNotification()) {
                            assetId = Integer.parseInt(notificationResponse.assetId)
                            assetType = notificationResponse.assetTypeOrDefault
                            playlistId = notificationResponse.playlistId
                            seriesId = notificationResponse.seriesId
                            seasonId = notificationResponse.seasonId
                            liveMode = notificationResponse.isLive
                        }

                        if (notificationResponse.isValidOpenPlaylistNotification()) {
                            playlistId = notificationResponse.playlistId
                            playlistTitle = ""
                        }

                        if (notificationResponse.isValidOpenMenuOptionNotification()) {
                            menuIdToOpen = Integer.parseInt(notificationResponse.menuId)
                        }
                    } else {
                        hasNotificationData = false
                    }
                }
            }
        } else {
            hasNotificationData = false
        }

        if (!hasNotificationData) {
            clearNotificationData()
        }
    }

    /**
     * Resets the pending fields to their unset values; assetName becomes the empty string rather
     * than null. timestamp and assetType are kept, so the timestamp still blocks a repeat of the
     * last handled intent.
     */
    private fun clearNotificationData() {
        action = null
        liveMode = false
        videos = null
        assetId = -1001
        assetName = ""
        playlistId = null
        seriesId = null
        seasonId = null
        playlistTitle = ""
        menuIdToOpen = -1001
    }

    /**
     * Reloads the options in the new language, then finds the selected option again by id (-1 when
     * none is selected). If no option has that id, nothing else is refreshed, including the
     * toolbar, the EPG labels and the menu.
     */
    private fun refreshMenuOnLanguageChange() {
        menuOptions = presenter.orderedOptions
        presenter.getOption(selectedOption?.id ?: -1)?.let {
            selectedOption = it
            App.options = it
            toolbarTitleState.updateTitle(it.name)
            refreshToolbarTitle()
            AppConfig.viewAllText = ResourceUtils.getLocalizedString(this, R.string.view_all)
            setupEpg()
            refreshMenuState()
        }
    }

    /**
     * Also the completion of the logout dialog in loadMenuOption. It clears the side menu profile
     * and the stored auth state before restarting the app.
     */
    override fun onRetry() {
        SideMenuController.setProfile(null, null, null)
        AuthStateStore.clearAuthState()
        AppUtils.restartApp(this)
    }

    override fun onLanguageChanged(language: String) {
        super.onLanguageChanged(language)
        refreshMenuOnLanguageChange()
    }

    /**
     * Requests a reload only when the account loads after sign-in. The reload itself happens in
     * the next onResume, which also resets returningFromSignIn.
     */
    override fun onAccountLoaded(data: AccountInfoResponse.AccountData) {
        super.onAccountLoaded(data)

        if (returningFromSignIn) {
            needsReload = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 9102, cancelled ones included, go to the fragment in
        // R.id.container. Other codes reach only the superclass.
        if (requestCode == 9102) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(MainActivity::class.java.simpleName, "Activity Cancelled")
            }
            // Forward the result to the current fragment
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onAnonymousEmptyAction() {
    }

    override fun onProfileLoaded(profile: ProfilesResponse.Profile) {
        super.onProfileLoaded(profile)
        navigateHome()
    }

    /**
     * Clears the menu highlight with -1001, then loads the first option at position 0. If position
     * 0 is already the stored index, loadMenuOption only closes the drawer and returns.
     */
    fun navigateHome() {
        SideMenuController.currentMenu?.selectPosition(-1001)
        loadMenuOption(menuOptions.firstOrNull(), 0, {}, false, false)
    }

    /**
     * Acts only when a menu exists and the id matches the current option. It records pendingMenuId
     * and highlights that option's menu position, using 0 when the id is not in the menu's list.
     * Nothing is loaded here.
     */
    override fun onSeasonSelected(menuId: Int) {
        if (SideMenuController.currentMenu == null) return
        if (selectedOption?.id == menuId) {
            val newIndex = (SideMenuController.currentMenu?.options ?: emptyList())
                .indexOfFirst { (it as? Options)?.id == menuId }
            pendingMenuId = menuId

            SideMenuController.currentMenu?.selectPosition(maxOf(newIndex, 0))
        }
    }

    /**
     * Loads the first entry of menuOptions with a matching id, using its list index as the
     * position. When no entry matches, nothing happens.
     */
    override fun onEpisodeSelected(episodeId: Int) {
        menuOptions.forEachIndexed { index, option ->
            if (option.id == episodeId) {
                loadMenuOption(option, index, {}, false, false)
                return
            }
        }
    }

    /**
     * Handles every menu selection. The drawer is scheduled to close after 200 ms whatever happens
     * next. The method returns early when the position is already selected, unless a logout option
     * is current and a session is active. Otherwise it records the index and option, then either
     * swaps in the option's fragment or handles the live TV, custom and redirect types. Several
     * branches set selectedMenuIndex to 0 and menuIdToOpen so onResume restores the current option
     * on return. shouldUpdateSideMenuFocus gets true at the end, except after the early returns
     * and logout.
     */
    private fun loadMenuOption(
        anyOption: Any?,
        position: Int,
        shouldUpdateSideMenuFocus: (Boolean) -> Unit,
        forceClose: Boolean,
        isRealOption: Boolean
    ) {
        // A value that is not an Options instance becomes null here. It then matches no branch
        // below and can end in the "Coming soon" toast.
        val option = anyOption as? Options
        // Posted before the repeat guard, so the drawer closes even when the option is not
        // reloaded.
        Handler(Looper.getMainLooper()).postDelayed({
            if (SideMenuController.isSideMenuShown() &&
                binding?.drawer?.isDrawerOpen(Gravity.START) == true
            ) {
                binding?.drawer?.closeDrawer(Gravity.START, true)
            }
        }, 200L)

        // Do not load the same option again
        if (selectedMenuIndex == position &&
            !(
                selectedOption?.customValue.equals("logout", ignoreCase = true) &&
                    activeSessionCount() > 0
            )
        ) {
            return
        }

        // Recorded before the home_c check, so that early return still leaves the new selection
        // stored.
        selectedMenuIndex = position
        selectedOption = option

        // For the home_c orientation nothing is loaded while App.options, the option loaded last,
        // is of type screen.
        if (presenter.appConfig?.menuOrientation.equals("home_c", ignoreCase = true) &&
            App.options?.optionType.equals("screen", ignoreCase = true)
        ) {
            return
        }

        val options = menuOptions.toMutableList()

        // A null fragment means the option is not shown in the container and is handled by one of
        // the type branches below.
        val fragment = selectedOption?.getFragmentToLoad(
            this,
            actionBarMenuOptions,
            presenter.appConfig,
            forceClose,
            isRealOption
        )

        // With the top orientation, a ListingFragment at position 0 receives its own copy of all
        // options, made by toMutableList above.
        if (presenter.appConfig?.menuOrientation == "top" &&
            (fragment == null || fragment is ListingFragment) && position == 0
        ) {
            (fragment as? ListingFragment)?.setMenuOptions(options)
        }

        if (fragment != null) {
            App.options = selectedOption ?: App.options
            // The background is applied on the next main-loop pass through refreshBackground.
            // Otherwise the toolbar image is hidden and the coordinator takes colorNo9.
            if (selectedOption?.loadBackgroundOutsideOptionsFragment() == true) {
                Handler(Looper.getMainLooper()).post {
                    refreshBackground()
                }
            } else {
                binding?.drawerMenu?.toolbarBinding?.backgroundImage?.visibility = View.INVISIBLE
                binding?.drawerMenu?.coordinator?.setBackgroundColor(presenter.colorNo9)
            }

            val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
            var addToBackStack = true
            // Position 0 empties the back stack and is not added to it. Any other position also
            // empties it, then adds one empty "home" entry. So the stack never holds more than
            // that entry: home, then option 3, then option 5 leaves exactly one entry.
            // onBackPressed reloads the first option itself when it sees that entry.
            if (position != 0) {
                if (supportFragmentManager.backStackEntryCount != 0) popFragment()
            } else {
                if (supportFragmentManager.backStackEntryCount > 0) popFragment()
                addToBackStack = false
            }
            transaction.commit()

            if (addToBackStack) {
                supportFragmentManager.beginTransaction()
                    .addToBackStack("home")
                    .commit()
            }

            // Analytics records the option only when something was opened, here and in the other
            // opening branches.
            trackOption(option)
        } else if (selectedOption?.customValue.equals("player", ignoreCase = true) &&
            selectedOption?.optionType.equals("livetv", ignoreCase = true)
        ) {
            // Index 0 and menuIdToOpen make onResume reopen presenter.getOptionId() when the user comes
            // back from the full-screen player.
            selectedMenuIndex = 0
            LiveTvFullScreenActivity.start(this, selectedOption)

            menuIdToOpen = presenter.getOptionId()
            trackOption(option)
        } else if (selectedOption?.optionType == "custom") {
            if (selectedOption?.customValue == "signin") {
                selectedMenuIndex = 0
                // When OAuth is enabled, its activity replaces LoginActivity. Either one goes
                // through signInLauncher, so a RESULT_OK can be observed.
                var intent = Intent(this, LoginActivity::class.java)
                if (OAuthEmptyActivity.isOAuthEnabled()) {
                    intent = Intent(this, OAuthEmptyActivity::class.java)
                }

                signInLauncher?.launch(intent)
                // Both ids keep the current option, so onResume reopens and reselects it once
                // sign-in returns.
                menuIdToOpen = presenter.getOptionId()
                pendingMenuId = menuIdToOpen
                returningFromSignIn = true
                trackOption(option)

            } else if (selectedOption?.customValue == "signup") {
                selectedMenuIndex = 0
                // Started without the launcher, so its result is not observed. returningFromSignIn
                // is still set for onResume.
                var intent = Intent(this, RegisterActivity::class.java)

                if (OAuthEmptyActivity.isOAuthEnabled()) {
                    intent = Intent(this, OAuthEmptyActivity::class.java)
                }
                startActivity(intent)
                menuIdToOpen = presenter.getOptionId()
                returningFromSignIn = true
                trackOption(option)

            } else if (selectedOption?.customValue.equals("logout", ignoreCase = true)) {
                // Reminders are cancelled as soon as logout is chosen, before the dialog is
                // answered. The return skips the focus callback.
                cancelReminders()
                presenter.logoutWithDialog(this) {
                    onRetry()
                }
                return
            } else {
                Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show()
            }
        } else if (selectedOption?.optionType == "redirect") {
            // An empty redirect URL does nothing. The checks use contains, so a value containing
            // "blank" opens externally and, like sign-in, restores the current option on return.
            // "self" opens the in-app web page.
            val url: String = selectedOption?.customData?.redirectUrl ?: ""
            if (url.isNotEmpty()) {
                if (selectedOption?.customValue?.contains("blank") == true) {
                    selectedMenuIndex = 0
                    openUrl(url)
                    menuIdToOpen = presenter.getOptionId()
                    returningFromBlankRedirect = true
                } else if (selectedOption?.customValue?.contains("self") == true) {
                    ExternalWebPageActivity.start(this, selectedOption?.name, url)
                }
            }
        } else {
            Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show()
        }
        shouldUpdateSideMenuFocus(true)
    }

    /**
     * Stores the new state first, then redraws from it through refreshToolbarTitle.
     */
    override fun updateToolbarTitle(
        title: String?,
        iconUrl: String?,
        iconVisible: Boolean,
        titleVisible: Boolean,
        subtitle: String?
    ) {
        toolbarTitleState.update(title, iconUrl, iconVisible, titleVisible, subtitle)
        refreshToolbarTitle()
    }

    // The auto play screen's host (ActivityCallbacks): its toolbar is the one updateToolbarTitle sets.
    override fun setupToolbar(title: String?, logoUrl: String?, showLogo: Boolean, showTitle: Boolean, titleAccessibilityId: String?) =
        updateToolbarTitle(title, logoUrl, showLogo, showTitle, titleAccessibilityId)

    override fun onContentReady() = showLoading(false)

    override fun updateToolbar(value: Int) = Unit

    override fun onPlayerStateChanged(state: Int) = Unit

    override fun onPlayerDismissed() = showActionBar()

    override fun showActionBar() {
        supportActionBar?.show()
    }

    /**
     * The drawer is closed first. Otherwise the back stack size decides: 0 goes to the superclass.
     * 1 is the "home" entry that loadMenuOption adds, so the first option is reloaded at position
     * 0 after selectedMenuIndex is reset to -1 to pass the repeat guard, and the stack is then
     * emptied. More entries pop just one.
     */
    override fun onBackPressed() {
        // First of all, if the drawer is opened, close on backpress
        if (binding?.drawer?.isDrawerOpen(Gravity.START) == true) {
            binding?.drawer?.closeDrawer(Gravity.START)
            return
        }

        // After that, if there is fragments in the back stack, pop the fragment only
        when (supportFragmentManager.backStackEntryCount) {
            0 -> {
                super.onBackPressed()
            }
            1 -> {
                onReturnToHome()
                SideMenuController.currentMenu?.selectPosition(0)
                selectedMenuIndex = -1

                // With no options, the press only moves the highlight and empties the back stack.
                if (menuOptions.isNotEmpty()) {
                    loadMenuOption(menuOptions.firstOrNull(), 0, {}, false, false)
                }

                popFragment()
            }
            else -> {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Nothing happens unless some view has focus, because its window token is needed to hide the
     * keyboard.
     */
    fun hideKeyboard() {
        val view = currentFocus
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Reloads the selected option, or the first when the index is -1 or past the end, with
     * position -1 and isRealOption true. For example, index 2 of 5 options reloads menuOptions[2],
     * and selectedMenuIndex is left at -1 afterwards. EPG options are not reloaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (menuOptions.isNotEmpty()) {
            val index = menuOptions.lastIndex
            val optionSelected: Options? =
                if (index >= selectedMenuIndex && selectedMenuIndex >= 0) {
                    menuOptions[selectedMenuIndex]
                } else {
                    menuOptions.firstOrNull()
                }

            // Avoid reloading the EPG page when the app rotates.
            if (!optionSelected?.optionType.equals("epg", ignoreCase = true)) {
                loadMenuOption(optionSelected, -1, {}, false, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked by device kind: landscape variants on tablets, portrait variants
        // on phones.
        requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        App.getApp().analytics.dispatch(AnalyticsConfig)

        // The content view must be set before setupActionBar and the menu setup below, because
        // they read binding.
        binding = DataBindingUtil.setContentView<DrawerBinding>(this, R.layout.activity_main)

        // The overlay stays up until showLoading(false) comes from onContentReady, onClose or an
        // error callback.
        setLoading(true)

        // Static configuration of the widgets
        AppConfig.viewAllText = ResourceUtils.getLocalizedString(this, R.string.view_all)

        AppConfig.isFirstRun = App.isFirstRun
        AppConfig.titleGravity = Gravity.START

        AppConfig.bannerPlaceholder = R.drawable.placeholder_banner
        AppConfig.featuredPlaceholder = R.drawable.placeholder_featured
        AppConfig.posterPlaceholder = R.drawable.placeholder_poster
        AppConfig.squarePlaceholder = R.drawable.placeholder_square

        AppConfig.backgroundDrawable = 0
        AppConfig.backgroundColor = R.color.color_no_19
        AppConfig.isTablet = App.isTablet

        AppConfig.logoUrl = presenter.appConfig?.logoImage?.url ?: "not empty"
        AppConfig.searchIcon = R.drawable.ic_search

        AppConfig.fontPathNormal = ResourceUtils.getRawString(this, R.string.font_path_normal)
        AppConfig.fontPathBold = ResourceUtils.getRawString(this, R.string.font_path_bold)

        setupActionBar()
        // menuOptions must be cached before setupMenuByOrientation, which builds the menu from it.
        setupPresenter()

        // Popups are shown only while the activity is neither finishing nor destroyed.
        if (isActiveState()) {
            PopupFactory.showPopups(this)
        }

        // One time setup
        setupEpg()
        setupMenuByOrientation()
        setupDrawerListener()
        registerAnalytics()
        presenter.loadSubscriptions(this)
        setRestartPending(false)
    }

    private fun isActiveState(): Boolean = !isFinishing && !isDestroyed

    /**
     * MenuItem.setContentDescription exists only from API 26, hence the version check. The
     * favorite item is only ever made visible here; its hidden default comes from the menu
     * resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.activity_main_top_menu, menu)
        searchMenuItem = menu.findItem(R.id.search)
        searchMenuItem?.title = ResourceUtils.getLocalizedString(this, R.string.search_key_title)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            searchMenuItem?.contentDescription = ResourceUtils.getRawString(this, R.string.appium_all_views_search_icon)
        }
        searchMenuItem?.setOnMenuItemClickListener(this)

        favoriteMenuItem = menu.findItem(R.id.favorite)
        if (favoritesVisible && favoriteMenuItem != null) favoriteMenuItem?.isVisible = true
        favoriteMenuItem?.setOnMenuItemClickListener(this)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * An empty container does nothing. A PlayerView that is a MyStuffFragment refreshes its
     * content in place. Any other PlayerView goes through reloadSelectedOption, and fragments that
     * are not PlayerViews are left alone.
     */
    override fun refresh() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)

        // Only refreshable fragments are handled
        if (fragment == null || (fragment is PlayerView)) {
            if (fragment == null || fragment is MyStuffFragment) {
                (fragment as? PlayerView)?.refreshContent()
            } else {
                reloadSelectedOption()
            }
        }
    }

    /**
     * Ignored unless the activity is at least resumed. The reload itself goes through the
     * presenter.
     */
    fun onSessionRenewed() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        println("Renew successful")
        presenter.reloadSession(this)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            pictureInPictureActive = true
        }
    }

    /**
     * handleIntent runs first so the pending fields are set before the menu restore below reads
     * menuIdToOpen. The stored index starts from the menu's current index and is then overridden
     * by any sign-in, redirect or pending menu id.
     */
    override fun onResume() {
        super.onResume()
        handleIntent(intent)

        try {
            // Subscribes to the global topic on every resume. Any exception is only printed.
            FirebaseMessaging.getInstance().subscribeToTopic(globalTopic)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        selectedMenuIndex = SideMenuController.currentIndex

        // Restore the focused menu item after signing in
        if (returningFromSignIn) {
            // indexOfFirst gives -1 when no menu option has pendingMenuId. The fragment branch
            // below then passes that -1 to selectPosition.
            selectedMenuIndex = (SideMenuController.currentMenu?.options ?: emptyList())
                .indexOfFirst { (it as? Options)?.id == pendingMenuId }
            returningFromSignIn = false
        }

        // Restore the focused menu item after a blank redirect
        if (returningFromBlankRedirect) {
            selectedMenuIndex = (SideMenuController.currentMenu?.options ?: emptyList())
                .indexOfFirst { (it as? Options)?.id == pendingMenuId }
            returningFromBlankRedirect = false
        }

        if (menuOptions.isNotEmpty()) {
            val fragment = SideMenuController.currentMenu
            // A pending menu id from a notification, link, sign-in or launched screen takes
            // priority over the stored index, except in anonymous-only sessions. selectedMenuIndex
            // is set to -1 before loading so the repeat guard lets it through, then set to the
            // found index.
            if (menuIdToOpen != -1001 && !presenter.isAnonymousOnly) {
                val index = indexOfMenuId(menuIdToOpen)
                selectedMenuIndex = -1

                if (fragment != null) {
                    fragment.selectPosition(-1) // As we don't know the index we set -1
                    loadMenuOption(menuOptions[index], index, {}, false, false)
                } else {
                    // Without a menu, onEpisodeSelected looks the id up directly and does nothing
                    // if it is absent.
                    onEpisodeSelected(menuIdToOpen)
                }

                selectedMenuIndex = index
                menuIdToOpen = -1001
            } else {
                if (fragment != null) {
                    fragment.selectPosition(selectedMenuIndex)
                } else {
                    loadMenuOption(menuOptions.getOrNull(selectedMenuIndex), selectedMenuIndex, {}, false, false)
                }
            }
        }

        // Reload the selected option when required, once
        if (needsReload) {
            needsReload = false
            // Runs after the next global layout, once the views are laid out. The flag is cleared
            // first so the reload happens once.
            binding?.root?.let { root -> root.doOnGlobalLayout { reloadSelectedOption() } }
        }

        Log.d(TAG, "action: $action")

        // Link data is read from pendingIntent before both fields are cleared. The clearing and
        // handleIntent's timestamp check together keep a later resume with the same intent from
        // acting again.
        val universalLinkData = pendingIntent?.let { IntentUtils.getUniversalLinkData(it) }
        val pendingAction = action

        // Clear pending notification data
        action = null
        pendingIntent = null

        when {
            // Page-as-assets universal link: open the matching menu option
            universalLinkData != null && universalLinkData.isPossiblePageAsAssetsLink && !presenter.isAnonymousOnly -> {
                setLoading(true)

                universalLinkData.findPageAsAssetsOption { validOption ->
                    setLoading(false)
                    if (validOption != null) {
                        NavigationActivity.startWithOptions(this, validOption)
                    }
                }
            }

            // Notification or universal link action
            pendingAction != null && !presenter.isAnonymousOnly -> {
                // Builds at most one next screen from the pending action. Later checks overwrite
                // nextIntent, so if more than one matched, the last one wins. A loading error
                // opens nothing. The player layout type comes from the asset kind: movie,
                // series-related, event or channel, and otherwise an empty type.
                val onAssetLoaded: (AssetResponse?, Throwable?) -> Unit = { response, error ->
                    if (error == null) {
                        val dataAsset = response?.dataAsset
                        val type: String? = when {
                            dataAsset?.isMovie() == true -> presenter.appConfig?.playerLayouts?.movies?.type
                            dataAsset?.isSeriesRelatedAssetType() == true -> presenter.appConfig?.playerLayouts?.episodes?.type
                            dataAsset?.isEvent() == true -> presenter.appConfig?.playerLayouts?.events?.type
                            dataAsset?.isChannel() == true -> presenter.appConfig?.playerLayouts?.channels?.type
                            else -> ""
                        }

                        var nextIntent: Intent? = null
                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_play_asset)) {
                            // The first PlayerContent is unwrapped; any failure leaves content
                            // null. An empty id in the content falls back to the loaded asset's
                            // value or -1. For example, an empty assetId with a loaded asset id of
                            // 42 plays 42, while a null content gives null ids.
                            if (liveMode) {
                                var content: PlayerContent? = null
                                try {
                                    val contents: Collection<PlayerContent> =
                                        Parcels.unwrap<Collection<PlayerContent>>(videos)
                                    content = contents.toList().firstOrNull()
                                } catch (e: Exception) {
                                    // No content to play from the notification
                                }

                                val assetIdToPlay: Int? = if (content?.assetId?.isEmpty() == true) {
                                    dataAsset?.id ?: -1
                                } else {
                                    content?.assetId?.toInt()
                                }
                                val playlistIdToPlay: Int? = if (content?.playlistId?.isEmpty() == true) {
                                    dataAsset?.playlistId?.toIntOrNull() ?: -1
                                } else {
                                    content?.playlistId?.toInt()
                                }

                                val liveIntent = LivePlayerActivity.createIntent(
                                    this,
                                    selectedOption,
                                    type,
                                    assetIdToPlay,
                                    playlistIdToPlay,
                                    -1L,
                                    false,
                                    false
                                )
                                // These flags replace the whole task with the live player.
                                // needsReload makes the next onResume reload the current option.
                                liveIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                nextIntent = liveIntent
                                needsReload = true
                            } else {
                                // The contents go through PlayerViewModel rather than intent
                                // extras. Each content whose numeric id matches the loaded asset
                                // gets that asset attached.
                                nextIntent = PlayerActivity.createIntent(this)
                                val contents: Collection<PlayerContent> =
                                    Parcels.unwrap<Collection<PlayerContent>>(videos)
                                val playerContents = contents.toMutableList()
                                for (content in playerContents) {
                                    if (dataAsset != null && content.assetId?.toIntOrNull() == dataAsset.id) {
                                        content.content = dataAsset
                                    }
                                }
                                setPlayerData(
                                    PlayerViewData(
                                        content = playerContents,
                                        playerType = type
                                    )
                                )
                            }
                        }

                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_show_asset)) {
                            // The live details screen is the default. With a response,
                            // DetailsActivity is used unless its layout marks the details as live.
                            // Without one, only an EVENT asset type keeps the live screen.
                            var detailsClass: Class<*> = LiveEventDetailsActivity::class.java
                            if (response != null) {
                                if (response.layout?.isDetailsALive != true) {
                                    detailsClass = DetailsActivity::class.java
                                }
                            } else if (NotificationResponse.AssetType.Companion.valueOf(assetType) !=
                                NotificationResponse.AssetType.EVENT
                            ) {
                                detailsClass = DetailsActivity::class.java
                            }
                            val detailsIntent = Intent(applicationContext, detailsClass)
                            // assetId always comes from the notification. The other extras prefer
                            // the loaded asset's fields and fall back to the notification's
                            // values.
                            detailsIntent.putExtra("ARG_ASSET_ID", assetId)
                            detailsIntent.putExtra("ARG_ASSET_NAME", dataAsset?.name ?: assetName)
                            detailsIntent.putExtra("ARG_ASSET_TYPE", dataAsset?.type ?: assetType)
                            detailsIntent.putExtra("ARG_PLAYLIST_ID", dataAsset?.playlistId ?: playlistId)
                            detailsIntent.putExtra("ARG_ASSET_SERIES_ID", dataAsset?.seriesId ?: seriesId)
                            detailsIntent.putExtra("ARG_ASSET_SEASON_ID", dataAsset?.seasonId ?: seasonId)
                            nextIntent = detailsIntent
                        }

                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_open_playlist)) {
                            val playlistIntent = Intent(applicationContext, ViewAllActivity::class.java)
                            playlistIntent.putExtra("ARG_PLAYLIST_ID", playlistId)
                            playlistIntent.putExtra("ARG_PLAYLIST_TITLE", playlistTitle)
                            nextIntent = playlistIntent
                        }

                        val settingSubSectionItem = universalLinkData?.settingSubSectionItem
                        // A My Account sub-section can open only when an account is available;
                        // other settings sub-sections always pass this check.
                        val canOpenSettingSubSection =
                            !(settingSubSectionItem?.type == "STATIC_TYPE_MY_ACCOUNT" && !presenter.isAccountAvailable)
                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_settings_subsection) &&
                            settingSubSectionItem != null && canOpenSettingSubSection
                        ) {
                            val settingsIntent = Intent(applicationContext, settingSubSectionItem.getActivity())
                            settingsIntent.putExtra("ARG_STATIC", Parcels.wrap(settingSubSectionItem))
                            settingsIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            nextIntent = settingsIntent
                        }

                        val myAccountSubSectionItem = universalLinkData?.myAccountSubSectionItem
                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_my_account_subsection) &&
                            presenter.isAccountAvailable && myAccountSubSectionItem != null
                        ) {
                            val accountIntent = Intent(applicationContext, myAccountSubSectionItem.getActivity())
                            accountIntent.putExtra("ARG_STATIC", Parcels.wrap(myAccountSubSectionItem))
                            // The profile screen opens without requiring a choice, and in edit
                            // mode only for STATIC_TYPE_MY_PROFILE.
                            if (myAccountSubSectionItem.getActivity() == SelectProfileActivity::class.java) {
                                accountIntent.putExtra("ARG_REQUIRE_SELECTION", false)
                                accountIntent.putExtra(
                                    "ARG_FROM_MY_ACCOUNT_TO_EDIT",
                                    myAccountSubSectionItem.type == "STATIC_TYPE_MY_PROFILE"
                                )
                            }
                            accountIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            nextIntent = accountIntent
                        }

                        val optionToOpen = universalLinkData?.optionToOpen
                        if (pendingAction == ResourceUtils.getRawString(this, R.string.notifications_action_open_search) &&
                            optionToOpen != null
                        ) {
                            val searchIntent = Intent(applicationContext, SearchActivity::class.java)
                            // The search query is stored on the option before it is wrapped; a
                            // missing query becomes an empty one.
                            optionToOpen.searchQuery = universalLinkData?.searchQuery.orEmpty()
                            searchIntent.putExtra("ARG_SEARCH_MENU_OPTION", Parcels.wrap(optionToOpen))
                            searchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            nextIntent = searchIntent
                        }

                        if (nextIntent != null) {
                            // Keeps the current option id, or -1 when none, so the next onResume
                            // reopens it. -1 differs from -1001, and indexOfMenuId maps it to
                            // index 0, so the first option opens then.
                            menuIdToOpen = selectedOption?.id ?: -1
                            startActivity(nextIntent)
                        }
                    }
                }

                // Only a positive assetId triggers a load, with the overlay shown. Otherwise the
                // callback runs at once with no response. That still serves actions that need no
                // asset, such as opening a playlist, settings or search.
                if (assetId > 0) {
                    setLoading(true)
                    BasePresenter.getInstance().loadAsset(assetId.toString(), playlistId, seasonId) { response, error ->
                        setLoading(false)
                        onAssetLoaded(response, error)
                    }
                } else {
                    onAssetLoaded(null, null)
                }
            }
        }
    }

    /**
     * Unknown ids map to index 0 instead of -1. For example, with ids [10, 20, 30], 20 gives 1 and
     * 99 gives 0.
     */
    private fun indexOfMenuId(menuId: Int): Int = menuOptions.indexOfFirst { it.id == menuId }.coerceAtLeast(0)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current options go to the presenter whenever the activity state is saved.
        presenter.saveMenuOptions(menuOptions)
    }

    override fun onStart() {
        super.onStart()

        // Update the user profile in the side menu
        val profile = presenter.profile
        val userData = presenter.userData

        // A profile is shown only when the profile, the user data and the config's side-menu
        // support are all present. Otherwise it is cleared.
        if (profile != null &&
            userData != null &&
            (presenter.appConfig?.userConfigurations?.supportsSideMenuInfo() == true)
        ) {
            val username = userData.username
            SideMenuController.setProfile(
                profile,
                if (username != null && username.trim { it <= ' ' }.isNotEmpty()) {
                    userData.username
                } else {
                    userData.email
                },
                profile.name
            )
        } else {
            SideMenuController.setProfile(null, null, null)
        }
        logUserProperties(mFirebaseAnalytics)

        // Runs on every start, so the filtered menu follows login changes made while the activity
        // was stopped.
        refreshMenuState()
    }

    /**
     * Replaces the stored toolbarTitleState with the given one, so refreshToolbarTitle simply
     * redraws the current state. A null title hides the text and icon and returns before the
     * subtitle is applied.
     */
    fun updateToolbar(toolbarTitleState: ToolbarTitleState) {
        this.toolbarTitleState = toolbarTitleState
        val title = toolbarTitleState.title
        val iconUrl = toolbarTitleState.iconUrl
        val iconVisible = toolbarTitleState.iconVisible
        val titleVisible = toolbarTitleState.titleVisible
        val subtitle = toolbarTitleState.subtitle

        if (title == null) {
            binding?.drawerMenu?.titleText?.visibility = View.GONE
            binding?.drawerMenu?.backgroundImage?.visibility = View.GONE
            setTitle(title)
            return
        }

        // With the icon shown, the activity title is cleared and the icon loads into
        // backgroundImage. Title text appears next to it only when titleVisible is true.
        if (iconVisible) {
            setTitle(null)
            ImageLoader.load(binding?.drawerMenu?.backgroundImage, iconUrl)
            if (titleVisible) {
                binding?.drawerMenu?.titleText?.visibility = View.VISIBLE
                binding?.drawerMenu?.titleText?.text = title
            } else {
                binding?.drawerMenu?.titleText?.visibility = View.GONE
            }
        } else {
            binding?.drawerMenu?.titleText?.visibility = View.GONE
            binding?.drawerMenu?.backgroundImage?.visibility = View.GONE
            setTitle(title)
        }

        setupToolbar(binding?.drawerMenu?.toolbar, subtitle, true)
    }

    // Loads the background of the selected option outside the options fragment
    private fun refreshBackground() {
        AppUtils.applyBackground(
            binding?.drawerMenu?.coordinator,
            binding?.drawerMenu?.toolbarBinding?.backgroundImage,
            presenter,
            selectedOption,
            true
        )
    }

    override fun showLoading(show: Boolean) {
        // childCount falls back to -1 when binding or the overlay is missing, which skips the tag.
        // The first overlay child gets its description on every call.
        val childCount = binding?.drawerMenu?.overlayContainer?.childCount ?: -1
        if (childCount > 0) {
            binding?.drawerMenu?.overlayContainer?.getChildAt(0)?.contentDescription =
                ResourceUtils.getRawString(this, R.string.appium_all_views_loading_spinner)
        }
        binding?.drawerMenu?.overlayContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    /**
     * Request, load and asset errors all end here and only hide the overlay; the error details are
     * not used.
     */
    fun onRequestError(error: ErrorDetails?) {
        setLoading(false)
    }

    fun onLoadError(error: ErrorDetails?) {
        onRequestError(error)
    }

    override fun onAssetLoaded(error: ErrorDetails?) {
        onLoadError(error)
    }

    override fun hideSoftKeyboard() {
        hideKeyboard()
    }

    override fun onClose() {
        setLoading(false)
    }

    /**
     * Counts 1 or 0 from account availability. It is used only by the logout exception to
     * loadMenuOption's repeat guard.
     */
    private fun activeSessionCount(): Int = if (presenter.isAccountAvailable) 1 else 0

    private fun onReturnToHome() {
        refreshToolbarTitle()
    }

    private fun setPlayerData(viewData: PlayerViewData) {
        ViewModelProvider(this)[PlayerViewModel::class.java].storeViewData(viewData)
    }

    /**
     * Pops up to and including the first entry, which empties the back stack. The options menu is
     * invalidated so onCreateOptionsMenu runs again.
     */
    fun popFragment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            invalidateOptionsMenu()
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Requires toolbarTitleState to be assigned. It redraws the stored state without changing it.
     */
    fun refreshToolbarTitle() = updateToolbar(toolbarTitleState)

    private fun registerAnalytics() = presenter.sendAnalyticsEvents(mFirebaseAnalytics)

    private fun trackOption(option: Options?) = logMenuOption(mFirebaseAnalytics, option)

    /**
     * The setters are private, so the state changes only through update, which replaces every
     * field, or updateTitle, which keeps the icon, subtitle and visibility flags.
     */
    class ToolbarTitleState {
        var title: String? = null
            private set
        var iconUrl: String? = null
            private set
        var subtitle: String? = null
            private set
        var iconVisible: Boolean = false
            private set
        var titleVisible: Boolean = false
            private set

        fun update(
            title: String?,
            iconUrl: String?,
            iconVisible: Boolean,
            titleVisible: Boolean,
            subtitle: String?
        ) {
            this.title = title
            this.iconUrl = iconUrl
            this.subtitle = subtitle
            this.iconVisible = iconVisible
            this.titleVisible = titleVisible
        }

        fun updateTitle(title: String?) {
            this.title = title
        }
    }

    /**
     * Intent extra keys and the messaging topic. Their setters are private, so other classes can
     * read them but not change them.
     */
    companion object {
        private val TAG = MainActivity::class.java.simpleName
        var contentMenusTag = "CONTENT_MENUS_TAG"
            private set
        var argMenuToOpen = "ARG_MENU_TO_OPEN"
            private set
        var argNotificationAction = "ARG_NOTIFICATION_ACTION"
            private set
        var argNotificationTimestamp = "ARG_NOTIFICATION_TIMESTAMP"
            private set
        var argUniversalLinkData = "ARG_UNIVERSAL_LINK_DATA"
            private set
        /**
         * The topic that onResume subscribes to on every resume.
         */
        private var globalTopic = "global"
    }
}
