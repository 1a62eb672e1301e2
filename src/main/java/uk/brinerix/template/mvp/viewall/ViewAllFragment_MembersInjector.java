/*
 * Static setters that each write one dependency directly into a matching field of ViewAllFragment.
 * Each method assigns its argument as is, with no checks, so passing null leaves the field null
 * and calling a setter again replaces the earlier value.
 */
package uk.brinerix.template.mvp.viewall;

import android.widget.PopupWindow;

import app.utils.ContentPresenterContract;
import app.utils.ParentalControlPresenterFactory;
import app.utils.ViewAllPresenter;

import app.norvaren.PinValidator;

import entitlements.EntitlementCallback;

import dagger.MembersInjector;

import uk.brinerix.template.models.appiumAccessibilityIDs.ViewAllAccessibilityIDs;

public abstract class ViewAllFragment_MembersInjector implements MembersInjector<ViewAllFragment> {
    /**
     * A ViewAllPresenter is stored in the field named presenterFactory.
     */
    public static void injectPresenterFactory(ViewAllFragment fragment, ViewAllPresenter presenterFactory) {
        fragment.presenterFactory = presenterFactory;
    }
    /**
     * Holds the nested ViewAllFactory type, not a ViewAllAccessibilityIDs instance itself.
     */
    public static void injectAccessibilityIDsFactory(ViewAllFragment fragment, ViewAllAccessibilityIDs.ViewAllFactory accessibilityIDsFactory) {
        fragment.accessibilityIDsFactory = accessibilityIDsFactory;
    }
    public static void injectEntitlementsHandler(ViewAllFragment fragment, EntitlementCallback entitlementsHandler) {
        fragment.entitlementsHandler = entitlementsHandler;
    }
    /**
     * A ContentPresenterContract value is stored in entitlementsPresenterFactory.
     */
    public static void injectEntitlementsPresenterFactory(ViewAllFragment fragment, ContentPresenterContract entitlementsPresenterFactory) {
        fragment.entitlementsPresenterFactory = entitlementsPresenterFactory;
    }
    /**
     * A PinValidator is what is stored in parentalControlHandler.
     */
    public static void injectParentalControlHandler(ViewAllFragment fragment, PinValidator parentalControlHandler) {
        fragment.parentalControlHandler = parentalControlHandler;
    }
    public static void injectParentalControlPresenterFactory(ViewAllFragment fragment, ParentalControlPresenterFactory parentalControlPresenterFactory) {
        fragment.parentalControlPresenterFactory = parentalControlPresenterFactory;
    }
    /**
     * The fragment keeps a reference to the same PopupWindow object it was given.
     */
    public static void injectPopupWindow(ViewAllFragment fragment, PopupWindow popupWindow) {
        fragment.popupWindow = popupWindow;
    }
}
