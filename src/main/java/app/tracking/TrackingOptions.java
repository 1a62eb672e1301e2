/*
 * Tracking settings copied from a Builder at build time; tracking stays enabled unless
 * setEnabled(false) is called before build.
 */
package app.tracking;

public final class TrackingOptions {

  private boolean enabled;

  private TrackingOptions(Builder builder) {
    this.enabled = builder.enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public static class Builder {

    private boolean enabled = true;

    public TrackingOptions build() {
      return new TrackingOptions(this);
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }
  }
}
