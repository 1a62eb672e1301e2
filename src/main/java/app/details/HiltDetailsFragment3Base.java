/*
 * Lazily creates the FragmentComponentManager behind generatedComponent and exposes one cached
 * context wrapper through getContext and the layout inflater. injectComponent casts the generated
 * component to DetailsFragment3Injector and this object to TemplateDetailsAFragment, so a subclass
 * of any other type fails there with a ClassCastException.
 */
package app.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Wraps the fragment's context and injects members into the TemplateDetailsAFragment subclass when the
 * fragment is first attached.
 */
public abstract class HiltDetailsFragment3Base<T extends ViewDataBinding> extends BaseDetailsFragment<T> implements GeneratedComponentManager {
    private ContextWrapper hiltContext;
    /**
     * Taken from isFragmentGetContextFixDisabled at the same moment hiltContext is built, and
     * never reset afterwards.
     */
    private boolean hiltContextChecked;
    /**
     * Volatile pairs with the lock below: readers outside the lock see either null or a fully
     * built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltDetailsFragment3Base() {
    }

    private void initializeComponentContext() {
        // The null check makes this idempotent, so each attach path and getContext may call it
        // freely.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // A null base context with the flag false gives null even if a wrapper was built earlier.
        // With the flag true the cached wrapper comes back instead.
        if (super.getContext() == null && !this.hiltContextChecked) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.hiltContext;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // Repeated calls here do nothing new once the wrapper exists and injection has run.
        this.injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // createContextWrapper is given the inflater here, so views inflated by this fragment also
        // get a component-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized(this.componentLock) {
                // Rechecked under the lock so only one manager is ever stored.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only once, on the first attach.
    protected void injectComponent() {
        if (!this.injected) {
            // Set ahead of the injection, so an injection that throws is not attempted a second
            // time.
            this.injected = true;
            ((DetailsFragment3Injector)this.generatedComponent()).injectDetailsFragment3((TemplateDetailsAFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Compares the activity behind any existing wrapper with this one. A mismatch throws with
        // the message given, while a first attach with no wrapper always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectComponent();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass default as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
