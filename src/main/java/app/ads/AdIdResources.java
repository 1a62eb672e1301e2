/*
 * Holds fixed integer resource identifiers, one of them taken from the app's generated plural
 * resources.
 */
package app.ads;

/**
 * Resource IDs.
 */
public final class AdIdResources {

    public static final int primaryId = 2131755014;

    public static final int secondaryId = 2131755015;

    public static final int skip_ad_countdown = tv.telequebec.R.plurals.skip_ad_countdown;
}
