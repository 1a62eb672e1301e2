package app.ads;

import tv.telequebec.R;

/**
 * View ids of the ad overlay's controls.
 */
public final class ControlViewIds {

    public static final int skip_ad = R.id.skip_button;

    private ControlViewIds() {
    }
}
