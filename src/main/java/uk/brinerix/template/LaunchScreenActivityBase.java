/*
 * Adds Hilt field injection to LaunchScreenActivity on top of player.BaseActivity. The constructor
 * registers a context-available listener. When the context arrives, injectActivity casts the
 * lazily built activity component to LaunchScreenActivityInjector and injects the subclass, once.
 */
package uk.brinerix.template;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import player.BaseActivity;

public abstract class LaunchScreenActivityBase extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  LaunchScreenActivityBase() {
    this.registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a private lock object makes every caller share one
    // ActivityComponentManager; the volatile field lets the unlocked first check see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (this.componentManagerLock) {
        if(this.componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    // The flag skips injection if the context listener fires again.
    if(!injected) {
      injected = true;
      ((LaunchScreenActivityInjector) this.generatedComponent()).inject((LaunchScreenActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();;
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
