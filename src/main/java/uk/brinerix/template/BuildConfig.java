package uk.brinerix.template;

/**
 * Build settings of the app, in the form the Android build generates this class.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.telequebec";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // The app serves ads, so ad requests carry the device's advertising id.
  public static final boolean HAS_ADS = true;
  // Without a stored app code the launch screen asks for one.
  public static final boolean DISPLAY_APP_CODE_FORM = true;
  public static final boolean IS_CRASHLYTICS_AVAILABLE = true;

  private BuildConfig() {
  }
}
