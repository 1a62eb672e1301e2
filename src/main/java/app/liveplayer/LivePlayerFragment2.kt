/*
 * Runs a full-screen live channel player with an overlay holding a vertical channel strip and a
 * programme schedule list. A channel pick goes through onContentsSelected, then entitlement
 * (onAssetEntitled or onAssetNotEntitled), then parental PIN validation, and finally onPinCheck,
 * which asks the presenter for the stream. showContents then starts playback and syncs the
 * selection. Page data arrives in showEventInfo, which builds both adapters and must run before
 * updateSelectionState does anything. The shared state is currentContentId, currentChannel,
 * selectedIndex and the channelIndex and programIndex cursors, and a timer on controlsHandler
 * hides the overlay after inactivity.
 */
package app.liveplayer

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearSnapHelper

import com.squareup.picasso.Picasso

import java.util.Collections

import javax.inject.Inject

import app.adapters.ChannelStripAdapter
import app.adapters.ContentAdapter
import app.adapters.ScheduleAdapter
import app.analytics4.PlayerType as PlaybackType
import app.analytics4.PlayerController
import app.analytics4.PlayerTypeProvider
import app.bookmark.BookmarkType
import app.bookmark.BookmarksHost
import app.player.related.RelatedLivePlayerDialog as LiveChannelListDialogs
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import app.databinding.AdControlsBinding
import app.databinding.BackgroundPlayerBinding
import app.databinding.LivePlayerBinding3 as FragmentLivePlayerDBinding
import app.details.listener.DetailsCallbacks
import app.details.listener.DetailsEvents
import entitlements.AssetEntitlementView
import entitlements.EntitlementCallback
import entitlements.AssetEntitlementLoader as EntitlementsPresenter
import app.epg.EpgManager
import app.identifiers.AppIdentifiers
import liveevents.LiveEventDetailsView
import liveevents.LiveEventDetailsPresenter as LiveEventsPresenter
import org.parceler.Parcels
import app.norvaren.PinEntryPresenter as ParentalControlPresenter
import app.norvaren.PinValidator
import app.norvaren.PinView
import app.norvaren.PinView.PinViewDefaults.handlePinPopupResponse
import app.norvaren.PinView.PinViewDefaults.notifyPinResult
import app.norvaren.PinView.PinViewDefaults.validatePinWithView
import app.extensions.ErrorMessageMapper
import app.analytics5.PlaybackListener as PlayerAnalytics
import app.track.TrackOption as Track
import app.utils.AppConfig
import app.utils.ContentPresenterContract as EntitlementsPresenterFactory
import app.utils.ImageBindings as ImageBindingAdapters
import app.utils.LivePlayerPresenter as LivePlayerPresenterFactory
import app.utils.AppUtils as NetworkUtils
import app.utils.ParentalControlPresenterFactory
import app.utils.PreferencesStore as PlaybackSettings
import app.utils.PopupFactory
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener

import tv.telequebec.R

import uk.brinerix.multiplayerview.CrossDeviceResumeAnalyticsViewModel
import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.App
import uk.brinerix.template.managers.BookmarksObserver
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs
import uk.brinerix.template.models.custom.EntitlementsRequestParams
import uk.brinerix.template.models.custom.EntitlementsResponseParams
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.ParentalControlPinValidationResponse
import uk.brinerix.template.models.custom.NorvaRenPopupParams
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.PlaybackResponse
import uk.brinerix.template.models.dto.Playlist
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.models.dto.Scheduling
import uk.brinerix.template.mvp.epg.NotificationsAlarmReceiver
import uk.brinerix.template.mvp.liveplayer.LivePlayerActivity
import uk.brinerix.template.mvp.liveplayer.LivePlayerPresenter
import uk.brinerix.template.mvp.liveplayer.dialog.LiveChannelListViewModel
import uk.brinerix.template.mvp.livetv.LiveSchedulingUtils
import uk.brinerix.template.mvp.livetv.LiveTvView as PinCheckView
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.player.MarkedSeekBar
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.widgets.utils.ImageUtils
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView as BasicWidget
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.squareup.picasso.Target
import app.utils.ListUtils
import uk.brinerix.template.models.custom.ProgramReminder

class LivePlayerFragment2 : BrowseHiltFragment(), PlayerTypeProvider, LiveTvView, PinCheckView, BookmarksHost,
    View.OnClickListener, PinView, AssetEntitlementView, ContentAdapter.ContentClickListener,
    View.OnTouchListener, ChannelStripAdapter.ChannelStripListener,
    ScheduleAdapter.ScheduleClickListener, WidgetContentsListener, WidgetPageListener {

    /**
     * Runs hideControlsRunnable. resetControlsTimer removes any pending post before adding one, so
     * at most one hide is queued at a time.
     */
    @Inject
    lateinit var controlsHandler: Handler

    /**
     * Drives the PeriodicRefreshTask loop, started in onCreateView and stopped in onDestroyView.
     */
    @Inject
    lateinit var uiHandler: Handler

    /**
     * Delays the ad header swap by 1000 ms in onAdBreakStarted and onAdBreakEnded.
     */
    @Inject
    lateinit var adBreakHandler: Handler

    @Inject
    lateinit var playerController: PlayerController

    @Inject
    lateinit var playerLiveAccessibilityIDsFactory: PlayerLiveAccessibilityIDs.PlayerLiveFactory
    /**
     * Created in onCreateView for the PLAYER_D layout and passed to both adapters; null until
     * then.
     */
    private var playerLiveAccessibilityIDs: PlayerLiveAccessibilityIDs? = null

    /**
     * Contents last given to showContents. The analytics player reads it through a lambda, so each
     * read sees the value current at that moment.
     */
    private var selectedContents: Contents? = null

    @Inject
    lateinit var channelsSnapHelper: LinearSnapHelper

    @Inject
    lateinit var programsSnapHelper: LinearSnapHelper

    @Inject
    lateinit var parentalControlPresenterFactory: ParentalControlPresenterFactory

    @Inject
    lateinit var parentalControlHandler: PinValidator

    @Inject
    lateinit var playbackPinParentalControlAccessibilityIDs: PlaybackPinParentalControlAccessibilityIDs

    @Inject
    lateinit var accessibilityIDsBuilder: ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder

    @Inject
    lateinit var presenterFactory: LivePlayerPresenterFactory

    @Inject
    lateinit var appIdentifiersBuilder: AppIdentifiers.Builder

    @Inject
    lateinit var observerBuilder: BookmarksObserver.Builder

    /**
     * Null until onCreateView; every use goes through safe calls, so calls made before the view
     * exists do nothing.
     */
    private var binding: FragmentLivePlayerDBinding? = null

    override var bookmarksObserver: BookmarksObserver? = null

    @Inject
    lateinit var liveChannelListDialogFragmentFactory: LiveChannelListDialogs.RelatedDialogProvider

    @Inject
    lateinit var entitlementsPresenterFactory: EntitlementsPresenterFactory

    @Inject
    lateinit var entitlementsHandler: EntitlementCallback

    @Inject
    override lateinit var liveEventsFactoryProvider: LiveEventDetailsView.DetailsFactorySelector

    override val entitlementCallback: EntitlementCallback? get() = entitlementsHandler

    override val pinValidator: PinValidator? get() = parentalControlHandler
    private var liveEventsFactory: LiveEventDetailsView.DetailsFactory<*>? = null

    private var liveEvents: LiveEventDetailsView? = null

    /**
     * Unwrapped from ARG_OPTION; when set, onResume forwards its id to onSeasonSelected.
     */
    private var options: Options? = null

    /**
     * Set by showEventInfo. The playlist of its first block's first content is the channel list
     * that every channel lookup in this fragment searches.
     */
    private var pageData: ScreenResponse2.ScreenData? = null

    /**
     * Source for the related channel dialog. showContents blanks its playlist name and copies in
     * the layout from the playback response.
     */
    private var relatedPageData: ScreenResponse2.ScreenData? = null

    /**
     * Channel now playing. showContents starts a stream only when this is null or names a
     * different channel. onResume clears it after re-requesting entitlement so the same channel
     * can start again.
     */
    private var currentChannel: Contents? = null

    private var playerView: MultiPlayerView? = null

    /**
     * Adapter position of the confirmed channel. It is written only by updateSelectionState with
     * updateChannels true, and read when the controls hide and when result intents are built.
     */
    private var selectedIndex = 0

    /**
     * lateinit, so every reader checks isInitialized before isShowing.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Kept so that showMessage can cancel the previous toast before showing the next.
     */
    private var toast: Toast? = null

    private var channelsAdapter: ChannelStripAdapter? = null

    private var programsAdapter: ScheduleAdapter? = null

    private var menuWidth = 0

    /**
     * Captured in onCreateView, or -1 without an activity, and written back to the window in
     * onPause.
     */
    private var savedSystemUiVisibility = 0

    /**
     * App bar elevation from onCreateView, restored in onPause.
     */
    private var savedElevation = 0f

    private val playerPresenter: LivePlayerPresenter by lazy { presenterFactory.createPresenter(this) }

    private val liveChannelListViewModel: LiveChannelListViewModel by viewModels()

    override val entitlementLoader: EntitlementsPresenter by lazy { entitlementsPresenterFactory.createPresenter(this) }

    /**
     * Backing list given to the schedule adapter. showEventInfo refills it in place with the
     * current channel's schedule.
     */
    private val schedulingList: MutableList<Scheduling> = ArrayList()

    /**
     * Constant -1; onResume treats any value of -1 or less as a request to compute a wraparound
     * start position.
     */
    private val initialScrollPosition = -1
    /**
     * -2 is the default when no asset argument is given; -1 is set after a failed PIN or when a
     * null pick is recorded.
     */
    private var currentContentId = -2
    private var playlistId = -2
    /**
     * Cursors used by the up and down buttons, which add or subtract one. applyControlsHidden
     * resets them to the confirmed channel and the live programme.
     */
    private var channelIndex = -1
    private var programIndex = -1

    private val channelScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            val snapView = channelsSnapHelper.findSnapView(layoutManager)
            // Falls back to 0 when no view is snapped or the layout manager is missing.
            val position = if (snapView != null) layoutManager?.getPosition(snapView) ?: 0 else 0
            // Only a move of exactly one step from channelIndex changes the selection. With
            // channelIndex 4, snapping to 3 or 5 selects that channel and moves the cursor, while
            // a jump to 7 leaves both unchanged.
            if (channelIndex == position + 1 || channelIndex == position - 1) {
                refreshChannelSelected(position)
                // Passes updatePrograms true and updateChannels false, so the schedule follows the
                // strip without selectedIndex changing.
                updateSelectionState(true, false, position, channelsAdapter?.getContents()?.getOrNull(position))
                channelIndex = position
            }
            // Any scroll counts as activity and postpones hiding the controls.
            resetControlsTimer()
        }
    }

    private val programScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            val snapView = programsSnapHelper.findSnapView(layoutManager)
            // Unlike the channel strip, every snap updates the cursor, and it falls back to 0 when
            // nothing is snapped.
            programIndex = if (snapView != null) layoutManager?.getPosition(snapView) ?: 0 else 0
            resetControlsTimer()
        }
    }

    /**
     * Acts only while the controls are visible, so a late post does not rerun the hide
     * bookkeeping.
     */
    private val hideControlsRunnable = Runnable {
        if (binding?.controlsContainer?.visibility == View.VISIBLE) {
            setControlsHidden(true)
        }
    }

    /**
     * Milliseconds before the controls auto-hide; onCreateView replaces the default.
     */
    private var controlsTimeout = 3000L

    /**
     * Built on first access, which initPlayer triggers. playerView is captured at that moment, so
     * it must already have been read from the binding.
     */
    override val playerType: PlayerAnalytics by lazy {
        playerController.configure(PlaybackType.LIVE, { selectedContents }, playerView).getPlayer()
    }

    /**
     * Created once, so onDestroyView can remove the same Runnable instance that onCreateView
     * posted.
     */
    private val uiUpdateRunnable: Runnable by lazy { PeriodicRefreshTask(this) }

    private val crossDeviceViewModel: CrossDeviceResumeAnalyticsViewModel by activityViewModels()

    override val pinPresenter: ParentalControlPresenter by lazy { parentalControlPresenterFactory.createPresenter(this) }

    private val pinAccessibilityIDs: ParentalControlPopupAccessibilityIDs by lazy {
        accessibilityIDsBuilder.init(playbackPinParentalControlAccessibilityIDs).build()
    }

    /**
     * Starts playback by way of PIN validation. The PIN callbacks (onPinSuccess, onPinNotNeeded,
     * onPinFailed) all end in onPinCheck.
     */
    private fun playContents(contents: Contents?) {
        validatePinWithView(this, NorvaRenPopupParams(contents))
    }

    /**
     * Does nothing until onCreateView has set playerView. It registers the session key for
     * cross-device resume before handing the player this fragment and the analytics player.
     */
    private fun initPlayer() {
        val player = playerView
        if (player != null) {
            crossDeviceViewModel.setResumeTarget(playerPresenter.getSessionKey())
            player.initWithFragment(this, this, playerType)
        }
    }

    /**
     * Toggles a reminder for a programme. If the reminder id is already in EpgManager's ids, it is
     * removed and its alarm cancelled; otherwise it is added and an alarm is set once the
     * thumbnail load ends. Nothing happens unless the app settings hold a non-empty alarms list.
     */
    private fun scheduleReminder(contents: Contents?, scheduling: Scheduling?) {
        val activity = activity
        val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = Intent(activity, NotificationsAlarmReceiver::class.java)

        // The schedule's image is used first, and the channel's image when that is null or empty.
        var imageUrl = scheduling?.image?.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = contents?.image?.imageUrl
        }
        val title = scheduling?.name ?: ""
        val description = contents?.name ?: ""
        // Missing values default to -1, and missing texts to an empty string.
        val reminderId = scheduling?.reminderId ?: -1L
        val schedulingId = scheduling?.id?.toInt() ?: -1
        val channelId = scheduling?.channelId ?: -1

        if (playerPresenter.getAppSettings()?.remindersConfig != null) {
            val alarms = playerPresenter.getAppSettings()?.remindersConfig?.alarms
            if (alarms != null) {
                if (playerPresenter.getAppSettings()?.remindersConfig?.alarms?.isNotEmpty() == true) {
                    val allAlarms = playerPresenter.getAppSettings()?.remindersConfig?.alarms ?: emptyList()
                    // The alarm fires before the start by the largest configured offset. For
                    // example, startTime 1,000,000 s with alarms [300, 900] gives 1,000,000,000 −
                    // 900,000 = 999,100,000 ms.
                    val firstReminderOffset = Collections.max(allAlarms) * 1000
                    val reminderTime = (scheduling?.startTime ?: -1L) * 1000 - firstReminderOffset
                    val reminderIds = EpgManager.getReminderIds()
                    if (reminderIds != null && reminderIds.contains(reminderId)) {
                        EpgManager.getReminderIds()?.remove(reminderId)
                        playerPresenter.cancelReminder(reminderId.toInt())
                        showMessage(ErrorMessageMapper.getLocalizedString(this, R.string.reminder_removed))
                        // Builds a PendingIntent with the same request code, component and flags
                        // as the one ImageLoadCallback registers. Android matches PendingIntents
                        // while ignoring extras, so cancel reaches the scheduled alarm.
                        PendingIntent.getBroadcast(
                            activity,
                            scheduling?.id?.toInt() ?: -1,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        ).cancel()
                    } else {
                        EpgManager.getReminderIds()?.add(reminderId)
                        intent.putExtra("title", title)
                        intent.putExtra("description", description)
                        intent.putExtra("reminderId", reminderId)
                        intent.putExtra("channelId", channelId)
                        intent.putExtra("isLive", true)
                        intent.putExtra("id", schedulingId)
                        val resizedUrl = ImageUtils.buildResizeUrl(imageUrl, 100, 100, "fit")
                        // Substitutes a non-empty literal so that Picasso's load gets a non-empty
                        // path. If that load fails, onBitmapFailed still schedules the alarm with
                        // the launcher icon.
                        val thumbnailUrl = if (resizedUrl.isEmpty()) "not empty" else resizedUrl
                        showMessage(ErrorMessageMapper.getLocalizedString(this, R.string.reminder_added))
                        // Setting the alarm and saving the reminder happen in the callback, only
                        // after the image loads or fails.
                        Picasso.get().load(thumbnailUrl).into(
                            ImageLoadCallback(
                                intent, this, schedulingId, alarmManager, reminderTime, reminderId,
                                channelId, title, description
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks for the first visible strip child marked selected, and returns without selecting
     * anything if none is. Otherwise it selects the given channel at its playlist position. It
     * passes the child's left edge, or menuWidth / 2 - 1 if that child has gone.
     */
    private fun scrollToCurrentChannel(contents: Contents?) {
        var index = 0
        while (true) {
            // -1 when the list is missing, which ends the loop on its first check.
            val childCount = binding?.recyclerView?.childCount ?: -1
            if (index >= childCount) {
                return
            }
            if (binding?.recyclerView?.getChildAt(index)?.isSelected == true) {
                break
            }
            index++
        }
        val position = findChannelPosition(contents)
        val left = binding?.recyclerView?.getChildAt(index)?.left ?: (menuWidth / 2 - 1)
        onContentSelected(contents, position, left, initialScrollPosition)
    }

    /**
     * Cancelling first keeps a single pending hide, so each call restarts the full timeout.
     */
    private fun resetControlsTimer() {
        cancelControlsTimer()
        controlsHandler.postDelayed(hideControlsRunnable, controlsTimeout)
    }

    /**
     * Moves the strip to the channel and records its id without starting playback; -1 is passed
     * through when no adapter exists.
     */
    private fun scrollToContent(contents: Contents) {
        currentContentId = contents.id
        val position = channelsAdapter?.positionOf(currentContentId)
        binding?.recyclerView?.smoothScrollToPosition(position ?: -1)
        channelsAdapter?.notifyDataSetChanged()
    }

    /**
     * Ignores indexes outside the adapter's list. A missing list counts as size -1, so every index
     * is rejected.
     */
    private fun selectChannelAt(index: Int) {
        val contents = channelsAdapter?.getContents()
        if (index >= 0 && index < (contents?.size ?: -1)) {
            contents?.getOrNull(index)?.let { scrollToContent(it) }
        }
    }

    /**
     * The schedule id is narrowed to Int for the adapter lookup; -1 is passed through when no
     * adapter exists.
     */
    private fun scrollToScheduling(scheduling: Scheduling) {
        val schedulingId = scheduling.id
        val position = programsAdapter?.positionOf(schedulingId.toInt())
        binding?.programsList?.smoothScrollToPosition(position ?: -1)
        programsAdapter?.notifyDataSetChanged()
    }

    private fun selectProgramAt(index: Int) {
        val schedulings = programsAdapter?.schedules
        if (index >= 0 && index < (schedulings?.size ?: -1)) {
            schedulings?.getOrNull(index)?.let { scrollToScheduling(it) }
        }
    }

    /**
     * Called after playback starts. It refreshes both lists and records position as the confirmed
     * selection, showing currentChannel's schedule.
     */
    private fun selectChannel(position: Int) {
        updateSelectionState(true, true, position, currentChannel)
    }

    /**
     * Pushes the now and next programmes of contents into the binding. It then optionally
     * re-centres the schedule list and confirms position as the selected channel.
     */
    private fun updateSelectionState(
        updatePrograms: Boolean,
        updateChannels: Boolean,
        position: Int,
        contents: Contents?
    ) {
        // Does nothing until showEventInfo has stored page data.
        if (pageData == null) {
            return
        }
        if (contents != null) {
            // A null contents leaves the schedule adapter's list as it was.
            programsAdapter?.setSchedules(contents.scheduling)
        }
        if (updateChannels) {
            currentContentId = contents?.id ?: -1
            selectedIndex = position
        }

        // The first two entries LiveSchedulingUtils.filterNow returns become the primary and
        // secondary schedule; missing ones become empty Scheduling objects.
        val scheduleList = LiveSchedulingUtils.filterNow(contents?.scheduling)
        val firstSchedule = if (scheduleList.isNotEmpty()) scheduleList[0] else Scheduling()
        val secondarySchedule = if (scheduleList.size > 1) scheduleList[1] else Scheduling()

        // Only a schedule with a positive id scrolls the programme list, to where it sits in the
        // channel's full schedule, or to 0 if it is not there.
        if (firstSchedule.id > 0L) {
            binding?.programsList?.let { programsList ->
                val index = contents?.scheduling?.indexOf(firstSchedule) ?: -1
                programsList.scrollToPosition(if (index >= 0) contents?.scheduling?.indexOf(firstSchedule) ?: 0 else 0)
            }
        }

        // Empty placeholders get the localized no-schedule text so the bound views show it instead
        // of a null name.
        if (firstSchedule.name == null) {
            firstSchedule.name = ErrorMessageMapper.getLocalizedString(this, R.string.no_schedule_text)
        }
        if (secondarySchedule.name == null) {
            secondarySchedule.name = ErrorMessageMapper.getLocalizedString(this, R.string.no_schedule_text)
        }

        // data binding variable ids of the schedule fields
        binding?.setVariable(189, firstSchedule)
        binding?.setVariable(237, LiveSchedulingUtils.formatTimeRange(firstSchedule))
        binding?.setVariable(166, LiveSchedulingUtils.progressPercent(firstSchedule))
        binding?.setVariable(188, secondarySchedule)
        binding?.setVariable(236, LiveSchedulingUtils.formatTimeRange(secondarySchedule))

        // Redraws and scrolls to the adapter's live position; -1 is passed through when no adapter
        // is attached.
        if (updatePrograms) {
            if (!firstSchedule.name.isNullOrEmpty()) {
                val scheduleAdapter = binding?.programsList?.adapter as? ScheduleAdapter
                val currentPosition = scheduleAdapter?.getCurrentPosition() ?: -1
                binding?.programsList?.adapter?.notifyItemChanged(currentPosition)
                binding?.programsList?.smoothScrollToPosition(currentPosition)
            }
        }
        // Confirms the channel in the strip adapter, jumps the list there and refreshes the
        // strip's selected state.
        if (updateChannels) {
            (binding?.recyclerView?.adapter as? ChannelStripAdapter)?.setSelectedPosition(position)
            binding?.recyclerView?.scrollToPosition(position)
            refreshChannelSelected(position)
            (binding?.recyclerView?.adapter as? ChannelStripAdapter)?.notifyDataSetChanged()
        }
        // When the host activity was started for a result, each call rewrites that result with the
        // id of the channel at selectedIndex, or -1.
        if (activity?.callingActivity != null) {
            val intent = Intent()
            intent.putExtra("ARG_REQUEST_DATA", channelsAdapter?.getContents()?.getOrNull(selectedIndex)?.id ?: -1)
            activity?.setResult(Activity.RESULT_OK, intent)
        }
    }

    /**
     * Shows or hides the channel panel and controls. The home-as-up buttons are toggled only when
     * the menu orientation setting is "home_c". Does nothing without an AppCompatActivity host.
     */
    private fun applyControlsHidden(hidden: Boolean) {
        val activity = activity as? AppCompatActivity ?: return

        if (hidden) {
            if (playerPresenter.getAppSettings()?.menuOrientation.equals("home_c", true) && activity.supportActionBar != null) {
                activity.supportActionBar?.setDisplayShowHomeEnabled(false)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
            // Before hiding, the button cursors are reset to the confirmed channel and the live
            // programme, and both lists re-centre on them. The next show then starts from what is
            // playing.
            if (channelsAdapter?.getContents() != null) {
                currentContentId = channelsAdapter?.getContents()?.getOrNull(selectedIndex)?.id ?: -1
            }
            channelIndex = selectedIndex
            programIndex = programsAdapter?.getCurrentPosition() ?: -1
            binding?.recyclerView?.scrollToPosition(selectedIndex)
            programsAdapter?.let { binding?.programsList?.smoothScrollToPosition(it.getCurrentPosition()) }
            if (channelsAdapter != null) {
                refreshChannelSelected(selectedIndex)
            }
            binding?.controlsContainer?.visibility = View.GONE
            binding?.channelsPanel?.visibility = View.GONE
        } else {
            binding?.controlsContainer?.visibility = View.VISIBLE
            binding?.channelsPanel?.visibility = View.VISIBLE
            // On show, the schedule list is reloaded from the playing channel and scrolled to its
            // live programme.
            currentChannel?.let { channel ->
                programsAdapter?.setSchedules(channel.scheduling)
                programsAdapter?.let { binding?.programsList?.smoothScrollToPosition(it.getCurrentPosition()) }
            }
            if (playerPresenter.getAppSettings()?.menuOrientation.equals("home_c", true) && activity.supportActionBar != null) {
                activity.supportActionBar?.setDisplayShowHomeEnabled(true)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                // The close icon replaces the up arrow only when that config flag is on.
                if (AppConfig.isUseXInsteadOfBackButton()) {
                    activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
                }
            }
        }
    }

    /**
     * Linear search by id through the page's channel list. It returns 0 both for the first channel
     * and when nothing matches, including for a null channel.
     */
    private fun findChannelPosition(channel: Contents?): Int {
        val contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
        if (contents != null) {
            for ((index, item) in contents.withIndex()) {
                if (channel != null && channel.id == item.id) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Checked in order: a logged-out user gets the sign-in popup, a user with subscription plans
     * gets the subscribe popup, and anyone else only sees a not-entitled message.
     */
    override fun onAssetNotEntitled(request: EntitlementsRequestParams?, response: EntitlementsResponseParams) {
        if (!playerPresenter.isUserLoggedIn()) {
            showPopup(PopupFactory.PlaybackType.SIGN_IN)
        } else if (playerPresenter.hasSubscriptionPlans()) {
            showPopup(PopupFactory.PlaybackType.SUBSCRIBE)
        } else {
            setLoadingVisible(false)
            showMessage(ErrorMessageMapper.getLocalizedString(this, R.string.not_entitled))
        }
    }

    /**
     * Reloads the asset for the current ids and rebuilds both lists through showEventInfo with a
     * null event status.
     */
    override fun showPrograms(
        screen: ScreenResponse2.ScreenData?,
        relatedScreen: ScreenResponse2.ScreenData?
    ) {
        playerPresenter.getAsset(currentContentId.toString(), playlistId.toString()) { response ->
            showEventInfo(screen, relatedScreen, response, null)
            null
        }
    }

    /**
     * Uses the mapped server error when the network is up, and the no-internet text otherwise.
     */
    fun onStreamError(error: ErrorDetails?) {
        setLoadingVisible(false)
        showMessage(
            if (NetworkUtils.isNetworkAvailable()) {
                ErrorMessageMapper.getMessage(error)
            } else {
                ErrorMessageMapper.getLocalizedString(this, R.string.no_internet)
            }
        )
    }

    /**
     * Matches the two popup enums by name. Any other type shows nothing but still hides the
     * loading indicator, and cancelling either popup does nothing.
     */
    override fun showPopup(type: PopupFactory.PlaybackType?) {
        setLoadingVisible(false)
        val signIn = PopupFactory.PopupType.SIGN_IN
        if (type?.name == signIn.name) {
            PopupFactory.showPlaybackUnavailablePopup(context, signIn, object : PopupFactory.PopupListener {
                override fun onConfirm() {
                    launchLogin()
                }

                override fun onCancel() {
                }
            })
        } else {
            val subscribe = PopupFactory.PopupType.SUBSCRIBE
            if (type?.name == subscribe.name) {
                PopupFactory.showPlaybackUnavailablePopup(context, subscribe, object : PopupFactory.PopupListener {
                    override fun onConfirm() {
                        launchSubscribe()
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    /**
     * The ready flag is not read; each call hides loading, restarts the auto-hide timer and
     * reapplies immersive mode.
     */
    fun onPlaybackReady(ready: Boolean) {
        setLoadingVisible(false)
        resetControlsTimer()
        hideSystemUi()
    }

    /**
     * Only a future programme toggles a reminder, and only for the channel at selectedIndex when
     * the adapter has that many items. The schedule list is redrawn for every selection.
     */
    override fun onScheduleSelected(scheduling: Scheduling?, position: Int) {
        resetControlsTimer()
        if (scheduling != null && scheduling.isFuture) {
            if ((channelsAdapter?.itemCount ?: -1) > selectedIndex) {
                channelsAdapter?.getContents()?.getOrNull(selectedIndex)?.let { scheduleReminder(it, scheduling) }
            }
        }
        programsAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the channel artwork as the background before the player is released and the activity
     * finished.
     */
    fun onPlaybackFinished() {
        onPlaybackReady(true)
        val backgroundImage = binding?.root?.findViewById<ImageView>(R.id.background_image)
        ImageBindingAdapters.loadUrl(backgroundImage, selectedContents?.image?.imageUrl)
        releasePlayer()
        activity?.finish()
    }

    /**
     * Clears the widget. is GridCarousel? is also true for null, and the safe call then does
     * nothing.
     */
    override fun showWidget(widget: BasicWidget?) {
        widget?.addItems(emptyList())
        widget?.rebindViews()
        if (widget is GridCarousel?) {
            widget?.nextPageUrl = null
        }
    }

    /**
     * Looks the channel up by currentContentId rather than from the request. With wifi-only
     * playback set and no wifi connection, a confirmation dialog appears and only confirming
     * plays.
     */
    override fun onAssetEntitled(request: EntitlementsRequestParams?, response: EntitlementsResponseParams?) {
        setLoadingVisible(false)
        val contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
        val channel = ListUtils.find(contents) { item -> item.id == currentContentId }
        if (PlaybackSettings.isWifiOnly() && !NetworkUtils.isWifiConnected()) {
            PopupFactory.showConfirmationDialog(
                activity,
                ErrorMessageMapper.getLocalizedString(this, R.string.wifi_only_key),
                ErrorMessageMapper.getLocalizedString(this, R.string.wifi_only_error),
                ErrorMessageMapper.getLocalizedString(this, R.string.continue_watching),
                ErrorMessageMapper.getLocalizedString(this, R.string.back),
                { _ -> playContents(channel) },
                null,
                true
            )
        } else {
            playContents(channel)
        }
    }

    fun onSessionError(message: String?) {
        setLoadingVisible(false)
        // The message argument is not used; the toast text comes from connectivity and the
        // presenter.
        showStreamError(activity, playerPresenter)
    }

    /**
     * Both targets use request code 20; the OAuth activity replaces the login screen when OAuth is
     * enabled.
     */
    fun launchLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        startActivityForResult(
            if (OAuthEmptyActivity.isOAuthEnabled()) Intent(context, OAuthEmptyActivity::class.java) else intent, 20
        )
    }

    /**
     * Marks the whole strip selected only when position equals the adapter's selected position.
     * View.setSelected on a ViewGroup also sets its children, and scrollToCurrentChannel looks for
     * that child state.
     */
    fun refreshChannelSelected(position: Int) {
        val adapter = channelsAdapter
        if (adapter != null) {
            binding?.recyclerView?.isSelected = adapter.getSelectedPosition() == position
        }
    }

    /**
     * Stores the contents for analytics and, for a new channel with a stream URL, starts playback
     * and confirms the selection.
     */
    override fun showContents(response: PlaybackResponse?, contents: Contents?) {
        val related = relatedPageData
        if (related != null) {
            // The related dialog's playlist gets an empty name and takes the layout from the
            // playback screen when one is present.
            val playlist = related.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist
            playlist?.name = ""
            val layout = response?.data?.screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout
            if (layout != null) {
                relatedPageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.layout = layout
            }
        }
        selectedContents = contents
        val channel = currentChannel
        // && binds tighter than ||, so playback starts when no channel is current, or when
        // contents is a different channel and the player exists.
        if (channel == null || contents != null && channel.id != contents.id && playerView != null) {
            currentChannel = contents
            // Without a stream URL this falls through to a generic stream error, while
            // currentChannel stays set to the new contents.
            if (response?.data != null && response.data?.stream != null && response.data?.stream?.url != null) {
                bookmarksObserver?.setAsset(contents, playerView)
                // Plays from position 0 with selectedContents as the metadata.
                playerView?.playWithParams(response.data?.stream?.createPlayVideoParams(0L, selectedContents))
                val channels = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
                // Selects the playing channel's index in the page's channel list, which refreshes
                // both lists and sets selectedIndex.
                selectChannel(ListUtils.indexOfFirst(channels) { item ->
                    val current = currentChannel
                    current != null && item.id == current.id
                })
                return
            }
            onStreamError(ErrorDetails(ErrorMessageMapper.getKeyString(this, R.string.error_occurred_key)))
        }
    }

    /**
     * Cancelling the previous toast first keeps rapid messages from queueing behind each other.
     */
    fun showMessage(message: String?) {
        toast?.cancel()
        val newToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
        toast = newToast
        newToast?.show()
    }

    /**
     * A valid PIN closes any open PIN popup and asks the presenter to load the stream for the
     * channel matching currentContentId. An invalid one reports the message and sets
     * currentContentId to -1, so a retry of the same channel is not skipped as a repeat.
     */
    override fun onPinCheck(valid: Boolean, message: String?, silent: Boolean) {
        setLoadingVisible(false)
        if (valid) {
            if (::popupWindow.isInitialized && popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            val contents = pageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
            val channel = ListUtils.find(contents) { item -> item.id == currentContentId }
            playerPresenter.loadVideoInfo(channel)
        } else {
            onStreamError(ErrorDetails(message))
            currentContentId = -1
        }
    }

    /**
     * Receives the page data and rebuilds both lists from it. It then selects the channel matching
     * currentContentId, which also requests it unless it is already playing.
     */
    override fun showEventInfo(
        screen: ScreenResponse2.ScreenData?,
        relatedScreen: ScreenResponse2.ScreenData?,
        asset: AssetResponse?,
        status: LiveEventStatusResponse?
    ) {
        pageData = screen
        relatedPageData = relatedScreen
        // One gate covers both lists, so neither becomes visible until both have had a layout
        // pass.
        val layoutGate = RecyclerReadyGate()
        val channels = screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
        val currentIndex = ListUtils.indexOfFirst(channels) { channel -> channel.id == currentContentId }
        schedulingList.clear()
        // The schedule shown first is that of the channel matching currentContentId, or empty when
        // it is not in the list.
        schedulingList.addAll(
            screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents?.getOrNull(currentIndex)?.scheduling
                ?: emptyList()
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val channelStripAdapter = ChannelStripAdapter(
            screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents,
            this,
            playerLiveAccessibilityIDs
        )
        channelsAdapter = channelStripAdapter
        binding?.recyclerView?.adapter = channelStripAdapter
        // Clears any fling listener, since SnapHelper refuses to attach to a list that already has
        // one.
        binding?.recyclerView?.onFlingListener = null
        binding?.recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutGate.apply(binding?.recyclerView))
        channelsSnapHelper.attachToRecyclerView(binding?.recyclerView)
        binding?.programsList?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val scheduleAdapter = ScheduleAdapter(schedulingList, this, playerLiveAccessibilityIDs)
        programsAdapter = scheduleAdapter
        binding?.programsList?.adapter = scheduleAdapter
        (binding?.programsList?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding?.programsList?.onFlingListener = null
        binding?.programsList?.viewTreeObserver?.addOnGlobalLayoutListener(layoutGate.apply(binding?.programsList))
        programsSnapHelper.attachToRecyclerView(binding?.programsList)
        // Remove then add keeps exactly one registration when this runs more than once.
        binding?.recyclerView?.removeOnScrollListener(channelScrollListener)
        binding?.recyclerView?.addOnScrollListener(channelScrollListener)
        binding?.programsList?.removeOnScrollListener(programScrollListener)
        binding?.programsList?.addOnScrollListener(programScrollListener)
        // Position -1 is passed through when the channel is absent; then getOrNull finds no
        // channel and no selection is made.
        val position = channelsAdapter?.positionOf(currentContentId)
        channelsAdapter?.setSelectedPosition(position ?: -1)
        binding?.recyclerView?.scrollToPosition(position ?: -1)
        val channel = screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents?.getOrNull(position ?: -1)
        // onContentsSelected skips the request when this channel is already currentChannel.
        channel?.let { onChannelSelected(it, position ?: -1) }
        channelsAdapter?.notifyDataSetChanged()
    }

    override fun onClick(view: View) {
        val activity = activity
        val player = playerView
        when (view.id) {
            R.id.back_bt -> {
                // From the live player activity, back replays the current channel at the player's
                // position through playChannel. Any other case, or no channel or player, falls
                // through to a plain back press.
                if (activity == null || activity is LivePlayerActivity) {
                    val channel = currentChannel
                    if (channel != null && player != null) {
                        (activity as LivePlayerActivity?)?.playChannel(channel.id.toString(), player.getPlaybackPosition())
                        return
                    }
                }
                activity?.onBackPressed()
            }
            R.id.channel_down -> selectNextChannel()
            R.id.channel_up -> selectPreviousChannel()
            R.id.programs_down -> selectNextProgram()
            R.id.programs_up -> selectPreviousProgram()
            // Opens the related channel dialog only when an activity, a current channel and
            // related page data all exist. It copies the current schedule onto the matching
            // related entry and hides the controls first.
            R.id.related_button_container -> {
                if (activity != null && currentChannel != null && relatedPageData != null) {
                    resetControlsTimer()
                    val contents = relatedPageData?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
                    val index = ListUtils.indexOfFirst(contents) { item ->
                        val current = currentChannel
                        current != null && item.id == current.id
                    }
                    if (index > -1) {
                        val channel = contents?.getOrNull(index)
                        if (channel != null) {
                            channel.scheduling = currentChannel?.scheduling ?: ArrayList()
                        }
                    }
                    setControlsHidden(true)
                    liveChannelListViewModel.contents = currentChannel
                    liveChannelListViewModel.epgData = relatedPageData
                    liveChannelListViewModel.contentsListener = this
                    liveChannelListDialogFragmentFactory.getDialog().show(childFragmentManager, "LiveChannelListDialogFragment")
                }
            }
            // A tap on the toolbar toggles the controls and restarts the timer.
            R.id.toolbar -> {
                resetControlsTimer()
                setControlsHidden(binding?.controlsContainer?.visibility == View.VISIBLE)
            }
            else -> {}
        }
    }

    /**
     * The search item is always hidden here; its content description is set only on API 26 and up.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = menu.findItem(R.id.search)
        if (item != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                item.contentDescription = ErrorMessageMapper.getKeyString(this, R.string.appium_all_views_search_icon)
            }
            item.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the view and captures the host's system UI flags and app bar elevation for
        // onPause to restore. It reads the asset and playlist ids, starts loading the live event
        // and wires listeners.
        binding = DataBindingUtil.inflate<FragmentLivePlayerDBinding>(
            inflater, R.layout.fragment_live_player_d, container,
            false
        )
        val activity = activity
        savedSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility ?: -1
        savedElevation = activity?.findViewById<View>(R.id.app_bar_layout)?.elevation ?: 0f
        menuWidth = activity?.resources?.getDimension(R.dimen.list_item_home_c_menu_width)?.toInt() ?: 0
        val accessibilityManager =
            activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Gives 1000 × 60 = 60,000 ms when touch exploration is on and 1000 × 3 = 3,000 ms
        // otherwise.
        controlsTimeout =
            1000L * (if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled) 60 else 3)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        playerLiveAccessibilityIDs = playerLiveAccessibilityIDsFactory.create(LivePlayerFragment.PlayerLayout.PLAYER_D)
        val arguments = arguments
        // Missing keys keep the -2 defaults, and those are still passed to loadLiveEvent.
        if (arguments != null) {
            options = Parcels.unwrap(arguments.getParcelable<Parcelable>("ARG_OPTION"))
            currentContentId = arguments.getInt("ARG_ASSET_ID", -2)
            playlistId = arguments.getInt("ARG_PLAYLIST_ID", -2)
        }
        playerPresenter.loadLiveEvent(currentContentId, playlistId)
        playerView = binding?.player?.playerView
        binding?.setVariable(162, playerPresenter)
        binding?.setVariable(91, ErrorMessageMapper.getLocalizedString(this, R.string.fullscreen_bt))
        binding?.setItem(playerLiveAccessibilityIDs)
        playerView?.setOnTouchListener(this)
        playerView?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.emptyContainer?.setOnClickListener(this)
        binding?.descriptionText?.setOnClickListener(this)
        binding?.subtitleText?.setOnClickListener(this)
        binding?.emptyText?.setOnClickListener(this)
        binding?.footerText?.setOnClickListener(this)
        // Removed before adding so the listener is never registered twice on the strip.
        binding?.recyclerView?.removeOnScrollListener(channelScrollListener)
        binding?.recyclerView?.addOnScrollListener(channelScrollListener)
        binding?.channelsTitle?.text = ErrorMessageMapper.getLocalizedString(this, R.string.live_player_d_channels)
        // Starts the refresh loop, which reposts itself every second until onDestroyView.
        uiHandler.post(uiUpdateRunnable)
        // The observer is built with this fragment's lifecycle for live fullscreen bookmarks.
        bookmarksObserver = observerBuilder.withLifecycle(this, BookmarkType.LIVE_FULLSCREEN, false).build()
        return binding?.root
    }

    override fun onDestroyView() {
        uiHandler.removeCallbacks(uiUpdateRunnable)
        super.onDestroyView()
    }

    /**
     * When started with a target fragment, reports the id of the channel at selectedIndex, or -1,
     * as an OK result.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerPresenter.onDetach()
        playerView?.destroy()
        if (targetFragment != null) {
            val intent = Intent()
            intent.putExtra("ARG_REQUEST_DATA", channelsAdapter?.getContents()?.getOrNull(selectedIndex)?.id ?: -1)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    /**
     * Skipped while in picture-in-picture on API 24 and up. Otherwise it restores the host's
     * orientation, main colours, action bar, saved system UI flags and elevation, and pauses and
     * destroys the player.
     */
    override fun onPause() {
        super.onPause()
        setControlsHidden(true)
        val activity = activity
        if (activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInPictureInPictureMode)) {
            activity.requestedOrientation = if (App.isTablet) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            activity.findViewById<View>(R.id.toolbar)?.setBackgroundColor(
                activity.resources.getColor(R.color.mainColor)
            )
            activity.findViewById<View>(R.id.app_bar_layout)?.setBackgroundColor(
                activity.resources.getColor(R.color.mainColor)
            )
            val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(R.color.mainColor)))
                if (playerPresenter.getAppSettings()?.menuOrientation.equals("home_c", true)) {
                    supportActionBar.setDisplayShowHomeEnabled(false)
                    supportActionBar.setDisplayHomeAsUpEnabled(false)
                } else {
                    supportActionBar.show()
                }
            }
            // Because the player is destroyed here, onResume calls initPlayer again.
            playerView?.pause()
            playerView?.destroy()
            activity.window?.decorView?.systemUiVisibility = savedSystemUiVisibility
            activity.findViewById<View>(R.id.app_bar_layout)?.elevation = savedElevation
        }
    }

    override fun onPlayerInitialized() {
        crossDeviceViewModel.setAppIdentifiers(
            appIdentifiersBuilder.setIdentifiers(AppIdentifiers.Source2.LIVE_PLAYER, "tv.example").build()
        )
    }

    /**
     * Outside picture-in-picture, makes the host transparent and immersive, sets up the player,
     * and repositions the strip. It then re-requests entitlement for the channel that was playing.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInPictureInPictureMode)) {
            // Sensor landscape is applied 2000 ms after resuming rather than at once.
            Handler().postDelayed({
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }, 2000L)
            setHasOptionsMenu(true)
            val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
            supportActionBar?.hide()
            activity.findViewById<View>(R.id.app_bar_layout).elevation = 0.1f
            activity.findViewById<View>(R.id.toolbar).setBackgroundColor(
                activity.resources.getColor(R.color.transparent)
            )
            activity.findViewById<View>(R.id.app_bar_layout).setBackgroundColor(
                activity.resources.getColor(R.color.transparent)
            )
            supportActionBar?.setBackgroundDrawable(ColorDrawable(activity.resources.getColor(R.color.transparent)))
            // Toolbar taps reach onClick, where they toggle the controls.
            activity.findViewById<View>(R.id.toolbar).setOnClickListener(this)
            detailsEvents()?.updateToolbarTitle(null, null, false, false, null)
            hideSystemUi()
            initPlayer()
            val screen = pageData
            if (screen != null) {
                val contents = screen.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist?.contents
                val adapter = channelsAdapter
                // Remembers the selected channel before the strip is jumped away from it.
                val selectedChannel = if (adapter != null) contents?.getOrNull(adapter.getSelectedPosition()) else null
                var position = initialScrollPosition
                // With initialScrollPosition fixed at -1 this runs whenever contents is not known
                // to be empty. For 10 channels: 1073741823 / 10 = 107374182, × 10 = 1073741820, +
                // 10 = 1073741830, a position with remainder 0 modulo 10.
                if (position <= -1 && contents?.isEmpty() != true) {
                    // start near the middle of the Int range, on a multiple of the list size
                    position = 1073741823 / (contents?.size ?: -1) * (contents?.size ?: -1) + (contents?.size ?: -1)
                }
                binding?.recyclerView?.scrollToPosition(position)
                // Posted so that it runs after the jump has laid out new children.
                binding?.recyclerView?.post { scrollToCurrentChannel(selectedChannel) }
            }
            if (options != null && detailsEvents() != null) {
                detailsEvents()?.onSeasonSelected(options?.id ?: -1)
            }
            // Re-requests entitlement for the channel that was playing, then clears currentChannel
            // so showContents treats the result as a new channel and restarts the stream.
            if (currentChannel != null) {
                entitlementsHandler.handleRequest(this, EntitlementsRequestParams(currentChannel))
                currentChannel = null
            }
        }
    }

    /**
     * Consumes every event. Touch down stops the auto-hide, and touch up clicks the player,
     * restarts the timer and toggles the controls.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            cancelControlsTimer()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            playerView?.performClick()
            resetControlsTimer()
            setControlsHidden(binding?.controlsContainer?.visibility == View.VISIBLE)
        }
        return true
    }

    fun onPlaybackBlocked() {
        onSessionError(null)
        playerView?.pause()
    }

    override fun showPlaylist(widget: BasicWidget?, playlist: Playlist?, nextPageUrl: String?) {
        widget?.addItems(playlist?.contents)
        widget?.rebindViews()
        if (widget is GridCarousel?) {
            widget?.nextPageUrl = nextPageUrl
        }
    }

    override fun onWidgetContents(widget: BasicWidget?, playlistName: String?, position: Int, contents: Contents?) =
        onContentsSelected(position, contents)

    /**
     * Records the picked id globally, then requests entitlement only for a channel other than the
     * one playing.
     */
    private fun onContentsSelected(position: Int, contents: Contents?) {
        // A null pick keeps the stored id.
        LiveSchedulingUtils.setSelectedChannelId(contents?.id ?: LiveSchedulingUtils.getSelectedChannelId())
        val channel = currentChannel
        if (channel == null || channel.id != contents?.id) {
            // With that feature flag disabled, logged-out users get a message and no request is
            // made.
            if (AppConfig.isFeatureDisabled() && !playerPresenter.isUserLoggedIn()) {
                showMessage(ErrorMessageMapper.getLocalizedString(this, R.string.login_required_playback_key))
                return
            }
            currentContentId = contents?.id ?: -1
            entitlementsHandler.handleRequest(this, EntitlementsRequestParams(contents))
        }
    }

    /**
     * Shows at most one PIN popup at a time, and reapplies immersive mode because the popup can
     * bring the system bars back.
     */
    override fun showPinPopup(params: NorvaRenPopupParams?, callback: (ParentalControlPinPopupResponse) -> Unit) {
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            return
        }
        popupWindow = PopupFactory.showPinPopup(
            activity,
            ErrorMessageMapper.getLocalizedString(this, R.string.insert_pin_key),
            ErrorMessageMapper.getLocalizedString(this, R.string.pin_key),
            ErrorMessageMapper.getLocalizedString(this, R.string.confirm),
            ErrorMessageMapper.getLocalizedString(this, R.string.cancel),
            ErrorMessageMapper.getLocalizedString(this, R.string.pin_length_wrong_key),
            PopupFactory.toPinCallback(callback),
            pinAccessibilityIDs
        )
        hideSystemUi()
    }

    fun hideSystemUi() {
        // Does nothing when detached from an activity.
        val activity = activity ?: return
        // immersive sticky fullscreen with hidden navigation
        activity.window.decorView.systemUiVisibility = 4871
    }

    /**
     * Moves from the cursor, not from selectedIndex, so repeated presses step through channels
     * without playing them.
     */
    private fun selectNextChannel() {
        selectChannelAt(channelIndex + 1)
    }

    private fun selectNextProgram() {
        selectProgramAt(programIndex + 1)
    }

    private fun selectPreviousChannel() {
        selectChannelAt(channelIndex - 1)
    }

    private fun selectPreviousProgram() {
        selectProgramAt(programIndex - 1)
    }

    private fun cancelControlsTimer() {
        controlsHandler.removeCallbacks(hideControlsRunnable)
    }

    private fun detailsEvents(): DetailsEvents? {
        return activity as? DetailsEvents
    }

    override fun onPinInserted(response: ParentalControlPinPopupResponse) = handlePinPopupResponse(response)

    override fun onPinCompleted(validated: Boolean, pin: String?) = notifyPinResult(validated, pin)

    /** Hides the controls while in picture-in-picture. */
    fun updatePictureInPicture(inPicture: Boolean) = setControlsHidden(inPicture)

    /**
     * Single entry point for showing and hiding, used by the timer, touches, pause and
     * picture-in-picture.
     */
    private fun setControlsHidden(hidden: Boolean) {
        applyControlsHidden(hidden)
    }

    override fun setPlaylists(qualities: ArrayList<Track>, audioTracks: ArrayList<Track>, subtitles: ArrayList<Track>) {
    }

    override fun getPresenter(): LiveEventsPresenter<*> {
        return playerPresenter
    }

    /**
     * Treated the same as a valid PIN.
     */
    override fun onPinNotNeeded(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        onPinCheck(true, null)
    }

    /**
     * The markers are set only while getSeekBar returns the ad seek bar as a MarkedSeekBar;
     * otherwise they are dropped.
     */
    override fun setChapterMarks(adMarkerTimeList: List<Long>, adMarkerPercentageList: List<Int>) {
        val bar = getSeekBar()
        if (bar is MarkedSeekBar?) {
            (getSeekBar() as? MarkedSeekBar)?.markersPositions = adMarkerPercentageList
        }
    }

    override fun setDetailsFactory(factory: LiveEventDetailsView.DetailsFactory<*>?) {
        liveEventsFactory = factory
    }

    /**
     * After 1000 ms, hides the ad header and shows the content panel again.
     */
    fun onAdBreakEnded() {
        adBreakHandler.postDelayed({
            binding?.header?.root?.visibility = View.GONE
            binding?.contentContainer?.visibility = View.VISIBLE
        }, 1000L)
    }

    /**
     * Dismissing the PIN popup leaves the screen through a back press.
     */
    override fun onPinDismissed(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        closeScreen()
    }

    fun showPlayerOverlay() {
        binding?.player?.backgroundImage?.visibility = View.VISIBLE
    }

    fun onSystemUiChanged(visible: Boolean) {
        hideSystemUi()
    }

    override fun getDetailsFactory(): LiveEventDetailsView.DetailsFactory<*>? {
        return liveEventsFactory
    }

    fun onBuffering() {
        showProgress()
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
    }

    fun onAdClicked() {
    }

    override fun showProgram(screen: ScreenResponse2.ScreenData?) {
        showPrograms(screen, null)
    }

    /**
     * After 1000 ms, swaps the content panel for the ad header. With an external ad URL the
     * learn-more button shows and the end guideline sits at 0.8 on tablets or 0.75 on phones.
     * Without one it sits at 0.95 or 0.9.
     */
    fun onAdBreakStarted() {
        adBreakHandler.postDelayed({
            onPlaybackReady(true)
            binding?.header?.root?.visibility = View.VISIBLE
            binding?.contentContainer?.visibility = View.GONE
            binding?.header?.adTitle?.visibility = View.GONE
            binding?.header?.startGuideline?.setGuidelinePercent(if (App.isTablet) 0.05f else 0.1f)
            binding?.header?.learnMoreButton?.text =
                ErrorMessageMapper.getLocalizedString(this, R.string.trial_landing_screen_learn_more)
            binding?.header?.learnMoreButton?.visibility =
                if (playerView?.getAdExternalUrl() == null) View.GONE else View.VISIBLE
            val endPercent = if (playerView?.getAdExternalUrl() != null) {
                if (App.isTablet) 0.8f else 0.75f
            } else if (App.isTablet) {
                0.95f
            } else {
                0.9f
            }
            binding?.header?.endGuideline?.setGuidelinePercent(endPercent)
            binding?.header?.endGuideline?.setGuidelinePercent(endPercent)
        }, 1000L)
    }

    override fun getDetailsView(): LiveEventDetailsView? {
        return liveEvents
    }

    /**
     * left and offset are not used; only a non-null contents is forwarded.
     */
    override fun onContentSelected(contents: Contents?, position: Int, left: Int, offset: Int) {
        contents?.let { onChannelSelected(it, position) }
    }

    fun closeScreen() {
        activity?.onBackPressed()
    }

    fun launchSubscribe() {
        val activity = activity
        if (activity != null) {
            SelectSubscriptionPlansActivity.launch(activity, false, false)
        }
    }

    override fun onPlaylistPage(widget: BasicWidget?, playlistName: String?, nextPageUrl: String?) {
        widget?.let { playerPresenter.loadPlaylistPage(it, nextPageUrl) }
    }

    fun showProgress() {
        setLoadingVisible(true)
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Uses the activity as DetailsEvents, else as DetailsCallbacks, and does nothing when it
        // is neither.
        val host: DetailsCallbacks = detailsEvents() ?: activity as? DetailsCallbacks ?: return
        host.setLoading(visible)
    }

    override fun onChannelSelected(contents: Contents, position: Int) {
        // Argument order is swapped for onContentsSelected.
        onContentsSelected(position, contents)
    }

    fun getBookmarks(): BookmarksObserver? {
        return bookmarksObserver
    }

    override fun onPinSuccess(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        onPinCheck(true, null)
    }

    fun onRefresh() {
    }

    fun onControlsVisibilityChanged(visible: Boolean) {
    }

    fun onBookmarksResume() {
        bookmarksObserver?.resume()
    }

    override fun setDetailsView(view: LiveEventDetailsView?) {
        liveEvents = view
    }

    fun hidePlayerOverlay() {
        binding?.player?.backgroundImage?.visibility = View.GONE
    }

    fun onBookmarksPause() {
        bookmarksObserver?.pause()
    }

    fun onStreamEnded() {
    }

    fun onAdError(message: String?) {
    }

    override fun onPinFailed(params: NorvaRenPopupParams?, response: ParentalControlPinValidationResponse?) {
        onPinCheck(false, response?.message)
    }

    /**
     * Returns the ad header's seek bar only while an ad is current, and null otherwise.
     */
    fun getSeekBar(): SeekBar? {
        var bar: SeekBar? = null
        if (playerView?.hasCurrentAd() == true) {
            bar = binding?.header?.seekBar
        }
        return bar
    }

    companion object {
        /**
         * Ids are stored under the keys that onCreateView reads.
         */
        fun newInstance(assetId: Int, playlistId: Int): LivePlayerFragment2 {
            val fragment = LivePlayerFragment2()
            val bundle = Bundle()
            bundle.putInt("ARG_ASSET_ID", assetId)
            bundle.putInt("ARG_PLAYLIST_ID", playlistId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves both ids at their -2 defaults and carries only the option.
         */
        fun newInstanceWithOption(option: Options?): LivePlayerFragment2 {
            val fragment = LivePlayerFragment2()
            val bundle = Bundle()
            bundle.putParcelable("ARG_OPTION", Parcels.wrap(option))
            fragment.arguments = bundle
            return fragment
        }
    }

    // Keeps the registered lists hidden until every one of them has finished a layout pass.
    private class RecyclerReadyGate : ListUtils.Transformer<RecyclerView?, ViewTreeObserver.OnGlobalLayoutListener?> {
        /**
         * Lists registered through apply; the gate shows them all once every one is tagged ready.
         */
        private val items = ArrayList<RecyclerView?>()

        fun getItems(): List<RecyclerView?> = items

        /**
         * Tags the list not ready, hides it and returns its listener; a null list is not
         * registered but still gets a listener.
         */
        override fun apply(item: RecyclerView?): ViewTreeObserver.OnGlobalLayoutListener {
            if (item != null) items.add(item)
            item?.setTag(R.id.recycler_view_ready, false)
            item?.visibility = View.INVISIBLE
            return ReadyLayoutListener(item, this)
        }

        class ReadyLayoutListener(private val view: RecyclerView?, private val gate: RecyclerReadyGate) : ViewTreeObserver.OnGlobalLayoutListener {
            // Only a list whose ready tag is true counts as laid out.
            private fun isNotReady(recyclerView: RecyclerView?): Boolean {
                val tag = recyclerView?.getTag(R.id.recycler_view_ready)
                // A missing tag or a non-Boolean tag also counts as not ready.
                if (tag != null && tag is Boolean) {
                    if (tag != false) return false
                }
                return true
            }

            /**
             * Marks its own list ready and reveals all lists once none is left unready. It then
             * unregisters itself, so each list is marked once.
             */
            override fun onGlobalLayout() {
                view?.setTag(R.id.recycler_view_ready, true)
                if (!ListUtils.any(gate.getItems()) { isNotReady(it) }) {
                    for (recycler in gate.getItems()) recycler?.visibility = View.VISIBLE
                }
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Supplies the fragment itself as a Function0.
     */
    private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    private class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
        /**
         * Resolves the ViewModel store from the host activity, so values outlive this fragment.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    private class CreationExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
        /**
         * Uses the producer's extras when it gives some, and the activity's defaults otherwise.
         */
        override fun invoke(): CreationExtras {
            val provided = extrasProducer?.invoke()
            if (provided != null) return provided
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    private class ViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            // Uses the host activity's default factory.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        /**
         * Delegates straight to the owner producer.
         */
        override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
    }

    private class OwnerViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // Reads the store from the lazily resolved owner.
            return ownerLazy.value.viewModelStore
        }
    }

    private class OwnerCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        /**
         * Falls back from the producer's extras to the owner's defaults, and then to
         * CreationExtras.Empty when the owner has none.
         */
        override fun invoke(): CreationExtras {
            val provided = extrasProducer?.invoke()
            if (provided != null) return provided
            val owner = ownerLazy.value
            val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            return extras ?: CreationExtras.Empty
        }
    }

    private class OwnerFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
        /**
         * Uses the owner's default factory when it has one, and the fragment's otherwise.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    private class PeriodicRefreshTask(private val fragment: LivePlayerFragment2) : Runnable {
        /**
         * Redraws the schedule once per second, but only while the bottom panel shows, and reposts
         * itself each run.
         */
        override fun run() {
            val binding = fragment.binding
            val bottomPanelVisible = binding?.bottomPanel?.let { it.visibility == View.VISIBLE } ?: false
            if (bottomPanelVisible) fragment.programsAdapter?.notifyDataSetChanged()
            fragment.uiHandler.postDelayed(this, 1_000L)
        }
    }

    /**
     * Finishes a reminder after the thumbnail load. Both outcomes put a bitmap in the intent, set
     * an RTC_WAKEUP alarm at triggerAt milliseconds and save a ProgramReminder.
     */
    private class ImageLoadCallback(
        private val intent: Intent,
        private val fragment: LivePlayerFragment2,
        private val requestCode: Int,
        private val alarmManager: AlarmManager?,
        private val triggerAt: Long,
        private val reminderId: Long,
        private val channel: Int,
        private val title: String,
        private val text: String
    ) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            intent.putExtra("bitmap", bitmap)
            // The request code is the schedule id, matching the PendingIntent that
            // scheduleReminder cancels.
            val broadcast = PendingIntent.getBroadcast(fragment.activity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager?.set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            fragment.playerPresenter.getUserStore().saveProfile(ProgramReminder(reminderId, requestCode, channel, title, text, bitmap, triggerAt, true))
        }

        override fun onBitmapFailed(e: Exception, drawable: Drawable?) {
            // The launcher icon stands in for the missing thumbnail, so a failed load still
            // schedules the reminder.
            val bitmap = BitmapFactory.decodeResource(EpgManager.application.resources, R.mipmap.ic_launcher)
            intent.putExtra("bitmap", bitmap)
            val broadcast = PendingIntent.getBroadcast(fragment.activity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager?.set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
            fragment.playerPresenter.getUserStore().saveProfile(ProgramReminder(reminderId, requestCode, channel, title, text, bitmap, triggerAt, true))
        }

        override fun onPrepareLoad(drawable: Drawable?) {}
    }

    private class ContentsProvider(private val fragment: LivePlayerFragment2) : Function0<Contents> {
        /**
         * Returns a fresh empty Contents when no channel is playing, never null.
         */
        override fun invoke(): Contents = fragment.currentChannel ?: Contents()
    }
}

// Views of fragment_live_player_d and adapter members under the names this fragment uses.
private val FragmentLivePlayerDBinding.programsList: RecyclerView get() = secondaryList
/**
 * controlsContainer is bottomPanel, so PeriodicRefreshTask refreshes the schedule only while the
 * controls are shown.
 */
private val FragmentLivePlayerDBinding.controlsContainer: View get() = bottomPanel
private val FragmentLivePlayerDBinding.channelsPanel: View get() = container
private val FragmentLivePlayerDBinding.contentContainer: View get() = leftPanel
private val FragmentLivePlayerDBinding.player: BackgroundPlayerBinding? get() = footer
private fun ChannelStripAdapter.getContents(): List<Contents> = contents
private fun ChannelStripAdapter.positionOf(channelId: Int): Int = indexOfChannel(channelId)
private fun ChannelStripAdapter.setSelectedPosition(position: Int) { selectedIndex = position }
private fun ChannelStripAdapter.getSelectedPosition(): Int = selectedIndex
private fun ScheduleAdapter.positionOf(programId: Int): Int = indexOfProgram(programId)
/**
 * The live index is what this fragment treats as the current programme.
 */
private fun ScheduleAdapter.getCurrentPosition(): Int = findLiveIndex()
private val AdControlsBinding.adTitle: TextView get() = adProgressLabel
private val AdControlsBinding.learnMoreButton: Button get() = adLearnMoreButton
private val AdControlsBinding.startGuideline: Guideline get() = adPlayerControlsVerticalGuideline1
private val AdControlsBinding.endGuideline: Guideline get() = adPlayerControlsVerticalGuideline2
private val AdControlsBinding.seekBar: SeekBar get() = adProgressBar
