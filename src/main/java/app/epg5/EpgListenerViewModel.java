/*
 * Forwards view-model events to the listener held by EpgManager and does nothing when none is
 * registered. Each method looks the listener up again for the call. Several methods call a
 * listener method with a different name: onProgramInfo calls onProgramReminderSet,
 * onProgramReminder calls onProgramFavoriteToggled, onRefresh calls onLoadingFinished,
 * onProgramRecord calls onProgramFocused, onSearch calls onScrollToNow, and onLoadingChanged calls
 * onFavoritesVisibilityChanged. Check the target before changing a caller.
 */
package app.epg5;

import org.joda.time.LocalDateTime;

import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.Genre;
import app.epg.EpgManager;

public abstract class EpgListenerViewModel extends BaseViewModel2 {

	public void onChannelSelected(Channel channel) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onChannelClicked(channel);
		}
	}

	public void onDaySelected(LocalDateTime date) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onDateChanged(date);
		}
	}

	public void onGenreSelected(Genre genre) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onFilterChanged(genre);
		}
	}

	/**
	 * Makes the same listener call as onProgramPlay, with a null pin.
	 */
	public void onProgramSelected(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramSelected(channel, program, null);
		}
	}

	public void onProgramInfo(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramReminderSet(channel, program);
		}
	}

	public void onProgramReminder(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramFavoriteToggled(channel, program);
		}
	}


	public void onRefresh() {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onLoadingFinished();
		}
	}

	public void onProgramPlay(Channel channel, EpgEvent program, String pin) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramSelected(channel, program, pin);
		}
	}

	/**
	 * Passes the reminder and favorite flags through unchanged with the pin.
	 */
	public void onProgramAction(Channel channel, EpgEvent program, String pin, boolean reminder, boolean favorite) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramActionSelected(channel, program, pin, reminder, favorite);
		}
	}


	public void onProgramRecord(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramFocused(channel, program);
		}
	}


	public void onSearch() {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onScrollToNow();
		}
	}

	public void onLoadingChanged(boolean loading) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onFavoritesVisibilityChanged(loading);
		}
	}
}
