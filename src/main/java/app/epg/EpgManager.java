/*
 * Holds process-wide static state for the programme guide: the application, a dependency graph,
 * label and icon strings copied into ApiConfig, and the current view, presenter, layout settings,
 * channels and listener. A host calls initialize first, then createEpgView, which picks phone or
 * tablet and the A or B variant. initPresenter then builds the matching presenter and binds it to
 * that view's binding. applyEpgFeatures stores the layout that getMultiPlayerView checks to decide
 * where the player view comes from. All state is static, so a new view replaces the previous one
 * for every caller.
 */
package app.epg;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import fp.ProgramListAdapter;
import app.epg2.ApiConfig;
import app.epg.config.DeviceUtils;
import app.epg.di.EpgComponent;
import app.epg.di.EpgInjector;
import app.epg.di.EpgNetworkModule;
import app.epg.di.PrefsModule;
import app.epg5.EpgBaseViewModel;
import app.epg5.EpgChannelFragment;
import app.epg5.EpgFragment2;
import app.epg5.EpgScreenViewModel;
import app.epg4.EpgChannelSource;
import app.epg.view.EpgView;
import kotlin.jvm.functions.Function1;
import okhttp3.Interceptor;
import epg.resources.EpgResources;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

import se.melravel.tvepg.epgTabletViews.EPGTabletViews;
import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.EpgLayout;
import se.melravel.tvepg.model.Genre;

import uk.brinerix.multiplayerview.MultiPlayerView;

/**
 * Every member is static; the abstract modifier keeps the class itself from being instantiated.
 */
public abstract class EpgManager {

    private static List<Channel> channels;
    private static EpgListener listener;
    private static EpgChannelSource favoriteProvider;

    /**
     * Returns the source set through setFavoriteProvider; when there is none, it builds and caches
     * a default that reports no channel ids and whose updateReminder never invokes its callback.
     */
    public static EpgChannelSource getFavoriteProvider() {
        if (favoriteProvider == null) {
            favoriteProvider = new EpgChannelSource(NullCallbacks.INSTANCE) {
                @Override
                public List<Long> getChannelIds() {
                    // A fresh empty list on each call, so a caller that adds to it does not change
                    // later results.
                    return new ArrayList<>();
                }

                @Override
                public void updateReminder(long progId, Function1<? super Boolean, Unit> callback) {

                }
            };
        }

        return favoriteProvider;
    }

    /**
     * Starts with the standalone player view from the root layout, if there is one; the result is
     * null before createEpgView or when no source yields a player.
     */
    public static MultiPlayerView getMultiPlayerView() {
        View rootView = getEpgRootView();
        MultiPlayerView multiPlayerView = null;

        if (rootView != null && rootView.findViewById(EpgResources.multi_player_view) != null) {
            multiPlayerView = (MultiPlayerView) rootView.findViewById(EpgResources.multi_player_view);
        }

        // epgSettings is null until applyEpgFeatures runs and is cleared again by createEpgView,
        // so until then only the standalone player can be returned.
        if (getEpgSettings() != null && getEpgSettings().getExpandPreviewType() == EpgLayout.ExpandPreviewType.VIDEO && rootView != null &&
                (rootView.findViewById(EpgResources.epg_tablet_views) instanceof EPGTabletViews || rootView.findViewById(EpgResources.program_list) != null)) {
            // A standalone view that holds a player is destroyed and detached; one without a
            // player stays in the layout and is only superseded by the return value.
            if (multiPlayerView != null && multiPlayerView.hasPlayer()) {
                multiPlayerView.destroy();
                ((ViewGroup) multiPlayerView.getParent()).removeView(multiPlayerView);
            }

            // When both a program list and tablet views exist, the program list adapter's expanded
            // player wins.
            if (rootView.findViewById(EpgResources.program_list) != null) {
                multiPlayerView = ((ProgramListAdapter) ((RecyclerView) rootView.findViewById(EpgResources.program_list)).getAdapter()).getExpandedPlayer();
            } else {
                multiPlayerView = ((EPGTabletViews) rootView.findViewById(EpgResources.epg_tablet_views)).getPlayerView();
            }
        }

        return multiPlayerView;
    }

    /**
     * Host callbacks for guide events; stored by setListener and read back through getListener.
     */
    public interface EpgListener {
        void onProgramClicked(Channel channel, EpgEvent program);

        void onProgramReminderSet(Channel channel, EpgEvent program);

        void onProgramFocused(Channel channel, EpgEvent program);

        void onLoadingFinished();

        void onScrollToNow();

        void onDateChanged(LocalDateTime day);

        void onFavoritesVisibilityChanged(boolean visible);

        void onChannelClicked(Channel channel);

        void onFilterChanged(Genre genre);

        void onProgramActionSelected(Channel channel, EpgEvent program, String actionType, boolean isLive, boolean goToPlayer);

        void onProgramFavoriteToggled(Channel channel, EpgEvent program);

        void onProgramSelected(Channel channel, EpgEvent program, String reminder);
    }

    /**
     * Both flags are set by createEpgView and stay false until it runs.
     */
    private static boolean isEpgB;
    private static boolean isTablet;

    public static View getEpgRootView() {
        return epgView != null ? epgView.getRootView() : null;
    }

    private static EpgView epgView;

    /**
     * Only the exact string "epg_b" selects variant B; any other value gives variant A, and a null
     * epgVersion throws on equals. Example: "epg_b" on a phone gives isTablet true and an EPGB
     * view, while "epg_a" on the same phone gives a phone EPGA view.
     */
    public static EpgView createEpgView(FragmentActivity fragment, String epgVersion) {
        isEpgB = epgVersion.equals("epg_b");

        isTablet = isEpgB || DeviceUtils.isTablet(fragment);

        presenter = null;    // force re-initialization when view is recreated
        epgSettings = null;  // as on the first view: the new view's first load applies them again

        EpgView.EpgType epgType = isEpgB ? EpgView.EpgType.EPGB : EpgView.EpgType.EPGA;
        epgView = EpgView.EpgViewFactory.createView(fragment, isTablet, epgType);

        // Variant B hides the genres layout when the created view has one.
        if (isEpgB) {
            View genresLayout = epgView.getGenresLayout();
            if (genresLayout != null) {
                genresLayout.setVisibility(View.GONE);
            }
        }

        return epgView;
    }

    public static Application application;
    private static List<Interceptor> interceptors;
    /**
     * Holds the caller's list reference as passed to initialize.
     */
    private static List<Long> guideReminderIds;
    /**
     * Created once and final, so getReminderIds always returns this same mutable list and callers
     * change it in place.
     */
    private static final List<Long> reminderIds = new java.util.ArrayList<>();

    /** Ids of the programme reminders set from the live player. */
    public static List<Long> getReminderIds() {
        return reminderIds;
    }
    private static AppGlobalSettings callback;
    private static EpgLayout epgSettings;

    /**
     * Must run before the dependency graph or the configured strings are read. A repeated call
     * rebuilds the graph and overwrites every ApiConfig value.
     */
    public static void initialize(Context context, String appLanguage, String userLanguageCode, String yesterdayLabel, String todayLabel, String tomorrowLabel,
                                  String allChannelsLabel, String addReminderLabel, String removeReminderLabel, String bellIcon, String bellSlashIcon,
                                  String watchLabel, String infoLabel, String onNowLabel, String favouritesKeyLabel, String heartOutlineIcon, String heartIcon, List<Long> guideReminderIds, AppGlobalSettings callback, List<Interceptor> interceptors) {
        application = (Application) context.getApplicationContext();
        createDependencies(context);
        ApiConfig.appLanguage = appLanguage;
        ApiConfig.userLanguageCode = userLanguageCode;
        ApiConfig.yesterdayLabel = yesterdayLabel;
        ApiConfig.todayLabel = todayLabel;
        ApiConfig.tomorrowLabel = tomorrowLabel;
        ApiConfig.allChannelsLabel = allChannelsLabel;
        ApiConfig.addReminderLabel = addReminderLabel;
        ApiConfig.removeReminderLabel = removeReminderLabel;
        ApiConfig.bellIcon = bellIcon;
        ApiConfig.bellSlashIcon = bellSlashIcon;
        ApiConfig.watchLabel = watchLabel;
        ApiConfig.infoLabel = infoLabel;
        ApiConfig.onNowLabel = onNowLabel;
        ApiConfig.favouritesKeyLabel = favouritesKeyLabel;
        ApiConfig.heartOutlineIcon = heartOutlineIcon;
        ApiConfig.heartIcon = heartIcon;
        EpgManager.guideReminderIds = guideReminderIds;
        EpgManager.callback = callback;
        EpgManager.interceptors = interceptors;
    }

    /**
     * Builds a new graph with fresh prefs and network modules, replacing any earlier graph.
     */
    private static void createDependencies(Context application) {
        epgCore = EpgComponent.builder()
                .setPrefsModule(new PrefsModule())
                .setNetworkModule(new EpgNetworkModule())
                .build();
    }

    public static EpgInjector epgCore;
    private static EpgBaseViewModel presenter;

    /**
     * Does nothing while a presenter exists; createEpgView clears it, so the first call after a
     * new view builds one. Variant A picks EpgChannelFragment on phones and EpgFragment2 on
     * tablets; variant B always picks EpgScreenViewModel. createEpgView must run first, or
     * epgView.getBinding() fails on null.
     */
    public static void initPresenter(FragmentActivity fragment) {
        if (presenter == null) {
            if (!isEpgB()) {
                if (!isTablet()) {
                    presenter = new EpgChannelFragment();
                } else {
                    presenter = new EpgFragment2();
                }
            } else {
                presenter = new EpgScreenViewModel();
            }

            presenter.init(
                    fragment,
                    null,
                    epgView.getBinding());
        }
    }

    /**
     * True only when a player view is found and its visibility is VISIBLE. Calling
     * getMultiPlayerView here can destroy and detach the standalone player as a side effect.
     */
    public static boolean isMultiPlayerVisible() {

        View multiPlayerView = getMultiPlayerView();
        boolean visible = false;

        if (multiPlayerView != null) {
            Rect containedInWindow = new Rect();
            multiPlayerView.getHitRect(containedInWindow);

            visible = multiPlayerView.getVisibility() == View.VISIBLE;
        }

        return visible;
    }

    /**
     * This method and the two below forward to the current presenter and do nothing when none
     * exists.
     */
    public static void resumePresenter() {
        if (presenter != null) {
            presenter.onDataLoaded();
        }
    }

    public static void pausePresenter() {
        if (presenter != null) {
            presenter.onViewCreated();
        }
    }

    public static void destroyPresenter() {
        if (presenter != null) {
            presenter.onViewDestroyed();
        }
    }

    /**
     * A null layout throws before anything is stored. The progress flag follows the
     * channel-favourites feature, and the stored layout decides the video path in
     * getMultiPlayerView.
     */
    public static void applyEpgFeatures(EpgLayout epgLayout) {
        EpgBaseViewModel.setProgressVisible(epgLayout.getEpgFeatures().isChannelFavoritesActive());
        epgSettings = epgLayout;
    }

    public static AppGlobalSettings getCallback() {
        return callback;
    }

    public static List<Channel> getChannels() {
        return channels;
    }

    public static EpgListener getListener() {
        return listener;
    }

    public static EpgInjector getEpgCore() {
        return epgCore;
    }

    public static List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static EpgLayout getEpgSettings() {
        return epgSettings;
    }

    public static List<Long> getGuideReminderIds() {
        return guideReminderIds;
    }

    public static boolean isEpgB() {
        return isEpgB;
    }

    public static boolean isTablet() {
        return isTablet;
    }

    public static void setChannels(List<Channel> channels) {
        EpgManager.channels = channels;
    }

    public static void setListener(EpgListener listener) {
        EpgManager.listener = listener;
    }

    /**
     * Passing null makes the next getFavoriteProvider call build the default source again.
     */
    public static void setFavoriteProvider(EpgChannelSource epgChannelSource) {
        EpgManager.favoriteProvider = epgChannelSource;
    }
}
