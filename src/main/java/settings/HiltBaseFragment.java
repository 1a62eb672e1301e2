/*
 * Base fragment that gives SettingsFragment Hilt injection. It wraps the fragment's context,
 * lazily builds a single FragmentComponentManager, and injects on the first attach. Both onAttach
 * overloads create the wrapper before calling injectIfNeeded. getContext returns the wrapper
 * instead of the host context, and inflaters are cloned onto a wrapper as well. The default
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package settings;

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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Guards only the creation of componentManager.
   */
  private final Object componentLock = new Object();

  /** Cached ContextWrapper for injection. */
  private ContextWrapper componentContext;
  /**
   * Set from the context-fix flag when the wrapper is made; if that flag reports the fix as
   * disabled, getContext keeps returning the wrapper after detach.
   */
  private boolean contextAvailable;

  /**
   * volatile so the unsynchronized first check sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Never reset on detach, so injection happens once per instance even if the fragment attaches
   * again.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    // The wrapper is created only once, and later calls keep it; onAttach(Activity) relies on this
    // to check the activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Lazily creates the component manager using double-checked locking. */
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Inject the Fragment if it has not already been injected. */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the inject call, so a failing injection is not retried.
      injected = true;
      ((FragmentInjector)generatedComponent()).inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach there is no host context, so this returns null instead of building a wrapper
    // around null.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, since injectIfNeeded reaches the component through
    // generatedComponent().
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto a component-aware wrapper lets views inflated for this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A cached context must belong to the same activity this fragment is attached to.
    Context baseContext = componentContext;
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
