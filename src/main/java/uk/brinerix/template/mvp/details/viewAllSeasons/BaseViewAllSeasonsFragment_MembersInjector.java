/*
 * Static setters that write injected values straight into ViewAllSeasonsFragment2 fields, one
 * field per method. Each assignment needs the target field to be visible from this package.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons;

import android.widget.PopupWindow;

import app.norvaren.PinValidator;

import liveevents.LiveEventDetailsView;

import app.utils.ContentPresenterContract;
import app.utils.DetailsPresenterFactory;
import app.utils.ParentalControlPresenterFactory;

import entitlements.EntitlementCallback;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.custom.PlayerContent;
import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver;
import dagger.MembersInjector;

public abstract class BaseViewAllSeasonsFragment_MembersInjector implements MembersInjector<ViewAllSeasonsFragment2> {
  /**
   * Despite the generic name, this takes a DetailsPresenterFactory.
   */
  public static void injectPresenterFactory(ViewAllSeasonsFragment2 instance,
      DetailsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * The popup comes from outside rather than being created by the fragment.
   */
  public static void injectPopupWindow(ViewAllSeasonsFragment2 instance, PopupWindow popupWindow) {
    instance.popupWindow = popupWindow;
  }

  /**
   * Stores BookmarkObserver.Factory, so the fragment creates its own observers from it.
   */
  public static void injectBookmarkObserverFactory(ViewAllSeasonsFragment2 instance,
      BookmarkObserver.Factory bookmarkObserverFactory) {
    instance.bookmarkObserverFactory = bookmarkObserverFactory;
  }

  /**
   * Unlike the DetailsActivity setter, the parameter name here matches the field
   * liveEventsFactoryProvider.
   */
  public static void injectLiveEventsFactoryProvider(ViewAllSeasonsFragment2 instance,
      LiveEventDetailsView.DetailsFactorySelector liveEventsFactoryProvider) {
    instance.liveEventsFactoryProvider = liveEventsFactoryProvider;
  }

  /**
   * Holds a DetailsAccessibilityIDsFactory; the fragment has no parental-control popup builder
   * setter.
   */
  public static void injectAccessibilityIDsFactory(ViewAllSeasonsFragment2 instance,
      DetailsAccessibilityIDs.DetailsAccessibilityIDsFactory accessibilityIDsFactory) {
    instance.accessibilityIDsFactory = accessibilityIDsFactory;
  }

  /**
   * The field is named parentalControlHandler but has type PinValidator.
   */
  public static void injectParentalControlHandler(ViewAllSeasonsFragment2 instance, PinValidator parentalControlHandler) {
    instance.parentalControlHandler = parentalControlHandler;
  }

  /**
   * The EntitlementCallback field is kept separate from the entitlements presenter set next.
   */
  public static void injectEntitlementsHandler(ViewAllSeasonsFragment2 instance,
      EntitlementCallback entitlementsHandler) {
    instance.entitlementsHandler = entitlementsHandler;
  }

  /**
   * Despite the name, the parameter and the field take a ContentPresenterContract.
   */
  public static void injectEntitlementsPresenterFactory(ViewAllSeasonsFragment2 instance,
      ContentPresenterContract entitlementsPresenterFactory) {
    instance.entitlementsPresenterFactory = entitlementsPresenterFactory;
  }

  /**
   * The fragment gets a PlayerContent.Builder rather than finished content.
   */
  public static void injectPlayerContentBuilder(ViewAllSeasonsFragment2 instance,
      PlayerContent.Builder playerContentBuilder) {
    instance.playerContentBuilder = playerContentBuilder;
  }

  /**
   * Takes a ParentalControlPresenterFactory, as the matching DetailsActivity setter does.
   */
  public static void injectParentalControlPresenterFactory(ViewAllSeasonsFragment2 instance,
      ParentalControlPresenterFactory parentalControlPresenterFactory) {
    instance.parentalControlPresenterFactory = parentalControlPresenterFactory;
  }
}
