/*
 * Base for MyAccountActivity that ties it to its dependency component. The constructor registers a
 * context listener; on the first context, inject gets the component from the lazily built
 * ActivityComponentManager, casts it to MyAccountActivityInjector and passes this activity to have
 * its fields filled. A flag keeps that to a single pass, and ViewModel creation is routed through
 * Hilt's activity factory.
 */
package uk.brinerix.template.mvp.settings.myaccount;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltMyAccountActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile so the first check in componentManager, made without the lock, sees a completely
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltMyAccountActivity() {
    setupContextListener();
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock ensures only one manager is ever created per instance.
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
    // Goes through componentManager, so whichever call comes first, here or from inject, creates
    // the manager.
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
      injected = true;
      ((MyAccountActivityInjector) generatedComponent()).injectActivity(((MyAccountActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
