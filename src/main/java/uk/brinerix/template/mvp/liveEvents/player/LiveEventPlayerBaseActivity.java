/*
 * Gives LiveEventPlayerActivity Hilt injection on top of BaseActivity. The constructor registers a
 * context listener whose callback calls injectOnce. injectOnce reads the activity component from a
 * lazily built component manager, casts it to LiveEventPlayerComponent and injects this instance
 * once. generatedComponent shares the same manager, and the view-model factory is Hilt's activity
 * factory wrapping the BaseActivity one.
 */
package uk.brinerix.template.mvp.liveEvents.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import player.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * <p>
 * Class used to attach the dependency injection contents for the injection generation tool Hilt
 * </p>
 */
public abstract class LiveEventPlayerBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Null until first requested; volatile so the lock-free check in getComponentManager never
     * sees a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    LiveEventPlayerBaseActivity() {
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Only threads that find it null take the lock; after creation, reads skip
            // synchronization.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if(!injected) {
            // Marked before the inject call, so if the listener fires again the second call
            // returns immediately.
            injected = true;
            LiveEventPlayerComponent component = (LiveEventPlayerComponent) generatedComponent();
            component.inject((LiveEventPlayerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    // Injection runs once the activity has a context
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Passing this ties the manager to this activity instance.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                    this,
                    super.getDefaultViewModelProviderFactory());
    }
}
