/*
 * Base for DownloadsSettingsActivity that links it to its dependency component. A context listener
 * is added in the constructor. When the context becomes available, inject fetches the component
 * through the lazily built ActivityComponentManager, casts it to DownloadsSettingsActivityInjector
 * and hands over this activity for its fields to be set. The injected flag ensures this happens
 * only once, however many times inject is called.
 */
package uk.brinerix.template.mvp.settings.downloads;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDownloadsSettingsActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile so a thread taking the fast path without the lock never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltDownloadsSettingsActivity() {
    setupContextListener();
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The repeat check inside the lock stops a thread that waited on the lock from replacing a
        // manager another thread just created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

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
      // Marked before injection so a re-entrant call does nothing.
      injected = true;
      ((DownloadsSettingsActivityInjector) generatedComponent()).injectActivity(((DownloadsSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
