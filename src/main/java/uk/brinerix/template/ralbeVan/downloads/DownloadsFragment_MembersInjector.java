package uk.brinerix.template.ralbeVan.downloads;

import dagger.MembersInjector;

import player.BasePresenter;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
    /**
     * The binding field takes a BasePresenter, assigned as given.
     */
    public static void injectBinding(DownloadsFragment fragment, BasePresenter binding) {
        fragment.binding = binding;
    }
}
