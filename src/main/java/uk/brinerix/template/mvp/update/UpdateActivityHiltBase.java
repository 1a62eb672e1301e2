/*
 * Wraps AppCompatActivity so UpdateActivity gets its fields from an activity component as soon as
 * a context is available. The constructor-registered listener calls injectOnce, which resolves the
 * component through generatedComponent and the lazily created manager. It then passes the
 * activity, cast to UpdateActivity, to UpdateActivityComponent.injectActivity. The component also
 * supplies the default view-model factory.
 */
package uk.brinerix.template.mvp.update;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class UpdateActivityHiltBase extends AppCompatActivity implements GeneratedComponentManager {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Keeps injection to one pass per instance; because it is set before the call, an exception
     * from injectActivity is not retried.
     */
    private boolean injected = false;

    UpdateActivityHiltBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked twice around the lock so that only one manager is built even under concurrent
        // first calls, while later calls skip the lock.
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
            ((UpdateActivityComponent) generatedComponent())
                    .injectActivity((UpdateActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // ComponentActivity fires this listener from its onCreate, so injection is
                        // done before super.onCreate returns.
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
