package uk.brinerix.template.mvp.register;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface SelectSubscriptionPlansActivityInjector {
    void inject(SelectSubscriptionPlansActivity selectSubscriptionPlansActivity);
}
