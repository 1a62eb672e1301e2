/*
 * Provides Hilt injection for SelectSubscriptionPlansActivity. The constructor calls
 * registerInjectionListener, whose callback runs injectIfNecessary when the context becomes
 * available. injectIfNecessary casts the activity component to
 * SelectSubscriptionPlansActivityInjector and injects this instance once. The component comes from
 * a component manager created lazily under componentLock, and Hilt's view model factory wraps the
 * default one.
 */
package uk.brinerix.template.mvp.register;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import player.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SelectSubscriptionPlansBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile lets the unlocked read in getComponentManager safely see a manager written by
     * another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Read and set only by injectIfNecessary, so the injector is called at most once.
     */
    private boolean injected = false;


    SelectSubscriptionPlansBaseActivity() {
        // Must run in the constructor, because context availability is dispatched during creation
        // and a listener added later would miss it.
        registerInjectionListener();
    }

    /**
     * Returns the component manager used by this activity, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking keeps createComponentManager to a single call while sparing later
        // callers the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this activity once, when its context becomes available.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a repeated or reentrant call does nothing, even after an
            // exception below.
            injected = true;
            // Throws ClassCastException if the component does not implement
            // SelectSubscriptionPlansActivityInjector.
            SelectSubscriptionPlansActivityInjector injector =((SelectSubscriptionPlansActivityInjector) generatedComponent() );
            // The checked cast requires the runtime class to be a SelectSubscriptionPlansActivity.
            SelectSubscriptionPlansActivity selectSubscriptionPlansActivity = (SelectSubscriptionPlansActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(selectSubscriptionPlansActivity);
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** This should only be called once in {@link #getComponentManager()}. */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory and falls back to it for view
        // models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
