/*
 * Shared ChannelSourceCallback that adds no behaviour; its private constructor keeps INSTANCE the
 * only object.
 */
package app.epg;

import app.epg.callback.ChannelSourceCallback;

/**
 * No-op callback
 */
public final class NullCallbacks implements ChannelSourceCallback {
    public static final NullCallbacks INSTANCE = new NullCallbacks();

    private NullCallbacks() {
    }
}
