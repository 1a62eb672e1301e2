/*
 * Adds Hilt field injection to the Cast framework's ExpandedControllerActivity. The constructor
 * registers a context-available listener, so injectIfNeeded runs when ComponentActivity dispatches
 * that event early in onCreate. It fetches the activity component from a lazily created
 * ActivityComponentManager and has it inject the BrightcoveExpandedControllerActivity subclass.
 */
package uk.brinerix.multiplayerview.ralbeVanComponents.cast.expandedControllerActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ExpandedControllerActivityBase extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  ExpandedControllerActivityBase() {
    this.registerContextListener();
  }

  protected void injectIfNeeded() {
    // The flag stops a second injection if the context event fires again. The cast needs the
    // component to implement BrightcoveExpandedControllerInjector, as AppContractBase does, and
    // this object to be a BrightcoveExpandedControllerActivity.
    if(!injected) {
        injected = true;
        ((BrightcoveExpandedControllerInjector) this.generatedComponent()).inject((BrightcoveExpandedControllerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
