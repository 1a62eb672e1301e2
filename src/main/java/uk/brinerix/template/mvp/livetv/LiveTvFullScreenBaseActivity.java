package uk.brinerix.template.mvp.livetv;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for LiveTvFullScreenActivity on top of BaseActivity. Members are injected once, on the
 * first context.
 */
public abstract class LiveTvFullScreenBaseActivity extends BaseActivity implements
    GeneratedComponentManager {
  // Generated component manager holder.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure proper locking to avoid creating multiple component managers
  private final Object componentLock = new Object();

  /**
   * Ensures a second context callback does not overwrite already injected members.
   */
  private boolean injected = false;

  LiveTvFullScreenBaseActivity() {
    // Must stay in the constructor so the listener precedes the first context.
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
   * Requires generatedComponent() to yield a LiveTvFullScreenActivityInjector and UnsafeCasts.unsafeCast(this) a
   * LiveTvFullScreenActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveTvFullScreenActivityInjector) generatedComponent()).injectActivity((LiveTvFullScreenActivity)UnsafeCasts.unsafeCast(this));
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
