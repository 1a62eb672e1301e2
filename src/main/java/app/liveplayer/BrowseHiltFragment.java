/*
 * Attaches a player fragment to Hilt and runs member injection into it as a LivePlayerFragment2.
 * On the first attach it builds one context wrapper and records whether the context fix is
 * disabled. It then injects through the generated component, cast to BrowseFragmentInjector.
 * getContext and the cloned layout inflater both hand out that wrapper. The component manager is
 * made lazily behind double-checked locking, and view-model creation goes through Hilt's default
 * fragment factory.
 */
package app.liveplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.player4.AbstractPlayerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BrowseHiltFragment extends AbstractPlayerFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * Stays false until the wrapper is built; when true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    private boolean contextUnwrapped;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so the second onAttach overload does nothing, and neither does a later
     * attach after a throwing inject.
     */
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextUnwrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The cast of this to LivePlayerFragment2 is checked at run time and throws if a subclass is
     * some other type.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((BrowseFragmentInjector) this.generatedComponent()).inject((LivePlayerFragment2)
                    UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a null host context gives null.
        // After detach, the cached wrapper is returned only if the flag was recorded true.
        if (super.getContext() == null && !this.contextUnwrapped) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectIfNeeded();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets the unlocked first check see a manager made by another thread.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity; super.onAttach has
        // already run by then.
        Preconditions.checkState(this.componentContext == null ||
                FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        this.initComponentContext();
        this.injectIfNeeded();
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
