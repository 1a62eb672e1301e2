/*
 * Drives a time grid guide in which channels are rows of timed programs. loadEpg fetches the guide
 * for a genre and date, has the repository process it, builds an EpgGrid, and hands that grid to
 * both the epg view and loadedGrid. It then applies each widget's layout settings, builds the day
 * tabs, installs the click listener and preselects the program on now in the first channel. Clicks
 * in the grid call setProgram, and updateDetails then fills the observable title, time and
 * description and the favorite and reminder controls from the inherited channel and schedule
 * fields.
 */
package app.epg5;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;

import se.melravel.tvepg.model.Genre;
import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.EpgGrid;
import se.melravel.tvepg.model.EpgLayout;
import se.melravel.tvepg.model.PageBlock;
import se.melravel.tvepg.model.Widget;
import se.melravel.tvepg.model.Channel;

import app.epg.EpgManager;
import app.epg.binding.AbstractEpgLayoutBinding;
import app.epg2.ApiConfig;
import app.epg2.EpgDateUtils;
import app.media.ImageLoader;
import callbacks.ResponseCallback;
import epg.items.ChannelEventItem;
import domain.EpgChannel;
import listeners.EpgClickListener;
import tv.telequebec.R;

/**
 * View model for the grid EPG layout. The last loaded grid is held in loadedGrid, and the click
 * handlers index into it.
 */
public class EpgFragment2 extends EpgBaseViewModel {

    /**
     * Filled by updateDetails and cleared by clearPreview for the layout to observe.
     */
    public final ObservableBoolean currentProgramVisible = new ObservableBoolean();
    public final ObservableField<String> programTitle = new ObservableField<>();
    public final ObservableField<String> programTime = new ObservableField<>();
    public final ObservableField<String> programDescription = new ObservableField<>();
    public final ObservableBoolean reminderAvailable = new ObservableBoolean();

    private EpgGrid loadedGrid;
    /**
     * When true, loadEpg returns at once without fetching or showing the spinner.
     */
    private final ObservableBoolean loadingDisabled = new ObservableBoolean();


    /**
     * Hides the current-program and preview panels, then installs a new click listener on the grid
     * view. It runs after every successful load, replacing the previous listener.
     */
    private void setupEpgListener() {
        currentProgramVisible.set(false);
        previewVisible.set(false);

        getBinding().epgView.setEPGClickListener(new EpgClickListener() {
            @Override
            public void onProgramClick(int channelIndex, int scheduleIndex, ChannelEventItem event, boolean selected) {
                // The view reports indices, and they are resolved against loadedGrid. This holds
                // only because loadEpg hands the same grid object to both this field and the view.
                EpgResponse response = loadedGrid.getResult();
                Channel channel = response.getChannel(channelIndex);
                EpgEvent schedule = response.getSchedule(channelIndex, scheduleIndex);
                // The view's selected flag is passed through as the selection argument, and the
                // favorite and reminder controls are then refreshed for the new program.
                setProgram(channel, schedule, true, selected);
                updateFavoriteIcon();
                updateReminderButton();
            }

            @Override
            public void onPreviewClosed() {
                onPlayerVisibilityChanged(false);
            }

            @Override
            public void onFavoriteToggle(long channelId) {
                // The callback receives the new favorite state and updates the favorite content
                // description and label to match. Unlike updateFavorite, it does not mark the
                // channel in the grid view.
                EpgManager.getFavoriteProvider()
                        .updateReminder(channelId, fav -> {
                            if (fav) {
                                getBinding().viewsLayout.frameContainer.setContentDescription(getString(R.string.favorite_on));
                                getBinding().setQuery(ApiConfig.favoriteOnIcon + "  " + ApiConfig.favoriteLabel);
                            }else {
                                getBinding().viewsLayout.frameContainer.setContentDescription(getString(R.string.favorite_off));
                                getBinding().setQuery(ApiConfig.favoriteOffIcon + "  " + ApiConfig.favoriteLabel);
                            }
                            return null;
                        });
            }

            @Override
            public void onReminderClick() {
                // Uses the channel and schedule fields last set by setProgram, not any value
                // reported by the view.
                onProgramInfo(channel, schedule);
            }

            @Override
            public void onChannelClick(int channelIndex, EpgChannel channel) {
                // The EpgChannel argument is not used; the channel is looked up by its index in
                // loadedGrid.
                onChannelSelected(loadedGrid.getResult().getChannel(channelIndex));
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }


    /**
     * Fetches and shows the whole grid. The date is sent as an epoch-seconds string and a null
     * genre as an empty slug. A fetch failure, and any error reported by repository.process, both
     * end in onError, which only hides the spinner.
     */
    private void loadEpg(Genre genre, org.joda.time.LocalDateTime date) {
        if (loadingDisabled.get()) return;

        showLoading("", getString(R.string.loading));

        String timestamp = EpgDateUtils.toEpochSecondsString(date);

        String slug = genre != null ? genre.getSlug() : "";

        ResponseCallback<EpgResponse> callback = new ResponseCallback<EpgResponse>() {
            @Override
            public void onSuccess(EpgResponse response) {
                repository.process(response,
                        processedResponse -> {
                            getBinding().epgView.scrollTo(0, 0);
                            // The same epoch-seconds string that was sent is parsed back to a Long
                            // for the grid.
                            loadedGrid = new EpgGrid(response, Long.valueOf(timestamp));
                            EpgGrid epgData = loadedGrid;
                            // The same grid object goes to setEpgData, to loadedGrid and to the
                            // view, which keeps the indices reported by clicks consistent with the
                            // data.
                            setEpgData(loadedGrid);
                            getBinding().epgView.setCurrentDateTime(date);
                            getBinding().epgView.setEPGData(epgData);
                            hideLoading();

                            // Each widget is applied in order, so the last widget's settings win,
                            // including configureLayout's hours, slot duration and channel count.
                            for (PageBlock block : loadedGrid.getResult().getData().getBlocks()) {
                                List<Widget> widgets = block.getWidgets();
                                for (Widget widget: widgets) {
                                    ApiConfig.daysDateFormat = widget.getLayout().getDaysDateFormat();
                                    EpgManager.setChannels(widget.getPlaylist().getContents());
                                    EpgManager.applyEpgFeatures(widget.getLayout());
                                    updateGenres(genre, widget.getPlaylist().getGenres());
                                    genresVisible.set(widget.getLayout().getShowGenres() > 0);
                                    datesHidden.set(widget.getLayout().getNumberDaysBackward() == 0 && widget.getLayout().getNumberDaysForward() == 0);
                                    setPreviewType(widget.getLayout().getShowPreview());
                                    setListener(widget.getLayout().getExpandPreviewType());
                                    setPopupMode(widget.getLayout().getShowSelectedProgramInfo());
                                    setSelectedProgramInfo(widget.getLayout().getProgramSelectionBehaviour());
                                    getBinding().epgView.configureLayout(widget.getLayout().getNumberHours(), widget.getLayout().getTimeSlotDuration(), widget.getLayout().getNumberChannels());
                                }
                            }
                            // Genres shown picks firstDaysTab, and otherwise secondDaysTab is
                            // used.
                            if (genresVisible.get()) {
                                setupDayTabs(epgData.getResult(), getBinding().firstDaysTab);
                            } else {
                                setupDayTabs(epgData.getResult(), getBinding().secondDaysTab);
                            }
                            // The listener is installed only after loadedGrid holds the new grid.
                            setupEpgListener();

                            EpgEvent schedule = null;
                            ChannelEventItem event = null;
                            // Preselects from the first channel only: the first program that is on
                            // now, whose grid event is also marked current, or else the first
                            // program. For example, with programs at 8:00, 9:00 and 10:00 and the
                            // time 9:30, index 1 is chosen, and getEvent(0, 1) is flagged.
                            List<EpgEvent> programs = epgData.getResult().getScheduleList(0);
                            if (programs.size() > 0) {
                                schedule = programs.get(0);
                                event = epgData.getEvent(0, 0);

                                for (int i = 0; i < programs.size(); i++) {
                                    EpgEvent p = programs.get(i);
                                    if (EpgDateUtils.isScheduleOnNow(p)) {
                                        event = epgData.getEvent(0, i);
                                        event.setCurrent(true);
                                        schedule = p;
                                        break;
                                    }
                                }
                            }

                            // An empty first channel leaves nothing selected, so the preview is
                            // cleared.
                            if (schedule == null || event == null) {
                                clearPreview();
                            } else {
                                setProgram(epgData.getResult().getChannel(0), schedule, false, false);
                                updateFavoriteIcon();
                                updateReminderButton();
                            }

                            // Returns null to satisfy the Unit-returning lambda.
                            return null;
                        }, error -> {
                            onError(error);
                            return null;
                        });
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        };

        disposables.add(repository.fetchEpg(slug, timestamp).subscribeWith(callback));
    }

    /**
     * Requires a non-null schedule. The schedule's channel id is taken as an int, boxed as a Long
     * and looked up among the favorite channel ids; for example, id 42 is checked as 42L. A match
     * shows the on text, otherwise the off text.
     */
    private void updateFavoriteIcon() {
        getBinding().viewsLayout.frameContainer.setContentDescription(getString(EpgManager.getFavoriteProvider()
                .getChannelIds().contains(Long.valueOf(schedule.getChannelId().intValue())) ? R.string.favorite_on : R.string.favorite_off));
        getBinding().setQuery(EpgManager.getFavoriteProvider()
                .getChannelIds().contains(Long.valueOf(schedule.getChannelId().intValue())) ? ApiConfig.favoriteOnIcon + "  " + ApiConfig.favoriteLabel : ApiConfig.favoriteOffIcon + "  " + ApiConfig.favoriteLabel);
    }

    /**
     * Requires a non-null schedule. The reminder id is boxed as a Long and looked up in the
     * guide's reminder ids, which picks both the content description and the icon-plus-label text.
     */
    private void updateReminderButton() {
        getBinding().viewsLayout.reminderButton.setContentDescription(getString(EpgManager.getGuideReminderIds().contains(Long.valueOf(schedule.getReminderId())) ? R.string.reminder_on : R.string.reminder_off));
        getBinding().viewsLayout.reminderButton.setText(EpgManager.getGuideReminderIds().contains(Long.valueOf(schedule.getReminderId())) ? ApiConfig.reminderOnIcon + "  " + ApiConfig.reminderOnLabel : ApiConfig.reminderOffIcon + "  " + ApiConfig.reminderOffLabel);
    }

    @Override
    public void onPlayerVisibilityChanged(boolean visible) {
        // Only the VIDEO expand type acts, passing the inverse of visible as the last argument, so
        // closing the player passes true. The reminder control is hidden in every case.
        EpgLayout.ExpandPreviewType previewType = getListener();
        if (previewType != EpgLayout.ExpandPreviewType.NONE && previewType != EpgLayout.ExpandPreviewType.IMAGE) {
            if (previewType == EpgLayout.ExpandPreviewType.VIDEO) {
                onProgramAction(channel, schedule, null, true, !visible);
            }
        }

        reminderVisible.set(false);
    }

    /**
     * Applies a new favorite state to the label and content description, and also marks the
     * channel in the grid view; it returns null as the callback's Unit result.
     */
    private Unit updateFavorite(Boolean fav) {
        if (fav) {
            getBinding().viewsLayout.frameContainer.setContentDescription(getString(R.string.favorite_on));
            getBinding().setQuery(ApiConfig.favoriteOnIcon + "  " + ApiConfig.favoriteLabel);
        } else {
            getBinding().viewsLayout.frameContainer.setContentDescription(getString(R.string.favorite_off));
            getBinding().setQuery(ApiConfig.favoriteOffIcon + "  " + ApiConfig.favoriteLabel);
        }
        getBinding().epgView.setFavouriteChannel(channel.getId(), fav);
        return null;
    }

    /**
     * Needs both schedule and channel to be set. The None and Image modes show the current-program
     * panel only while the program is on now. Image mode falls back to the channel image when the
     * program's image url is null or empty, and loads it into leftArrow, while Video mode starts
     * playback. All modes then fill the reminder, favorite and text fields.
     */
    @Override
    public void updateDetails() {
        switch (getPreviewType()) {
            case None: {
                currentProgramVisible.set(EpgDateUtils.isScheduleOnNow(schedule));
                break;
            }
            case Image: {
                currentProgramVisible.set(EpgDateUtils.isScheduleOnNow(schedule));
                String img = schedule.getImage().getUrl();

                if ((img == null || img.isEmpty())) {
                    img = channel.getImage().getUrl();
                }

                recordVisible.set(true);
                ImageLoader.loadThumbnail(EpgManager.application, img, getBinding().leftArrow);
                break;
            }
            case Video: {
                previewVisible.set(true);
                onProgramPlay(channel, schedule, null);
                break;
            }
        }

        reminderVisible.set(true);
        reminderAvailable.set(schedule.isReminderOptionAvailable());

        updateFavoriteIcon();
        updateReminderButton();

        programTitle.set(schedule.getName());
        // Start and end are stored in seconds and converted to milliseconds for formatting, so
        // 3600 becomes 3600000.
        final String start = EpgDateUtils.formatTime(schedule.getStartTime() * 1000L);
        final String end = EpgDateUtils.formatTime(schedule.getEndTime() * 1000L);
        programTime.set(start + " - " + end);
        programDescription.set(schedule.getDescription());
    }

    @Override
    protected void loadDay(org.joda.time.LocalDateTime date) {
        // A new day refetches the whole grid for the selected genre.
        setSelectedDate(date);
        loadEpg(getSelectedGenre(), date);
    }

    @Override
    protected void loadGenre(Genre genre) {
        selectGenre(genre);
        loadEpg(genre, getSelectedDate());
    }

    @Override
    public void clearPreview() {
        previewVisible.set(false);
        reminderVisible.set(false);
        recordVisible.set(false);
        previewVisible.set(false);
        currentProgramVisible.set(false);
    }

    @Override
    public void init(androidx.fragment.app.FragmentActivity activity, Intent intent, ViewDataBinding binding) {
        // super.init must run first so that binding is set before getBinding is used.
        super.init(activity, intent, binding);
        instance = this;

        getBinding().setEpgViewModel(this);
        initGenres(getBinding().channelRecycler);
        // The first load uses the all-genres item and the currently selected date.
        loadEpg(getAllGenresItem(), getSelectedDate());
    }


    private AbstractEpgLayoutBinding getBinding() {
        return (AbstractEpgLayoutBinding) binding;
    }

    public void onFavoriteClick(View view) {
        // Toggles the favorite for the channel last set by setProgram and applies the result
        // through updateFavorite.
        EpgManager.getFavoriteProvider().updateReminder(channel.getId(), fav -> updateFavorite(fav));
    }

    public void onReminderClick(View view) {
        onProgramInfo(this.channel, this.schedule);
        // The button is redrawn right after onProgramInfo, from the reminder ids held at that
        // moment.
        updateReminderButton();
    }

    public void onPlayClick(View view) {
        onSearch();
    }

    public void onInfoClick(View view) {
        onProgramInfo(channel, schedule);
    }

    @Override
    public void onDataLoaded() {
        // These lifecycle hooks forward to the grid view: load channel data, reload the expansion
        // state, and reset it.
        getBinding().epgView.loadChannelData();
    }

    @Override
    public void onViewCreated() {
        getBinding().epgView.reloadExpansionState();
    }

    @Override
    public void onViewDestroyed() {
        getBinding().epgView.reset();
    }
}
