/*
 * Base activity that sets up dependency injection for DownloadsActivity. The constructor registers
 * a listener that calls inject() once the activity's context is available. inject() casts the
 * component from a lazily built ActivityComponentManager to DownloadsActivityComponent and has it
 * fill in the activity's fields, at most once per instance. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package uk.brinerix.template.ralbeVan.downloads;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import player.BaseActivity;

public abstract class HiltDownloadsActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltDownloadsActivity() {
        _initHiltInternal();
    }
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field means the manager is created once, even when
        // several threads ask at the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Setting the flag first keeps a repeated context callback from injecting twice.
        if (!injected) {
            injected = true;
            DownloadsActivityComponent component = (DownloadsActivityComponent) generatedComponent();
            DownloadsActivity activity = (DownloadsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            component.injectDownloadsActivity(activity);
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
