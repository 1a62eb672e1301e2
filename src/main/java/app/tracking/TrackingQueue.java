/*
 * Contract for queuing lists of tracking events and exposing the queue as a Timeline.
 */
package app.tracking;

import app.timeline.Timeline;

import java.util.List;

public interface TrackingQueue {
  void enqueue(List<TrackingEvent> eventList);

  Timeline getTrackingQueue();

}
