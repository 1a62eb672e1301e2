package app.epg5;

import org.joda.time.LocalDateTime;

import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.Genre;
import app.epg.EpgManager;

/**
 * Each callback is forwarded to EpgManager's listener. When no listener is registered, the event
 * is dropped without any error.
 */
public abstract class EpgListenerViewModel extends BaseViewModel2 {

	public void onChannelSelected(Channel channel) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onChannelSelected(channel);
		}
	}

	public void onDaySelected(LocalDateTime date) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onDaySelected(date);
		}
	}

	public void onGenreSelected(Genre genre) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onGenreSelected(genre);
		}
	}

	public void onProgramSelected(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramSelected(channel, program);
		}
	}

	public void onProgramInfo(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramInfo(channel, program);
		}
	}

	public void onProgramReminder(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramReminder(channel, program);
		}
	}


	public void onRefresh() {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onRefresh();
		}
	}

	/**
	 * The pin is passed on unchanged and may be null, as updateDetails passes.
	 */
	public void onProgramPlay(Channel channel, EpgEvent program, String pin) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramPlay(channel, program, pin);
		}
	}

	/**
	 * The reminder and favorite flags are forwarded as given, so callers must supply the current
	 * state.
	 */
	public void onProgramAction(Channel channel, EpgEvent program, String pin, boolean reminder, boolean favorite) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramAction(channel, program, pin, reminder, favorite);
		}
	}


	public void onProgramRecord(Channel channel, EpgEvent program) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onProgramRecord(channel, program);
		}
	}


	public void onSearch() {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onSearch();
		}
	}

	/**
	 * This only notifies the listener. The loading ObservableBoolean is set separately by
	 * showLoading and hideLoading.
	 */
	public void onLoadingChanged(boolean loading) {
		if (EpgManager.getListener() != null) {
			EpgManager.getListener().onLoadingChanged(loading);
		}
	}
}
