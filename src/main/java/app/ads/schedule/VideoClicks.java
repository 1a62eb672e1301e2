/*
 * Holds the click data of one creative: a click-through link, click trackers and custom clicks,
 * tagged with the creative type that built it. Two factories build the linear and companion forms,
 * and companions always get an empty custom click list.
 */
package app.ads.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.schedule.Ad.CreativeType;

public class VideoClicks {

    private final CreativeType type;

    private final Click clickThrough;
    private final List<Click> clickTrackers;
    private final List<Click> customClicks;

    /**
     * Copies both lists, so later changes to the caller's lists do not show here. Null lists throw
     * NullPointerException.
     */
    private VideoClicks(CreativeType type, Click source, List<Click> destination, List<Click> customPaths) {
        this.type = type;
        clickThrough = source;
        clickTrackers = new ArrayList<>(destination);
        customClicks = new ArrayList<>(customPaths);
    }

    static VideoClicks ofCompanion(final Click source, final List<Click> clickTrackers) {
        return new VideoClicks(CreativeType.COMPANION, source, clickTrackers, Collections.emptyList());
    }

    static VideoClicks ofLinear(final Click source, final List<Click> clickTrackers, final List<Click> customClicks) {
        return new VideoClicks(CreativeType.LINEAR, source, clickTrackers, customClicks);
    }

    public Click getClickThrough() {
        return clickThrough;
    }

    public List<Click> getClickTrackers() {
        return Collections.unmodifiableList(clickTrackers);
    }
}
