/*
 * Sets DownloadsActivity's presenter field from a BasePresenter provider. injectMembers asks the
 * provider for a value on each call and passes it to injectNavigator, which, despite its name,
 * assigns the presenter field.
 */
package uk.brinerix.template.ralbeVan.downloads;

import dagger.MembersInjector;

import player.BasePresenter;

public final class DownloadsActivity_MembersInjector implements MembersInjector<DownloadsActivity> {
    private final javax.inject.Provider<BasePresenter> presenterProvider;

    public DownloadsActivity_MembersInjector(javax.inject.Provider<BasePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DownloadsActivity instance) {
        injectNavigator(instance, presenterProvider.get());
    }

    public static void injectNavigator(DownloadsActivity activity, BasePresenter presenter) {
        activity.presenter = presenter;
    }
}
