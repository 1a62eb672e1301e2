package uk.brinerix.template.mvp.livetv;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for LiveTvActivity. Members are injected once, when the activity first receives a context.
 */
public abstract class LiveTvBaseActivity extends AppCompatActivity implements
        GeneratedComponentManager {
  // Generated component manager holder.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure proper locking to avoid creating multiple component managers
  private final Object componentLock = new Object();

  /**
   * Stops a repeated context callback from injecting the members a second time.
   */
  private boolean injected = false;

  LiveTvBaseActivity() {
    // Registered in the constructor so the callback cannot be missed by a later registration.
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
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
   * generatedComponent() must yield a LiveTvActivityInjector and UnsafeCasts.unsafeCast(this) a LiveTvActivity, or the casts
   * throw.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveTvActivityInjector) generatedComponent()).injectActivity((LiveTvActivity)UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener(){
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the generated component of the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates the component manager. This method can be overridden to create an alternative component
   * manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
