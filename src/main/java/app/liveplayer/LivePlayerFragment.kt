/*
 * Runs one live channel screen. newInstance packs the menu option, layout name, asset and playlist
 * ids, start position and entry flags into the fragment arguments, and onCreateView reads the
 * layout and EPG flag back before building its LiveView. The views, current content, live slot and
 * the picture-in-picture, touch and live flags sit in private fields that companion functions read
 * or change on a fragment handed to them, so other classes drive the player through those
 * functions. The live slot feeds the progress path: the elapsed share of the slot in seconds,
 * clamped to 0–100, is written to the seek bar.
 */
package app.liveplayer

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.analytics4.PlayerController
import app.decoration.SpacingDecoration
import app.identifiers.AppIdentifiers
import app.norvaren.PinValidator
import app.player.screen.LiveView
import app.player.seek.SeekController
import app.track.PlayerSettingsImpl
import app.utils.ContentPresenterContract
import app.utils.LivePlayerPresenter
import app.utils.ParentalControlPresenterFactory
import entitlements.EntitlementCallback
import liveevents.LiveEventDetailsView
import org.parceler.Parcels
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.player.PlayerSettingsFragment

/**
 * Live channel player for the layouts A to E, shown by the live PlayerFragment.
 */
class LivePlayerFragment : SettingsHiltFragment() {

    /**
     * Maps the layout name carried in the arguments to a layout; names are compared without regard
     * to case.
     */
    enum class PlayerLayout(val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            /**
             * Null, empty or unknown names fall back to PLAYER_A, so a fragment always has a
             * layout: "PLAYER_LAYOUT_C" gives PLAYER_C, "player_layout_f" gives PLAYER_A.
             */
            fun fromValue(value: String?): PlayerLayout =
                values().firstOrNull { it.layoutName.equals(value, ignoreCase = true) } ?: PLAYER_A
        }
    }

    /**
     * These collaborators are set from outside the fragment; reading one before it is set throws
     * UninitializedPropertyAccessException. viewComponentsBuilder is read as soon as onCreateView
     * runs, so it must be set before the view is created.
     */
    lateinit var playerLiveAccessibilityIDsFactory: PlayerLiveAccessibilityIDs.PlayerLiveFactory
    lateinit var presenterFactory: LivePlayerPresenter
    lateinit var observerBuilder: BookmarksObserver.Builder
    lateinit var eventErrorPopup: PopupWindow
    lateinit var entitlementsPresenterFactory: ContentPresenterContract
    lateinit var channelsPopupWindow: PopupWindow
    lateinit var entitlementsHandler: EntitlementCallback
    lateinit var entitlementPopupWindow: PopupWindow
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory
    lateinit var carouselDecoratorBuilder: SpacingDecoration.DecorationBuilder
    lateinit var previousUiStateManager: ActionBarController
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder
    lateinit var gestureControls: SeekController
    lateinit var playerSettingsFactory: PlayerSettingsFragment.FragmentCreator
    lateinit var viewComponentsBuilder: LiveView.LiveViewBuilder
    lateinit var previousUiStateManagerHandler: Handler
    lateinit var parentalControlHandler: PinValidator
    lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector
    lateinit var playerSettingsBuilder: PlayerSettingsImpl.PlayerSettingsBuilder
    lateinit var playerSettingsPopupWindow: PopupWindow
    lateinit var uiHandler: Handler
    lateinit var firebaseAnalyticsDataBuilder: PlayerController
    lateinit var controlsHandler: Handler
    lateinit var popupWindow: PopupWindow
    lateinit var workHandler: Handler

    private var viewComponents: LiveView? = null
    private var currentContent: Contents? = null
    private var currentScheduling: Scheduling? = null
    /**
     * Stays PLAYER_A until onCreateView replaces it with the layout from the arguments.
     */
    private var playerType: PlayerLayout = PlayerLayout.PLAYER_A
    private var isInPictureInPicture = false
    private var isTouching = false
    private var isLive = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        playerType = PlayerLayout.fromValue(arguments?.getString(ARG_PLAYER_LAYOUT))
        // True unless the arguments say the player was opened from the EPG; with no arguments at
        // all, null differs from true, so the player counts as live.
        isLive = arguments?.getBoolean(ARG_FROM_EPG) != true
        // Kept in a field so the companion accessors and the progress and settings functions reach
        // the same views later; the binding's root becomes the fragment's view.
        viewComponents = viewComponentsBuilder.configure(inflater, container, playerType).build()
        return viewComponents?.binding?.root
    }

    /**
     * Throws until playerSettingsPopupWindow has been set.
     */
    fun getPlayerSettingsPopup(): PopupWindow = playerSettingsPopupWindow

    /** The scheduling of the given content that is live now, if any. */
    fun getScheduleForContent(contents: Contents?): Scheduling? {
        // Seconds since the epoch, the unit the slot times are compared in. A slot matches when
        // start <= now < end, so for a slot 1000–2000 the second 2000 no longer matches. When
        // slots overlap, the first in list order wins; null content or scheduling gives null.
        val now = System.currentTimeMillis() / 1000
        return contents?.scheduling?.firstOrNull { now >= it.startTime && now < it.endTime }
    }

    fun refreshPictureInPicture() {
        // Without an activity this reads false, so the controls are shown.
        isInPictureInPicture = activity?.isInPictureInPictureMode == true
        viewComponents?.setControlsVisible(!isInPictureInPicture)
    }

    companion object {
        private const val ARG_OPTION = "ARG_OPTION"
        private const val ARG_PLAYER_LAYOUT = "ARG_PLAYER_LAYOUT"
        private const val ARG_ASSET_ID = "ARG_ASSET_ID"
        private const val ARG_PLAYLIST_ID = "ARG_PLAYLIST_ID"
        private const val ARG_LAST_PLAYED_POS = "ARG_LAST_PLAYED_POS"
        private const val ARG_FROM_EPG = "ARG_FROM_EPG"
        private const val ARG_FROM_AUTO_PLAY = "ARG_FROM_AUTO_PLAY"

        fun newInstance(
            menuOption: Options?, playerLayout: String?, assetId: Int?, playListId: Int?,
            lastPlayedPos: Long, fromEpg: Boolean, fromAutoPlay: Boolean
        ): LivePlayerFragment {
            val fragment = LivePlayerFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_OPTION, Parcels.wrap(menuOption))
                putString(ARG_PLAYER_LAYOUT, playerLayout)
                // A missing asset or playlist id is stored as -1, because a Bundle int cannot hold
                // null.
                putInt(ARG_ASSET_ID, assetId ?: -1)
                putInt(ARG_PLAYLIST_ID, playListId ?: -1)
                putLong(ARG_LAST_PLAYED_POS, lastPlayedPos)
                putBoolean(ARG_FROM_EPG, fromEpg)
                putBoolean(ARG_FROM_AUTO_PLAY, fromAutoPlay)
            }
            return fragment
        }

        /**
         * These functions read and write the private state of the fragment passed in, so callers
         * outside the class act on one chosen instance.
         */
        fun getCurrentContent(fragment: LivePlayerFragment): Contents? = fragment.currentContent

        fun setCurrentScheduling(fragment: LivePlayerFragment, scheduling: Scheduling?) {
            fragment.currentScheduling = scheduling
        }

        fun getPlayerViewStatic(fragment: LivePlayerFragment): MultiPlayerView? = fragment.viewComponents?.playerView

        fun getViewComponents(fragment: LivePlayerFragment): LiveView? = fragment.viewComponents

        fun getPlayerType(fragment: LivePlayerFragment): PlayerLayout = fragment.playerType

        fun isPlayerELayoutStatic(fragment: LivePlayerFragment): Boolean = fragment.playerType == PlayerLayout.PLAYER_E

        fun isTouchActive(fragment: LivePlayerFragment): Boolean = fragment.isTouching

        fun isLiveFlagSet(fragment: LivePlayerFragment): Boolean = fragment.isLive

        fun setPictureInPictureStatic(fragment: LivePlayerFragment, enabled: Boolean) {
            fragment.isInPictureInPicture = enabled
        }

        /**
         * Pauses the player view; nothing happens before the views are built.
         */
        fun stopPlaybackStatic(fragment: LivePlayerFragment) {
            fragment.viewComponents?.playerView?.pause()
        }

        /** Percentage of the current scheduling slot that has elapsed, 0 without a slot. */
        fun getProgressPercentStatic(fragment: LivePlayerFragment, buffered: Boolean): Double {
            // Worked case: slot 1000–1600 and now 1150 give 150 * 100 / 600 = 25.0. Before the
            // start the value is negative and clamps to 0; after the end it clamps to 100. A slot
            // of zero or negative length returns 0, so nothing is divided by zero.
            val slot = fragment.currentScheduling ?: return 0.0
            val length = slot.endTime - slot.startTime
            if (length <= 0) return 0.0
            val now = System.currentTimeMillis() / 1000
            return ((now - slot.startTime) * 100.0 / length).coerceIn(0.0, 100.0)
        }

        /**
         * These two are exact opposites: a slot set through setCurrentScheduling counts as live
         * until it is set back to null.
         */
        fun checkHasLiveSlot(fragment: LivePlayerFragment): Boolean = fragment.currentScheduling != null

        fun isChannelEmptySlotStatic(fragment: LivePlayerFragment): Boolean = fragment.currentScheduling == null

        fun updateProgressViews(fragment: LivePlayerFragment, buffered: Boolean) {
            // toInt drops the fraction, so 25.9 percent shows as 25.
            val progress = getProgressPercentStatic(fragment, buffered).toInt()
            fragment.viewComponents?.seekBar?.progress = progress
        }

        fun showPlayerSettings(fragment: LivePlayerFragment) {
            val playerView = fragment.viewComponents?.playerView ?: return
            // No player view means no dialog; the dialog goes on the child fragment manager under
            // a fixed tag.
            fragment.playerSettingsFactory.create(playerView).show(fragment.childFragmentManager, "player_settings_dialog")
        }
    }
}
