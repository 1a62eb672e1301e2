package app.error;

import app.tracking.TrackingEvent;

import java.util.List;

/** The tracking events of a batch whose requests failed. */
public class TrackingError extends Exception {
  private final List<TrackingEvent> events;

  public TrackingError(List<TrackingEvent> events) {
    super(events.size() + " tracking events failed");
    this.events = events;
  }

  public boolean hasErrors() {
    return !events.isEmpty();
  }
}
