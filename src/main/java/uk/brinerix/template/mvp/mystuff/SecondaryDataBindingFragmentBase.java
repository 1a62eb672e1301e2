/*
 * Injects MyStuffCategoryBView through Hilt on top of MyStuffBaseFragment. Either onAttach
 * overload first builds componentContext, a host-context wrapper tied to this fragment. It then
 * calls injectIfNecessary, which casts the component from a lazily created
 * FragmentComponentManager to MyStuffCategoryBView_GeneratedInjector. getContext and
 * onGetLayoutInflater supply wrapped contexts, so lookups through them reach this fragment's
 * component.
 */
package uk.brinerix.template.mvp.mystuff;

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

public abstract class SecondaryDataBindingFragmentBase<T extends ViewDataBinding> extends MyStuffBaseFragment<T> implements GeneratedComponentManager {
  /**
   * Made on the first attach or getContext call and not reset anywhere here.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Does work only while componentContext is null, so the flag is captured once, with the first
   * wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Fix enabled and detached (super context null) gives null; with the fix disabled, the
    // existing wrapper is handed out even while detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads initialise and inject, so the one that runs first does the work and
    // the other finds it already done.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context bound to this fragment, not just to the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to
   * return a different component manager if necessary.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of {@code MyStuffCategoryBView} on the first call only.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((MyStuffCategoryBView_GeneratedInjector) generatedComponent()).injectMyStuffCategoryBView((MyStuffCategoryBView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A wrapper made earlier must belong to the activity attached now; attaching to a different
    // activity fails here instead of keeping the old component.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  // Returns the generated component.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
