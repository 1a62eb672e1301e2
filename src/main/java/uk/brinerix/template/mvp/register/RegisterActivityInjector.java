package uk.brinerix.template.mvp.register;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface RegisterActivityInjector {
    void inject(RegisterActivity registerActivity);
}
