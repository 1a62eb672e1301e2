/*
 * Holds the thumbnail placeholder drawable id as a named constant.
 */
package res;

import tv.telequebec.R;

/**
 * Drawables, in R.
 */
public final class Drawables {

    public static final int thumbnailPlaceholder = R.drawable.thumbnail_placeholder;

    private Drawables() {
    }
}
