/*
 * Callbacks for clicks in the guide grid; programme and channel clicks pass the row index along
 * with the clicked item.
 */
package listeners;

import domain.EpgChannel;
import epg.items.ChannelEventItem;

/**
 * Clicks in the guide grid.
 */
public interface EpgClickListener {

    void onProgramClick(int channelIndex, int scheduleIndex, ChannelEventItem event, boolean selected);

    void onPreviewClosed();

    void onFavoriteToggle(long channelId);

    void onReminderClick();

    void onChannelClick(int channelIndex, EpgChannel channel);

    void onEmptyClick();
}
