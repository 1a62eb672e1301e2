/*
 * Binds one program to a list row, expanded or collapsed. It writes the start-end time straight
 * into the row's time view and fills observable title, short description, on-now and
 * reminder-availability values for the layout.
 */
package app.epg5;

import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.epg.binding.RecycleItemBinding;
import app.epg.binding.RecycleItemExpandedBinding;
import app.epg2.EpgDateUtils;

import se.melravel.tvepg.model.EpgEvent;

public class ProgramInfoViewModel extends BaseViewModel2 {

    public ObservableBoolean reminderAvailable = new ObservableBoolean();
    public ObservableBoolean current = new ObservableBoolean();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public EpgEvent program = null;


    public void bind(EpgEvent program) {
        this.program = program;
        TextView timeView = null;

        // Only the two row binding types provide a time view; with any other binding, timeView
        // stays null and the time is not written.
        if (binding instanceof RecycleItemExpandedBinding) {
            timeView = ((RecycleItemExpandedBinding) binding).timeView;
        } else if (binding instanceof RecycleItemBinding) {
            timeView = ((RecycleItemBinding) binding).timeView;
        }

        title.set(program.getName());
        description.set(program.getShortDescription());
        // Times are stored in seconds, so they are multiplied by 1000 before formatting.
        final String start = EpgDateUtils.formatTime(program.getStartTime() * 1000L);
        final String end = EpgDateUtils.formatTime(program.getEndTime() * 1000L);
        if (timeView != null) {
            timeView.setText(start + " - " + end);
        }

        current.set(EpgDateUtils.isScheduleOnNow(program));
        reminderAvailable.set(program.isReminderOptionAvailable());
    }

}
