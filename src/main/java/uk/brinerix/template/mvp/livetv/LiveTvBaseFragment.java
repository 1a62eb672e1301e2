/*
 * Base fragment over player.BaseFragment that injects a LiveTvPages instance's members on attach.
 * It does so through a LiveTvSecondaryActivityInjector obtained from a lazily created
 * FragmentComponentManager. Either onAttach overload builds the context wrapper first and then
 * calls inject(), which runs the injection once per instance. getContext() and
 * onGetLayoutInflater() return wrapped contexts, so the fragment's views and callers of
 * getContext() see the wrapper.
 */
package uk.brinerix.template.mvp.livetv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import player.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LiveTvBaseFragment extends BaseFragment implements GeneratedComponentManager {
  // Holder of the component manager for this fragment.
  private volatile FragmentComponentManager componentManager;

  // The context wrapper for this fragment.
  private ContextWrapper contextWrapper;
  /**
   * Set only inside initContextWrapper(). While it is false, getContext() returns null whenever
   * the superclass context is null, as before attach or after detach.
   */
  private boolean usesBaseContext;

  // Used to ensure proper locking to avoid creating multiple component managers
  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    if(super.getContext() == null && !usesBaseContext){
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper(){
    // Guarded so the wrapper is built once. A later attach reuses it, and onAttach(Activity)
    // checks that the reuse is for the same activity.
    if(contextWrapper == null){
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  /**
   * Returns the generated component of the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus the re-check under componentLock mean createComponentManager() runs
    // at most once, even if two threads race here.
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
   * Injection goes through LiveTvSecondaryActivityInjector; generatedComponent() and UnsafeCasts.unsafeCast(this) must yield it
   * and a LiveTvPages.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the casts and the injection, so if either throws, the call from the
      // second onAttach overload does not retry.
      injected = true;
      ((LiveTvSecondaryActivityInjector) generatedComponent()).injectActivity((LiveTvPages)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper's activity is the one being attached;
    // otherwise the state check fails.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
