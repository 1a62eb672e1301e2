/*
 * Gives four background drawable ids fixed names, so guide code can pick a default, playable,
 * highlighted or highlighted-playable look without reading R itself.
 */
package app.epg.resources;

import tv.telequebec.R;

/**
 * Backgrounds of the guide's event items, in R.
 */
public final class EpgDrawables {

    public static final int BACKGROUND_DEFAULT = R.drawable.background_default;
    public static final int BACKGROUND_HIGHLIGHTED = R.drawable.background_highlighted;
    public static final int BACKGROUND_HIGHLIGHTED_PLAYABLE = R.drawable.background_highlighted_playable;
    public static final int BACKGROUND_PLAYABLE = R.drawable.background_playable;

    private EpgDrawables() {
    }
}
