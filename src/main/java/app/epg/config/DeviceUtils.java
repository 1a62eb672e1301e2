package app.epg.config;

import android.content.Context;

import tv.telequebec.R;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when the tablet resources apply (smallest width of 600dp and more).
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
