package uk.brinerix.template.mvp.settings.language;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import viewmodel.ViewModelFactories;

public abstract class HiltLanguageListActivity extends BaseActivity implements ComponentHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() publishes a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so injection runs at most once per instance and is not retried if it
   * throws.
   */
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend the class. Registering the
   * listener here ties injection to the first available context.
   */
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
      // This cast holds only if the concrete activity is a LanguageListActivity.
      injected = true;
      ((LanguageListActivityInjector) generatedComponent()).injectActivity(((LanguageListActivity) components.Casts.unsafeCast(this)));
    }
  }
}
