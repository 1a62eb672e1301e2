/*
 * Base for ParentalControlsActivity that connects it to its dependency component. The constructor
 * adds a context listener. The first context callback runs inject, which fetches the component
 * through the lazily created ActivityComponentManager, casts it to
 * ParentalControlsActivityInjector and passes this activity for its fields to be filled. The
 * injected flag stops a second fill, and ViewModels come from Hilt's activity factory wrapped
 * around the inherited one.
 */
package uk.brinerix.template.mvp.settings.parentalcontrols;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltParentalControlsActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile so a reader outside the lock sees either null or a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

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
    // Reached at most once per instance, from inside componentManager's locked block.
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
      // The flag is set before the injector call, so nested or repeated calls return without
      // injecting again.
      injected = true;
      ((ParentalControlsActivityInjector) generatedComponent()).injectActivity(((ParentalControlsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
