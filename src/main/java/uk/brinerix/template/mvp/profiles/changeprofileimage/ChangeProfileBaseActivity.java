/*
 * Gives ChangeProfileActivity its Hilt dependency injection. The constructor registers a
 * context-available listener that calls inject. inject fetches the activity component, which is
 * built lazily, casts it to ChangeProfileActivityInjector and passes this instance to it. The
 * component manager is created on first demand under a lock, and it also backs the default view
 * model factory.
 */
package uk.brinerix.template.mvp.profiles.changeprofileimage;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import player.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ChangeProfileBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile, so the double-checked null test in getComponentManager sees a fully built manager
     * when another thread wrote it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set to true before the component is asked, so a second callback or a reentrant call skips
     * injection.
     */
    private boolean injected = false;


    ChangeProfileBaseActivity() {
        // Registered in the constructor so the listener exists before creation dispatches context
        // availability; registering later could miss it and leave the injected fields null.
        setupInjection();
    }

    /**
     * Returns the component manager used by this activity, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The unlocked check avoids the lock once the manager exists, and the second check inside
        // the lock stops two threads from each creating one.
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
    protected void inject() {
        if (!injected) {
            injected = true;
            // A ClassCastException follows if the component does not implement
            // ChangeProfileActivityInjector.
            ChangeProfileActivityInjector injector =((ChangeProfileActivityInjector) generatedComponent() );
            // The checked cast fails at runtime unless the concrete activity is a
            // ChangeProfileActivity.
            ChangeProfileActivity changeProfileActivity = (ChangeProfileActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(changeProfileActivity);
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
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
        // Wraps the superclass factory so Hilt can supply view models, with the default factory
        // passed as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
