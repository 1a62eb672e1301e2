/*
 * Holds process-wide configuration in a singleton. Its lateinit fields are set once by initialize
 * and read as fallbacks by the other settings classes, so initialize must run first. Its helpers
 * build the playback base URL from the player settings tag, check connectivity and apply a
 * language to a context's resources.
 */
package app.track

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.ConnectivityManager
import app.locale.LocaleProvider
import video.VideoDataApi
import java.util.Locale

object AppConfig {

  // The production environment uses the unprefixed host; other environments prefix it.
  fun buildPlaybackUrl(): String {
    val tag = playerSettings.settingsTag
    val prefix = if (tag == "production") "" else tag
    val prefixStr = if (prefix.isNotEmpty()) "$prefix." else ""
    return String.format("https://edge.api.%sbrightcove.com/playback/v1", prefixStr)

  }

  fun isNetworkConnected(context: Context?): Boolean {
    if (context == null) return false
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = cm.activeNetworkInfo
    return (networkInfo != null && networkInfo.isConnected)
  }

  /**
   * When locale is omitted, app.getLanguage() runs at call time, so app must already be
   * initialized; a null locale or context leaves the configuration untouched.
   */
  fun setLocale(context: Context?, locale: String? = app.getLanguage()) {

    locale?.let {

      context?.let {
        val conf: Configuration = it.resources.configuration
        conf.setLocale(Locale(locale))
        it.resources.updateConfiguration(conf, it.resources.displayMetrics)
      }


    }
  }

  /**
   * Reading any of these before initialize throws UninitializedPropertyAccessException.
   */
  lateinit var app: LocaleProvider
  lateinit var videoDataApi: VideoDataApi
  lateinit var playerSettings: PlayerSettings
  lateinit var castSettings: CastSettings
  lateinit var downloadSettings: DownloadSettings
  lateinit var contextWrapperBuilder: (Context) -> ContextWrapper


  fun initialize(
      app: LocaleProvider,
      videoDataApi: VideoDataApi,
      playerSettings: PlayerSettings,
      castSettings: CastSettings,
      downloadSettings: DownloadSettings,
      contextWrapperBuilder: (Context) -> ContextWrapper
  ) {
    this.app = app
    this.videoDataApi = videoDataApi
    this.playerSettings = playerSettings
    this.castSettings = castSettings
    this.downloadSettings = downloadSettings
    this.contextWrapperBuilder = contextWrapperBuilder
  }


}
