// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.network;

/**
 * The state of one video download. Codes: 0 not queued, 1 pending, 2 downloading, -4 paused,
 * 8 complete; a failed download carries its error reason (1000..1009) as the code too.
 */
public class DownloadStatus {

    private final int code;
    private final int reason;
    private final long bytesDownloaded;
    private final long maxSize;
    private final int statusMessage;

    public DownloadStatus(int code, int reason, long bytesDownloaded, long maxSize, int statusMessage) {
        this.code = code;
        this.reason = reason;
        this.bytesDownloaded = bytesDownloaded;
        this.maxSize = maxSize;
        this.statusMessage = statusMessage;
    }

    public int getCode() {
        return code;
    }

    public int getReason() {
        return reason;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    /** Total size in bytes; -1 when unknown. */
    public long getMaxSize() {
        return maxSize;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public double getProgress() {
        return maxSize > 0 ? Math.min(100.0, 100.0 * bytesDownloaded / maxSize) : 0.0;
    }

    /** String resource id describing the status. */
    public int getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "DownloadStatus{code=" + code + ", reason=" + reason + ", bytes=" + bytesDownloaded + "/" + maxSize + "}";
    }
}
