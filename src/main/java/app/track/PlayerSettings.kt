package app.track

interface PlayerSettings : AnalyticsHolder {

  enum class PlayerType {
    EXOPLAYER,
    BRIGHTCOVE
  }

  enum class ScaleType {
    FIT_CENTER,
    FIT_XY,
    CENTER_CROP;
  }

  val isAutoplayEnabled: Boolean
  val isPlaybackSpeedEnabled: Boolean
  val isPictureInPictureEnabled: Boolean
  val isAudioOnlyEnabled: Boolean
  val playerType: PlayerType
  val isThumbnailScrubbingEnabled: Boolean
  /**
   * The empty default is treated like "production" by buildPlaybackUrl, so no host prefix is
   * added.
   */
  val settingsTag: String
    get() = ""
  val scaleType: ScaleType
  /** Subtitles are fetched with the video unless an implementation turns them off. */
  fun isSubtitlesEnabled(): Boolean = true
  /** Production is the "production" tag or the empty default, the same rule buildPlaybackUrl uses. */
  val isProdEnv: Boolean
    get() = settingsTag == "production" || settingsTag.isEmpty()
  /** Cached video data is kept unless an implementation turns clearing on. */
  fun isCacheClearingEnabled(): Boolean = false
  /** Preview thumbnails are not fetched unless an implementation turns them on. */
  fun isPreviewThumbnailsEnabled(): Boolean = false

}
