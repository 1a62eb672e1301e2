package uk.brinerix.template.mvp.profiles.renameprofile;

/**
 * The base activity casts the generatedComponent() result to this type before calling inject.
 */
public interface RenameProfileActivityInjector {
    void inject(RenameProfileActivity renameProfileActivity);
}
