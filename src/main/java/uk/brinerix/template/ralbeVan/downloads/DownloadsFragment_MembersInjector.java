/*
 * Sets DownloadsFragment's presenter field from a BasePresenter provider. Each injectMembers call
 * fetches a value from the provider and passes it to injectBinding, which stores its binding
 * argument as the fragment's presenter.
 */
package uk.brinerix.template.ralbeVan.downloads;

import dagger.MembersInjector;

import player.BasePresenter;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
    private final javax.inject.Provider<BasePresenter> presenterProvider;

    public DownloadsFragment_MembersInjector(javax.inject.Provider<BasePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DownloadsFragment instance) {
        injectBinding(instance, presenterProvider.get());
    }

    public static void injectBinding(DownloadsFragment fragment, BasePresenter binding) {
        fragment.presenter = binding;
    }
}
