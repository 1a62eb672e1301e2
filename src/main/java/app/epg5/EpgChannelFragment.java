/*
 * Drives a guide made of a horizontal channel strip and a vertical list of the selected channel's
 * programs. loadChannelData fetches the guide for a genre and date, refills the channels list,
 * applies layout settings from each returned widget, and then selects the first channel.
 * selectChannel then runs loadSchedules, which refills the schedules list, scrolls to the program
 * on now and sets it as the current program. The adapters are built over these two lists, and each
 * refill is followed by notifyDataSetChanged. init must run before anything else, because it
 * creates the preview controller and both adapters that the network callbacks use.
 */
package app.epg5;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.LocalDateTime;

import app.epg2.ApiConfig;
import app.epg2.EpgDateUtils;
import app.epg2.EpgRefreshUtils;
import app.epg2.PreferenceStore;
import app.epg.EpgManager;
import app.epg.binding.EpgMainBinding;
import listeners.ItemClickListener;
import listeners.ProgramActionListener;
import app.media.ImageLoader;
import fp.ChannelAdapter;
import fp.ProgramListAdapter;
import callbacks.ResponseCallback;
import tv.telequebec.R;

import se.melravel.tvepg.epgUtils.widget.CustomRecycleView;
import se.melravel.tvepg.model.Genre;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.Widget;
import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EventList;
import se.melravel.tvepg.model.EpgResponse;
import se.melravel.tvepg.model.PageBlock;

public class EpgChannelFragment extends EpgBaseViewModel {

    /**
     * Refilled in place by loadChannelData and loadSchedules, and passed to the adapters when they
     * are built, so the same instances must be kept.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<EpgEvent> schedules = new ArrayList<>();

    private ChannelAdapter channelAdapter;
    private ProgramListAdapter scheduleAdapter;

    private EpgRefreshUtils previewController;
    /**
     * Becomes true once a widget has been processed while no channel has been added yet; the
     * load-more listener checks it.
     */
    private boolean noContent = false;
    /**
     * Index of the program scrolled to in the schedule list; -1 while a schedule request is in
     * flight.
     */
    private int selectedIndex = 0;

    private void loadChannelData(Genre genre, LocalDateTime date) {
        // The genre is recorded before the check below, so it becomes the selected genre even when
        // no request is made.
        selectGenre(genre);
        // Returns without fetching when the selected genre's name equals the first genre's name,
        // compared without case.
        if (getSelectedGenre() != null && getFirstGenre() != null && getSelectedGenre().getName().equalsIgnoreCase(getFirstGenre().getName())) {
            return;
        }
        showLoading("", getString(R.string.loading));
        // The date is sent as epoch seconds in string form, and a null genre is sent as an empty
        // slug.
        String timestamp = EpgDateUtils.toEpochSecondsString(date);
        String slug = genre != null ? genre.getSlug() : "";
        disposables.add(repository.fetchEpg(slug, timestamp).subscribeWith(new ResponseCallback<EpgResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EpgResponse response) {
                LinearLayoutManager channelsLayoutManager =
                        (LinearLayoutManager) getBinding().categoryList.getLayoutManager();
                // Resets the program list to the top before the new data replaces what was shown.
                channelsLayoutManager.scrollToPositionWithOffset(0, 0);

                hideLoading();
                schedules.clear();
                channels.clear();
                // Every widget of every block is applied in order, so a later widget's layout
                // settings overwrite an earlier one's, while channels accumulate across all
                // widgets.
                for (PageBlock block : response.getData().getBlocks()) {
                    List<Widget> widgets = block.getWidgets();
                    for (Widget widget : widgets) {
                        channelAdapter.setLayoutConfig(widget);
                        scheduleAdapter.setLayoutConfig(widget);
                        updateGenres(genre, widget.getPlaylist().getGenres());
                        channels.addAll(widget.getPlaylist().getContents());
                        if (channels.size() == 0) {
                            noContent = true;
                        }
                        ApiConfig.daysDateFormat = widget.getLayout().getDaysDateFormat();
                        EpgManager.setChannels(widget.getPlaylist().getContents());
                        EpgManager.applyEpgFeatures(widget.getLayout());
                        setPreviewType(widget.getLayout().getShowPreview());
                        setPopupMode(widget.getLayout().getShowSelectedProgramInfo());
                        setSelectedProgramInfo(widget.getLayout().getProgramSelectionBehaviour());
                        genresVisible.set(widget.getLayout().getShowGenres() > 0);
                        // Dates are hidden only when the layout allows zero days both backward and
                        // forward.
                        datesHidden.set(widget.getLayout().getNumberDaysBackward() == 0 && widget.getLayout().getNumberDaysForward() == 0);
                        final int columnCount = widget.getLayout().getNumberChannels();
                        channelAdapter.setColumnCount(columnCount);
                    }
                }
                // The day tabs go into daysTabs when genres are shown and into weekTabs otherwise.
                if (genresVisible.get()) {
                    setupDayTabs(response, getBinding().daysTabs);
                } else {
                    setupDayTabs(response, getBinding().weekTabs);
                }

                refreshAdapters();
                // This scrolls the strip to a saved channel but does not select it; the first
                // channel is still the one selected below.
                restoreSelection();

                if (channels.size() > 0) {
                    // A non-forced selection, so it is subject to the same-channel skip in
                    // selectChannel.
                    selectChannel(channels.get(0), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is hidden and onRefresh is called; the channel list keeps
                // its previous contents.
                hideLoading();
                onRefresh();
            }
        }));
    }

    /**
     * Marks the channel in the adapter first, then decides whether to fetch its schedule. The
     * fetch is skipped only when the first genre is selected, the adapter's selected and previous
     * channels have the same id, and forceRefresh is false. For example, tapping the channel that
     * is already selected under the first genre loads nothing, while loadDay passes true to
     * refetch it for a new date.
     */
    private void selectChannel(final Channel channel, boolean forceRefresh) {
        if (channel == null) return;
        channelAdapter.setSelectedChannel(channel);
        if (getSelectedGenre() != null && getFirstGenre() != null &&
                getSelectedGenre().getName().equalsIgnoreCase(getFirstGenre().getName()) &&
                channelAdapter.getSelectedChannel() != null && channelAdapter.getPreviousChannel() != null &&
                channelAdapter.getSelectedChannel().getId().equals(channelAdapter.getPreviousChannel().getId())
        && !forceRefresh) {
            return;
        }
        showLoading("", getString(R.string.loading));
        loadSchedules(channel, forceRefresh);
    }

    /**
     * Applies the channel id saved in preferences once: it scrolls the strip to the first channel
     * with that id, then clears the saved value so later calls do nothing. If no loaded channel
     * matches, the id is still cleared.
     */
    private void restoreSelection() {
        final Long lastChannelId = PreferenceStore.getInstance(getBinding().topBar.getContext()).getLastChannelId();
        if (lastChannelId != null) {
            List<Channel> list = null;
            // Both branches build the same list of channels whose id equals the saved one; streams
            // are used only from API 24 on.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                list = channels.stream()
                        .filter(item -> item.getId().equals(lastChannelId))
                        .collect(Collectors.toList());
            } else {
                list = new ArrayList<>();
                for (Channel item : channels) {
                    if (item.getId().equals(lastChannelId)) {
                        list.add(item);
                    }
                }
            }
            if (list.size() > 0) {
                channelAdapter.scrollToChannel(channels.indexOf(list.get(0)));
            }
            PreferenceStore.getInstance(getBinding().topBar.getContext()).setLastChannelId(null);
        }
    }

    private void setupChannelList() {
        // Genres are rendered into programList, while the schedule adapter is attached to
        // categoryList.
        initGenres(getBinding().programList);

        setupChannelAdapter();
        setupScheduleList();

        getBinding().channelList.setLoadMoreListener(new CustomRecycleView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (noContent) {
                    return;
                }
            }
        });
    }

    /**
     * A tap reports the channel to onChannelSelected and then loads its schedule without forcing.
     */
    private void setupChannelAdapter() {
        channelAdapter = new ChannelAdapter<>(host, channels, new ItemClickListener<Channel>() {
            @Override
            public void onItemClick(Channel channel) {
                EpgChannelFragment.this.onChannelSelected(channel);
                selectChannel(channel, false);
            }
        });
        // A horizontal layout manager makes the channel list a strip, and its spacing comes from
        // the item decoration supplied by EpgManager's callback.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false);

        getBinding().channelList.setLayoutManager(layoutManager);
        getBinding().channelList.addItemDecoration(EpgManager.getCallback().getMobileChannelsItemDecoration().invoke());
        getBinding().channelList.setAdapter(channelAdapter);
    }

    /**
     * Each action is resolved against the channel currently selected in the channel adapter, since
     * the program rows carry only the event.
     */
    private ProgramActionListener scheduleListener = new ProgramActionListener() {
        @Override
        public void onProgramPlay(EpgEvent schedule) {
            // The reminder call and setProgram run before the play action, with the program marked
            // as selected.
            onProgramReminder(channelAdapter.getSelectedChannel(), schedule);
            setProgram(channelAdapter.getSelectedChannel(), schedule, true, false);
            // The row's Play is a tap: it plays, as the tablet guide's Play does.
            onProgramAction(channelAdapter.getSelectedChannel(), schedule, null, true, true);
        }

        @Override
        public void onFavoriteToggled(EpgEvent item) {
            EpgManager.getFavoriteProvider().updateReminder(item.getId(), fav -> {
                return null;
            });
        }

        // The more-info action opens the record dialog for the event.
        @Override
        public void onMoreInfo(EpgEvent schedule) {
            showRecordDialog(channelAdapter.getSelectedChannel(), schedule);
        }

        @Override
        public void onProgramSelected(EpgEvent schedule) {
            EpgChannelFragment.this.onProgramSelected(channelAdapter.getSelectedChannel(), schedule);
        }

        // The reminder toggle is routed to onProgramInfo.
        @Override
        public void onReminderToggled(EpgEvent schedule) {
            EpgChannelFragment.this.onProgramInfo(channelAdapter.getSelectedChannel(), schedule);
        }
    };

    private void setupScheduleList() {
        scheduleAdapter = new ProgramListAdapter(host, schedules, getBinding().categoryList);
        scheduleAdapter.setCallback(this.scheduleListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        getBinding().categoryList.setLayoutManager(layoutManager);
        getBinding().categoryList.setAdapter(scheduleAdapter);
        EpgChannelFragment thisPointer = this;
        // The listener fires on every layout pass of the list, so focusCurrentProgram is called
        // repeatedly and must decide for itself whether to act.
        getBinding().categoryList.getViewTreeObserver().addOnGlobalLayoutListener(() -> thisPointer.focusCurrentProgram());
    }

    /**
     * Looks only at rows that are attached as child views, so the current program is found only
     * after loadSchedules has scrolled it into view. It clicks the swipe layout of the first
     * visible row whose program is current, and only while the adapter is not expanded.
     */
    private void focusCurrentProgram() {
        if (schedules == null || schedules.size() == 0) {
            return;
        }
        int childCount = getBinding().categoryList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder vh = getBinding().categoryList.getChildViewHolder(getBinding().categoryList.getChildAt(i));
            if (vh instanceof ProgramListAdapter.DefaultProgramHolder) {
                ProgramListAdapter.DefaultProgramHolder dph = (ProgramListAdapter.DefaultProgramHolder) vh;
                if (dph.getProgram() != null && dph.getProgram().isCurrent() && !scheduleAdapter.isExpanded()) {
                    dph.getSwipeLayout().performClick();
                    break;
                }
            }
        }
    }

    /**
     * Requests the channel's events for the selected date and shows them. Only the first EventList
     * of the result is used, so the result must contain at least one entry.
     */
    private void loadSchedules(final Channel channel, boolean forceRefresh) {
        selectedIndex = -1;
        disposables.add(repository.fetchSchedules(channel.getId(), getSelectedDate()).subscribeWith(new ResponseCallback<List<EventList>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<EventList> result) {
                hideLoading();
                schedules.clear();
                schedules.addAll(result.get(0).getData());
                // The channel is given the schedules list itself, so the later clear and refill of
                // that list also change what the channel holds.
                channel.setScheduleList(schedules);
                // The controller is given a callback that runs selectChannel again with its load
                // flag as forceRefresh.
                previewController.updateEpg(getSelectedDate(), channel, schedules, forceRefresh, this::onChannelRefreshed);

                // Picks the first program that is on now, or else the first program. For example,
                // with A 8:00-9:00, B 9:00-10:00 and C 10:00-11:00 at 9:30, selectedIndex becomes
                // 1, B is chosen and the list scrolls to row 1.
                EpgEvent schedule = null;
                if (!schedules.isEmpty()) {
                    schedule = schedules.get(0);
                    selectedIndex = 0;
                    for (int i = 0; i < schedules.size(); i++) {
                        EpgEvent s = schedules.get(i);
                        if (EpgDateUtils.isScheduleOnNow(s)) {
                            selectedIndex = i;
                            schedule = s;
                            break;
                        }
                    }
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) getBinding().categoryList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
                }
                // Collapses any expanded row before redrawing, so that focusCurrentProgram can
                // expand the current one on the next layout.
                scheduleAdapter.setExpanded(false);
                scheduleAdapter.notifyDataSetChanged();

                if (schedule != null) {
                    // When no program was found, the preview is cleared instead.
                    setProgram(channel, schedule, false, false);
                } else {
                    clearPreview();
                }
            }

            private void onChannelRefreshed(Channel channel, boolean load) {
                selectChannel(channel, load);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // The adapter's selection is restored only when the network is up; onRefresh runs
                // in either case.
                if (isNetworkAvailable()) {
                    channelAdapter.restoreSelection();
                }
                onRefresh();
            }
        }));
    }

    private void refreshAdapters() {
        channelAdapter.notifyDataSetChanged();
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Shows preview controls for the program set by setProgram. Image mode loads the program's
     * thumbnail into logoImage, Video mode starts playback, and None changes nothing.
     */
    @Override
    public void updateDetails() {
        switch (getPreviewType()) {
            case None: {
                break;
            }
            case Image: {
                reminderVisible.set(true);
                recordVisible.set(true);
                ImageLoader.loadThumbnail(EpgManager.application, schedule.getImgUrl(), getBinding().logoImage);
                break;
            }
            case Video: {
                reminderVisible.set(true);
                previewVisible.set(true);
                onProgramPlay(channel, schedule, null);
                break;
            }
        }
    }

    @Override
    protected void loadDay(org.joda.time.LocalDateTime date) {
        setSelectedDate(date);
        selectChannel(channelAdapter.getSelectedChannel(), true);
    }

    @Override
    protected void loadGenre(Genre genre) {
        selectGenre(genre);
        loadChannelData(genre, getSelectedDate());
    }

    @Override
    public void clearPreview() {
        reminderVisible.set(false);
        recordVisible.set(false);
        previewVisible.set(false);
    }

    @Override
    public void init(androidx.fragment.app.FragmentActivity activity, Intent intent, ViewDataBinding binding) {
        // super.init must come first so that binding and host exist. The preview controller and
        // adapters are created before the first load, because its callbacks use them.
        super.init(activity, intent, binding);
        instance = this;
        this.previewController = new EpgRefreshUtils();
        getBinding().setViewModel(this);
        setupChannelList();
        loadChannelData(getAllGenresItem(), getSelectedDate());
    }

    public void onBackClick(View view) {
        onSearch();
    }

    public void onNewClick(View view) {
        // Passes a newly created empty event for the selected channel.
        onProgramSelected(channelAdapter.getSelectedChannel(), new EpgEvent());
    }

    @Override
    public void onPlayerVisibilityChanged(boolean visible) {

    }

    /**
     * The binding given to init must be an EpgMainBinding, or this cast fails.
     */
    private EpgMainBinding getBinding() {
        return (EpgMainBinding) binding;
    }

    @Override
    public void onDataLoaded() {
        // previewController is null until init has run.
        if (previewController != null) {
            previewController.reset();
        }
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onViewDestroyed() {
        // Scrolls the strip to any saved channel id and clears it.
        restoreSelection();
    }

}
