/*
 * Sends each tracking event as an HTTP GET to its URI on a background AsyncTask, then reports the
 * results to a ResultCallback on the main thread. send copies the list into an array for the task.
 * doInBackground sorts events by whether their request threw. onPostExecute then calls onError for
 * the failures before onSuccess for the delivered events, so a batch can trigger either callback,
 * both, or neither.
 */
package app.tracking;

import android.os.AsyncTask;

import app.callback.ResultCallback;
import app.error.TrackingError;

import com.brightcove.player.logging.Log;
import com.brightcove.player.network.HttpService;

import java.util.ArrayList;
import java.util.List;

public class HttpTrackingSender implements EventSender {

  private static final String TAG;

  static {
    // Log tag that the nested task reads through getTag().
    TAG = "c";
  }

  private static class SendTask extends AsyncTask<TrackingEvent, Void, Pair2<List<TrackingEvent>, TrackingError>> {

    private final HttpService httpService;
    private final ResultCallback<List<TrackingEvent>> callback;

    private SendTask(HttpService httpService, ResultCallback<List<TrackingEvent>> callback) {
      this.httpService = httpService;
      this.callback = callback;
    }

    @Override
    protected Pair2<List<TrackingEvent>, TrackingError> doInBackground(TrackingEvent... params) {
      List<TrackingEvent> errors = new ArrayList<TrackingEvent>();
      List<TrackingEvent> success = new ArrayList<TrackingEvent>();
      // A failed request doesn't stop the loop; any exception just moves that event to the error
      // list.
      for (TrackingEvent trackingEvent : params) {
        try {
          httpService.doGetRequest(trackingEvent.getUri());
          success.add(trackingEvent);
        } catch (Exception e) {
          Log.e(HttpTrackingSender.getTag(), "Error tracking uri: " + trackingEvent.getUri(), e);
          errors.add(trackingEvent);
        }
      }

      // The TrackingError is built even when nothing failed, which is why onPostExecute checks
      // hasErrors before reporting it.
      return Pair2.of(success, new TrackingError(errors));
    }

    @Override
    protected void onPostExecute(Pair2<List<TrackingEvent>, TrackingError> results) {
      TrackingError error = results.getSecond();
      List<TrackingEvent> success = results.getFirst();
      // Both callbacks can fire for one batch, errors first; an empty input list fires neither.
      if (error != null && error.hasErrors()) {
        callback.onError(error);
      }
      if (success != null && !success.isEmpty()) {
        callback.onSuccess(success);
      }
    }
  }

  private final HttpService httpService;

  /**
   * Private; instances come only from create.
   */
  private HttpTrackingSender(HttpService httpService) {
    this.httpService = httpService;
  }

  @Override
  public void send(List<TrackingEvent> events, ResultCallback<List<TrackingEvent>> callback) {
    // A new task is made per call because an AsyncTask instance can execute only once.
    new SendTask(httpService, callback).execute(events.toArray(new TrackingEvent[0]));
  }

  static String getTag() {
    return TAG;
  }

  public static EventSender create(HttpService httpService) {
    return new HttpTrackingSender(httpService);
  }
}
