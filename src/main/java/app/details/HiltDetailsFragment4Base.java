package app.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.internal.managers.f_2;

import yg.b_2;
import yg.c_2;
import yg.d_2;

/**
 * Wraps the fragment's context and injects members into the DetailsFragment4 subclass when the
 * fragment is first attached.
 */
public abstract class HiltDetailsFragment4Base<T extends ViewDataBinding> extends BaseDetailsFragment<T> implements b_2 {
    private ContextWrapper hiltContext;
    private boolean hiltContextChecked;
    private volatile f_2 cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltDetailsFragment4Base() {
    }

    private void initializeComponentContext() {
        // The wrapper is built once. Later calls keep the first wrapper, even if the underlying
        // context has changed.
        if (this.hiltContext == null) {
            this.hiltContext = f_2.b(super.getContext(), this);
            this.hiltContextChecked = tg.a_2.a(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Returns null only before attach while the flag is still false. Otherwise the wrapper is
        // built if needed and returned.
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
        this.injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapped context so that views inflated by this fragment
        // see it.
        return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
    }

    public final f_2 componentManager() {
        // Double-checked locking. The field is volatile so other threads see a fully built
        // manager, and createComponentManager runs at most once.
        if (this.cachedComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Members are injected only once, on the first attach.
    protected void injectComponent() {
        if (!this.injected) {
            // Set before the call, so the flag stays set even if injection throws.
            this.injected = true;
            ((DetailsFragment4Injector)this.J4()).injectDetailsFragment4((DetailsFragment4)d_2.a(this));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Passes on the first attach, when no wrapper exists yet. Later attaches must bring the
        // activity that the existing wrapper resolves to.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectComponent();
    }

    @Override
    public final Object J4() {
        return this.componentManager().J4();
    }

    @Override
    public androidx.lifecycle.q0_2.b_2 getDefaultViewModelProviderFactory() {
        return wg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
