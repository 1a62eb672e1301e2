package uk.brinerix.template.mvp.search;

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
public abstract class HiltSearchActivity extends BaseActivity implements GeneratedComponentManager {

  /** Lazily created component manager. */
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  private final Object componentLock = new Object();

  /** Set once the members of this activity have been injected. */
  private boolean injected = false;

  /**
   * Registers the listener in the constructor, before any context exists, so injection happens
   * from the listener.
   */
  HiltSearchActivity() {
    super();
    registerContextListener();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Gets the component manager by lazily initializing it. */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. Only the first caller that wins the lock creates the manager, and
    // every later read sees it through the volatile field.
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
    // The flag keeps injection to one run even if the context listener fires more than once.
    if (!injected) {
      injected = true;

      SearchActivityInjector injector = ((SearchActivityInjector) generatedComponent());
      SearchActivity activity = ((SearchActivity) UnsafeCasts.unsafeCast(this));

      injector.injectSearchActivity(activity);
    }
  }

  /**
   * inject casts this result to SearchActivityInjector, so the generated component must implement
   * it or a ClassCastException follows.
   */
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
