package se.melravel.tvepg.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EpgResponse {
    @JsonProperty("data")
    private Layout2 data;

    @JsonIgnore
    public Channel getChannel(int channelIndex) {
        // The index picks a channel from the playlist contents, in the order the JSON lists them.
        return getData().getBlocks().get(0).getWidgets().get(0).getPlaylist().getContents().get(channelIndex);
    }

    /**
     * Same path as getChannel, then eventIndex picks from that channel's schedule list.
     */
    @JsonIgnore
    public EpgEvent getSchedule(int channelIndex, int eventIndex) {
        return getData().getBlocks().get(0).getWidgets().get(0).getPlaylist().getContents().get(channelIndex).getScheduleList().get(eventIndex);
    }

    public Layout2 getData() {
        return this.data;
    }

    @JsonIgnore
    public List<EpgEvent> getScheduleList(int channelIndex) {
        return getData().getBlocks().get(0).getWidgets().get(0).getPlaylist().getContents().get(channelIndex).getScheduleList();
    }

    /**
     * Day counts come from the same first widget's layout, not from the playlist.
     */
    @JsonIgnore
    public int numDaysBackward() {
        return getData().getBlocks().get(0).getWidgets().get(0).getLayout().getNumberDaysBackward();
    }

    @JsonIgnore
    public int numDaysForward() {
        return getData().getBlocks().get(0).getWidgets().get(0).getLayout().getNumberDaysForward();
    }

    public void setData(Layout2 data) {
        this.data = data;
    }
}
