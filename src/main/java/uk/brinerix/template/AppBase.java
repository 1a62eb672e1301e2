/*
 * Application base that owns the app-wide component and injects the App subclass once. The
 * component manager gets a supplier that builds DaggerAppComponent around this application's
 * context. onCreate injects before calling super.onCreate, so injected fields are set before
 * MultiDexApplication's onCreate runs.
 */
package uk.brinerix.template;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AppBase extends androidx.multidex.MultiDexApplication implements GeneratedComponentManager {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(AppBase.this))
        .build();
    }
  });

  private boolean injected = false;

  @Override
  public void onCreate() {
    this.injectIfNeeded();
    super.onCreate();
  }

  protected void injectIfNeeded() {
    // The cast relies on the application component implementing AppInjector, as
    // ServiceContractBase does.
    if(!this.injected) {
      this.injected = true;
      ((AppInjector) this.generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }
}
