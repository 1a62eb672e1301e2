/*
 * Value object that ties a tracking URI to a time offset and the raw tracking data it came from;
 * equality and hashing cover all three fields.
 */
package app.tracking;

import java.net.URI;
import java.util.Objects;

public class TrackingEvent<T> {


  private final URI uri;
  private final long offset;
  private final T rawTracking;

  private TrackingEvent(URI uri, long offset, T rawTracking) {
    this.uri = uri;
    this.offset = offset;
    this.rawTracking = rawTracking;
  }

  public static <T> TrackingEvent of(URI uri, long offset, T rawTracking) {
    return  new TrackingEvent<T>(uri, offset, rawTracking);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means a subclass instance never equals a plain TrackingEvent.
    if (o == null || getClass() != o.getClass()) return false;
    TrackingEvent that = (TrackingEvent) o;
    return offset == that.offset &&
        Objects.equals(uri, that.uri) &&
        Objects.equals(rawTracking, that.rawTracking);
  }

  @Override
  public int hashCode() {
    int result = uri != null ? uri.hashCode() : 0;
    // Folds the 64-bit offset into an int by XORing its high and low halves, the same way
    // Long.hashCode does.
    result = 31 * result + (int) (offset ^ (offset >>> 32));
    result = 31 * result + (rawTracking != null ? rawTracking.hashCode() : 0);
    return result;
  }

  /**
   * Long.MIN_VALUE marks an event with no offset, so callers must compare getOffset against it
   * instead of treating it as a time.
   */
  public static <T> TrackingEvent withoutOffset(URI uri, T rawTracking) {
    return   new TrackingEvent<T>(uri, Long.MIN_VALUE, rawTracking);
  }

  public long getOffset() {
    return offset;
  }

  public T getRawTracking() {
    return rawTracking;
  }

  public URI getUri() {
    return uri;
  }

  @Override
  public String toString() {
    return "TrackingEvent{" +
        "mUri=" + uri +
        ", mOffset=" + offset +
        ", mRawTracking=" + rawTracking +
        '}';
  }
}
