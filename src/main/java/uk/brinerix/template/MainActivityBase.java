/*
 * Adds Hilt field injection to MainActivity on top of player.BaseActivity. A listener registered
 * in the constructor calls injectActivity once the context is available. That casts the activity
 * component, built lazily behind a lock, to MainActivityInjector and injects the subclass a single
 * time.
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

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MainActivityBase() {
    this.registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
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
    // Guards against a repeat injection if the listener fires more than once.
    if(!injected) {
      injected = true;
      ((MainActivityInjector) this.generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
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
