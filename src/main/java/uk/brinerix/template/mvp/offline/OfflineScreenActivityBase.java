package uk.brinerix.template.mvp.offline;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for the hilt version of OfflineScreenActivity, containing all the components and logic
 * required for initializing the {@link ActivityComponentManager},
 * managing dependency injection, and ensuring the activity setup follows Hilt's injection
 * lifecycle.
 */
public abstract class OfflineScreenActivityBase extends AppCompatActivity implements GeneratedComponentManager {

  /** Component manager responsible for handling dependency injection. */
  private volatile ActivityComponentManager componentManager;

  /** Lock for thread-safe initialization of the component manager. */
  private final Object componentLock = new Object();

  /** Tracks whether the activity has been injected to prevent duplicate injections. */
  private boolean injected = false;

  /**
   * Constructor for OfflineScreenActivityBase.
   *
   * <p>Initializes and sets up dependency injection for the activity.
   */
  OfflineScreenActivityBase() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    setupInjection();
  }

  /**
   * Retrieves the component manager instance used for dependency injection for the activity.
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

      ((OfflineScreenActivityComponent) generatedComponent())
              .inject(
                      (OfflineScreenActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Sets up dependency injection for the OfflineScreenActivity.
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
   * <p>This method is only called once, during activity lifecycle management.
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
