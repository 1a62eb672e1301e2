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
  val isFullscreenEnabled: Boolean
  val playerType: PlayerType
  val isAdsEnabled: Boolean
  /**
   * The empty default is treated like "production" by buildPlaybackUrl, so no host prefix is
   * added.
   */
  val settingsTag: String
    get() = ""
  val scaleType: ScaleType

}
