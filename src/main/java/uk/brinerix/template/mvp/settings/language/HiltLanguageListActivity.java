/*
 * Base for LanguageListActivity that wires it into its dependency component. The constructor adds
 * a listener for context availability. That listener runs inject, which gets the component through
 * componentManager's lazily created ActivityComponentManager, casts it to
 * LanguageListActivityInjector and passes this activity in so its fields are set. ViewModel
 * creation goes through Hilt's activity factory, which wraps the inherited one.
 */
package uk.brinerix.template.mvp.settings.language;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLanguageListActivity extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Plain boolean; inject checks and sets it so fields are filled once per instance.
   */
  private boolean injected = false;

  HiltLanguageListActivity() {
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
    // Wraps the inherited factory with Hilt's activity factory so ViewModels for this activity can
    // draw on the component.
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
      // Set first, so any later call to inject returns without touching the component.
      injected = true;
      ((LanguageListActivityInjector) generatedComponent()).injectActivity(((LanguageListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
