package epg.data;

import java.util.List;

import domain.EpgChannel;
import epg.items.ChannelEventItem;
import epg.items.TimeSlot;
import se.melravel.tvepg.model.EpgLayout;

/**
 * What the guide grid shows: channels, each with its row of events, and the day's time slots.
 */
public interface EpgData {

    List<ChannelEventItem> getEvents(int position);

    EpgLayout getLayout();

    List<List<ChannelEventItem>> getEvents();

    EpgChannel getChannel(int position);

    int getChannelCount();

    List<EpgChannel> getChannelList();

    ChannelEventItem getEvent(int channelPosition, int eventPosition);

    int getTimeSlotIndex(long timeStamp);

    List<TimeSlot> getTimeSlotList();

    boolean hasData();
}
