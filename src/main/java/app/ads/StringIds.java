package app.ads;

import tv.telequebec.R;

/**
 * Texts of the ad overlay's controls.
 */
public final class StringIds {

    public static final int skip_ad = R.string.skip_ad;

    private StringIds() {
    }
}
