/*
 * Gives SplashScreenActivity, on top of AbstractPlayerActivity, a lazily built activity component,
 * and injects its fields when the activity's context first becomes available. The listener
 * registered in the constructor calls injectOnce. injectOnce casts the component to
 * SplashScreenActivityComponent and the activity to SplashScreenActivity, then calls
 * injectActivity. The same component also backs the default view-model factory.
 */
package uk.brinerix.template.mvp.splashscreen;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.player4.AbstractPlayerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SplashScreenActivityHiltBase extends AbstractPlayerActivity implements GeneratedComponentManager {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Plain flag set ahead of injection, so a repeated context callback or an explicit subclass
     * call does nothing.
     */
    private boolean injected = false;

    SplashScreenActivityHiltBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Two threads can both see null here. Re-reading under the lock means the second thread
        // finds the first one's manager instead of building another.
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
            ((SplashScreenActivityComponent) generatedComponent())
                    .injectActivity((SplashScreenActivity) UnsafeCasts.unsafeCast(this));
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
        // Passes the superclass factory in as the delegate for view models the component does not
        // supply.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
