package uk.brinerix.template.mvp.update;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import yg.b_2;

/**
 * Base for UpdateActivity: unlike the other bases here, it extends AppCompatActivity directly,
 * with the same lazy component and one-time injection.
 */
public abstract class UpdateActivityHiltBase extends AppCompatActivity implements b_2 {
    /** A lazily created manager of the activity component. */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Registered at construction so injection takes place when onCreate makes the context
     * available.
     */
    UpdateActivityHiltBase() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock; without it, two racing threads could each create a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Injects this activity's members once, through the generated component. */
    protected void injectOnce() {
        if (!injected) {
            // Prevents a second injection from repeated context callbacks.
            injected = true;
            ((UpdateActivityComponent) J4())
                    .injectActivity((UpdateActivity) yg.d_2.a(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        injectOnce();
                    }
                });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object J4() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wg.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
