/*
 * Binds a genre's name and a visibility flag into observable fields that a channel header layout
 * can read.
 */
package app.epg5;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import se.melravel.tvepg.model.Genre;

public class ChannelHeaderViewModel extends BaseViewModel2 {

    public final ObservableField<String> channelName = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();

    public void bind(Genre item, boolean visible) {
        channelName.set(item.getName());
        this.visible.set(visible);
    }

}
