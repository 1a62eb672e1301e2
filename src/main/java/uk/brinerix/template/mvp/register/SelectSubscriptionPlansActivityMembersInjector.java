/*
 * Places a SubscriptionPlansPresenterContract instance into the activity's
 * subscriptionPlansPresenterFactory field by direct assignment; that field must accept the
 * contract type and stay visible within this package.
 */
package uk.brinerix.template.mvp.register;

import app.utils.SubscriptionPlansPresenterContract;
import dagger.MembersInjector;

/**
 * Static setter for the injected field of {@link SelectSubscriptionPlansActivity}.
 */
public abstract class SelectSubscriptionPlansActivityMembersInjector implements MembersInjector<SelectSubscriptionPlansActivity> {
    public static void injectPresenter(SelectSubscriptionPlansActivity instance, SubscriptionPlansPresenterContract Presenter) {
        instance.subscriptionPlansPresenterFactory = Presenter;
    }
}
