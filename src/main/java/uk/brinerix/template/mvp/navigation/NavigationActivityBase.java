package uk.brinerix.template.mvp.navigation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for the hilt version of NavigationActivity, containing all the components and logic
 * required for the Dagger-Hilt configuration.
 *
 * <p>This class is responsible for initializing and managing the component manager, ensuring proper
 * dependency injection and seamless integration with Hilt's lifecycle management.
 */
public abstract class NavigationActivityBase extends BaseActivity implements GeneratedComponentManager {

  /** Component manager responsible for dependency injection. */
  private volatile ActivityComponentManager componentManager;

  /** Lock for thread-safe initialization of the component manager. */
  private final Object componentLock = new Object();

  /** Tracks whether the activity has been injected to avoid duplicate injections. */
  private boolean injected = false;

  /**
   * Constructor for NavigationActivityBase.
   *
   * <p>Initializes and sets up dependency injection for the activity.
   */
  NavigationActivityBase() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    setupInjection();
  }

  /**
   * Retrieves the component manager instance used for dependency injection.
   *
   * <p>The component manager is initialized lazily in a thread-safe manner.
   *
   * @return The {@link ActivityComponentManager} instance associated with this activity.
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
   * <p>Ensures that Hilt's injection mechanism is applied only once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated calls do nothing and a failed injection is not retried.
      injected = true;

      ((NavigationActivityComponent) generatedComponent()).inject((NavigationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Sets up dependency injection for the activity.
   *
   * <p>Registers a listener to inject dependencies when the activity context becomes available.
   */
  private void setupInjection() {
    // Injection waits for this callback because during construction the activity is not yet
    // attached.
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });
  }

  /**
   * Retrieves the generated component instance for this activity.
   *
   * <p>This method delegates to the component manager to obtain the correct Hilt-generated
   * component.
   *
   * @return The Hilt-generated dependency injection component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates a new component manager instance.
   *
   * <p>This method is only called once, during the activity's lifecycle.
   *
   * @return A new {@link ActivityComponentManager} instance.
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
