/*
 * Connects StaticActivity to its injection component and fills the activity's fields once its
 * context exists. The constructor registers a context listener. When that listener fires,
 * injectOnce asks generatedComponent for the component and passes this activity to
 * StaticActivityComponent.injectActivity; getComponentManager builds that component's manager
 * lazily and only once. The view-model factory is also routed through the component, with the
 * superclass factory as fallback.
 */
package uk.brinerix.template.mvp.settings.staticpages;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import player.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltStaticActivityBase extends BaseActivity implements GeneratedComponentManager {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Set before injectActivity runs, so later calls skip injection, even after an injection that
     * threw.
     */
    private boolean injected = false;

    HiltStaticActivityBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the field is set, the volatile read returns without
        // locking. If two threads both see null, the second check under the lock lets only the
        // first one create the manager.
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
            ((StaticActivityComponent) generatedComponent())
                    .injectActivity((StaticActivity) UnsafeCasts.unsafeCast(this));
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
