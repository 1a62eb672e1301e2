/*
 * Hilt base fragment that wraps its Context through FragmentComponentManager and injects
 * dependencies into itself once when attached. On the first onAttach, injectIfNeeded builds the
 * wrapper. inject then takes the generated component from the lazily created component manager,
 * casts it to FragmentInjector and passes this fragment as a ListingFragment. getContext and the
 * layout inflater both hand out the wrapped context, and ViewModel factories go through Hilt's
 * default factories.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import player.BaseFragment;

public abstract class InjectedFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created at most once by getComponentManager; volatile so the unlocked first check sees a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  /**
   * Set before the injector runs, so a second onAttach call skips injection.
   */
  private boolean injected = false;


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to a different activity than the one the existing wrapper was built for fails
    // here, since the old wrapper would otherwise be kept.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether getContext may hand out the wrapper before the fragment is attached.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: once the manager exists, the unlocked check avoids taking
    // componentLock.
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

  protected void inject() {
    if (!injected) {
      // The ListingFragment cast throws ClassCastException unless the concrete fragment is a
      // ListingFragment.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject(((ListingFragment) UnsafeCasts
          .unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment see the wrapped context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless FragmentGetContextFix was disabled for the context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
