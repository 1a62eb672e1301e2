/*
 * Base for DetailsActivity that extends DetailsViewBase and connects it to Hilt. A context
 * listener registered in the constructor calls inject(), which reads the component from a lazily
 * created ActivityComponentManager, casts it to DetailsActivityComponent and fills
 * DetailsActivity's fields. That shared manager also backs generatedComponent(), and the default
 * ViewModel factory is wrapped for Hilt.
 */
package uk.brinerix.template.mvp.details;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HiltDetailsActivity extends DetailsViewBase implements GeneratedComponentManager {
  /**
   * volatile lets componentManager() read it without a lock once it is set.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltDetailsActivity() {
    super();
    // The listener has to be registered before the context becomes available, so it is added
    // during construction.
    addContextListener();
  }

  public final ActivityComponentManager componentManager() {
    // Only the first callers reach the synchronized block; the inner null check ensures just one
    // manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Injects the activity's members once, when a context first becomes available.
  protected void inject() {
    // Setting the flag first makes any later context callback a no-op. The casts assume this
    // object is a DetailsActivity whose component implements DetailsActivityComponent.
    if (!injected) {
      injected = true;
      ((DetailsActivityComponent) generatedComponent()).inject(((DetailsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Activities pass through DefaultViewModelFactories.a; fragments use DefaultViewModelFactories.b.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
