package uk.brinerix.template.mvp.settings.about;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base activity that injects its members through the Hilt activity component as soon as a
 * context is available.
 */
public abstract class HiltAboutActivity extends BaseActivity implements GeneratedComponentManager {

  /** Lazily created component manager. */
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  private final Object componentLock = new Object();

  /** Set once the members of this activity have been injected. */
  private boolean injected = false;

  /**
   * Registers the listener in the constructor, so injection is driven by the context becoming
   * available and not by subclass code.
   */
  HiltAboutActivity() {
    super();
    registerContextListener();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Gets the component manager by lazily initializing it. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field. The manager is created once even if several
    // threads call this together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /** Injects the members of this activity. */
  protected void inject() {
    // The flag is set before injecting, so a second listener call does nothing.
    if (!injected) {
      injected = true;

      // The generated component must implement AboutActivityInjector, or this cast throws
      // ClassCastException.
      AboutActivityInjector injector = ((AboutActivityInjector) generatedComponent());
      // The cast fails unless the result is an AboutActivity.
      AboutActivity activity = ((AboutActivity) UnsafeCasts.unsafeCast(this));

      injector.injectAboutActivity(activity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
