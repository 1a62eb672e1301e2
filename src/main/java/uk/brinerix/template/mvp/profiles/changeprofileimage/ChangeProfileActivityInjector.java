package uk.brinerix.template.mvp.profiles.changeprofileimage;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface ChangeProfileActivityInjector {
    void inject(ChangeProfileActivity ChangeProfileActivity);
}
