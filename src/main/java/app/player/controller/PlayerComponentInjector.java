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
    public static void injectPlaybackTracker(
            PlayerComponent instance, Track.TrackBuilder playbackTracker) {

        // No null check: a null argument is stored as is, and a later call replaces whatever was
        // set before.
        instance.trackBuilder = playbackTracker;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectAdsController(
            PlayerComponent instance, AudioTracksSettings.Builder adsController) {

        // The target field follows from the assignment, not from the method or parameter name;
        // here it is audioTracksSettingsBuilder.
        instance.audioTracksSettingsBuilder = adsController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectPlayerStateObserver(
            PlayerComponent instance, CaptionsEntrySettings.CaptionsEntrySettingsBuilder playerStateObserver) {

        instance.captionsEntrySettingsBuilder = playerStateObserver;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectVolumeController(
            PlayerComponent instance, CaptionsSettings.CaptionsSettingsBuilder volumeController) {

        instance.captionsSettingsBuilder = volumeController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectAnalyticsReporter(
            PlayerComponent instance, AudioOnlyPlayerController analyticsReporter) {

        // The field set here is audioOnlyPlayerController, holding the AudioOnlyPlayerController
        // passed in.
        instance.audioOnlyPlayerController = analyticsReporter;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectSubtitleController(
            PlayerComponent instance, PresenterFactory subtitleController) {

        // Stores the PresenterFactory in presenterFactory; nothing here orders these setters
        // against each other.
        instance.presenterFactory = subtitleController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectNetworkMonitor(
            PlayerComponent instance, DvrPlaybackController networkMonitor) {

        instance.dvrPlaybackController = networkMonitor;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectErrorHandler(
            PlayerComponent instance, PlaybackSpeedSetting.PlaybackSpeedSettingBuilder errorHandler) {

        instance.playbackSpeedSettingBuilder = errorHandler;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectQualitySelector(
            PlayerComponent instance, PlaybackSpeedSettings.PlaybackSpeedSettingsBuilder qualitySelector) {

        instance.playbackSpeedSettingsBuilder = qualitySelector;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectTimelineController(
            PlayerComponent instance, SsaiAdData.SsaiAdDataBuilder timelineController) {

        instance.ssaiAdDataBuilder = timelineController;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectMetadataLoader(
            PlayerComponent instance, VideoAdsEvent.VideoAdsEventBuilder metadataLoader) {

        instance.videoAdsEventBuilder = metadataLoader;
    }

    /**
     * Injects dependencies into the fields in {@link PlayerComponent}.
     */
    public static void injectDrmSession(
            PlayerComponent instance, PlaybackFailureEvent.PlaybackFailureEventBuilder drmSession) {
        // Last setter; like the others it neither reads nor validates the fragment's state.
        instance.playbackFailureEventBuilder = drmSession;
    }
}
