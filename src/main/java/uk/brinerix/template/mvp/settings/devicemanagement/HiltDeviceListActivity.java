/*
 * Base for DeviceListActivity that hooks it into its dependency component. Registration happens in
 * the constructor, so the context listener is in place before any context arrives. The first
 * context callback calls inject, which reaches the component through componentManager, casts it to
 * DeviceListActivityInjector and passes this activity to be filled. A boolean flag prevents a
 * second fill.
 */
package uk.brinerix.template.mvp.settings.devicemanagement;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDeviceListActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltDeviceListActivity() {
    setupContextListener();
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance, from componentManager's locked section; override it to
   * supply a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects the activity's members once a context is available.
  private void setupContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before injection, so any later context callback skips it.
      injected = true;
      ((DeviceListActivityInjector) generatedComponent()).injectActivity(((DeviceListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
