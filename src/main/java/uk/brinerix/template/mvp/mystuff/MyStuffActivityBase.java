/*
 * Injects MyStuffActivity's members through Hilt. The constructor registers a context-available
 * listener that calls injectIfNecessary. injectIfNecessary pulls the component from a lazily
 * created ActivityComponentManager, casts it to MyStuffActivity_GeneratedInjector and injects the
 * activity. The component manager and the injected flag are per-instance state shared by these
 * steps, and ViewModels from the default factory also go through Hilt.
 */
package uk.brinerix.template.mvp.mystuff;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import player.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MyStuffActivityBase extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so threads reading outside the lock see a completely built manager once it is
   * assigned.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must sit in this package; the listener is in place before the
   * activity can report a context.
   */
  MyStuffActivityBase() {
    registerInjectionListener();
  }

  public final ActivityComponentManager getComponentManager() {
    // First check avoids locking once set; the second, under the lock, keeps
    // createComponentManager to one successful call, and a throw leaves the field null for a
    // retry.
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
   * Creates the component manager. This method can be overridden to
   * return a different component manager if necessary.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the members of {@code MyStuffActivity} on the first call only.
   */
  protected void injectIfNecessary() {
    // The cast below needs this object to be a MyStuffActivity and the component to implement
    // MyStuffActivity_GeneratedInjector.
    if (!injected) {
      // Set before injecting, so repeat or nested calls do nothing and an injection that throws is
      // not retried.
      injected = true;
      ((MyStuffActivity_GeneratedInjector) generatedComponent()).injectMyStuffActivity((MyStuffActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  // Returns the generated component.
  @Override
  public final Object generatedComponent() {
    // Builds the component manager on first use through getComponentManager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is returned, with the superclass factory passed in as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
