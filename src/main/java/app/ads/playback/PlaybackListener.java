package app.ads.playback;

/**
 * Told when playback plays, pauses or completes, with the playhead position.
 */
public interface PlaybackListener {
    void onPlay(long position);

    void onPause(long position);

    void onComplete(long position);
}
