package uk.brinerix.template.mvp.profiles.changeprofileimage;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import player.BaseActivity;

import yg.b_2;

public abstract class ChangeProfileBaseActivity extends BaseActivity implements b_2 {

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;


    /**
     * Registered in the constructor so the listener is in place before the context first becomes
     * available.
     */
    ChangeProfileBaseActivity() {
        setupInjection();
    }

    /**
     * Returns the component manager used by this activity, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so concurrent first calls create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this activity once, when its context becomes available.
     */
    protected void inject() {
        // The flag is set before injecting, so a nested call cannot inject twice. If injection
        // throws, it is never retried.
        if (!injected) {
            injected = true;
            ChangeProfileActivityInjector injector =((ChangeProfileActivityInjector) J4() );
            ChangeProfileActivity changeProfileActivity = (ChangeProfileActivity) yg.d_2.a(this);
            injector.inject(changeProfileActivity);
        }
    }

    private void setupInjection() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object J4() {
        return getComponentManager().J4();
    }

    /** This should only be called once in {@link #getComponentManager()}. */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wg.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
