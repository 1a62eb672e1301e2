package uk.brinerix.template.mvp.details.viewAllSeasons;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import player.BaseActivity;

public abstract class HiltViewAllSeasonsActivity extends BaseActivity implements yg.b_2 {
  /**
   * Volatile so the double-checked lock in componentManager() never publishes a half-built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltViewAllSeasonsActivity() {
    super();
    // Registered in the constructor so injection runs as soon as a context exists.
    addContextListener();
  }

  public final ActivityComponentManager componentManager() {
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
    if (!injected) {
      // Set before injecting, so a repeated or re-entrant call does nothing.
      injected = true;
      ((ViewAllSeasonsActivityComponent) J4()).inject(((ViewAllSeasonsActivity) yg.d_2.a(this)));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object J4() {
    return componentManager().J4();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Activities pass through wg.a_2.a; fragments use wg.a_2.b.
    return wg.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
