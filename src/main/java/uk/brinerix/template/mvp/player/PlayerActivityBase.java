package uk.brinerix.template.mvp.player;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for the hilt version of PlayerActivity, containing all the components and logic
 * required for the Dagger-Hilt configuration.
 *
 * <p>This class sets up dependency injection for the {@link PlayerActivity} class using Dagger and
 * provides a way to access the component manager responsible for managing the Dagger components.
 */
public abstract class PlayerActivityBase extends BaseActivity implements GeneratedComponentManager {

  /** Component manager responsible for managing the Dagger components. */
  private volatile ActivityComponentManager componentManager;

  /** Lock for thread-safety when initializing the component manager. */
  private final Object componentLock = new Object();

  /** Flag to check if the activity has been injected with dependencies. */
  private boolean injected = false;

  /**
   * Constructor for PlayerActivityBase.
   *
   * <p>Initializes the dependency injection setup.
   */
  PlayerActivityBase() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    setupInjection();
  }

  /**
   * Retrieves the component manager instance.
   *
   * <p>This method ensures that the component manager is created only once. If it is not already
   * created, it will be initialized in a thread-safe manner.
   *
   * @return The {@link ActivityComponentManager} instance.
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
   * <p>This method ensures that dependencies are injected only once. It uses the generated
   * component to inject the dependencies into the activity.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated calls do nothing and a failed injection is not retried.
      injected = true;
      ((PlayerActivityComponent) generatedComponent()).inject((PlayerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Sets up the dependency injection for the activity.
   *
   * <p>This method registers a listener that will inject the dependencies when the activity context
   * is available.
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
   * Retrieves the generated component instance for the activity.
   *
   * <p>This method delegates to the component manager to get the appropriate component for this
   * activity.
   *
   * @return The generated component instance for the activity.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates a new component manager instance.
   *
   * <p>This method creates the component manager responsible for managing the Dagger components for
   * this activity.
   *
   * @return A new instance of {@link ActivityComponentManager}.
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
