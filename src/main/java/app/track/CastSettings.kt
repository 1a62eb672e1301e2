/*
 * Declares the cast flag and supplies a lazily built shared default with casting turned off.
 */
package app.track

interface CastSettings : AnalyticsHolder {
  val isCastEnabled: Boolean

  companion object CastSettingsHolder {

    private val DEFAULT by lazy {  CastSettingsImpl.builder.setEnabled(false).build() }

    val castSettings: CastSettings
      get() = DEFAULT

  }

}
