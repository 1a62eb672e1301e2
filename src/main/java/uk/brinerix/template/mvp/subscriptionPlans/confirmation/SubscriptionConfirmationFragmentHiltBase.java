/*
 * Injects SubscriptionConfirmationFragment on attach and hands out a context wrapped for the
 * fragment component. Both onAttach overloads build the wrapper once and call injectOnce, which
 * passes the fragment to SubscriptionConfirmationFragmentComponent.injectFragment. getContext and
 * onGetLayoutInflater return wrapped contexts, so inflated views see that component. Reattaching
 * to a different activity fails a state check.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SubscriptionConfirmationFragmentHiltBase extends Fragment implements GeneratedComponentManager {
    /** A lazily created manager of the fragment component. */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Holds the flag value read when the wrapper was built; it stays false until then.
     */
    private boolean fragmentContextChecked;
    private boolean injected = false;

    SubscriptionConfirmationFragmentHiltBase() {}

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag still false, this returns null instead of building a
        // wrapper around a null base. Otherwise it falls through to ensureContextWrapper and
        // returns the existing or new wrapper.
        if (super.getContext() == null && !fragmentContextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Injects this fragment's members once, through the generated component. */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((SubscriptionConfirmationFragmentComponent) generatedComponent())
                    .injectFragment((SubscriptionConfirmationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) itself calls onAttach(Activity) when the host has an
        // activity, so the wrapper and injection usually happen there first. The two calls below
        // then find both already done and return at once.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper runs. On the first attach it is null and the check
        // passes. On a later attach to a different activity, the old wrapper still points at the
        // old activity, so the check fails with the message below.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
