/*
 * Fragment base class, parallel to HiltBindingFragment, that lazily builds a Hilt fragment
 * component manager and on attach injects itself once as a SearchFragment2 through a
 * SearchBindingFragmentInjector. Each onAttach overload creates the context wrapper if it is
 * missing and then injects, and both steps are idempotent. getContext and the cloned layout
 * inflater both use that wrapper, and ViewModels are obtained through Hilt's fragment factory
 * wrapper.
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
public abstract class HiltSearchBindingFragment<T extends ViewDataBinding>
    extends BaseSearchFragment<T> implements GeneratedComponentManager {

  /** Lazily created component manager. */
  private volatile FragmentComponentManager componentManager;

  /** Lock used to guard the componentManager. */
  private final Object componentLock = new Object();

  /**
   * Called lazily from componentManager, and a subclass can override it to supply a different
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Gets the component manager by lazily initializing it. */
  public final FragmentComponentManager componentManager() {
    // The volatile field makes a set manager visible without locking, and the inner check stops
    // two threads from each creating one.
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
    // Throws if a wrapper already exists for a different activity; a first attach or a re-attach
    // to the same activity passes.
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
    // The flag is captured from the same base context only when the wrapper is first created.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  @Override
  public Context getContext() {
    // When the fragment has no base context, this returns null unless the captured flag is true,
    // in which case the earlier wrapper is returned.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }

    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the clone see the wrapped context instead of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // Setting the flag first makes nested or repeated calls no-ops and prevents a failed
      // injection from running again.
      injected = true;
      SearchBindingFragmentInjector injector =
          ((SearchBindingFragmentInjector) generatedComponent());
      // Throws ClassCastException if this instance is not a SearchFragment2.
      SearchFragment2 fragment = ((SearchFragment2) UnsafeCasts.unsafeCast(this));

      injector.injectSearchBindingFragment(fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed along as the delegate to Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
