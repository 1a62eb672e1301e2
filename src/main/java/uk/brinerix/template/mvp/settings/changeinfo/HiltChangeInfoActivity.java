package uk.brinerix.template.mvp.settings.changeinfo;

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
public abstract class HiltChangeInfoActivity extends BaseActivity implements GeneratedComponentManager {

  /** Lazily created component manager. */
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  private final Object componentLock = new Object();

  /** Set once the members of this activity have been injected. */
  private boolean injected = false;

  /**
   * Registers the listener in the constructor, before any context exists, so injection runs from
   * that listener.
   */
  HiltChangeInfoActivity() {
    super();
    registerContextListener();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Gets the component manager by lazily initializing it. */
  public final ActivityComponentManager componentManager() {
    // The volatile read avoids locking after the first call, and the check inside the lock keeps
    // creation to one manager.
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
    // The flag limits injection to one run, even if the context listener fires again.
    if (!injected) {
      injected = true;

      // This cast requires the generated component to implement ChangeInfoActivityInjector, or it
      // throws ClassCastException.
      ChangeInfoActivityInjector injector = ((ChangeInfoActivityInjector) generatedComponent());
      // The cast fails unless the result is a ChangeInfoActivity.
      ChangeInfoActivity activity = ((ChangeInfoActivity) UnsafeCasts.unsafeCast(this));

      injector.injectChangeInfoActivity(activity);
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
