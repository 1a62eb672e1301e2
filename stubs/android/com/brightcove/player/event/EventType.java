// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.event;

/** Event names. */
public final class EventType {
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String SEEK_TO = "seekTo";
    public static final String DID_SEEK_TO = "didSeekTo";
    public static final String STOP = "stop";
    public static final String PROGRESS = "progress";
    public static final String COMPLETED = "completed";
    public static final String SET_VIDEO = "setVideo";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String VIDEO_DURATION_CHANGED = "videoDurationChanged";
    public static final String BUFFERING_STARTED = "bufferingStarted";
    public static final String BUFFERING_COMPLETED = "bufferingCompleted";
    public static final String AD_STARTED = "adStarted";
    public static final String AD_COMPLETED = "adCompleted";
    public static final String WILL_RESUME_CONTENT = "willResumeContent";

    private EventType() {
    }
}
