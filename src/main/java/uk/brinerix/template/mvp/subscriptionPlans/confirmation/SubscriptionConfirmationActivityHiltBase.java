/*
 * Lets SubscriptionConfirmationActivity, a BaseActivity, receive its dependencies through an
 * activity component built on first use. The constructor's context listener triggers injectOnce,
 * which calls SubscriptionConfirmationActivityComponent.injectActivity with this activity.
 * generatedComponent and the view-model factory share the single manager that getComponentManager
 * creates.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import player.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SubscriptionConfirmationActivityHiltBase extends BaseActivity implements GeneratedComponentManager {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Flipped before injecting, so if injectActivity throws, no later call retries it.
     */
    private boolean injected = false;

    SubscriptionConfirmationActivityHiltBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Volatile fast path: after the first creation, readers skip the lock entirely. The inner
        // re-check covers a thread that waited while another thread created the manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Injects this activity's members once, through the generated component. */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((SubscriptionConfirmationActivityComponent) generatedComponent())
                    .injectActivity((SubscriptionConfirmationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // May fire on each context availability, but injectOnce acts only on the
                        // first call.
                        injectOnce();
                    }
                });
    }

    /**
     * Called under the lock by getComponentManager, at most once per activity; subclasses may
     * override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
