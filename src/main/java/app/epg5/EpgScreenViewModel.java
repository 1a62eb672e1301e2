/*
 * Concrete guide screen on an EpgDetailBinding. loadPrograms fetches one day of programs for a
 * genre through the repository, processes them, builds an EpgGrid and hands it to the grid view.
 * It then applies each widget's layout settings, rebuilds day tabs and genres, attaches the grid
 * click listener and selects the running program on the first channel. Day tabs and genre clicks
 * reach loadPrograms through loadDay and loadGenre. The channel and schedule held by the base
 * class feed updateDetails, the reminder button and the click handlers, so those need a selection
 * made first.
 */
package app.epg5;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.EpgGrid;
import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.Genre;
import se.melravel.tvepg.model.PageBlock;
import se.melravel.tvepg.model.Widget;

import app.epg.EpgManager;
import app.epg.binding.EpgDetailBinding;
import app.epg2.ApiConfig;
import app.epg2.EpgDateUtils;
import app.media.ImageLoader;
import domain.EpgChannel;
import epg.items.ChannelEventItem;
import listeners.EpgClickListener;
import res.Colors;
import res.Strings;

public class EpgScreenViewModel extends EpgBaseViewModel {

	public final ObservableBoolean detailsVisible = new ObservableBoolean();
	public final ObservableField<String> titleText = new ObservableField<>();
	public final ObservableField<String> dayText = new ObservableField<>();
	public final ObservableField<String> timeText = new ObservableField<>();
	public final ObservableField<String> descriptionText = new ObservableField<>();

	public final ObservableBoolean reminderAvailable = new ObservableBoolean();

	/**
	 * Last grid built by loadPrograms; the grid click handlers read channels and programs from it
	 * by position.
	 */
	private EpgGrid loadedEpgData = null;

	public void onInfoClick(View view) {
		onProgramInfo(channel, schedule);
		updateReminderButton();
	}

	@Override
	public void onViewCreated() {

	}

	@Override
	public void onViewDestroyed() {

	}

	@Override
	public void onPlayerVisibilityChanged(boolean clicked) {
	}

	@Override
	public void onDataLoaded() {

	}

	private void setupEpgClickListener() {

		// Runs after each successful load and replaces the grid's previous click listener; details
		// and preview start hidden.
		detailsVisible.set(false);
		previewVisible.set(false);

		getBinding().epgView.setEPGClickListener(new EpgClickListener() {
			@Override
			public void onProgramClick(int channelPosition, int programPosition, ChannelEventItem eventItem, boolean userClick) {

				// Needs a finished load, because the positions index into loadedEpgData's
				// response.
				EpgResponse epgData = loadedEpgData.getResult();

				Channel channel = epgData.getChannel(channelPosition);
				EpgEvent schedule = epgData.getSchedule(channelPosition, programPosition);
				// Clicks allow recording, unlike the automatic selection after a load. userClick
				// becomes forcedClick, so a true value stops setProgram after it stores the
				// program and clears the preview.
				setProgram(channel, schedule, true, userClick);

				updateReminderButton();
			}

			@Override
			public void onFavoriteToggle(long id) {
				// The callback receives whether the reminder is now set and switches the title
				// icon and the accessibility text to match.
				EpgManager.getFavoriteProvider().updateReminder(id, (total) -> {
					if (total) {
						getBinding().titleView.setContentDescription(EpgScreenViewModel.this.getString(Strings.favoriteSetDescription));
						getBinding().setTitle(ApiConfig.favoriteSetIcon + "  " + ApiConfig.favoriteTitle);
					} else {
						getBinding().titleView.setContentDescription(EpgScreenViewModel.this.getString(Strings.favoriteUnsetDescription));
						getBinding().setTitle(ApiConfig.favoriteUnsetIcon + "  " + ApiConfig.favoriteTitle);
					}
					return null;
				});

			}

			@Override
			public void onPreviewClosed() {
				EpgScreenViewModel.this.onPlayerVisibilityChanged(false);
			}

			@Override
			public void onEmptyClick() {
				getBinding().epgView.reset();
				getBinding().epgView.redraw(true);
			}

			@Override
			public void onChannelClick(int channelPosition, EpgChannel channelItem) {
				EpgScreenViewModel.this.onChannelSelected(loadedEpgData.getResult().getChannel(channelPosition));
			}

			@Override
			public void onReminderClick() {
				EpgScreenViewModel.this.onProgramInfo(channel, schedule);
			}
		});
	}

	private void loadPrograms(Genre genre, LocalDateTime selectedDate) {

		// A load already in progress makes any further request return at once, so a tab or genre
		// change during loading is dropped.
		if (loading.get()) {
			return;
		}

		showLoading("", EpgScreenViewModel.this.getString(Strings.loading)); // loading...

		// The selected date as epoch seconds, kept as a string for the request and parsed back for
		// the EpgGrid.
		String timestamp = EpgDateUtils.toEpochSecondsString(selectedDate);

		// Sends a null slug for no genre or for the all-genres entry (empty slug).
		String slug = (genre == null || genre.getSlug().isEmpty()) ? null : genre.getSlug();
		disposables.add(repository.fetchEpg(slug, timestamp).subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<EpgResponse>() {
			@Override
			public void onNext(EpgResponse epg) {
				repository.process(epg, (result) -> {
					// scroll up to top
					getBinding().epgView.scrollTo(0, 0);

					loadedEpgData = new EpgGrid(epg, Long.valueOf(timestamp));
					EpgGrid epgData = loadedEpgData;
					EpgScreenViewModel.this.setEpgData(epgData);

					// update grid first
					getBinding().epgView.setCurrentDateTime(selectedDate);
					getBinding().epgView.setEPGData(epgData);
					hideLoading();

					// update rest of UI
					Iterator iter = epgData.getResult().getData().getBlocks().iterator();

					while (iter.hasNext()) {
						PageBlock block = (PageBlock) iter.next();
						List<Widget> widgets = block.getWidgets();
						Iterator widgetIterator = widgets.iterator();

						while (widgetIterator.hasNext()) {
							Widget widget = (Widget) widgetIterator.next();

							// Settings are applied once per widget in order, so with several
							// widgets the last widget's values are kept.
							ApiConfig.daysDateFormat = widget.getLayout().getDaysDateFormat();
							EpgManager.setChannels(widget.getPlaylist().getContents());
							EpgManager.applyEpgFeatures(widget.getLayout());

							// Set preview panel visibility
							getBinding().tabLayout.setVisibility(widget.getLayout().getShowSelectedProgramInfo().equals("top") ? View.VISIBLE : View.GONE);
							// update genres to show
							updateGenres(genre, widget.getPlaylist().getGenres());
							genresVisible.set(widget.getLayout().getShowGenres() > 0);

							// hide date tabs if no days backward or forward
							datesHidden.set(widget.getLayout().getNumberDaysBackward() == 0 && widget.getLayout().getNumberDaysForward() == 0);

							setPreviewType(widget.getLayout().getShowPreview());
							setPopupMode(widget.getLayout().getShowSelectedProgramInfo());

							setSelectedProgramInfo(widget.getLayout().getProgramSelectionBehaviour());

							getBinding().epgView.setupGrid(widget.getLayout().getNumberHours(), widget.getLayout().getTimeSlotDuration(), widget.getLayout().getNumberChannels());
						}
					}

					// Runs after the widget loop, using this response's backward and forward day
					// counts.
					setupDayTabs(epgData.getResult(), getBinding().daysTabs);
					setupEpgClickListener();

					getBinding().daysTabs.setBackgroundColor(EpgScreenViewModel.this.getColor(Colors.tabsBackground));

					// Default selection is the first program of the first channel, replaced by the
					// first program that isScheduleOnNow reports as running.
					int rowId_Channel = 0;
					List<EpgEvent> schedules = epgData.getResult().getScheduleList(rowId_Channel);

					EpgEvent event = null;
					ChannelEventItem eventData = null;
					if (schedules.size() > 0) {
						event = schedules.get(0);
						eventData = epgData.getEvent(0, 0);

						// try looking for currently running program
						for (int programIndex = 0; programIndex < schedules.size(); programIndex++) {
							EpgEvent schedule = schedules.get(programIndex);
							if (EpgDateUtils.isScheduleOnNow(schedule)) {
								event = schedule;
								eventData = epgData.getEvent(0, programIndex);
								break;
							}
						}
					}

					if (event != null && eventData != null) {
						// Select the found program at the first channel
						getBinding().epgView.setSelectedProgram(eventData);
						// allowRecording and forcedClick are both false, so this selection can
						// update details but never opens the record dialog.
						EpgScreenViewModel.this.setProgram(epgData.getResult().getChannel(0), event, false, false);
						updateReminderButton();

					} else {
						// force UI to clear preview data if channel has no programs
						EpgScreenViewModel.this.clearPreview();
					}

					return null;
				}, (Error error) -> {
					// Processing errors take the same path as fetch errors.
					onError(error);
					return null;
				});
			}

			/**
			 * Callback method to handle error.
			 *
			 * @param throwable Error that occurred.
			 */
			@Override
			public void onError(Throwable throwable) {
				// On failure the grid is reset to an empty EpgGrid for the selected date, so
				// earlier programs are no longer shown.
				EpgScreenViewModel.this.hideLoading();
				getBinding().epgView.setCurrentDateTime(selectedDate);
				getBinding().epgView.setEPGData(new EpgGrid());
				getBinding().epgView.refresh();
			}

			@Override
			public void onComplete() {
			}
		}));
	}

	@Override
	public void updateDetails() {
		// None and Image show details only while the program is running. Video shows the preview
		// and asks the listener to play with no pin. Image falls back to the channel image when
		// the program image URL is null or empty.
		switch (getPreviewType()) {
			case None: {
				detailsVisible.set(EpgDateUtils.isScheduleOnNow(schedule));
				break;
			}
			case Video: {
				previewVisible.set(true);
				onProgramPlay(channel, schedule, null);
				break;
			}
			case Image: {
				detailsVisible.set(EpgDateUtils.isScheduleOnNow(schedule));

				// load image into preview view
				String url = schedule.getImage().getUrl();
				if (url == null || url.isEmpty()) {
					url = channel.getImage().getUrl();
				}
				recordVisible.set(true);
				ImageLoader.loadThumbnail(EpgManager.application, url, getBinding().posterImage);
				break;
			}
		}
		this.reminderVisible.set(true);
		reminderAvailable.set(schedule.isReminderOptionAvailable());

		updateReminderButton();

		titleText.set(schedule.getName());
		// Uses the daysDateFormat set by the last loaded widget and the configured language.
		dayText.set(org.joda.time.format.DateTimeFormat.forPattern(ApiConfig.daysDateFormat).withLocale(new Locale(ApiConfig.language)).print(new LocalDate(selectedDate)));
		// Start and end are in seconds and are multiplied by 1000 for formatting, so 1700000000
		// becomes 1700000000000 ms.
		String start = EpgDateUtils.formatTime(schedule.getStartTime() * 1000L);
		String end = EpgDateUtils.formatTime(schedule.getEndTime() * 1000L);
		timeText.set(start + " - " + end);
		descriptionText.set(schedule.getDescription());
	}

	private void updateReminderButton() {
		// The reminder counts as set when the guide's reminder ID collection contains this
		// schedule's reminder ID; the text, icon and accessibility description all follow that
		// check.
		this.getBinding().timeText.setContentDescription(EpgScreenViewModel.this.getString(EpgManager.getGuideReminderIds().contains(schedule.getReminderId()) ? Strings.reminderSetDescription : Strings.reminderUnsetDescription));
		this.getBinding().timeText.setText(EpgManager.getGuideReminderIds().contains(schedule.getReminderId()) ? ApiConfig.reminderSetIcon + " " + ApiConfig.reminderSetText : ApiConfig.reminderUnsetIcon + "  " + ApiConfig.reminderUnsetText);
	}


	@Override
	protected void loadDay(LocalDateTime date) {
		// The listener is told about the day first, and the load keeps the genre currently
		// selected in the adapter.
		onDaySelected(date);
		// Load programs for the selected date tab
		loadPrograms(getSelectedGenre(), date);
	}

	@Override
	protected void loadGenre(Genre genre) {
		// The listener is told about the genre first, and the load keeps the current selected
		// date.
		onGenreSelected(genre);
		loadPrograms(genre, getSelectedDate());
	}

	@Override
	public void clearPreview() {
		previewVisible.set(false);
		reminderVisible.set(false);
		recordVisible.set(false);
		// clear details
		previewVisible.set(false);
		detailsVisible.set(false);
	}

	private EpgDetailBinding getBinding() {
		return (EpgDetailBinding) binding;
	}

	public void onReminderClick(View view) {
		// Toggles by the selected channel's ID, while the grid's onFavoriteToggle uses the id the
		// grid passes.
		EpgManager.getFavoriteProvider().updateReminder(channel.getId(), (total) -> {
			if (total) {
				getBinding().titleView.setContentDescription(EpgScreenViewModel.this.getString(Strings.favoriteSetDescription));
				getBinding().setTitle(ApiConfig.favoriteSetIcon + "  " + ApiConfig.favoriteTitle);
			} else {
				getBinding().titleView.setContentDescription(EpgScreenViewModel.this.getString(Strings.favoriteUnsetDescription));
				getBinding().setTitle(ApiConfig.favoriteUnsetIcon + "  " + ApiConfig.favoriteTitle);
			}
			return null;
		});
	}

	public void onRecordClick(View view) {
		onProgramRecord(channel, schedule);
	}

	@Override
	protected String formatDay(LocalDateTime date) {
		return EpgDateUtils.formatDateTime(host, date, false);
	}

}
