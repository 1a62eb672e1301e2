package app.liveplayer

import android.view.View
import app.extensions.ResourceUtils as ResourceUtils2
import tv.telequebec.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A Runnable task that periodically updates the UI elements of the LivePlayerFragment,
 * such as the seek bar, time labels, and metadata, to reflect the current state of the
 * video playback.
 *
 * The task re-posts itself to the fragment's handler every second.
 *
 * @param fragment A captured instance of the LivePlayerFragment to provide context and access
 * to the necessary player and UI components.
 */
class ProgressUpdateTask(private val fragment: LivePlayerFragment) : Runnable {

    /**
     * One tick of the refresh loop. The reschedule is the last statement, so an exception anywhere
     * above ends the loop.
     */
    override fun run() {
        val isTitleBarShowing = this.fragment.popupWindow.isShowing
        val isPopupVisible = isTitleBarShowing
        // While the title-bar popup is showing, picture-in-picture is switched off in every layout
        // except PLAYER_E.
        if (isPopupVisible) {
            val playerType = LivePlayerFragment.getPlayerType(fragment)
            if (playerType != LivePlayerFragment.PlayerLayout.PLAYER_E) {
                LivePlayerFragment.setPictureInPictureStatic(fragment, false)
            }
        }

        // Make sure the view is not null and not locked.
        val playerView = LivePlayerFragment.getPlayerViewStatic(fragment)
        // A missing or interaction-locked player view skips the whole refresh, but the tick is
        // still rescheduled below.
        if (playerView != null && !playerView.isInteractionLocked()) {
            // Update the seek bars.
            val progressPercentage = LivePlayerFragment.getProgressPercentStatic(fragment, false).toInt()
            val playerViewComponents = LivePlayerFragment.getViewComponents(fragment)
            playerViewComponents?.seekBar?.progress = progressPercentage
            playerViewComponents?.seekBar?.secondaryProgress = progressPercentage
            playerViewComponents?.circularSeekBar?.progress = progressPercentage.toFloat()

            // Find and store the scheduling of the current content.
            val scheduling = fragment.getScheduleForContent(LivePlayerFragment.getCurrentContent(fragment))
            LivePlayerFragment.setCurrentScheduling(fragment, scheduling)

            // Update the title and metadata of the event.
            run {
                val titleView = playerViewComponents?.title
                if (titleView != null) {
                    // Events show their own name. Other content keeps whatever title text is
                    // already set.
                    val titleText = if (LivePlayerFragment.getCurrentContent(fragment)?.isEvent() == true) {
                        LivePlayerFragment.getCurrentContent(fragment)?.name
                    } else {
                        playerViewComponents?.title?.text
                    }
                    titleView.text = titleText
                }

                // The title is hidden unless there is a live slot, whatever text it received
                // above.
                playerViewComponents?.title?.visibility = if (LivePlayerFragment.checkHasLiveSlot(fragment)) View.VISIBLE else View.GONE

                val metadataView = playerViewComponents?.metadataView
                if (metadataView != null) {
                    val metadataText = if (LivePlayerFragment.getCurrentContent(fragment)?.isEvent() == true) {
                        LivePlayerFragment.getCurrentContent(fragment)?.getGenrelessMultipleInfo(true, true, true, true)
                    } else {
                        // With no scheduling this is null, which clears the metadata text.
                        scheduling?.name
                    }
                    metadataView.text = metadataText
                }

                // Update the time label. If there is no scheduling, the info should not be displayed.
                val simpleDate: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                val schedulingOrEventStartDate: Date?
                val schedulingOrEventEndDate: Date?

                // Check for event-specific time data first
                val eventContent = LivePlayerFragment.getCurrentContent(fragment)
                // Event times are used only when the event length is valid. Otherwise the
                // scheduling's times apply, and with neither, both dates stay null.
                if (eventContent?.isEvent() == true && eventContent.isLengthValid()) {
                    schedulingOrEventStartDate = eventContent.eventStartCalendar.time
                    schedulingOrEventEndDate = eventContent.eventEndCalendar.time
                } else if (scheduling != null) {
                    // Scheduling times are seconds and Date takes milliseconds: 90 becomes 90_000.
                    schedulingOrEventStartDate = Date(scheduling.startTime * 1000)
                    schedulingOrEventEndDate = Date(scheduling.endTime * 1000)
                } else {
                    schedulingOrEventStartDate = null
                    schedulingOrEventEndDate = null
                }

                if (schedulingOrEventStartDate != null && schedulingOrEventEndDate != null) {
                    val playerType = LivePlayerFragment.getPlayerType(fragment)
                    if (playerType == LivePlayerFragment.PlayerLayout.PLAYER_E) {
                        val timeFormat = ResourceUtils2.getString(fragment, R.string.date_formatter_time)
                        // Check if the format string is not null before creating the formatter
                        if (timeFormat != null && timeFormat.isNotEmpty()) {
                            val dateFormatter = SimpleDateFormat(timeFormat, Locale.getDefault())
                            val startTime = dateFormatter.format(schedulingOrEventStartDate)
                            val endTime = dateFormatter.format(schedulingOrEventEndDate)
                            // Locale.ROOT keeps the uppercasing independent of the device locale's
                            // case rules.
                            val totalTimeText = "$startTime - $endTime".uppercase(Locale.ROOT)

                            // An empty channel slot shows the time range. Otherwise the time view
                            // is hidden and the content name fills the metadata line.
                            if (LivePlayerFragment.isChannelEmptySlotStatic(fragment)) {
                                playerViewComponents?.totalTimeView?.text = totalTimeText
                                playerViewComponents?.totalTimeView?.visibility = View.VISIBLE
                                playerViewComponents?.metadataView?.visibility = View.VISIBLE
                            } else {
                                playerViewComponents?.totalTimeView?.visibility = View.INVISIBLE
                                val metadataText = LivePlayerFragment.getCurrentContent(fragment)?.name ?: ""
                                playerViewComponents?.metadataView?.text = metadataText
                            }
                        }
                    } else {
                        // Layouts other than PLAYER_E show only the end time, as HH:mm.
                        val totalTimeText = simpleDate.format(schedulingOrEventEndDate)
                        playerViewComponents?.totalTimeView?.text = totalTimeText
                    }
                } else {
                    // Handle the case where there are no dates
                    if (LivePlayerFragment.getPlayerType(fragment) == LivePlayerFragment.PlayerLayout.PLAYER_E) {
                        val metadataText = LivePlayerFragment.getCurrentContent(fragment)?.name ?: ""
                        playerViewComponents?.metadataView?.text = metadataText
                    }
                    // Only the PLAYER_E empty-slot branch makes the total time view visible again.
                    playerViewComponents?.currentTimeView?.visibility = View.INVISIBLE
                    playerViewComponents?.totalTimeView?.visibility = View.INVISIBLE
                }

                // Update the progress bars.
                LivePlayerFragment.updateProgressViews(fragment, false)

                // Show settings icon.
                val settingsButton = playerViewComponents?.settingsButton
                if (settingsButton != null) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    val isSettingsVisible = LivePlayerFragment.isPlayerELayoutStatic(fragment) && LivePlayerFragment.getPlayerViewStatic(fragment)?.hasSelectableOptions() == true
                    settingsButton.visibility = if (isSettingsVisible) View.VISIBLE else View.INVISIBLE
                }

                // Show the player layout only when there is a player view without a current ad.
                val playerLayout = playerViewComponents?.playerLayout
                if (playerLayout != null) {
                    // A null player view counts as having an ad, so the layout is hidden.
                    val hasCurrentAd = LivePlayerFragment.getPlayerViewStatic(fragment)?.hasCurrentAd() ?: true
                    playerLayout.visibility = if (hasCurrentAd) View.GONE else View.VISIBLE
                }
            }
        }
        // Reposts on every tick, even a skipped one. Only removing this runnable from the handler
        // ends the loop.
        this.fragment.uiHandler.postDelayed(this, 1000)
    }
}
