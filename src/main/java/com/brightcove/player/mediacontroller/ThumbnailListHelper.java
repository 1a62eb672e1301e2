/*
 * Holds a static initializer that touches TimedThumbnailFilter, and a passThroughFilter method
 * that returns its argument unchanged.
 */
package com.brightcove.player.mediacontroller;

import java.util.List;

public final class ThumbnailListHelper {

    static {
        // Forces initialization of TimedThumbnailFilter
        TimedThumbnailFilter filter = TimedThumbnailFilter.NO_FILTER;
    }

    public static List passThroughFilter(List thumbnails) {
        return thumbnails;
    }
}
