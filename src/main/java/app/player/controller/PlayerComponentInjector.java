package app.player.controller;

import app.media2.AudioTracksSettings;
import app.media2.CaptionsEntrySettings;
import app.media2.CaptionsSettings;
import app.media2.PlaybackSpeedSetting;
import app.media2.PlaybackSpeedSettings;
import app.media2.SsaiAdData;
import app.media2.Track;
import app.audioonly.AudioOnlyPlayerController;
import app.player.dvr.DvrPlaybackController;
import video.events.PlaybackFailureEvent;
import video.events.VideoAdsEvent;
import app.utils.PresenterFactory;

import uk.brinerix.multiplayerview.ralbeVanComponents.player.PlayerComponent;
import dagger.MembersInjector;

/**
 * Static setters only; each writes one field of PlayerComponent directly, so every target field
 * must be reachable from this package for the assignment to compile.
 */
public abstract class PlayerComponentInjector
        implements MembersInjector<PlayerComponent> {
    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectTrackBuilder(
            PlayerComponent instance, Track.TrackBuilder trackBuilder) {

        // No null check: a null argument is stored as is, and a later call replaces whatever was
        // set before.
        instance.trackBuilder = trackBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectAudioTracksSettingsBuilder(
            PlayerComponent instance, AudioTracksSettings.Builder audioTracksSettingsBuilder) {

        instance.audioTracksSettingsBuilder = audioTracksSettingsBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectCaptionsEntrySettingsBuilder(
            PlayerComponent instance, CaptionsEntrySettings.CaptionsEntrySettingsBuilder captionsEntrySettingsBuilder) {

        instance.captionsEntrySettingsBuilder = captionsEntrySettingsBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectCaptionsSettingsBuilder(
            PlayerComponent instance, CaptionsSettings.CaptionsSettingsBuilder captionsSettingsBuilder) {

        instance.captionsSettingsBuilder = captionsSettingsBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectAudioOnlyPlayerController(
            PlayerComponent instance, AudioOnlyPlayerController audioOnlyPlayerController) {

        // The field set here is audioOnlyPlayerController, holding the AudioOnlyPlayerController
        // passed in.
        instance.audioOnlyPlayerController = audioOnlyPlayerController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectPresenterFactory(
            PlayerComponent instance, PresenterFactory presenterFactory) {

        // Stores the PresenterFactory in presenterFactory; nothing here orders these setters
        // against each other.
        instance.presenterFactory = presenterFactory;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectDvrPlaybackController(
            PlayerComponent instance, DvrPlaybackController dvrPlaybackController) {

        instance.dvrPlaybackController = dvrPlaybackController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectPlaybackSpeedSettingBuilder(
            PlayerComponent instance, PlaybackSpeedSetting.PlaybackSpeedSettingBuilder playbackSpeedSettingBuilder) {

        instance.playbackSpeedSettingBuilder = playbackSpeedSettingBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectPlaybackSpeedSettingsBuilder(
            PlayerComponent instance, PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder playbackSpeedSettingsBuilder) {

        instance.playbackSpeedSettingsBuilder = playbackSpeedSettingsBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectSsaiAdDataBuilder(
            PlayerComponent instance, SsaiAdData.SsaiAdDataBuilder ssaiAdDataBuilder) {

        instance.ssaiAdDataBuilder = ssaiAdDataBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectVideoAdsEventBuilder(
            PlayerComponent instance, VideoAdsEvent.VideoAdsEventBuilder videoAdsEventBuilder) {

        instance.videoAdsEventBuilder = videoAdsEventBuilder;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectPlaybackFailureEventBuilder(
            PlayerComponent instance, PlaybackFailureEvent.PlaybackFailureEventBuilder playbackFailureEventBuilder) {
        // Last setter; like the others it neither reads nor validates the fragment's state.
        instance.playbackFailureEventBuilder = playbackFailureEventBuilder;
    }
}
