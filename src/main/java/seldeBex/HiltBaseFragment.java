package seldeBex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that sets up its Hilt component and injects itself through
 * {@link FragmentComponent} when attached.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
    /**
     * volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag is what keeps injection to one run
     * per instance.
     */
    private boolean injected = false;

    private ContextWrapper componentContext;

    /**
     * True when the host context already carries a Hilt wrapper; then getContext keeps returning
     * the wrapper after detach.
     */
    private boolean contextUnwrapped;

    /**
     * Package-private, so only classes in seldeBex can extend it.
     */
    HiltBaseFragment() {
    }

    /** Lazily creates the context wrapper for this fragment. */
    private void initComponentContext() {
        if (componentContext == null) {
            // Made once and then reused on every later attach; the activity check in
            // onAttach(Activity) depends on this.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextUnwrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached, the wrapper is only returned if the check allowed it.
        if (super.getContext() == null && !contextUnwrapped) {
            return null;
        }
        initComponentContext();
        return componentContext;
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

    /**
     * Subclasses may override this; it is called at most once, under componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so an injection that throws or re-enters is never repeated.
            injected = true;
            ((FragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is the new host rather than null.
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with the clone gives views the Hilt wrapper instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment as owner and the superclass factory for DefaultViewModelFactories to wrap.
        return DefaultViewModelFactories.getFragmentFactory(
                /* owner= */ this, super.getDefaultViewModelProviderFactory());
    }
}
