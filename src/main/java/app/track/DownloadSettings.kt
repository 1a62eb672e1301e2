/*
 * Declares the download options and provides two ready-made values built by a private factory
 * function whose parameters default to AppConfig.downloadSettings. Each named default overrides
 * one field and takes every other field, including analytics, from the global settings, so
 * AppConfig must be initialized before either is read.
 */
package app.track

import analytics.Tracker

interface DownloadSettings : AnalyticsHolder {

  val deleteExpiredVideos: Boolean
  val isDownloadEnabled: Boolean
  val useRalbeVanAdapter: Boolean
  val isDownloadWifiOnly: Boolean
  val enabledSubtitles: Boolean
  val autoDeleteAfterWatched: Boolean
  val maxPeriod: Long
  val maxAssets: Long

  /**
   * As a data class, its equality and copy cover all nine properties, analytics included.
   */
  data class BaseDownloadSettings(
      override val deleteExpiredVideos: Boolean,
      override val isDownloadEnabled: Boolean,
      override val useRalbeVanAdapter: Boolean,
      override val isDownloadWifiOnly: Boolean,
      override val enabledSubtitles: Boolean,
      override val autoDeleteAfterWatched: Boolean,
      override val maxPeriod: Long,
      override val maxAssets: Long,
      override val analytics: Tracker
  ) : DownloadSettings

  companion object DownloadSettingsDefaults {

    // Unspecified values fall back to the globally configured download settings.
    private fun create(
      deleteExpiredVideos: Boolean = AppConfig.downloadSettings.deleteExpiredVideos,
      isDownloadEnabled: Boolean = AppConfig.downloadSettings.isDownloadEnabled,
      useRalbeVanAdapter: Boolean = AppConfig.downloadSettings.useRalbeVanAdapter,
      isDownloadWifiOnly: Boolean = AppConfig.downloadSettings.isDownloadWifiOnly,
      enabledSubtitles: Boolean = AppConfig.downloadSettings.enabledSubtitles,
      autoDeleteAfterWatched: Boolean = AppConfig.downloadSettings.autoDeleteAfterWatched,
      maxPeriod: Long = AppConfig.downloadSettings.maxPeriod,
      maxAssets: Long = AppConfig.downloadSettings.maxAssets,
      analytics: Tracker = AppConfig.downloadSettings.analytics
    ) = BaseDownloadSettings(
        deleteExpiredVideos = deleteExpiredVideos,
        isDownloadEnabled = isDownloadEnabled,
        useRalbeVanAdapter = useRalbeVanAdapter,
        isDownloadWifiOnly = isDownloadWifiOnly,
        enabledSubtitles = enabledSubtitles,
        autoDeleteAfterWatched = autoDeleteAfterWatched,
        maxPeriod = maxPeriod,
        maxAssets = maxAssets,
        analytics=analytics
    )

    /**
     * Because this is a getter, each read builds a fresh instance, so later changes to
     * AppConfig.downloadSettings show up; downloads are always off in this value.
     */
    val defaults: BaseDownloadSettings
      get() = create(isDownloadEnabled = false)

    /**
     * Matches the global settings except that the RalbeVan adapter flag is forced to true;
     * isDownloadEnabled stays whatever AppConfig holds.
     */
    val defaultsWithRalbeVan: BaseDownloadSettings
      get() = create(useRalbeVanAdapter = true)

  }
}
