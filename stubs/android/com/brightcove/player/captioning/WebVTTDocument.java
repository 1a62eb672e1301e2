// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.captioning;

import java.util.List;

/** The cues of a parsed WebVTT file, in file order. */
public class WebVTTDocument {

    private final List<BrightcoveClosedCaption> captions;

    public WebVTTDocument(List<BrightcoveClosedCaption> captions) {
        this.captions = captions;
    }

    public List<BrightcoveClosedCaption> getCaptions() {
        return captions;
    }
}
