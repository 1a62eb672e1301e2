package uk.brinerix.template.mvp.profiles.createprofile;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface CreateProfileActivityInjector {
    void inject(CreateProfileActivity createProfileActivity);
}
