package uk.brinerix.template.mvp.player

import adapters.OptionsAdapter
import adapters.PlayerItemsAdapter
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkType
import bookmarks.BookmarksListener
import common.PinSession
import common.PlayerPreferences
import common.setPlaybackActive
import app.analytics5.PlaybackListener
import app.player2.PlayerEventListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.getLocalizedString
import localization.getLocalizedText
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.orientation.LoadMoreListener
import playersettings.PlayerScaling
import playerviews.PlayerSeekViews
import playerviews.PlayerView2Binding
import app.player.seek.SeekTarget
import thumbnails.ThumbnailSeekView
import tv.telequebec.R
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.custom.PlayerContentState

class PlayerActivity : PlayerActivityBase(), PlaybackListener, BookmarksListener, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, PlayerView2, PlayerItemsAdapter.PlayerItemListener, View.OnTouchListener,
    OptionsAdapter.OptionListener, PlayerEventListener, LoadMoreListener,
    CircularSeekBar.OnCircularSeekBarChangeListener, PlayerSettingsFragment.Callbacks,
    ThumbnailSeekView.OnThumbnailTranslationListener, SeekTarget {

    lateinit var accessibilityIdFactory: PlayerVodAccessibilityIDs.Factory

    lateinit var playerPreferences: PlayerPreferences

    private var binding: PlayerView2Binding? = null
    private var currentAssetId = 0
    private var accessibilityIds: PlayerVodAccessibilityIDs? = null

    private var currentContent: PlayerContent? = null
    private var dialogDismissed: Boolean? = null
    private var hideJob: Job? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private var audioOnlyPending = false
    private val scrollListener = object : RecyclerView.OnScrollListener() {}
    private var isFullscreen: Boolean = false
    private var toast: Toast? = null

    /** Delay in milliseconds before the controls hide; longer while touch exploration is enabled. */
    private var controlsHideDelay = 0L

    private var bookmarksObserver: BookmarksObserver? = null

    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by viewModels()

    /** Identifies the player layout type used by this screen. */
    enum class PlayerLayout(val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            /** Resolves a layout by its string value, falling back to PLAYER_A. */
            fun fromValue(layout: String?): PlayerLayout {
                for (type in values()) {
                    // The match ignores case, so "PLAYER_LAYOUT_B" resolves to PLAYER_B.
                    if (layout.equals(type.layoutName, true)) {
                        return type
                    }
                }
                // Null or unknown values fall back to PLAYER_A.
                return PLAYER_A
            }
        }
    }

    /**
     * Reacts to content state changes: validates data, sets up the player view, wires listeners, and starts playback.
     *
     * @param state Content state containing asset list and playback position.
     */
    private fun onContentStateChanged(state: PlayerContentState?) {
        // Setup runs only while binding is still null, so a later state change does not rebuild
        // the views or register listeners and receivers a second time.
        if (state?.isDataValid != false && binding == null) {
            if (state!!.content.isNullOrEmpty()) {
                onBackPressed()
                return
            }
            // A position of -1 means none was requested and falls back to the first item, so -1
            // plays index 0 while 3 plays index 3.
            val position = if (state.positionToPlay == -1) 0 else state.positionToPlay
            // currentAssetId is -1 when the chosen item has no asset id.
            currentAssetId = state.content?.get(position)?.assetId?.toInt() ?: -1
            showLoading(false)
            PinSession.setPinEnteredAlready(state.isPinEnteredAlready)
            binding = getViewComponentsBuilder().setup(this, playerTypeOf()).build()
            getPlayerLayoutView()?.let { playerView ->
                getSeekController().attach(PlayerSeekViews(binding), playerView, this)
            }

            when {
                playerTypeOf() == PlayerLayout.PLAYER_B -> {
                    // The listener removes itself on its first call, so the decoration is added
                    // exactly once, after the root has been laid out.
                    binding?.root()?.viewTreeObserver?.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding?.root()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                val decoration = ContentItemDecoration()
                                // Index 0 places this decoration before any decoration already on
                                // the recycler.
                                binding?.contentRecycler()?.addItemDecoration(decoration, 0)
                            }
                        })
                }
                playerTypeOf() == PlayerLayout.PLAYER_D -> {
                    // Same one-shot layout hook as the PLAYER_B branch.
                    binding?.root()?.viewTreeObserver?.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding?.root()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                val decoration = ContentItemDecoration()
                                binding?.contentRecycler()?.addItemDecoration(decoration, 0)
                            }
                        })
                }
                playerTypeOf() == PlayerLayout.PLAYER_C -> {
                    binding?.circularSeekBar()?.setOnSeekBarChangeListener(this)
                    binding?.previousButton()?.setOnClickListener(this)
                    binding?.nextButton()?.setOnClickListener(this)
                    if (getAssetType2().equals("movies", true)) {
                        binding?.previousButton()?.visibility = View.GONE
                        binding?.nextButton()?.visibility = View.GONE
                        // 60dp is converted to pixels for the current screen, e.g. 120 px at a
                        // density of 2.0.
                        val controlsWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics
                        ).toInt()
                        val startLayout = binding?.startControlsLayout()
                        val startParams = startLayout?.layoutParams
                        startParams?.width = controlsWidth
                        // The params are assigned back so the layout picks up the new width.
                        startLayout?.layoutParams = startParams
                        val endLayout = binding?.endControlsLayout()
                        val endParams = endLayout?.layoutParams
                        endParams?.width = controlsWidth
                        endLayout?.layoutParams = endParams
                    }
                }
                playerTypeOf() == PlayerLayout.PLAYER_E -> {
                    setControlsVisible(true)
                    binding?.nextButton()?.setOnClickListener(this)
                    binding?.thumbnailSeekView()?.setOnThumbnailTranslationListener(this)
                    observeConnectivity()
                }
                // An unresolved layout type defaults to PLAYER_A.
                playerTypeOf() == null -> setPlayerType2(PlayerLayout.PLAYER_A)
            }

            // A single item is moved into currentContent and the list is emptied.
            // currentPlayerContent() prefers currentContent, and playContentAt() then treats index
            // 0 as the end of the list.
            if (contentList.size == 1) {
                currentContent = contentList[0]
                contentList = ArrayList()
            }
            val manager = getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
            // Controls stay visible for 60000 ms while touch exploration is on, and for 5000 ms
            // otherwise.
            controlsHideDelay = (if (manager?.isTouchExplorationEnabled == true) 60 else 5) * 1000L
            val layout = playerTypeOf()
            // accessibilityIds stays null when no layout type is resolved.
            accessibilityIds = layout?.let { getPlayerVodAccessibilityIDsFactory().create(it) }
            loadViewStyles()
            registerPlayerView(getPlayerLayoutView())
            crossDeviceViewModel.trackSession(getPlayerPresenter().getSessionData())
            getPlayerLayoutView()?.setup(
                this,
                this,
                getPlayerType(),
                getPlayerSettingsBuilder().configure(PlayerScaling.ScaleType.FIT_CENTER, null, isPlayerAOrE()).build()
            )
            binding?.seekBar()?.setOnSeekBarChangeListener(this)
            binding?.controlsPanel()?.seekBar()?.setOnTouchListener { view, event -> consumeTouch(view, event) }
            binding?.playPauseButton()?.setOnClickListener(this)
            binding?.controlsPanel()?.playButton()?.setOnClickListener(this)
            // PLAYER_E routes overlay touches to the gesture handler, and other layouts use this
            // activity's onTouch.
            if (playerTypeOf() == PlayerLayout.PLAYER_E) {
                binding?.touchOverlay()?.setOnTouchListener { view, event -> onGestureTouch(view, event) }
            } else {
                binding?.touchOverlay()?.setOnTouchListener(this)
            }
            binding?.closeButton()?.setOnClickListener(this)
            binding?.controlsPanel()?.dismissButton()?.setOnClickListener(this)
            binding?.controlsPanel()?.actionButton()?.setOnClickListener(this)
            binding?.primaryActionButton()?.setOnClickListener(this)
            binding?.secondaryActionButton()?.setOnClickListener(this)
            // Removing before adding keeps each list from holding the same scroll listener twice.
            binding?.contentRecycler()?.removeOnScrollListener(scrollListener)
            binding?.contentRecycler()?.addOnScrollListener(scrollListener)
            binding?.settingsList()?.removeOnScrollListener(scrollListener)
            binding?.settingsList()?.addOnScrollListener(scrollListener)
            binding?.optionsList()?.removeOnScrollListener(scrollListener)
            binding?.optionsList()?.addOnScrollListener(scrollListener)
            binding?.tracksList()?.removeOnScrollListener(scrollListener)
            binding?.tracksList()?.addOnScrollListener(scrollListener)
            binding?.setAudioTitle(getLocalizedString(R.string.audio_key))
            binding?.setAudioLabel(getLocalizedString(R.string.audio_key))
            binding?.setVideoLabel(getLocalizedString(R.string.video_key))
            binding?.setBackLabel(getLocalizedString(R.string.back))
            binding?.setSettingsLabel(getLocalizedString(R.string.settings_key))
            binding?.setAccessibilityIds(accessibilityIds)
            binding?.contentRecycler()?.visibility = View.GONE
            getGestureControls().bindSkipButtons(
                isPlayerE(),
                getPlayerLayoutView(),
                binding?.skipButtonContainer(),
                false,
                getLocalizedString(R.string.player_skip_intro_button),
                getLocalizedString(R.string.player_skip_credits_button)
            )
            registerCloseReceiver()
            // The receiver is registered only if registerCloseReceiver() created one.
            // FINISH_ACTION must be assigned before this point, or reading the lateinit throws.
            broadcastReceiver?.let {
                LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter(FINISH_ACTION))
            }
            bookmarksObserver = getObserverBuilder().setup(this, BookmarkType.VOD, shouldTrackBookmarks()).build()
            // One long toast is created with no text here and kept for reuse.
            toast = Toast.makeText(this, null, Toast.LENGTH_LONG)
        }
    }

    /** Returns the single-item content if set, otherwise the item at the requested index, if any. */
    private fun currentPlayerContent(): PlayerContent? {
        // An index that is negative or past the end yields null rather than throwing.
        return currentContent
            ?: if (requestedIndex >= 0 && contentList.size > requestedIndex) contentList[requestedIndex] else null
    }

    /**
     * Ensures the player receives the appropriate assetId by playing the associated content.
     *
     * @param index The requested asset index.
     */
    private fun playContentAt(index: Int) {
        // Negative indices are ignored.
        if (index < 0) return

        // PLAYER_E stays on screen and turns the play/pause button into an undo glyph. Other
        // layouts leave the screen.
        val goBack: () -> Unit = {
            when {
                playerTypeOf() == PlayerLayout.PLAYER_E -> {
                    val textView: TextView? = binding?.playPauseButton()
                    textView?.text = getLocalizedText(R.string.fa_undo)
                }
                else -> onBackPressed()
            }
        }

        when {
            // An index equal to the list size means playback ran past the last item.
            index == contentList.size -> goBack()
            index < contentList.size -> {
                when {
                    playerTypeOf() == PlayerLayout.PLAYER_E -> {
                        // With auto-play on, PLAYER_E resets seeking and shows the undo glyph
                        // instead of starting the next item.
                        if (!shouldAutoPlay()) {
                            onAssetClicked(index, contentList[index].assetId ?: "")
                        } else {
                            getSeekController().reset(null)
                            val textView: TextView? = binding?.playPauseButton()
                            textView?.text = getLocalizedText(R.string.fa_undo)
                        }
                    }
                    else -> onAssetClicked(index, contentList[index].assetId ?: "")
                }
            }
            else -> goBack()
        }
    }

    /**
     * Begins playback from the specified index and resume point, handling state cleanup and transitions.
     */
    private fun playFromIndex(index: Int, continueFrom: Long) {
        hideSystemUi()
        // Skip restarting the requested item while it is already playing, unless a switch is pending.
        if (!audioOnlyPending && index == requestedIndex) {
            if (getPlayerLayoutView()?.isPlaying() == true) return
            if (getPlayerLayoutView()?.isFullscreen() == true) return
        }
        // The pending flag is cleared before the new item is applied, so the bypass applies to one
        // call only.
        audioOnlyPending = false
        applyPositionToPlay(index)
        dialogDismissed = null
        // continueFrom is in seconds and is converted to milliseconds, so 90 becomes 90000.
        val playFrom = continueFrom * 1000

        // Current playback is paused before new play parameters are applied.
        getPlayerLayoutView()?.pause()

        getPlayerLayoutView()?.apply {
            val currentPlayContent = currentPlayerContent()
            val video = currentPlayContent?.video
            val params = when {
                currentPlayContent != null && video != null -> {
                    val contentItem = currentPlayerContent()?.content
                    // A resume point at or past the stream end restarts the item from 0.
                    val canResume = contentItem != null && !contentItem.isPlaybackTimeReachedStreamEnd(playFrom)
                    val resumeMs = if (canResume) playFrom else 0L
                    video.createPlayVideoParams(resumeMs, currentPlayerContent()?.content)
                }
                else -> null
            }
            // Null params are passed through when there is no current content or it has no video.
            playWithParams(params)
        }
        // Buffered progress from the previous item is cleared.
        binding?.compactSeekBar()?.secondaryProgress = 0
        setPlaybackActive(true)
        onItemSelected(requestedIndex)
    }

    /** Replays the current asset from the provided offset. */
    private fun replayCurrent(resumeMs: Long) {
        // Play parameters are cleared before playFromIndex() replays the same index.
        getPlayerLayoutView()?.setPlayVideoParams(null)
        playFromIndex(requestedIndex, resumeMs)
    }

    /**
     * Schedules auto-hide of player controls after a delay; cancels any previous timer.
     *
     * @param delayTime Delay in milliseconds before controls are hidden.
     */
    private fun resumeFromTime(delayTime: Long) {
        // Any earlier timer is cancelled, so only the latest schedule can hide the controls.
        cancelHideJob()
        // The job is tied to the lifecycle scope and is cancelled along with it.
        hideJob = lifecycleScope.launch {
            delay(delayTime)
            setControlsVisible(false)
        }
    }

    companion object {
        lateinit var FINISH_ACTION: String
    }
}
