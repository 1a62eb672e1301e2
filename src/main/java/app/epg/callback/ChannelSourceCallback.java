package app.epg.callback;

/**
 * What a channel source reports back to the guide view.
 */
public interface ChannelSourceCallback {
}
