package uk.brinerix.template.ralbeVan.downloads;

import dagger.MembersInjector;

import player.BasePresenter;

public final class DownloadsActivity_MembersInjector implements MembersInjector<DownloadsActivity> {
    /**
     * Assigns the presenter field as given, with no null check.
     */
    public static void injectNavigator(DownloadsActivity activity, BasePresenter presenter) {
        activity.presenter = presenter;
    }
}
