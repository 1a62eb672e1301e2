package uk.brinerix.template.mvp.profiles.editprofile;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface EditProfileActivityInjector {
    void inject(EditProfileActivity editProfileActivity);
}
