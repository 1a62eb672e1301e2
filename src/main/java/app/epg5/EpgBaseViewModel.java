/*
 * Shared logic for the guide screen. It builds a row of day tabs from a response's backward and
 * forward day counts and keeps a horizontal genre list. It turns a program selection into details,
 * a record dialog or a player change, according to three string settings parsed into PopupMode,
 * SelectedInfoTab and PreviewType. Subclasses supply loading through loadDay and loadGenre, which
 * the tab listener and genre clicks call, and the preview through updateDetails and clearPreview.
 * initGenres must run before updateGenres, selectGenre or the genre getters, because they use the
 * adapter it creates.
 */
package app.epg5;

import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

import fp.GenreAdapter;
import app.epg.EpgManager;
import app.epg2.ApiConfig;
import app.epg2.EpgDateUtils;
import listeners.ItemClickListener;
import app.schedule.ui.ScheduleDetailFragment;
import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.EpgGrid;
import se.melravel.tvepg.model.EpgLayout;
import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.Genre;

public abstract class EpgBaseViewModel extends EpgListenerViewModel {
	/**
	 * Static BehaviorSubject, so every instance publishes to and reads from the same stream, and a
	 * new subscriber first receives the latest grid.
	 */
	private static io.reactivex.rxjava3.subjects.Subject<EpgGrid> selectionSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();

	public enum PopupMode {
		None,
		Top,
		PopUp
	}

	public enum SelectedInfoTab {
		None,
		Player,
		Info
	}

	public enum PreviewType {
		None,
		Video,
		Image
	}

	protected static EpgBaseViewModel instance;

	public final ObservableBoolean genresVisible = new ObservableBoolean();

	public final ObservableBoolean datesHidden = new ObservableBoolean();

	public final ObservableBoolean loading = new ObservableBoolean();
	public final ObservableBoolean progressVisible = new ObservableBoolean();

	private EpgLayout.ExpandPreviewType listener;
	private EpgGrid epgData;

	private GenreAdapter adapter;
	private List<Genre> programs = new ArrayList<>();

	protected TabLayout.OnTabSelectedListener tabSelectedListener;
	/**
	 * Starts at the current moment. setupDayTabs compares tabs against it by date only, so today's
	 * tab is chosen until a tab selection changes it.
	 */
	protected LocalDateTime selectedDate = LocalDateTime.now();
	private Genre allGenresItem = null;
	protected Channel channel;
	protected EpgEvent schedule;
	private String popupModeName;
	private String selectedProgramInfoName;
	private String previewTypeName;

	private RecyclerView genresList = null;

	public final ObservableBoolean previewVisible = new ObservableBoolean();

	public final ObservableBoolean recordVisible = new ObservableBoolean();

	public final ObservableBoolean reminderVisible = new ObservableBoolean();

	public final ObservableBoolean infoVisible = new ObservableBoolean();

	private DialogFragment dialog;

	public EpgBaseViewModel() {
		tabSelectedListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Only tabs tagged with a LocalDateTime, as setupDayTabs creates them, trigger a
				// day change. The date is stored before loadDay, so getSelectedDate already
				// returns the new day during the load.
				if (tab.getTag() instanceof LocalDateTime) {
					LocalDateTime date = (LocalDateTime) tab.getTag();
					setSelectedDate(date);
					loadDay(date);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {}
		};
	}

	/**
	 * The listener is attached only after select(), so this programmatic selection does not call
	 * loadDay a second time.
	 */
	private void selectTab(TabLayout.Tab selectedTab, TabLayout daysTabs) {
		selectedTab.select();
		daysTabs.addOnTabSelectedListener(tabSelectedListener);
	}

	/**
	 * A true result forwards to onProgramRecord and false to onProgramInfo; the dialog reference
	 * is cleared in both cases.
	 */
	private void onRecordDialogResult(Channel channel, EpgEvent program, boolean bookRecord) {
		if (bookRecord) {
			onProgramRecord(channel, program);
		} else {
			onProgramInfo(channel, program);
		}
		dialog = null;
	}

	protected abstract void loadDay(LocalDateTime date);

	protected abstract void loadGenre(Genre genre);

	/**
	 * Matches case-insensitively. Null, empty or unknown names give None: "PLAYER" gives Player,
	 * while "preview" gives None.
	 */
	public SelectedInfoTab getSelectedProgramInfo() {
		if (TextUtils.isEmpty(selectedProgramInfoName)) {
			return SelectedInfoTab.None;
		} else if (selectedProgramInfoName.equalsIgnoreCase("player")) {
			return SelectedInfoTab.Player;
		} else if (selectedProgramInfoName.equalsIgnoreCase("info")) {
			return SelectedInfoTab.Info;
		}
		return SelectedInfoTab.None;
	}

	/**
	 * Uses the same parsing rules: "Top" gives Top, "popup" gives PopUp, and anything else gives
	 * None.
	 */
	public PopupMode getPopupMode() {
		if (TextUtils.isEmpty(popupModeName)) {
			return PopupMode.None;
		} else if (popupModeName.equalsIgnoreCase("top")) {
			return PopupMode.Top;
		} else if (popupModeName.equalsIgnoreCase("popup")) {
			return PopupMode.PopUp;
		}
		return PopupMode.None;
	}

	protected void setupDayTabs(EpgResponse epgData, TabLayout daysTabs) {
		int numDaysForward = epgData.numDaysForward();
		int numDaysBackward = epgData.numDaysBackward();
		// Tabs are rebuilt only when the count changes. With 2 days back and 3 forward, 6 existing
		// tabs are left as they are, even if their labels are from an earlier day.
		if (daysTabs.getTabCount() == numDaysBackward + numDaysForward + 1) {
			return;
		}

		daysTabs.removeAllTabs();

		LocalDateTime dateToShow = LocalDateTime.now();
		TabLayout.Tab tabToSelect = null;
		// The listener is detached while tabs are added, because TabLayout selects the first tab
		// added to an empty layout, which would otherwise start a load.
		daysTabs.removeOnTabSelectedListener(tabSelectedListener);
		for (int i = 0; i < numDaysBackward; i++) {
			// Oldest first: with numDaysBackward 2, i = 0 gives now minus 2 days and i = 1 gives
			// now minus 1 day.
			LocalDateTime tabDate = dateToShow.minusDays(numDaysBackward - i);
			TabLayout.Tab dayBw = daysTabs.newTab().setText(formatDay(tabDate));
			dayBw.setTag(tabDate);
			daysTabs.addTab(dayBw);
			if (EpgDateUtils.isSameDate(tabDate, selectedDate)) {
				tabToSelect = dayBw;
			}
		}

		TabLayout.Tab today = daysTabs.newTab().setText(formatDay(dateToShow));
		today.setTag(dateToShow);
		daysTabs.addTab(today);
		if (EpgDateUtils.isSameDate(dateToShow, selectedDate)) {
			tabToSelect = today;
		}

		for (int i = 0; i < numDaysForward; i++) {
			// Uses i + 1 so that the first forward tab is tomorrow and not today again.
			LocalDateTime tabDate = dateToShow.plusDays(i + 1);
			TabLayout.Tab dayFw = daysTabs.newTab().setText(formatDay(tabDate));
			dayFw.setTag(tabDate);
			daysTabs.addTab(dayFw);
			if (EpgDateUtils.isSameDate(tabDate, selectedDate)) {
				tabToSelect = dayFw;
			}
		}

		final TabLayout.Tab selectedTab = tabToSelect;

		// Select the matching tab after a short delay, then register the listener
		if (selectedTab != null) {

			// Selection waits 500 ms on a Handler bound to the current thread's Looper. The
			// listener is attached only inside selectTab, so a tab tapped before then does not
			// load.
			new Handler().postDelayed(() -> selectTab(selectedTab, daysTabs), 500);

		} else {

			// if none of days - register listener to handle it!
			daysTabs.addOnTabSelectedListener(tabSelectedListener);
		}
	}

	/**
	 * Creates the all-genres entry with an empty slug, which EpgScreenViewModel sends as no
	 * filter. The adapter shares the programs list, so later edits appear after
	 * notifyDataSetChanged.
	 */
	protected void initGenres(RecyclerView genres) {
		genresList = genres;
		allGenresItem = new Genre();
		allGenresItem.setSlug("");
		allGenresItem.setName(ApiConfig.allGenresName);
		ItemClickListener<Genre> listener = new ItemClickListener<Genre>() {
			@Override
			public void onItemClick(Genre genre) {
				onGenreClicked(genre);
			}
		};
		this.adapter = new GenreAdapter<Genre>(host, programs, listener);
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false);
		genresList.setLayoutManager(mLayoutManager);
		genresList.setAdapter(adapter);

	}

	protected void updateGenres(Genre selectedGenre, List<Genre> genres) {
		adapter.setSelectedGenre(selectedGenre);

		// The list is rebuilt only while the all-genres entry (empty slug) is selected. Choosing a
		// specific genre therefore keeps the full list visible.
		if (TextUtils.isEmpty(selectedGenre.getSlug())) {
			// render genres only if all selected
			programs.clear();
			programs.add(allGenresItem);
			programs.addAll(genres);
		}

		adapter.notifyDataSetChanged();
	}


	protected Genre getSelectedGenre() {
		return adapter.getSelectedGenre();
	}


	/**
	 * Stores the selection, forwards it to onProgramReminder and clears the preview. A forcedClick
	 * stops there. Otherwise, with Player or Info behaviour, Top calls updateDetails, and PopUp or
	 * None calls onPlayerVisibilityChanged; PopUp first shows the record dialog on tablets when
	 * recording is allowed. With SelectedInfoTab None nothing more happens.
	 */
	protected void setProgram(Channel channel, EpgEvent program, boolean allowRecording, boolean forcedClick) {
		this.channel = channel;
		this.schedule = program;

		onProgramReminder(channel, program);

		clearPreview();

		if (forcedClick) {
			return;
		}

		switch (getSelectedProgramInfo()) {
			case Player:
			case Info: {
				PopupMode mode = getPopupMode();
				switch (mode) {
					case Top: {
						// Update preview
						updateDetails();
						break;
					}
					case PopUp:
					case None: {
						if (mode == PopupMode.PopUp) {
							if (allowRecording && EpgManager.isTablet()) {
								showRecordDialog(channel, program);
							}
						}
						onPlayerVisibilityChanged(forcedClick);
						break;
					}
				}
				break;
			}
		}
	}

	public void setEpgData(EpgGrid epgData) {
		this.epgData = epgData;
		// Also pushed to the static subject, so subscribers in any instance see the new grid.
		selectionSubject.onNext(epgData);
	}

	public LocalDateTime getSelectedDate() {
		return selectedDate;
	}

	protected void selectGenre(Genre genre) {
		adapter.setSelectedGenre(genre);
		genresList.scrollToPosition(programs.indexOf(genre));
	}

	public void showRecordDialog(Channel channel, EpgEvent program) {
		// A finishing or destroyed host cannot take a fragment transaction, so no dialog is shown
		// then.
		if (!host.isFinishing() && !host.isDestroyed()) {
			FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
			// Remove any existing dialog in the back stack
			Fragment prev = host.getSupportFragmentManager().findFragmentByTag("dialog");
			// Any dialog already tagged "dialog" is removed in the same transaction, so only the
			// new one stays.
			if (prev != null) {
				ft.remove(prev);
			}
			// Add the transaction to the back stack
			ft.addToBackStack(null);

			// Create and display the dialog
			dialog = ScheduleDetailFragment.Factory.newInstance(channel, program);
			dialog.show(ft, "dialog");
			((ScheduleDetailFragment) dialog).setListener((result) -> {
				onRecordDialogResult(channel, program, result);
			});
		}
	}

	protected void showLoading(String billboard, String progressText) {
		loading.set(true);
		onLoadingChanged(true);
	}

	protected void hideLoading() {
		loading.set(false);
		onLoadingChanged(false);
	}

	public abstract void updateDetails();


	/**
	 * Uses the same case-insensitive parsing: "image" gives Image, "video" gives Video, and
	 * anything else gives None.
	 */
	public PreviewType getPreviewType() {
		if (TextUtils.isEmpty(previewTypeName)) {
			return PreviewType.None;
		} else if (previewTypeName.equalsIgnoreCase("image")) {
			return PreviewType.Image;
		} else if (previewTypeName.equalsIgnoreCase("video")) {
			return PreviewType.Video;
		}
		return PreviewType.None;
	}

	public static void setProgressVisible(boolean value) {
		instance.progressVisible.set(value);
	}

	public abstract void onPlayerVisibilityChanged(boolean skipDetails);

	public abstract void onDataLoaded();

	public void onGenreClicked(Genre genre) {
		loadGenre(genre);
	}

	public abstract void onViewCreated();

	public abstract void onViewDestroyed();

	public abstract void clearPreview();

	protected void setSelectedDate(LocalDateTime date) {
		this.selectedDate = date;
	}

	public void setListener(EpgLayout.ExpandPreviewType listener) {
		this.listener = listener;
	}

	protected void refreshGenres() {
		adapter.reselectGenre();
	}

	public void setSelectedProgramInfo(String mode) {
		selectedProgramInfoName = mode;
	}

	public void setPreviewType(String type) {
		previewTypeName = type;
	}

	public void setPopupMode(String mode) {
		popupModeName = mode;
	}

	public Genre getAllGenresItem() {
		return allGenresItem;
	}

	public io.reactivex.rxjava3.subjects.Subject<EpgGrid> getSelectionSubject() {
		return selectionSubject;
	}

	public EpgLayout.ExpandPreviewType getListener() {
		return listener;
	}

	/**
	 * Pads the relative-day label with two spaces on each side; EpgScreenViewModel overrides this
	 * method.
	 */
	protected String formatDay(LocalDateTime date) {
		String day = EpgDateUtils.formatRelativeDay(host, date);
		return "  " + day + "  ";
	}

	protected Genre getFirstGenre() {
		return adapter.getPreviousGenre();
	}
}
