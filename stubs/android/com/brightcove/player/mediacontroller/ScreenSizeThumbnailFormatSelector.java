// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.content.Context;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.List;

/** Picks the format whose width is nearest a quarter of the screen width. */
public class ScreenSizeThumbnailFormatSelector implements PreviewThumbnailFormatSelector {

    private final int targetWidth;

    private ScreenSizeThumbnailFormatSelector(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public static ScreenSizeThumbnailFormatSelector create(Context context) {
        return new ScreenSizeThumbnailFormatSelector(context.getResources().getDisplayMetrics().widthPixels / 4);
    }

    @Override
    public PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats) {
        PreviewThumbnailFormat best = PreviewThumbnailFormat.EMPTY;
        if (formats != null) {
            for (PreviewThumbnailFormat format : formats) {
                if (best == PreviewThumbnailFormat.EMPTY
                        || Math.abs(format.getWidth() - targetWidth) < Math.abs(best.getWidth() - targetWidth)) {
                    best = format;
                }
            }
        }
        return best;
    }
}
