/*
 * Fragment base class that lazily creates a Hilt fragment component manager and, on attach, wraps
 * the host context and injects this fragment once as a SearchFragment. Both onAttach overloads
 * call ensureContext and then inject. Each of those steps guards itself, so repeated attach calls
 * do no further work. The wrapped context is what getContext returns and what the layout inflater
 * is cloned into, and the ViewModel factory goes through Hilt's fragment factories.
 */
package uk.brinerix.template.mvp.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that injects its members through the Hilt fragment component when attached.
 */
public abstract class HiltBindingFragment<T extends ViewDataBinding>
    extends BaseSearchFragment<T> implements GeneratedComponentManager {

  /** Lazily created component manager. */
  private volatile FragmentComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  private final Object componentLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Gets the component manager by lazily initializing it. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check keeps two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails if the fragment was already attached to a different activity
    ContextWrapper wrapper = contextWrapper;
    // Passes on first attach, when no wrapper exists yet, and later passes only if the wrapper
    // still resolves to this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  private void ensureContext() {
    // The wrapper is built once, and the flag is read from the same base context at the same
    // moment and not updated afterwards.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  @Override
  public Context getContext() {
    // Once the base context is null, this returns null unless the flag captured in ensureContext
    // was true, in which case the old wrapper is still returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }

    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Keeps the component from injecting into this instance more than once.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // Because the flag is set before the injector call, a re-entrant call returns at once, and
      // an injection that throws is not retried.
      injected = true;
      SearchFragmentInjector injector = ((SearchFragmentInjector) generatedComponent());
      // The cast throws ClassCastException at runtime if the concrete class is not a
      // SearchFragment.
      SearchFragment fragment = ((SearchFragment) UnsafeCasts.unsafeCast(this));

      injector.injectSearchFragment(fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
