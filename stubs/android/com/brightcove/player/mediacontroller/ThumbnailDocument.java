// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.captioning.BrightcoveClosedCaption;

import java.util.Collections;
import java.util.List;

/** The cues of a thumbnail WebVTT file: each cue's text is the image URL for its time range. */
public class ThumbnailDocument {

    public static final ThumbnailDocument EMPTY = new ThumbnailDocument(Collections.<BrightcoveClosedCaption>emptyList());

    private final List<BrightcoveClosedCaption> thumbnails;

    public ThumbnailDocument(List<BrightcoveClosedCaption> thumbnails) {
        this.thumbnails = thumbnails;
    }
}
