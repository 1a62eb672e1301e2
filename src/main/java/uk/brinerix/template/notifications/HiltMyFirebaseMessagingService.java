/*
 * Base messaging service that injects MyFirebaseMessagingService's dependencies when the service
 * is created. onCreate runs injection before super.onCreate, so injected fields are already set
 * when the parent's setup runs. Injection goes through MyFirebaseMessagingServiceComponent, taken
 * from a lazily created ServiceComponentManager, and happens at most once per instance.
 */
package uk.brinerix.template.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMyFirebaseMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltMyFirebaseMessagingService() {
    }

    @Override
    public void onCreate() {
        injectIfNecessary();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked creation: the volatile read avoids the lock after the first call, and the
        // locked second check keeps concurrent callers from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNecessary() {
        // The flag stops a second injection if onCreate ever runs again on the same instance.
        if (!injected) {
            injected = true;
            MyFirebaseMessagingServiceComponent component = (MyFirebaseMessagingServiceComponent) generatedComponent();
            MyFirebaseMessagingService service = (MyFirebaseMessagingService) UnsafeCasts.unsafeCast(this);
            component.injectMyFirebaseMessagingService(service);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }
}
