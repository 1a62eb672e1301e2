/*
 * Holds two fixed integer layout resource identifiers as constants.
 */
package app.ads;

/**
 * Resource IDs.
 */
public final class AdLayoutResources {

    public static final int primaryId = 2131558557;

    public static final int secondaryId = 2131558902;
}
