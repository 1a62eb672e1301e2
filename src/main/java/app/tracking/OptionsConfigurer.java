/*
 * Callback that receives a TrackingOptions instance to configure.
 */
package app.tracking;

public interface OptionsConfigurer {
  void configure(TrackingOptions options);
}
