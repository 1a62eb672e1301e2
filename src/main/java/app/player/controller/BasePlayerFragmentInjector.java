package app.player.controller;

import app.media2.PlayerSettings;

import uk.brinerix.multiplayerview.ralbeVanComponents.player.BasePlayerFragment;
import dagger.MembersInjector;

public abstract class BasePlayerFragmentInjector
        implements MembersInjector<BasePlayerFragment> {
    /**
     * Injects dependencies into the fields in {@link BasePlayerFragment}.
     */
    public static void injectPlaybackListener(
            BasePlayerFragment instance, CallbackLabelUpdater playbackListener) {

        // Plain field assignment with no null check, so a null argument leaves the field null.
        instance.assetChangeController = playbackListener;
    }

    /**
     * Injects dependencies into the fields in {@link BasePlayerFragment}.
     */
    public static void injectAnalyticsListener(
            BasePlayerFragment instance, PlayerSettings.Builder analyticsListener) {
        // Overwrites any builder already stored in playerSettingsBuilder.
        instance.playerGroupCollectionSettingsBuilder = analyticsListener;
    }
}
