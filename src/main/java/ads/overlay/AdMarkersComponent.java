/*
 * Bridges the player's ad playback to timeline markers. It emits setMarkers events carrying ad
 * break positions. It also wires two helpers onto the video view's event emitter: an
 * AdProgressComponent that rewrites progress events, and an AdBreakTracker that receives every
 * schedule and controls-state callback this class gets. Teardown goes through removeListeners,
 * which detaches this component and both helpers.
 */
package ads.overlay;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.schedule.AdSchedule;
import app.ads.schedule.AdScheduleListener;
import app.timeline.AdPlaybackController;

@Emits(events = {"setMarkers"})
public class AdMarkersComponent extends AbstractComponent implements AdScheduleListener, ControlsStateListener {

    private final AdProgressComponent adProgressComponent;
    private final AdBreakTracker adBreakTracker;

    /**
     * Constructs an instance of this component from the given arguments.
     *
     * @param videoView            the {@link BaseVideoView}
     * @param adPlaybackController {@link AdPlaybackController} instance
     */
    public AdMarkersComponent(BaseVideoView videoView, AdPlaybackController adPlaybackController) {
        super(videoView.getEventEmitter());
        EventEmitter eventEmitter = videoView.getEventEmitter();
        // The helper shares the video view's emitter, so it sees the same progress, completed and
        // duration events the player emits.
        adProgressComponent = new AdProgressComponent(eventEmitter, adPlaybackController);
        adBreakTracker = new AdBreakTracker(videoView, adPlaybackController.getTimeline());
    }

    /**
     * Sets markers specified by a list of ad break times, in milliseconds.
     * <p>
     * Emits {@code setMarkers}
     *
     * @param adBreakList List of ad break times, in milliseconds
     */
    public void setMarkers(List<Long> adBreakList) {

        // Each break time is narrowed with intValue, so 90000L becomes the Integer 90000 in the
        // emitted markerList; order and duplicates are kept as given.
        List<Integer> markerList = new ArrayList<Integer>();
        for (Long adBreak : adBreakList) {
            markerList.add(adBreak.intValue());
        }

        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("markerList", markerList);

        eventEmitter.emit("setMarkers", properties);
    }

    @Override
    public void removeListeners() {
        // Removing only this component's listeners would leave both helpers reacting to events, so
        // each one is detached too.
        super.removeListeners();
        adProgressComponent.removeListeners();
        adBreakTracker.removeListeners();
    }

    @Override
    public void onScheduleStarted(AdSchedule adSchedule) {
        adBreakTracker.onScheduleStarted(adSchedule);
    }

    @Override
    public void onScheduleUpdated(AdSchedule adSchedule) {
        adBreakTracker.onScheduleUpdated(adSchedule);
    }

    @Override
    public void onControlsStateChanged(ControlsState controlsState) {
        adBreakTracker.onControlsStateChanged(controlsState);
    }
}
