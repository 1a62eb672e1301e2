package uk.brinerix.template.mvp.player

import app.adapters.PlayerSettingsAdapter
import adapters.PresenterFactory
import app.analytics4.PlayerTypeProvider
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarksHost
import app.extensions.ResourceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.tankery.lib.circularseekbar.CircularSeekBar
import app.orientation.LoadMoreListener
import app.norvaren.PinView
import playback.PlaybackNotifier
import playerview.PlayerBinding
import app.utils.DateTimeUtils
import app.player.seek.SeekTarget
import app.skipbutton.SkipButtonController
import tv.telequebec.R
import uk.brinerix.template.models.custom.PlayerContent
import kotlin.math.roundToInt

class PlayerActivity :
    PlayerActivityBase(),
    PlayerTypeProvider,
    BookmarksHost,
    SeekBar.OnSeekBarChangeListener,
    View.OnClickListener,
    PlayerView2,
    PresenterFactory.ContentActionListener,
    View.OnTouchListener,
    PlayerSettingsAdapter.OptionListener,
    PinView,
    LoadMoreListener,
    CircularSeekBar.OnCircularSeekBarChangeListener,
    PlayerSettingsFragment.Callbacks,
    PlaybackNotifier.PlaybackListener,
    SeekTarget {

    private val onBookmarkUpdate: () -> Unit = {}


    private var lastSelectedIndex = 0

    private var binding: PlayerBinding? = null

    private val onCancelAction: () -> Unit = {}

    private var dialogDismissed: Boolean? = null


    private var audioOnlyPending = false

    private var audioOnly = false

    private var currentContent: PlayerContent? = null
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null

    private var currentAssetId: Int = 0
    private var adBreakActive = false

    lateinit var adTracker: SkipButtonController

    val popupWindow: PopupWindow by lazy { PopupWindow(this) }

    enum class PlayerLayout(val layoutName: String) {
        PLAYER_A("player_layout_a"),
        PLAYER_B("player_layout_b"),
        PLAYER_C("player_layout_c"),
        PLAYER_D("player_layout_d"),
        PLAYER_E("player_layout_e");

        companion object {
            fun fromValue(value: String): PlayerLayout {
                // The match ignores case, and any unknown name falls back to PLAYER_A.
                return values().firstOrNull { it.layoutName.equals(value, ignoreCase = true) } ?: PLAYER_A
            }
        }
    }

    private fun updatePlayerBottomMargin() {
        if (currentPlayerLayout() == PlayerLayout.PLAYER_B) {
            // The offset is bottomMargin + paddingBottom + height, e.g. 16 + 8 + 48 = 72. A
            // missing view adds -1 in place of its value. If the params are not ConstraintLayout
            // params, the total is -1.
            val bottomContainerMargin = (binding?.bottomContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin?.plus(binding?.buttonsContainer?.paddingBottom ?: (-1))
            val bottomPlayerView = bottomContainerMargin?.plus(binding?.buttonsContainer?.height ?: (-1)) ?: (-1)
            playerLayoutView?.setPlaybackSpeed(bottomPlayerView.toFloat().toInt())
        } else if (currentPlayerLayout() == PlayerLayout.PLAYER_A) {
            playerLayoutView?.setPlaybackSpeed(resources.getDimension(R.dimen.main_margin).toInt())
        }
    }

    private fun bringLauncherToFront(context: Context) {
        val tasks: List<ActivityManager.AppTask> = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.toList().orEmpty()
        for (task: ActivityManager.AppTask in tasks) {
            val intent: Intent = task.taskInfo.baseIntent
            // Only tasks whose base intent has the launcher category are brought forward.
            // categories can be null.
            if (intent.categories != null && intent.categories.contains(Intent.CATEGORY_LAUNCHER)) {
                // A NullPointerException from moveToFront is ignored, so the remaining tasks are
                // still tried.
                try {
                    task.moveToFront()
                } catch (e: NullPointerException) {
                }
            }
        }
        // The activity finishes whether or not any task was moved.
        finish()
    }

    private fun updateProgress(customPlaybackPosition: Long? = null) {
        val playbackPosition = customPlaybackPosition ?: playerLayoutView?.playbackPosition ?: (-1L)
        // A custom position gives the percentage directly, e.g. 30000 of 120000 ms gives 25.
        // Otherwise, within 1000 ms of the end counts as 100 so the bar reaches full.
        val videoDuration = customPlaybackPosition?.let { it.toFloat().div(playerLayoutView?.videoDuration ?: (-1L)).times(100).roundToInt() }
                ?: run {
                    if (((playerLayoutView?.videoDuration ?: (-1L)) - playbackPosition) <= (1000L)) {
                        100
                    } else {
                        playerLayoutView?.playingPercentage?.toInt()
                    }
                }

        binding?.seekBarWidget?.progress = getPlayingPercentage(videoDuration)
        binding?.seekBarWidget?.secondaryProgress = getPlayingPercentage(playerLayoutView?.bufferedPercentage)

        binding?.circularSeekBar?.progress = getPlayingPercentage(videoDuration).toFloat()

        // PLAYER_E uses the short duration format, and every other layout uses the full one.
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            updateAdText(DateTimeUtils.formatDurationShort(getRemainingDuration(playbackPosition), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false)))
            binding?.timeLabel?.text = DateTimeUtils.formatDurationShort(playerLayoutView?.videoDuration, (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false))
        } else {
            updateAdText(DateTimeUtils.formatDuration(getRemainingDuration(playbackPosition), (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false)))
            binding?.timeLabel?.text = DateTimeUtils.formatDuration(playerLayoutView?.videoDuration, (playerLayoutView?.hasCurrentAd()?.not()
                    ?: false))
        }

    }

    private fun startAutoPlay() {
        if (currentPlayerLayout() == PlayerLayout.PLAYER_E) {
            // The next and related buttons only make sense with more than one item.
            val enableScrollOnly = contentList.size > 1

            // With autoplay on, the next button stays hidden whatever the list size.
            if (shouldAutoPlay()) {
                binding?.nextButton?.visibility = View.GONE
            } else {
                binding?.nextButton?.visibility = if (enableScrollOnly) View.VISIBLE else View.GONE
            }
            binding?.relatedVideosButton?.visibility = if (enableScrollOnly) View.VISIBLE else View.GONE

        }
    }


    companion object {
        private fun handleNetworkChange(activity: PlayerActivity, online: Boolean) {
            // Once dialogDismissed holds any value, network changes are ignored completely.
            if (activity.dialogDismissed != null) return

            if (online) {
                if (activity.isNotPlayerLayout()) {
                    activity.popupWindow.dismiss()
                    // Controls are not shown again while a switch to audio-only is pending.
                    if (!activity.audioOnlyPending) {
                        activity.playerLayoutView?.showControls2()
                    }
                }
            } else {
                activity.showDialog(message = ResourceUtils.getString(activity, R.string.no_internet), cancelable = true) {
                    activity.onBackPressed()
                }
            }
        }
    }



    private fun restoreSelection() {
        var isValidIndex = false

        if (contentList.isNotEmpty()) {
            // indexOf gives -1 when currentContent is not in the list, which the range check below
            // rejects.
            applyPositionToPlay(contentList.indexOf(currentContent))

            isValidIndex = requestedIndex >= (0) && requestedIndex < contentList.size
            if (isValidIndex) {
                currentAssetId = contentList[requestedIndex].assetId?.toInt() ?: (-1)
            }

        }

        // The previous item is refreshed even when the new index is out of range.
        recyclerAdapter?.notifyItemChanged(lastSelectedIndex) // Update the previously selected item

        if (isValidIndex) {
            recyclerAdapter?.notifyItemChanged(requestedIndex) // Update the currently selected item
        }
        onItemSelected(requestedIndex)
    }



    private fun onAdBreakEnded(isAudioOnly: Boolean) {

        audioOnly = isAudioOnly
        // The layout is switched back only if, one second later, the player no longer reports an
        // ad. A null player view counts as still in an ad, so nothing changes then.
        lifecycleScope.launch {
            delay(1000L)
            if (playerLayoutView?.hasCurrentAd() != false) {
                // Still in ad break, no need to update UI
                return@launch
            }

            // Ad break has ended
            binding?.adLayoutView?.root?.visibility = View.GONE
            binding?.playerLayout?.visibility = View.VISIBLE
            setAdBreakLayout()
            adTracker.onAdEnded()

        }
        // Progress is refreshed at once, without waiting for the delayed check.
        updateProgress()
    }

    private fun onAdBreakStarted(isAudioOnly: Boolean) {
        audioOnly = isAudioOnly
        setAdBreakLayout()
        lifecycleScope.launch {
            delay(1000L)
            // The ad layout replaces the player only if an ad is still playing after one second
            // and the player is not fullscreen. In fullscreen the player layout stays visible.
            if ((playerLayoutView?.hasCurrentAd() ?: false)
                && playerLayoutView?.isFullscreen()?.not() == true) {

                binding?.adLayoutView?.root?.visibility = View.VISIBLE
                binding?.playerLayout?.visibility = View.GONE
                binding?.adLayoutView?.adLearnMoreButton?.text = ResourceUtils.getString(this@PlayerActivity, R.string.trial_landing_screen_learn_more)
                setPlayerVisibility()
                adTracker.onAdStarted()

            }
            // Runs after the delay whether or not the ad layout was shown.
            updateProgress()
        }

    }



}
