/*
 * Builds an in-memory programme guide from a parsed EPG response: the constructor stores the
 * response and the day timestamp, then createEPG walks the first page block once and produces
 * three things. These are the time slots, one EpgChannel per channel, and a parallel list of
 * ChannelEventItem rows. Row i of events always belongs to channel i of channelList, so the
 * positional getters for channels and events must use the same index. The no-argument constructor
 * leaves every list empty, so hasData reports false and getLayout falls back to a blank EpgLayout.
 * getEPG wraps construction in an RxJava Observable.
 */
package se.melravel.tvepg.model;

import com.google.common.collect.Lists;

import epg.items.ChannelEventItem;
import domain.EpgChannel;
import epg.items.TimeSlot;
import epg.data.EpgData;
import app.epg.EpgManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EpgGrid implements EpgData {

    private List<TimeSlot> timeSlotList = new ArrayList<>();
    private List<EpgChannel> channelList = new ArrayList<>();
    /**
     * One inner list per channel, in the same order as channelList.
     */
    private List<List<ChannelEventItem>> events = Lists.newArrayList();
    private EpgResponse result;
    /**
     * Stored in milliseconds: the constructor multiplies its argument by 1000, and createEPG
     * divides by 1000 again before handing it to each event.
     */
    private long currentDayTimestamp;

    public EpgGrid() {
    }

    /**
     * Needs result and currentDayTimestamp to be set before it runs. A null result, or a response
     * with no blocks, leaves the grid empty. Only the first block is read.
     */
    private void createEPG() {
        if (result != null) {
            List<PageBlock> pageBlocks = result.getData().getBlocks();
            PageBlock pageBlock = null;
            if (pageBlocks.size() > 0) {
                pageBlock = pageBlocks.get(0);
                List<Widget> widgets = pageBlock.getWidgets();
                // Each widget rebuilds the whole slot list, so the slots come from the last
                // widget's duration. For example, a time_slot_duration of 0.5 gives slots of
                // 1800000 ms.
                for (Widget widget : widgets) {
                    timeSlotList.clear();
                    timeSlotList.addAll(TimeSlot.GENERATOR.createTimeSlots(widget.getLayout().getTimeSlotDurationInMilliseconds()));
                }
                // Channels come from the first widget's playlist, while the slots come from the
                // last widget.
                List<Channel> channels = pageBlock.getWidgets().get(0).getPlaylist().getContents();
                EpgChannel ch;

                for (Channel channel : channels) {
                    // A channel is a favourite when its id is in the favourite provider's id set
                    // at build time. The id is also kept as a string.
                    ch = new EpgChannel(channel.getImage().getUrl(), channel.getName(), String.valueOf(channel.getId()), EpgManager.getFavoriteProvider().getChannelIds().contains(channel.getId()));
                    channelList.add(ch);
                    List<ChannelEventItem> eventItems = new ArrayList<>();
                    List<EpgEvent> removeList = new ArrayList<>();
                    for (EpgEvent epgEvent : channel.getScheduleList()) {
                        // Events receive the day start in seconds. With a constructor argument of
                        // 86400, the field holds 86400000 and each event gets 86400 back.
                        epgEvent.setCurrentDayTimestamp(currentDayTimestamp / 1000);
                        long dcd = epgEvent.getDurationInCurrentDay(false);
                        // Events with zero or negative duration inside the current day get no item
                        // and are queued for removal from the schedule.
                        if (dcd <= 0) {
                            removeList.add(epgEvent);
                            continue;
                        }
                        // Looks one and two places ahead by indexOf, which finds the first equal
                        // event. The neighbours get the same day timestamp before their start and
                        // end times are read.
                        if (channel.getScheduleList().indexOf(epgEvent) + 1 < channel.getScheduleList().size()) {
                            EpgEvent nextEvent = channel.getScheduleList().get(channel.getScheduleList().indexOf(epgEvent) + 1);
                            nextEvent.setCurrentDayTimestamp(currentDayTimestamp / 1000);
                            long epgEventEnd = epgEvent.getEndTimeForMeasurement();
                            long nextEpgEventStart = nextEvent.getStartTimeForMeasurement();
                            if (channel.getScheduleList().indexOf(epgEvent) + 2 < channel.getScheduleList().size()) {
                                EpgEvent nextNextEvent = channel.getScheduleList().get(channel.getScheduleList().indexOf(epgEvent) + 2);
                                nextNextEvent.setCurrentDayTimestamp(currentDayTimestamp / 1000);
                                long nextEpgEventEnd = nextEvent.getEndTimeForMeasurement();
                                long nextNextEpgEventStart = nextNextEvent.getStartTimeForMeasurement();
                                if (nextEpgEventEnd == nextNextEpgEventStart) {
                                    boolean nextEventValid = nextEvent.isEventOfOneMinute();
                                }
                            }
                        }
                        eventItems.add(new ChannelEventItem(epgEvent, epgEvent.getName(), epgEvent.getDescription(), ch));
                    }

                    // drop the events that have no duration in the current day
                    Iterator<EpgEvent> iterator = channel.getScheduleList().iterator();
                    // Removal runs after the for-each loop because changing the list during
                    // for-each iteration throws ConcurrentModificationException. It trims the
                    // response's own schedule list.
                    while (iterator.hasNext()) {
                        if (removeList.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }

                    // Added even when every event was dropped, which keeps events aligned with
                    // channelList.
                    events.add(eventItems);
                }
            }
        }
    }

    @Override
    public List<ChannelEventItem> getEvents(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getChannelCount() - 1.
        return events.get(position);
    }

    @Override
    public EpgLayout getLayout() {
        // Checks each link of the chain, so a sparse response, or a grid built without one, yields
        // a new blank EpgLayout instead of a NullPointerException. Only the first widget of the
        // first block is consulted.
        if (result != null
                && result.getData() != null
                && result.getData().getBlocks() != null
                && !result.getData().getBlocks().isEmpty()
                && result.getData().getBlocks().get(0) != null
                && result.getData().getBlocks().get(0).getWidgets() != null
                && !result.getData().getBlocks().get(0).getWidgets().isEmpty()
                && result.getData().getBlocks().get(0).getWidgets().get(0) != null
                && result.getData().getBlocks().get(0).getWidgets().get(0).getLayout() != null) {
            return result.getData().getBlocks().get(0).getWidgets().get(0).getLayout();
        } else {
            return new EpgLayout();
        }
    }

    public TimeSlot getTimeSlot(int position) {
        return timeSlotList.get(position);
    }

    @Override
    public List<List<ChannelEventItem>> getEvents() {
        return events;
    }

    /**
     * @param time time to look up
     * @return time slot or null if not found
     */
    public TimeSlot getTimeSlot(long time) {
        // Linear scan that keeps the first slot whose contains accepts the time.
        TimeSlot ts = null;
        for (TimeSlot timeSlot : timeSlotList) {
            if (timeSlot.contains(time)) {
                ts = timeSlot;
                break;
            }
        }
        return ts;
    }

    /**
     * Expects the day timestamp in seconds. Both fields must be assigned before createEPG runs,
     * since it reads them.
     */
    public EpgGrid(EpgResponse result, long currentDayTimestamp) {
        this.result = result;
        this.currentDayTimestamp = currentDayTimestamp * 1000;
        createEPG();

    }

    public static io.reactivex.rxjava3.core.Observable<EpgGrid> getEPG(final EpgResponse epgResponse, final long currentDayTimestamp) {
        // Each subscription builds a fresh grid on the subscribing thread and emits it once. An
        // exception during building reaches the subscriber through onError, which
        // Observable.create provides.
        return io.reactivex.rxjava3.core.Observable.create(emitter -> {
            EpgGrid epgGrid = new EpgGrid(epgResponse, currentDayTimestamp);
            emitter.onNext(epgGrid);
        });
    }

    @Override
    public EpgChannel getChannel(int position) {
        return channelList.get(position);
    }

    @Override
    public int getChannelCount() {
        return channelList.size();
    }

    @Override
    public List<EpgChannel> getChannelList() {
        // Returns the live list, so a caller's changes alter the grid.
        return channelList;
    }

    @Override
    public ChannelEventItem getEvent(int channelPosition, int eventPosition) {
        return events.get(channelPosition).get(eventPosition);
    }

    public EpgResponse getResult() {
        return result;
    }

    @Override
    public int getTimeSlotIndex(long timeStamp) {
        // When no slot contains the time, null is passed to indexOf, which yields -1 unless the
        // list holds a null entry.
        return timeSlotList.indexOf(getTimeSlot(timeStamp));
    }

    @Override
    public List<TimeSlot> getTimeSlotList() {
        return timeSlotList;
    }

    @Override
    public boolean hasData() {
        // True once any channel was built, even if every event row is empty.
        return channelList.size() > 0;
    }
}
