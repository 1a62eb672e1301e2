package uk.brinerix.template.mvp.profiles.selectprofile;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface SelectProfileActivityInjector {
    void inject(SelectProfileActivity selectProfileActivity);
}
