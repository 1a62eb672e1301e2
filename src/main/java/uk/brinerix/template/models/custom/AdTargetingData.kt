/*
 * Describes a device for ad targeting: its identifier, identifier type, limited-tracking flag and
 * locale, plus platform, OS, manufacturer and model read from Build on each access. The companion
 * creates instances in two ways. One is a lazily built default. The other is
 * createAdTargetingData, which runs in a GlobalScope coroutine, reads the advertising ID info
 * through reflection when the build has ads, and passes the result to a callback. A failure
 * anywhere on that path, or a build without ads, yields the default instead.
 */
package uk.brinerix.template.models.custom

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import player.BasePresenter.AppSettingsInstance
import uk.brinerix.template.App
import uk.brinerix.template.BuildConfig

data class AdTargetingData @JvmOverloads constructor(
    val id: Long? = null,
    val deviceId: String? = null,
    val sessionId: String = (deviceId + System.currentTimeMillis()).encodeUtf8().md5().hex(),
    val deviceIdType: String? = null,
    val isLimitedAdTargeting: Boolean? = null,
    val locale: String? = null,
    val restrictedByEuCountry: Boolean? = null
) {
    val plataform: String
        get() = "Android"

    val os: String
        get() = "Android " + Build.VERSION.RELEASE

    val manufacturer: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val appId: String
        get() = "com.example.player"

    companion object {
        /**
         * Built once, on first access, and its locale is read only at that moment.
         */
        val defaultInstance: AdTargetingData by lazy {
            AdTargetingData(
                deviceId = "00000000-0000-0000-0000-000000000000",
                deviceIdType = "adid",
                isLimitedAdTargeting = true,
                locale = AppSettingsInstance.getInstance().userLanguage2
            )
        }

        fun createAdTargetingData(onResult: (AdTargetingData) -> Unit) {
            GlobalScope.launch {
                val adTargetingData: AdTargetingData = if (BuildConfig.HAS_ADS) {
                    // Any exception thrown by the reflective lookups or calls ends here and is
                    // replaced by defaultInstance.
                    runCatching {

                            // Get the advertising id info.
                            val instanceMethod = AdvertisingIdClient::class.java
                                .getMethod("getAdvertisingIdInfo", Context::class.java)
                            val info = instanceMethod.invoke(null, App.getApp().context)

                            // Get the advertising id, falling back to the default one.
                            val deviceId = (info::class.java.getMethod("getId").invoke(info)
                                ?: defaultInstance.deviceId).toString()

                            // Check if isLimitAdTracking is enabled or disabled.
                            val isLimitedAdTargetingValue = info::class.java.getMethod("isLimitAdTrackingEnabled")
                                .invoke(info)
                            // A null result takes the default's true; the value is turned to text
                            // and then parsed, so only "true" gives true.
                            val isLimitedAdTargeting = ((isLimitedAdTargetingValue ?: defaultInstance.isLimitedAdTargeting)
                                .toString().toBoolean())

                            return@runCatching AdTargetingData(deviceId =  deviceId,
                                isLimitedAdTargeting = isLimitedAdTargeting,
                                deviceIdType = "adid",
                                locale = AppSettingsInstance.getInstance().userLanguage2
                            )

                    }.getOrElse { defaultInstance }
                } else {
                    defaultInstance
                }
                // Runs on the coroutine's dispatcher, which need not be the main thread.
                onResult.invoke(adTargetingData)
            }
        }
    }
}
