/*
 * Contract for sending tracking events, with results reported through a callback instead of
 * returned.
 */
package app.tracking;

import app.callback.ResultCallback;

import java.util.List;

public interface EventSender {
  void send(List<TrackingEvent> events, ResultCallback<List<TrackingEvent>> callback);
}
