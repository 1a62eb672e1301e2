package uk.brinerix.template.mvp.player.offline;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.player4.AbstractPlayerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for Dagger-Hilt-enabled OfflinePlayerActivity, containing all the essential components
 * and logic for initializing and managing the component manager for dependency injection.
 *
 * <p>This class is responsible for handling the lifecycle of the component manager, ensuring proper
 * injection of dependencies, and providing utilities for working with Hilt's dependency injection
 * system.
 */
public abstract class OfflinePlayerActivityBase extends AbstractPlayerActivity implements
        GeneratedComponentManager {

  /** Component manager responsible for managing Dagger dependencies. */
  private volatile ActivityComponentManager componentManager;

  /** Lock for ensuring thread-safe initialization of the component manager. */
  private final Object componentLock = new Object();

  /** Flag indicating whether the activity has been injected with dependencies. */
  private boolean injected = false;

  /**
   * Constructor for OfflinePlayerActivityBase.
   *
   * <p>Initializes dependency injection for the activity.
   */
  OfflinePlayerActivityBase() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    setupInjection();
  }

  /**
   * Retrieves the component manager for the activity.
   *
   * <p>Ensures that the component manager is initialized only once, using thread-safe double-check
   * locking.
   *
   * @return The {@link ActivityComponentManager} instance for this activity.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: volatile lets this unlocked read see only a fully built manager, and
    // the inner check stops two threads each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects dependencies into the activity.
   *
   * <p>Ensures that injection happens only once and uses the generated component to
   * perform the injection.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated calls do nothing and a failed injection is not retried.
      injected = true;
      ((OfflinePlayerActivityComponent) generatedComponent()).inject(
              (OfflinePlayerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Sets up dependency injection for the activity.
   *
   * <p>Registers a listener to inject dependencies once the activity context is available.
   */
  private void setupInjection() {
    // Injection waits for this callback because during construction the activity is not yet
    // attached.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Retrieves the generated dependency injection component for this activity.
   *
   * @return The Hilt-generated dependency injection component instance.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates a new component manager instance.
   *
   * <p>Called when the component manager is first requested, responsible for managing Dagger
   * dependencies.
   *
   * @return A new instance of {@link ActivityComponentManager} for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    // Called at most once per instance, under the lock; returning null would make each later call
    // create again.
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelProviders built without an explicit factory use this one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
