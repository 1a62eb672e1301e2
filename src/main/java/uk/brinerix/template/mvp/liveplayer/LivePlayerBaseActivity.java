/*
 * Base activity that injects a LivePlayerActivity's members once the activity's context is
 * available. The constructor registers a context-available listener that calls inject(). inject()
 * gets the component from a lazily created ActivityComponentManager, casts it to
 * LivePlayerActivityInjector and passes this activity, cast to LivePlayerActivity. The component
 * manager is built at most once per instance, and every generatedComponent() call reads that same
 * manager.
 */
package uk.brinerix.template.mvp.liveplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LivePlayerBaseActivity extends AppCompatActivity implements
    GeneratedComponentManager {
  // Generated component manager holder.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure proper locking to avoid creating multiple component managers
  private final Object componentLock = new Object();

  private boolean injected = false;

  LivePlayerBaseActivity() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available; without it inject() would never run.
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from both calling createComponentManager().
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
    if (!injected) {
      // Set before injecting, so later context-available callbacks do nothing and a failed
      // injection is not retried.
      injected = true;
      ((LivePlayerActivityInjector) generatedComponent()).injectActivity((LivePlayerActivity)UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener(){
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the generated component of the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates the component manager. This method can be overridden to create an alternative component
   * manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
