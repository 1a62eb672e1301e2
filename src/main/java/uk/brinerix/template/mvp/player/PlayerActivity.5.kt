package uk.brinerix.template.mvp.player

import app.adapters.LivePlayerAdapter
import app.adapters.PlayerSettingsAdapter
import app.analytics4.PlayerTypeProvider
import android.content.BroadcastReceiver
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast
import app.bookmark.BookmarksHost
import app.decoration.SpacingDecoration
import extensions.ContentFormatter
import app.extensions.ResourceUtils
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.orientation.LoadMoreListener
import app.norvaren.PinView
import playerview.PlayerView2
import app.player.seek.SeekController
import app.player.seek.SeekTarget
import app.track.TrackOption
import tv.telequebec.R
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.details.DetailsActivity
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity
import utils.CollectionUtils
import app.utils.DateTimeUtils
import app.utils.ImageLoader
import app.utils.PreferencesStore
import viewmodel.PlayerViewModel
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PlayerActivity : PlayerActivityBase(),
    PlayerTypeProvider,
    BookmarksHost,
    SeekBar.OnSeekBarChangeListener,
    View.OnClickListener,
    VideoPlayerView,
    LivePlayerAdapter.PlayerItemListener,
    View.OnTouchListener,
    PlayerSettingsAdapter.OptionListener,
    LoadMoreListener,
    PinView,
    CircularSeekBar.OnCircularSeekBarChangeListener,
    PlayerSettingsFragment.Callbacks,
    SpacingDecoration.DecorationBuilder,
    SeekTarget {

    private var isTrailerActive: Boolean = false

    lateinit var confirmPopup: PopupWindow

    private var isPendingLoad: Boolean = false

    private var broadcastReceiver: BroadcastReceiver? = null

    private var controllerOne: PlayerSettingsAdapter? = null
    private var audioAdapter: PlayerSettingsAdapter? = null
    private var controllerThree: PlayerSettingsAdapter? = null

    private var currentContent: PlayerContent? = null
    private var lastSelectedIndex: Int = 0

    private var assetInfo: AccountInfoResponse.AccountData? = null
    private var currentAssetId: Int = 0
    private var isCasting: Boolean = false

    private var isFullscreen: Boolean = false

    private var currentFilter: String? = null
    private var forceReload: Boolean = false
    private var lastVolume: Int = 0

    private var binding: PlayerView2? = null

    private var toast: Toast? = null

    lateinit var viewModelFactory: PlayerViewModel.Factory

    lateinit var gestureControls: SeekController

    private var initialScrollDone: Boolean = false
    private var wasPlaying: Boolean? = null

    private val assetKey: String

    private val seekDelayMillis: Long

    private val bookmarkPositions: MutableMap<String, Int>

    private var isStateRestored: Boolean = false

    private var currentIndex: Int = 0

    private val viewModel by lazy { PlayerViewModel(this) }

    private val onBookmarkUpdate: () -> Unit
    private val onCancelAction: () -> Unit

    enum class PlayerLayout(private val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        fun getLayoutName(): String = layoutName
        companion object {
            /**
             * Matches case-insensitively. Null or unknown names fall back to PLAYER_A.
             */
            fun fromValue(value: String?): PlayerLayout =
                entries.find { it.layoutName.equals(value, ignoreCase = true) } ?: PLAYER_A
        }
    }

    /**
     * In PLAYER_E this is the time left, for example 600000 - 150000 = 450000 ms, and 0 while a
     * trailer plays. Other layouts return the position itself. A missing value becomes -1.
     */
    private fun getRemainingDuration(playbackPosition: Long?): Long =
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> {
                if (isTrailerActive) 0L
                else getPlayerLayoutView()?.getVideoDuration()
                    ?.minus(playbackPosition ?: 0L)
            }

            else -> playbackPosition
        } ?: -1

    private fun playIfAllowed() {

        // PLAYER_B leaves an inactive player alone and PLAYER_A leaves an active one alone. Any
        // other case resets the player.
        if (getPlayerLayoutView()?.isPlaybackActive() == false && currentPlayerLayout() == PlayerLayout.PLAYER_B) return

        if (getPlayerLayoutView()?.isPlaybackActive() == true && currentPlayerLayout() == PlayerLayout.PLAYER_A) return

        getPlayerLayoutView()?.resetPlayer()
    }


    private fun reportPlaybackProgress() {
        // The position is truncated to whole seconds, so anything under 1000 ms, or a missing
        // position (-1 ms), gives 0.
        val current = TimeUnit.MILLISECONDS.toSeconds(
            getPlayerLayoutView()?.getPlaybackPosition() ?: -1
        )
        // updatePlayingState() is called only when no whole second has played. -1 is stored when
        // neither check passes.
        val assetId =
            if (current > 0 || getPlayerLayoutView()?.updatePlayingState() == true) {
                currentAssetId
            } else {
                -1
            }
        PreferencesStore.setLastWatchedAssetId(assetId)
    }

    // Selects the playlist item of the current asset and scrolls to it when it isn't selected yet.
    private fun syncSelectionWithCurrentAsset() {
        val recyclerView = binding?.recyclerView
        applyPositionToPlay(CollectionUtils.findIndex(getContentList()) { isSameAssetAsCurrent(it) })
        if (getRequestedIndex() >= 0 && currentContent?.isSelected == false) {
            recyclerView?.scrollToPosition(getRequestedIndex())
            onItemSelected(getRequestedIndex())
        }
    }

    private fun seekPlayerTo(position: Long) {
        // Stays true across a burst of seeks once playback was seen running, so a later seek made
        // while paused by the first one does not clear it.
        wasPlaying = getPlayerLayoutView()?.isPlaying() == true || wasPlaying == true
        // The seek time is recorded before seeking so the gesture controller sees it when the
        // player reports the seek.
        gestureControls.setLastSeekTime(System.currentTimeMillis())
        getPlayerLayoutView()?.seekTo(position)
    }

    // Scrolls once to the requested asset; without one, the pending asset is loaded instead.
    private fun scrollToInitialAsset() {
        // The flag is set only when the asset is found, so each call retries until then. Meanwhile
        // loadPendingAsset runs, which does nothing without a filter.
        if (!initialScrollDone) {
            val recyclerView = binding?.recyclerView
            applyPositionToPlay(CollectionUtils.findIndex(getContentList()) { isSameAssetAsCurrentAlt(it) })
            if (getRequestedIndex() >= 0) {
                recyclerView?.scrollToPosition(getRequestedIndex())
                onItemSelected(getRequestedIndex())
                initialScrollDone = true
            } else {
                loadPendingAsset()
            }
        }
    }

    private fun getPlayingPercentage(playingPercentage: Int?): Int {
        // A PLAYER_E trailer always reports 100. A missing percentage becomes -1.
        val value = if (currentPlayerLayout() == PlayerLayout.PLAYER_E && isTrailerActive) {
            100
        } else {
            playingPercentage
        }

        return value ?: -1
    }

    override fun loadPendingAsset() {
        currentFilter?.let { filter ->
            getPlayerPresenter().loadPlaylist(filter)
        }
    }

    override fun setPlaylists(
        controllerOneData: ArrayList<TrackOption>?,
        controllerTwoData: ArrayList<TrackOption>?,
        controllerThreeData: ArrayList<TrackOption>?
    ) {
        controllerOne?.setItems4(controllerOneData, 1)
        audioAdapter?.setItems4(controllerTwoData, 1)
        controllerThree?.setItems4(controllerThreeData, 0)
    }

    fun bindSubtitle(contents: Contents?) {
        if (contents == null) return

        binding?.metadataView?.apply {
            text = when (currentPlayerLayout()) {
                PlayerLayout.PLAYER_E -> {
                    if (isTrailerMode()) {
                        // In trailer mode only episodes get the season name; other contents keep
                        // the current text.
                        if (contents.isEpisode) contents.seasonOriginalName else text
                    } else {
                        when {
                            contents.isMovie -> contents.getGenrelessMultipleInfo(true, true, true, true)
                            contents.isEpisode -> ContentFormatter.getEpisodeInfo(contents)
                            contents.isEvent -> contents.getGenrelessMultipleInfo(true, true, true, true)
                            else -> text
                        }
                    }
                }

                else -> text
            }
            // The view is hidden whenever the resulting text is null or empty, including text kept
            // from before.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }



    override fun showSubtitleTracks(tracks: List<AccountInfoResponse.Favourite?>?) {
        if (tracks.isNullOrEmpty()) return

        val subtitles: MutableList<String> = mutableListOf()

        tracks?.forEach {
            subtitles.add("${it?.assetId}")
        }
    }


    override fun showPlaybackError(
        req4: EntitlementsRequestParams?,
        resp: EntitlementsResponseParams?
    ) {

        // Records the requested index and the account data shown with this error, so
        // onAccountLoaded can replay this item once different account data arrives.
        lastVolume = getRequestedIndex()
        assetInfo = getPlayerPresenter().getUserData()
        restoreSelection()
        setLoading(false)
        resetPlaybackState()
        val title: String
        val message: String
        var button: String
        var intent: Intent
        if (getPlayerPresenter().isLoggedIn() &&
            getPlayerPresenter().isAnonymousLoggedIn().not()
        ) {
            // Falls back to the generic error title when the localized title is empty or equals
            // the getStringRaw value for the same key.
            title = ResourceUtils.getString(this, R.string.not_entitled_title)
                .takeIf { it.isNotEmpty() && it != ResourceUtils.getStringRaw(this, R.string.not_entitled_title) }
                ?: ResourceUtils.getString(this, R.string.error_occurred_key)
            message = ResourceUtils.getString(this, R.string.not_entitled)
            button = ResourceUtils.getString(this, R.string.btn_subscribe)
            intent = Intent(this, SubscriptionPlansActivity::class.java)
        } else {
            title = ResourceUtils.getString(this, R.string.error_occurred_key)
            message = ResourceUtils.getString(this, R.string.details_playback_unavailable_login_description)
            button = ResourceUtils.getString(this, R.string.sign_in_key)
            intent = Intent(this, LoginActivity::class.java)
            // When OAuth is enabled it replaces the login screen as the sign-in target.
            if (OAuthEmptyActivity.isOAuthEnabled()) {
                intent = Intent(this, OAuthEmptyActivity::class.java)
            }
        }

        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            // PLAYER_E always opens the details screen instead, whichever branch chose the target
            // above.
            intent = Intent(this, DetailsActivity::class.java)

            // The mode is taken from the button label before it is replaced below, lowercased with
            // spaces removed: "Sign In" becomes "signin".
            intent.putExtra("player_mode", button.lowercase().replace(" ", ""))
            // Reads getContentList() at currentIndex, which onAssetClicked sets, rather than at
            // the requested index.
            intent.putExtra("ARG_ASSET_ID", getContentList()[currentIndex].assetId?.toInt())
            intent.putExtra("ARG_ASSET_NAME", getContentList()[currentIndex].title)
            intent.putExtra(
                "ARG_ASSET_TYPE", getAssetType2()
            )
            intent.putExtra(
                "ARG_PLAYLIST_ID", getContentList()[currentIndex].playlistId?.toInt()
            )
            button = ResourceUtils.getString(this, R.string.get_access)
        }

        showDialog(
            title, message, button
        ) { startActivity(intent) }
    }

    override fun onAssetClicked(assetPosition: Int, assetId: String) {
        // Runs before currentIndex and the requested index change, so it acts on the asset being
        // left.
        seekToPosition()
        currentIndex = assetPosition
        // A click on the item already requested does nothing unless forceReload is set. The flag
        // is cleared after one use.
        if (assetPosition == getRequestedIndex() && forceReload.not()) return

        if (forceReload) { forceReload = false }

        // Captures whether playback was running before the pause below.
        isCasting = getPlayerLayoutView()?.isPlaying() == true
        getPlayerLayoutView()?.pause()
        setLoading(true)

        isPendingLoad = true
        // The previous index is saved before applyPositionToPlay moves it to the clicked item.
        bookmarkPositions[assetKey] = getRequestedIndex()
        lastSelectedIndex = getRequestedIndex()
        applyPositionToPlay(assetPosition)

        // Clears the old video parameters before the new item is requested.
        getPlayerLayoutView()?.setPlayVideoParams(null)

        val selectedItem = getContentList()[assetPosition]
        getPlayerPresenter().loadVideo(
            selectedItem,
            if (isTrailerMode()) VideoPlayerPresenter.VideoType.TRAILER else VideoPlayerPresenter.VideoType.FULL
        )


        refreshRecyclerAdapter()
        onItemSelected(getRequestedIndex())

        // Read after applyPositionToPlay, so this is the clicked asset's id, or -1 when it has
        // none.
        currentAssetId =
            getContentList()[getRequestedIndex()].assetId?.toInt() ?: -1
    }

    override fun onParentalControlResult(
        params: NorvaRenPopupParams?,
        parentalControlValidationResponse: ParentalControlPinValidationResponse
    ) = handleAssetResponse(
        true,
        null,
        params?.assetResponse,
        params?.playerContent
    )

    fun bindTitle(contents: Contents?) {
        if (contents == null) return

        binding?.title?.apply {
            text = when (currentPlayerLayout()) {
                PlayerLayout.PLAYER_E -> {
                    // Series-related assets show the series name rather than their own name.
                    // Layouts other than E, B and D keep the current text.
                    if (contents.isSeriesRelatedAssetType)
                        contents.seriesName
                    else
                        contents.name
                }

                PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D -> contents.name

                else -> text
            }
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onPlayerReady() {
        binding?.backgroundImage?.visibility = View.VISIBLE
        ImageLoader.loadSimple(
            binding?.backgroundImage,
            currentPlayerContent()?.content?.image?.imageUrl
        )
    }

    override fun onProgressChanged(
        circularSeekBar: CircularSeekBar,
        progress: Float,
        fromUser: Boolean
    ) {
        // Only user drags update the text; programmatic progress changes are ignored.
        if (!fromUser) return
        when (currentPlayerLayout()) {
            PlayerLayout.PLAYER_E -> {

                // Progress is treated as a percentage of the duration: 25 on a 600000 ms video
                // gives 150000 ms. Without a duration the product is negative.
                val fraction = circularSeekBar.progress.toFloat().div(
                    100F
                )
                val totalTime =
                    fraction.times(getPlayerLayoutView()?.getVideoDuration() ?: -1L)
                updateAdText(
                    DateTimeUtils.formatDurationShort(
                        totalTime.toLong(),
                        toDurationFormat = getPlayerLayoutView()?.hasCurrentAd() == false
                    )
                )
            }

            else -> {
                val fraction = circularSeekBar.progress.toFloat().div(
                    100F
                )
                val totalTime =
                    fraction.times(getPlayerLayoutView()?.getVideoDuration() ?: -1L)
                updateAdText(
                    DateTimeUtils.formatDuration(
                        totalTime.toLong(),
                        hasMilliseconds = getPlayerLayoutView()?.hasCurrentAd() == false
                    )
                )
            }
        }
    }

    override fun onAccountLoaded(accountData: AccountInfoResponse.AccountData?) {
        val it = accountData
        // Replays only after showPlaybackError has taken a snapshot and the new account data
        // differs from it. Equal data, or no earlier error, leaves playback alone.
        if (assetInfo != null && assetInfo != it) playContentAt(lastVolume)
    }

    override fun onPlaybackStarted() {

        setLoading(true)
        ImageLoader.loadSimple(
            binding?.backgroundImage,
            currentPlayerContent()?.content?.image?.imageUrl
        )
    }

}
