/*
 * Adds lazy component management and one-time field injection to SubscriptionPlansActivity on top
 * of BaseActivity. Construction registers a listener that calls injectOnce when the activity's
 * context becomes available. injectOnce obtains the component via generatedComponent and
 * getComponentManager, then hands the activity to
 * SubscriptionPlansActivityComponent.injectActivity. Until that callback, the injected fields are
 * still unset.
 */
package uk.brinerix.template.mvp.subscriptionPlans;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import player.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SubscriptionPlansActivityHiltBase extends BaseActivity implements GeneratedComponentManager {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the context arrives, so the
     * injection callback is not missed.
     */
    SubscriptionPlansActivityHiltBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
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
        // If injectActivity throws, the flag is already true, so later calls will not retry.
        if (!injected) {
            injected = true;
            ((SubscriptionPlansActivityComponent) generatedComponent())
                    .injectActivity((SubscriptionPlansActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per activity, under the lock.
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
        // Hands the superclass factory over as the delegate for view models the component does not
        // supply.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
