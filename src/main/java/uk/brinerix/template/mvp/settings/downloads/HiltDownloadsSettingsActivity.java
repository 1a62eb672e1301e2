package uk.brinerix.template.mvp.settings.downloads;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import viewmodel.ViewModelFactories;

public abstract class HiltDownloadsSettingsActivity extends BaseActivity implements ComponentHolder {
  /**
   * Volatile so that the unlocked first check in componentManager() never observes a half-built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector runs, so later or re-entrant calls are no-ops, and a failed
   * injection is never retried.
   */
  private boolean injected = false;

  /**
   * The listener is registered while the object is constructed, so fields are injected once a
   * context is available. The constructor is package-private, so only same-package subclasses can
   * extend the class.
   */
  HiltDownloadsSettingsActivity() {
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Injects the activity's members once a context is available.
  private void setupContextListener() {
    addOnContextAvailableListener(new contextaware.ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The cast is valid only when this instance is a DownloadsSettingsActivity.
      injected = true;
      ((DownloadsSettingsActivityInjector) generatedComponent()).injectActivity(((DownloadsSettingsActivity) components.Casts.unsafeCast(this)));
    }
  }
}
