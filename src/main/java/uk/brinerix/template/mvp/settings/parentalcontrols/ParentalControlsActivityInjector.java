/*
 * Declares the one call a component uses to fill a ParentalControlsActivity's fields.
 */
package uk.brinerix.template.mvp.settings.parentalcontrols;

public interface ParentalControlsActivityInjector {
  void injectActivity(ParentalControlsActivity activity);
}
