package uk.brinerix.template.mvp.paymentMethods;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import player.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for the hilt version of PaymentMethodsActivity, containing all the components and
 * logic required for the Dagger-Hilt configuration.
 *
 * <p>This class provides the foundational setup for the PaymentMethodsActivity, including the
 * initialization and management of the component manager and dependency injection.
 */
public abstract class PaymentMethodsActivityBase extends BaseActivity
    implements GeneratedComponentManager {

  /** Component manager responsible for managing dependencies. */
  private volatile ActivityComponentManager componentManager;

  /** Lock for thread-safe instantiation of the component manager. */
  private final Object componentLock = new Object();

  /** Flag to ensure that dependencies are injected only once. */
  private boolean injected = false;

  /**
   * Constructor for PaymentMethodsActivityBase.
   *
   * <p>Sets up dependency injection for the activity.
   */
  PaymentMethodsActivityBase() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    setupInjection();
  }

  /**
   * Gets the component manager instance for the activity.
   *
   * <p>Ensures thread-safe lazy initialization of the component manager.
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
   * <p>This method ensures that injection happens only once. It triggers Hilt's injection process
   * for the activity and its components.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated calls do nothing and a failed injection is not retried.
      injected = true;

      ((PaymentMethodsActivityComponent) generatedComponent())
              .inject((PaymentMethodsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Sets up dependency injection for the activity.
   *
   * <p>This method adds a listener to inject dependencies once the context is available.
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
   * <p>This method delegates to the component manager to fetch the appropriate component instance
   * for dependency injection.
   *
   * @return The generated dependency injection component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates a new component manager instance.
   *
   * <p>Returns a new instance of {@link ActivityComponentManager} for managing the activity's
   * dependencies.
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
