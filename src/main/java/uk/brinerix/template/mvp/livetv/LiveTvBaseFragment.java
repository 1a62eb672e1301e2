package uk.brinerix.template.mvp.livetv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import player.BaseFragment;

/**
 * Base for LiveTvPages. Injects once on attach and exposes a wrapped context.
 */
public abstract class LiveTvBaseFragment extends BaseFragment implements yg.b_2 {
  // Holder of the component manager for this fragment.
  private volatile FragmentComponentManager componentManager;

  // The context wrapper for this fragment.
  private ContextWrapper contextWrapper;
  private boolean usesBaseContext;

  // Used to ensure proper locking to avoid creating multiple component managers
  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null while detached unless usesBaseContext was set when the wrapper was built.
    if(super.getContext() == null && !usesBaseContext){
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper(){
    if(contextWrapper == null){
      contextWrapper = FragmentComponentManager.b(super.getContext(), this);
      usesBaseContext = tg.a_2.a(super.getContext());
    }
  }
  /**
   * Returns the generated component of the component manager.
   */
  @Override
  public final Object J4() {
    return getComponentManager().J4();
  }

  public final FragmentComponentManager getComponentManager() {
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
   * Creates the component manager. This method can be overridden to create an alternative
   * component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injection goes through LiveTvSecondaryActivityInjector; J4() and yg.d_2.a(this) must yield it
   * and a LiveTvPages.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LiveTvSecondaryActivityInjector) J4()).injectActivity((LiveTvPages)yg.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads initialise and inject; the null check and the injected flag make
    // repeats no-ops.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so views inflated here use the context from FragmentComponentManager.c.
    return localInflater.cloneInContext(
            FragmentComponentManager.c(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on first attach, or when FragmentComponentManager.d of the existing wrapper is this
    // same activity.
    yg.c_2.c(contextWrapper == null
                    || FragmentComponentManager.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return wg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
