// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.captioning;

/** One WebVTT cue: its time range in milliseconds and its text. */
public class BrightcoveClosedCaption {

    private final long beginTime;
    private final long endTime;
    private final String caption;

    public BrightcoveClosedCaption(long beginTime, long endTime, String caption) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.caption = caption;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCaption() {
        return caption;
    }
}
