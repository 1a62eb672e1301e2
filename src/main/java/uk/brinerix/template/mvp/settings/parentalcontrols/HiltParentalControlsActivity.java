package uk.brinerix.template.mvp.settings.parentalcontrols;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import viewmodel.ViewModelFactories;

public abstract class HiltParentalControlsActivity extends BaseActivity implements ComponentHolder {
  /**
   * Volatile, which the double-checked locking in componentManager() needs so that it never
   * returns a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so injection happens at most once per instance, with no retry
   * after a failure.
   */
  private boolean injected = false;

  /**
   * The listener is registered during construction, so fields are injected once a context exists.
   * The constructor is package-private, so only same-package subclasses can extend the class.
   */
  HiltParentalControlsActivity() {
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
      // The cast is valid only if the concrete activity is a ParentalControlsActivity.
      injected = true;
      ((ParentalControlsActivityInjector) generatedComponent()).injectActivity(((ParentalControlsActivity) components.Casts.unsafeCast(this)));
    }
  }
}
