/*
 * Holds a named offset as raw text and as milliseconds.
 */
package app.vast;

public class TimeOffset {
  private final String value;
  private final int seconds;
  private final long millis;
  private final String name;

  public TimeOffset(String name, String value, long millis) {
    this.name = name;
    this.value = value;
    this.millis = millis;
    // Integer division truncates toward zero: 1500 ms gives 1 second, and -1500 gives -1.
    this.seconds = (int) (millis / 1000);
  }

  public int getSeconds() {
    return seconds;
  }

  public long getMillis() {
    return millis;
  }
}
