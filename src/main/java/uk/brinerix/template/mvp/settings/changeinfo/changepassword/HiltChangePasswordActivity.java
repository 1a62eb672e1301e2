/*
 * Base for ChangePasswordOrPinOrPinActivity that connects it to its dependency component. The
 * constructor registers a context listener. When the activity first gets a context, inject obtains
 * the component through the lazily created ActivityComponentManager, casts it to
 * ChangePasswordActivityInjector and passes the activity in so its fields are filled. The injected
 * flag limits that to one pass per instance.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltChangePasswordActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile so the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltChangePasswordActivity() {
    setupContextListener();
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock keeps two racing threads from each creating a manager.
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
      // Set before the injector runs, so a nested or repeated call returns at once.
      injected = true;
      ((ChangePasswordActivityInjector) generatedComponent()).injectActivity(((ChangePasswordOrPinOrPinActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
