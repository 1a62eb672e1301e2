package listeners;

import se.melravel.tvepg.model.EpgEvent;

/**
 * Actions on one programme of the schedule list.
 */
public interface ProgramActionListener {

    void onProgramSelected(EpgEvent program);

    void onFavoriteToggled(EpgEvent program);

    void onMoreInfo(EpgEvent program);

    void onProgramPlay(EpgEvent program);

    void onReminderToggled(EpgEvent program);
}
