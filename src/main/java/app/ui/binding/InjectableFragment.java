/*
 * Hilt base fragment that wraps the attached context, lazily builds a FragmentComponentManager,
 * and injects the fragment once through the generated component. Both onAttach overloads call
 * super first, then create the context wrapper, then inject. getContext and onGetLayoutInflater
 * hand out the Hilt context wrapper in place of the raw context.
 */
package app.ui.binding;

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
 * A fragment that is injectable with Hilt.
 */

public abstract class InjectableFragment<T extends ViewDataBinding> extends BaseSettingsFragment<T> implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        // When reached from getContext, this runs only if super.getContext() is non-null, since
        // isHiltContext stays false until the first wrapper is made.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once along with the wrapper; getContext uses it to decide whether the
            // wrapper is still returned after the base context goes away.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes a manager built under the lock visible
        // to other threads, and the second check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a second onAttach, or a reentrant call during
            // injection, does not inject again.
            this.injected = true;
            ((SettingsInjectorTarget) this.generatedComponent()).inject((DynamicContentFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Before the first wrapper exists this returns null while detached; once isHiltContext has
        // been recorded as true, the wrapper keeps being returned even when the base context is
        // null.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first so that super.getContext() is set when the wrapper is
        // built.
        super.onAttach(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around the context from FragmentComponentManager.c, bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes. A later attach passes only if FragmentComponentManager.d of the existing
        // wrapper is this same activity.
        boolean equalState = this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity;
        Preconditions.checkState(equalState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        // Called at most once per fragment, under componentManagerLock, from getComponentManager.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory with the one Hilt builds for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
