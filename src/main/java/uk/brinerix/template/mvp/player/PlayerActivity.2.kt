package uk.brinerix.template.mvp.player

import app.adapters.ContentListAdapter
import app.adapters.LivePlayerAdapter
import app.adapters.PlayerContentGridAdapter
import app.adapters.PlayerContentRowAdapter
import app.adapters.PlayerSettingsAdapter
import app.analytics4.PlayerTypeProvider
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarksHost
import app.extensions.ResourceUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.media2.SettingsList
import app.orientation.LoadMoreListener
import app.norvaren.PinView
import app.player.view.PlayerViewComponents
import app.utils.PopupFactory
import reactive.ViewUtils
import repository.PlayerRepository
import app.player.seek.SeekTarget
import trickplay.TrickPlayView
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs

class PlayerActivity : PlayerActivityBase(), PlayerTypeProvider, BookmarksHost, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, ImageBindings, LivePlayerAdapter.ContentActionListener, View.OnTouchListener,
    PlayerSettingsAdapter.OptionListener, PinView, LoadMoreListener, CircularSeekBar.OnCircularSeekBarChangeListener,
    PlayerSettingsFragment.Callbacks, TrickPlayView.Listener, SeekTarget {

    companion object {
        private const val PLAYER_SETTINGS_FRAGMENT = "player_settings_dialog"

        // Media ID for custom media control pending intent
        private const val MEDIA_CONTROL = "media_control"
        private const val CONTROL_TYPE = "control_type"
        private const val PIP_RC = 9102
    }

    private var controllerOne: PlayerSettingsAdapter? = null
    private var audioAdapter: PlayerSettingsAdapter? = null
    private var controllerThree: PlayerSettingsAdapter? = null
    private var castController: PlayerSettingsFragment? = null
    private var accessibilityIds: PlayerVodAccessibilityIDs? = null
    private var isCasting = false
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null
    private var isPlayerReady = false
    private var binding: PlayerViewComponents? = null
    private var layoutJob: Job? = null
    lateinit var playerRepository: PlayerRepository
    lateinit var viewUtils: ViewUtils
    private var returnedFromTraktLogin: Boolean? = null
    private val pendingAction: () -> Unit

    enum class PlayerLayout(private val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        fun getLayoutName(): String = layoutName

        companion object {
            /**
             * Matches the layout name ignoring case, so "PLAYER_LAYOUT_C" gives PLAYER_C. Unknown,
             * empty or mismatched values fall back to PLAYER_A.
             */
            fun fromValue(value: String): PlayerLayout {
                return values().firstOrNull { value.equals(it.getLayoutName(), ignoreCase = true) }
                    ?: PLAYER_A // Default PlayerLayout in case of invalid data
            }
        }
    }

    private fun showSettingsMenu(isInCasting: Boolean) {
        // Layouts A and E use a popup. The others use the PlayerSettingsFragment dialog under
        // PLAYER_SETTINGS_FRAGMENT.
        if (isPlayerAOrE()) {
            // Stops a second settings popup from stacking on one already shown.
            if (popupWindow.isShowing) return
            // Replaces the open popup with an options popup. Dismissing that popup reopens this
            // menu with the same casting flag.
            val onSelect: (SettingsList<*>) -> Unit = {
                popupWindow.dismiss()
                if (isInCasting) {
                    playerLayoutView?.pause()
                }

                popupWindow = PopupFactory.createSettingsOptionsPopup(
                    activity = this,
                    playerEnabled = isPlayerEOf(),
                    providedItem = it,
                    dismissAction = { showSettingsMenu(isInCasting) },
                    visibilityListener = { popupWindow.dismiss() },
                    resultListener = { popupWindow.dismiss() }
                )
            }

            // isCasting is recorded, and playback paused when casting, before the popup is
            // created.
            if (isInCasting) {
                isCasting = true
                playerLayoutView?.pause()
            } else {
                isCasting = false
            }

            popupWindow = PopupFactory.createPlayerSettingsPopup(
                activity = this,
                playerEnabled = isPlayerE(),
                providedItem = playerLayoutView?.playerGroupCollectionSettings,
                onToggle = {
                    lifecycleScope.launch { toggleSettingsCoroutine() }
                },
                onSelect = { onSelect(it) }
            )
        } else {
            hideControls()
            castController = playerLayoutView?.let { settingsFactory.create(it) }
            castController?.show(supportFragmentManager, PLAYER_SETTINGS_FRAGMENT)
        }
    }

    private fun prepareForPip() {
        // Records hasPlaybackControls() before hidePlayer(), so the value reflects the state
        // before hiding.
        castController?.run {
            returnedFromTraktLogin = hasPlaybackControls()
            hidePlayer()
        }
    }

    private fun setControlsVisible(isVisible: Boolean) {
        binding?.adLayoutView?.adLearnMoreButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Sets the guideline as a fraction of the parent. Visible controls put it at 0.8 on
        // tablets and 0.75 on phones, hidden controls at 0.95 and 0.9.
        val percentage = if (isVisible) {
            if (App.isTablet) 0.8f else 0.75f
        } else {
            if (App.isTablet) 0.95f else 0.9f
        }
        binding?.adLayoutView?.adPlayerControlsGuideline2?.setGuidelinePercent(percentage)
    }

    private fun updateAdText(text: String) {
        // During an ad, the counter template is prefixed. With index 2 of 3, {{AD_COUNTER}}
        // becomes "2" and {{AD_TOTAL}} becomes "3", then a space and text follow.
        if (playerLayoutView?.hasCurrentAd() == true) {
            binding?.progressLabel?.text =
                "${
                    ResourceUtils.getString(this, R.string.player_ads_counter_information)
                        .replace("{{AD_COUNTER}}", "${playerLayoutView?.currentAdIndex}")
                        .replace("{{AD_TOTAL}}", "${playerLayoutView?.numberOfAds}")
                } $text"
        } else {
            binding?.progressLabel?.text = text
        }
    }

    // When visible, pauses playback; otherwise shows the cast controls after a short delay.
    private fun changePlayerUIMetadataVisibilityOnThumbnailTranslation(isVisible: Boolean, state: Boolean) {
        if (isVisible) {
            if (playerLayoutView?.isPlaying() == true) {
                playerLayoutView?.pause()
            }
        } else {
            // After 250 ms, cast connection and canShowControls() are checked again, since either
            // may have changed during the delay.
            lifecycleScope.launch {
                delay(250L)
                if (playerLayoutView?.isCastConnected() == true &&
                    canShowControls()) playerLayoutView?.showControls2()
            }
        }

        // Title and metadata visibility follow state alone, whatever isVisible is.
        binding?.title?.visibility = if (state) View.VISIBLE else View.GONE
        binding?.metadataView?.visibility = if (!state) View.GONE else View.VISIBLE
    }

    private fun refreshRecyclerAdapter() {
        // Clears the selection only for these four adapter types; any other adapter is left
        // untouched.
        when (val adapter = binding?.relatedVideosList?.adapter) {
            is PlayerContentRowAdapter -> adapter.clearSelection()
            is PlayerContentGridAdapter -> adapter.clearSelection()
            is LivePlayerAdapter -> adapter.clearSelection()
            is ContentListAdapter -> adapter.clearSelection()
        }
    }

    private fun isMetadataHidden(): Boolean {
        // True only when trick play is visible and both title and metadata are not VISIBLE. A null
        // binding gives false.
        return binding?.trickPlayView?.isVisible == true &&
            binding?.title?.let { it.visibility != View.VISIBLE } == true &&
            binding?.metadataView?.let { it.visibility != View.VISIBLE } == true
    }

    /**
     * Skipped below API 26, where RemoteAction and PictureInPictureParams do not exist. Any
     * exception is swallowed, so failing to refresh the picture-in-picture actions never
     * interrupts playback.
     */
    private fun updatePictureInPictureActions(isPlaying: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The icon follows the isPlaying argument, while control and both labels below
                // follow the player's own isPlaying() at call time.
                val icon = if (isPlaying) R.drawable.ic_media_pause_dark else R.drawable.ic_media_play_dark
                // Sent as the CONTROL_TYPE extra of the MEDIA_CONTROL broadcast: 0 while the
                // player reports playing, 1 otherwise.
                val control = if (playerLayoutView?.isPlaying() == true) {
                    0
                } else {
                    1
                }
                val loudSpeechLabel = if (playerLayoutView?.isPlaying() == true) {
                    ResourceUtils.getLocalizedString(this, R.string.fa_play)
                } else {
                    ResourceUtils.getLocalizedString(this, R.string.fa_pause)
                }
                val labelDefault = if (playerLayoutView?.isPlaying() == true) {
                    ResourceUtils.getLocalizedString(this, R.string.play)
                } else {
                    ResourceUtils.getLocalizedString(this, R.string.pause)
                }

                val remoteAction = RemoteAction(
                    Icon.createWithResource(this, icon),
                    loudSpeechLabel,
                    labelDefault,
                    PendingIntent.getBroadcast(
                        this,
                        PIP_RC,
                        Intent(MEDIA_CONTROL).putExtra(CONTROL_TYPE, control),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                val builder = PictureInPictureParams.Builder()
                val parans = builder.setActions(listOf(remoteAction)).build()
                setPictureInPictureParams(parans)
            }
        } catch (_: Exception) {
        }
    }

    private fun loadViewStyles() {
        // resumeCallback runs in lifecycleScope and is cancelled with the activity. The Job is
        // kept in layoutJob.
        layoutJob = lifecycleScope.launch {
            resumeCallback()
        }

        when {
            playerLayout2 != null -> {
                val e = currentPlayerLayout()
                // Descriptions are shown only when the flag is exactly 1. A missing size falls
                // back to -1f.
                val showAssetDescription = playerLayout2?.showAssetDescription == 1
                val assetDescriptionSize = playerLayout2?.assetDescriptionSize ?: -1f

                // B and D use a grid adapter, C a row adapter, and A, E or any other layout the
                // live adapter.
                recyclerAdapter = when (e) {
                    PlayerLayout.PLAYER_B, PlayerLayout.PLAYER_D -> PlayerContentGridAdapter(
                        contentList(),
                        listener = this,
                        fullContentPresenter = playerPresenter(),
                        content = playerLayout2,
                        contentActionListener2 = this,
                        isBulletListEnabledCurl = showAssetDescription,
                        descriptionTextSize = assetDescriptionSize,
                        playerAccessibilityIds = accessibilityIds
                    )

                    PlayerLayout.PLAYER_C -> PlayerContentRowAdapter(
                        contentList(),
                        listener = this,
                        fullContentPresenter = playerPresenter(),
                        content = playerLayout2,
                        contentActionListener2 = this,
                        isBulletListEnabledCurl = showAssetDescription,
                        descriptionTextSize = assetDescriptionSize,
                        playerAccessibilityIds = accessibilityIds
                    )

                    else -> LivePlayerAdapter(
                        contentList(),
                        playerLayout2,
                        contentActionListener2 = this,
                        markerResolver = hasPlayableWindow(),
                        listener = this,
                        fullContentPresenter = playerPresenter(),
                        isBulletListEnabledCurl = showAssetDescription,
                        descriptionTextSize = assetDescriptionSize,
                        playerAccessibilityIds = accessibilityIds
                    )
                }
            }

            // A current layout without playerLayout2 hides the related list and leaves
            // recyclerAdapter as it was.
            currentPlayerLayout() != null -> binding?.relatedVideosList?.visibility = View.GONE

            else -> {
                recyclerAdapter = LivePlayerAdapter(
                    contentList(),
                    playerLayout2,
                    contentActionListener2 = this,
                    markerResolver = hasPlayableWindow(),
                    listener = this,
                    fullContentPresenter = playerPresenter(),
                    isBulletListEnabledCurl = false,
                    descriptionTextSize = 0f,
                    playerAccessibilityIds = accessibilityIds
                )
            }
        }

        val item = binding?.relatedVideosList
        analyticsHelper()?.let { item?.addItemDecoration(it) }
        item?.adapter = recyclerAdapter
        // True only when an orientation is present and is not "horizontal" (ignoring case). The
        // list then scrolls vertically and columns set the span; otherwise it scrolls horizontally
        // and rows set the span.
        val hasHAxis = playerLayout2?.orientation?.let { axis ->
            playerLayout2 != null && !axis.equals("horizontal", true)
        } ?: false
        item?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ if (hasHAxis) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )

        // With no playerLayout2, hasHAxis is always false, so this branch yields 1f.
        val numberOfItemsPerRow = if (playerLayout2 == null) {
            if (hasHAxis) 3.4f else 1f
        } else {
            if (hasHAxis) playerLayout2?.columns else playerLayout2?.rows
        } ?: -1f

        // This grid manager replaces the LinearLayoutManager set just above. The span is rounded
        // and clamped to at least 1. For example, 3.4 columns gives 3, and a missing rows or
        // columns value (-1f) gives 1.
        item?.layoutManager = GridLayoutManager(
            /* context = */ this,
            /* spanCount = */ numberOfItemsPerRow.roundToInt().coerceAtLeast(1),
            /* orientation = */ if (hasHAxis) GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL,
            /* reverseLayout = */ false
        )

        // A playable window preselects the requested item and hides the buttons and seek bar.
        if (hasPlayableWindow()) {
            onItemSelected(requestedIndex())
            binding?.buttonsContainer?.visibility = View.GONE
            binding?.seekBarWidget?.visibility = View.GONE
        }

        // INVISIBLE keeps the button's space in the layout, while GONE removes it.
        binding?.settingsButton?.visibility =
            if (!hasPlayableWindow() && !isTrailerMode()) View.INVISIBLE else View.GONE
        startAutoPlay()

        val defaultText = ResourceUtils.getString(context = this, R.string.disabled_key)
        val autoText = ResourceUtils.getString(context = this, R.string.auto_key)
        // The subtitle, audio and video adapters share the same "disabled" and "auto" labels.
        controllerOne = PlayerSettingsAdapter(this, PlayerSettingsAdapter.Type.SUBTITLE, defaultText, autoText)

        binding?.subtitlesList?.adapter = controllerOne
        binding?.subtitlesList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )

        audioAdapter = PlayerSettingsAdapter(this, PlayerSettingsAdapter.Type.AUDIO, defaultText, autoText)
        binding?.audioList?.adapter = audioAdapter
        binding?.audioList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )

        controllerThree = PlayerSettingsAdapter(this, PlayerSettingsAdapter.Type.VIDEO, defaultText, autoText)
        binding?.videoList?.adapter = controllerThree
        binding?.videoList?.layoutManager = LinearLayoutManager(
            /* context = */ this,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )
    }
}
