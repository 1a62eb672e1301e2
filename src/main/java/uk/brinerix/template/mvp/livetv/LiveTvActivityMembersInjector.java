/*
 * Static setters that each write one dependency straight into a field of the given LiveTvPages
 * instance. There are no checks, so a null argument leaves the field null. None of the methods
 * reads a field, so the calls do not depend on each other or on their order. Several method names
 * differ from the field they set, so read the assignment, not the method name, to tell which
 * member changes.
 */
package uk.brinerix.template.mvp.livetv;

import android.os.Handler;
import android.widget.PopupWindow;

import app.analytics4.VodPlayerFactory;
import app.bookmark.OrientationHandler;
import app.identifiers.AppIdentifiers;
import app.norvaren.PinValidator;

import entitlements.EntitlementCallback;

import livetv.view.LiveTvComponents;

import app.utils.ContentPresenterContract;
import app.utils.LiveTvPresenter;
import app.utils.ParentalControlPresenterFactory;

import uk.brinerix.template.managers.BookmarksObserver;
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs;
import uk.brinerix.template.models.appiumAccessibilityIDs.PlaybackPinParentalControlAccessibilityIDs;
import uk.brinerix.template.mvp.player.PlayerSettingsFragment;
import dagger.MembersInjector;

public abstract class LiveTvActivityMembersInjector implements MembersInjector<LiveTvPages> {

  public static void injectAppIdentifiersBuilder(LiveTvPages instance, AppIdentifiers.Builder listener) {
    instance.appIdentifiersBuilder = listener;
  }

  public static void injectPlayerListener(LiveTvPages instance, PlayerSettingsFragment.FragmentCreator listener) {
    instance.playerSettingsFactory = listener;
  }

  public static void injectAccessibilityIds(LiveTvPages instance, ParentalControlPopupAccessibilityIDs.ParentalControlPopupBuilder popup) {
    instance.accessibilityIDsBuilder = popup;
  }
  public static void injectHandler(LiveTvPages instance, Handler handler) {
    instance.autoRotationEnabledHandler = handler;
  }
  public static void injectPinValidator(LiveTvPages instance, PinValidator helper) {
    instance.parentalControlHandler = helper;
  }
  public static void injectAppiumIds(LiveTvPages instance, PlaybackPinParentalControlAccessibilityIDs helper) {
    instance.playbackPinParentalControlAccessibilityIDs = helper;
  }
  public static void injectEntitlementCallback(LiveTvPages instance, EntitlementCallback presenter) {
    instance.entitlementsHandler = presenter;
  }
  /**
   * The ContentPresenterContract is stored in entitlementsPresenterFactory.
   */
  public static void injectTracker(LiveTvPages instance, ContentPresenterContract tracker) {
    instance.entitlementsPresenterFactory = tracker;
  }

    public static void injectPlayerFactory(LiveTvPages instance, LiveTvComponents.ComponentsFactoryProvider playerComponentsFactory) {
        instance.factoryProvider = playerComponentsFactory;
    }

    public static void injectPopupWindow(LiveTvPages instance, PopupWindow window) {
        instance.popupWindow = window;
    }

    /**
     * The VodPlayerFactory argument ends up in firebaseAnalyticsDataFactory.
     */
    public static void injectVodPlayerFactory(LiveTvPages instance, VodPlayerFactory helper) {
        instance.firebaseAnalyticsDataFactory = helper;
    }

    public static void injectBookmarksObserver(LiveTvPages instance, BookmarksObserver.Builder builder) {
        instance.observerBuilder = builder;
    }

    public static void injectOrientationHandler(LiveTvPages instance, OrientationHandler helper) {
        instance.orientationManager = helper;
    }

    /**
     * injectNavigator sets parentalControlPresenterFactory; it touches no navigation field.
     */
    public static void injectNavigator(LiveTvPages instance, ParentalControlPresenterFactory presenter) {
        instance.parentalControlPresenterFactory = presenter;
    }


    /**
     * injectEventHandler stores the LiveTvPresenter in presenterFactory.
     */
    public static void injectEventHandler(LiveTvPages instance, LiveTvPresenter presenter) {
        instance.presenterFactory = presenter;
    }

}
