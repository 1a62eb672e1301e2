/*
 * The context wrapper is built on the first attach and then serves both getContext and the
 * inflater clone, so callers and inflated views see the component's context rather than the
 * host's. Injection needs this instance to be a PlayerFragment, because the generated component is
 * cast to DetailFragmentInjector and the fragment is passed on as that type. The component manager
 * is made lazily and then reused, and a subclass can override createComponentManager to supply its
 * own. Both onAttach overloads run the same init-then-inject steps.
 */
package app.liveplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that sets up its Hilt component and injects itself through
 * {@link DetailFragmentInjector} when attached.
 */
public abstract class DetailHiltFragment extends BaseLivePlayerFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so the second onAttach overload does nothing, and a throwing
     * inject is not retried on a later attach.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Captured together with the wrapper from the first host context and not updated afterwards.
     */
    private boolean contextUnwrapped;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextUnwrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking to ensure only one component manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Injects this fragment once. */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((DetailFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the flag is false, so a null host context yields null. After detach,
        // the cached wrapper comes back only if the flag was recorded true.
        if (super.getContext() == null && !contextUnwrapped) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built first, so injected members can already reach it through getContext.
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gives inflated views the component wrapper as context instead of the plain
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the given message when an existing wrapper was made for another activity; the
        // super call before it has already run.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                /* owner= */ this, super.getDefaultViewModelProviderFactory());
    }
}
