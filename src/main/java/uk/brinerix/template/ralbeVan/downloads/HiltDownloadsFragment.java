/*
 * Base fragment that injects DownloadsFragment's dependencies and gives it a context tied to its
 * own component. Both onAttach variants build a ContextWrapper around the host context once and
 * then inject through DownloadsFragmentComponent, taken from a lazily created
 * FragmentComponentManager. getContext and the layout inflater both return wrapped contexts, so
 * lookups and inflated views go through that component.
 */
package uk.brinerix.template.ralbeVan.downloads;

import androidx.lifecycle.ViewModelProvider;

import player.BaseFragment;

public abstract class HiltDownloadsFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Wrapper built on the first attach and returned by every later getContext call while the
     * fragment has a host context.
     */
    private android.content.ContextWrapper componentContext;
    /**
     * Set alongside the wrapper. While it is false, getContext returns null once the fragment has
     * no host context.
     */
    private boolean disableGetContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The null check means the wrapper is built once per instance, from the host context
            // present at that time.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the component is fetched, so a second onAttach does not
            // inject again.
            injected = true;
            DownloadsFragmentComponent component = (DownloadsFragmentComponent) generatedComponent();
            DownloadsFragment fragment = (DownloadsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            component.injectDownloadsFragment(fragment);
        }
    }

    @Override
    public android.content.Context getContext() {
        // A detached fragment gets null rather than the stale wrapper from an earlier attach,
        // unless the flag turns that behavior off.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }
    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over a wrapper makes views inflated by this fragment see the
        // fragment's component through their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The locked second check keeps two threads that both saw null from each creating
                // a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentContext;
        // An existing wrapper must point to the same activity. A second attach to a different
        // activity fails here instead of reusing the old wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
