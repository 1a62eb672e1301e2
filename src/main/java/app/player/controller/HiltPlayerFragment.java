/*
 * Wraps this fragment's context so that it carries Hilt's fragment component, and injects the
 * fragment's dependencies once it is attached. The component manager is built lazily under
 * double-checked locking. Each onAttach variant builds the wrapper and then calls injectOnce,
 * which treats the generated component as a PlayerInjectorEntryPoint. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, and the default ViewModel factory is routed
 * through Hilt.
 */
package app.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment;
import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPlayerFragment extends BasePlayerFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Set from the get-context-fix flag when the wrapper is built; while true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    private boolean contextReady;

    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only once and then reused, so a later attach keeps the first wrapper and its
            // activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the generated ComponentManager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two racing threads cannot both create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager. This can be overridden to return something else.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Inject only once, even if the Fragment is attached multiple times to different Contexts.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before the call, so injection is never attempted a second time, even if it
            // throws.
            injected = true;
            ((PlayerInjectorEntryPoint) generatedComponent()).injectPlayer((PlayerComponent) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public Context getContext() {
        // With the flag off and no base context, the fragment reports no context, as a detached
        // plain fragment does.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater means views inflated here get a context that wraps this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that we don't accidentally reuse the wrapped context from onAttach(Context).
        ContextWrapper wrapperContext = contextWrapper;
        // Only a wrapper from an earlier attach to the same activity may be reused; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
