package uk.brinerix.template.mvp.player;

import android.widget.PopupWindow;

import app.analytics4.PlayerController;
import app.decoration.SpacingDecoration;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;
import app.player.seek.SeekController;
import app.player.view.PlayerView2;
import app.skipbutton.SkipButtonController;
import app.track.PlayerSettingsImpl;
import entitlements.EntitlementCallback;

import dagger.MembersInjector;

import app.utils.ContentPresenterContract;
import app.utils.PlayerPresenterContract;
import app.utils.ParentalControlPresenterFactory;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.receivers.ConnectivityWatcher;

/**
 * MembersInjector class for the {@link PlayerActivity}.
 *
 * This class is responsible for injecting dependencies into the PlayerActivity instance. It uses the
 * MembersInjector pattern to manage the dependency injection for the activity.
 */
public abstract class PlayerActivityMembersInjector implements MembersInjector<PlayerActivity> {

    /**
     * Injects an instance of {@link PlayerVodAccessibilityIDs.Factory} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerVodAccessibilityIDs.Factory} instance to be injected.
     */
    public static void injectAccessibilityIds(PlayerActivity instance,
                                              PlayerVodAccessibilityIDs.Factory value) {
        // Every method here writes a PlayerActivity field directly with no null check, so those
        // fields must stay non-private and in this package.
        instance.accessibilityIdFactory = value;
    }

    /**
     * Injects an instance of {@link PlayerContent.Builder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerContent.Builder} instance to be injected.
     */
    public static void injectContentProvider(PlayerActivity instance,
                                             PlayerContent.Builder value) {
        // The builder goes into contentBuilder.
        instance.contentBuilder = value;
    }

    /**
     * Injects an instance of {@link BookmarksObserver.Builder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link BookmarksObserver.Builder} instance to be injected.
     */
    public static void injectBookmarksObserver(PlayerActivity instance,
                                               BookmarksObserver.Builder value) {
        // The builder goes into bookmarksObserverFactory.
        instance.bookmarksObserverFactory = value;
    }

    /**
     * Injects an instance of {@link ConnectivityWatcher} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link ConnectivityWatcher} instance to be injected.
     */
    public static void injectConnectivityWatcher(PlayerActivity instance,
                                                 ConnectivityWatcher value) {
        instance.connectivityWatcher = value;
    }

    /**
     * Injects an instance of {@link ContentPresenterContract} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link ContentPresenterContract} instance to be injected.
     */
    public static void injectAdsManager(PlayerActivity instance,
                                        ContentPresenterContract value) {
        // The method name does not tell which field it fills: this one writes drmFactory from a
        // ContentPresenterContract.
        instance.drmFactory = value;
    }

    /**
     * Injects an instance of {@link PlayerSettingsImpl.PlayerSettingsBuilder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerSettingsImpl.PlayerSettingsBuilder} instance to be injected.
     */
    public static void injectCastController(PlayerActivity instance,
                                            PlayerSettingsImpl.PlayerSettingsBuilder value) {
        // Writes bannerFactory, taking a PlayerSettingsImpl.PlayerSettingsBuilder.
        instance.bannerFactory = value;
    }

    /**
     * Injects an instance of {@link PlayerController} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerController} instance to be injected.
     */
    public static void injectCaptionsHandler(PlayerActivity instance,
                                             PlayerController value) {
        // Writes castFactory, taking a PlayerController.
        instance.castFactory = value;
    }

    /**
     * Injects an instance of {@link SeekController} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link SeekController} instance to be injected.
     */
    public static void injectDownloader(PlayerActivity instance,
                                        SeekController value) {
        // Writes analyticsTracker, taking a SeekController.
        instance.analyticsTracker = value;
    }

    /**
     * Injects an instance of {@link PlayerView2.PlayerViewBuilder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerView2.PlayerViewBuilder} instance to be injected.
     */
    public static void injectDownloadManager(PlayerActivity instance,
                                             PlayerView2.PlayerViewBuilder value) {
        // Writes trackerFactory, taking a PlayerView2.PlayerViewBuilder.
        instance.trackerFactory = value;
    }

    /**
     * Injects an instance of {@link PlayerPresenterContract} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerPresenterContract} instance to be injected.
     */
    public static void injectNetworkMonitor(PlayerActivity instance,
                                            PlayerPresenterContract value) {
        // Writes nativeController, taking a PlayerPresenterContract.
        instance.nativeController = value;
    }

    /**
     * Injects an instance of {@link PinValidator} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PinValidator} instance to be injected.
     */
    public static void injectSeekHandler(PlayerActivity instance,
                                         PinValidator value) {
        // Writes adsFactory, taking a PinValidator.
        instance.adsFactory = value;
    }

    /**
     * Injects an instance of {@link ParentalControlPresenterFactory} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link ParentalControlPresenterFactory} instance to be injected.
     */
    public static void injectProgressTracker(PlayerActivity instance,
                                             ParentalControlPresenterFactory value) {
        // Writes parentalControlPresenterFactory, taking a ParentalControlPresenterFactory.
        instance.parentalControlPresenterFactory = value;
    }

    /**
     * Injects an instance of {@link EntitlementCallback} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link EntitlementCallback} instance to be injected.
     */
    public static void injectPlayerEvents(PlayerActivity instance,
                                          EntitlementCallback value) {
        // Writes entitlementsHandler, taking an EntitlementCallback.
        instance.entitlementsHandler = value;
    }

    /**
     * Injects an instance of {@link SpacingDecoration.DecorationBuilder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link SpacingDecoration.DecorationBuilder} instance to be injected.
     */
    public static void injectPlaybackListener(PlayerActivity instance,
                                              SpacingDecoration.DecorationBuilder value) {
        // Writes analyticsFactory, taking a SpacingDecoration.DecorationBuilder.
        instance.analyticsFactory = value;
    }

    /**
     * Injects an instance of {@link PopupWindow} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PopupWindow} instance to be injected.
     */
    public static void injectOptionsPopup(PlayerActivity instance,
                                           PopupWindow value) {
        // The four popup injectors all take a PopupWindow, so swapping two calls still compiles;
        // the field decides which popup is set. This one writes confirmPopup.
        instance.confirmPopup = value;
    }

    /**
     * Injects an instance of {@link PopupWindow} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PopupWindow} instance to be injected.
     */
    public static void injectSpeedPopup(PlayerActivity instance,
                                          PopupWindow value) {
        // Writes norvaRenPopup.
        instance.norvaRenPopup = value;
    }

    /**
     * Injects an instance of {@link PopupWindow} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PopupWindow} instance to be injected.
     */
    public static void injectQualityPopup(PlayerActivity instance,
                                          PopupWindow value) {
        // Writes channelsPopupWindow.
        instance.channelsPopupWindow = value;
    }

    /**
     * Injects an instance of {@link PopupWindow} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PopupWindow} instance to be injected.
     */
    public static void injectSettingsPopup(PlayerActivity instance,
                                           PopupWindow value) {
        // Writes errorPopup.
        instance.errorPopup = value;
    }

    /**
     * Injects an instance of {@link SkipButtonController} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link SkipButtonController} instance to be injected.
     */
    public static void injectStreamController(PlayerActivity instance,
                                              SkipButtonController value) {
        // Writes adTracker, taking a SkipButtonController.
        instance.adTracker = value;
    }

    /**
     * Injects an instance of {@link AppIdentifiers.Builder} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link AppIdentifiers.Builder} instance to be injected.
     */
    public static void injectSubscriptionHandler(PlayerActivity instance,
                                                 AppIdentifiers.Builder value) {
        // Writes appIdentifiersBuilder, taking an AppIdentifiers.Builder.
        instance.appIdentifiersBuilder = value;
    }

    /**
     * Injects an instance of {@link PlayerHelper.Factory} into the {@link PlayerActivity}.
     *
     * @param instance The {@link PlayerActivity} instance to inject the dependency into.
     * @param value The {@link PlayerHelper.Factory} instance to be injected.
     */
    public static void injectPlayerHelperFactory(PlayerActivity instance,
                                                 PlayerHelper.Factory value) {
        // Writes playerHelperFactory.
        instance.playerHelperFactory = value;
    }
}
