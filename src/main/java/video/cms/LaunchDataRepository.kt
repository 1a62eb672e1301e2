package video.cms

import android.content.Context
import android.content.Intent
import app.db.AdTargetingCallback
import app.db.LiveEventReminderStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.BuildConfig
import uk.brinerix.template.models.custom.AdTargetingData
import uk.brinerix.template.models.custom.LaunchScreenData
import uk.brinerix.template.models.custom.NotificationResponse
import uk.brinerix.template.repositories.room.AppDatabase

/**
 * Loads and assembles launch data for the application startup.
 * Extends UserSessionRepository for user-related operations like language and login checks.
 *
 * Singleton.
 */
class LaunchDataRepository private constructor(
    private val notificationDao: LiveEventReminderStore,
    private val adTargetingDao: AdTargetingCallback
) : UserSessionRepository() {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent callers share one instance; both
         * DAOs come from the same database.
         */
        private val instanceLazy = lazy {
            LaunchDataRepository(
                notificationDao = AppDatabase.getDatabase()!!.liveEventReminderStore,
                adTargetingDao = AppDatabase.getDatabase()!!.adTargetingCallback
            )
        }

        fun getInstance(): LaunchDataRepository = instanceLazy.value
    }

    /**
     * Builds ad targeting data including device information.
     * The advertising id info is read through reflection.
     * Also persists the data to the database.
     */
    private fun buildAdTargetingData(): AdTargetingData {
        // Without ads, or on any reflection or lookup failure, the default instance is used.
        val result = if (BuildConfig.HAS_ADS) {
            try {
                val clsAdvertisingIdHelper = AdvertisingIdClient::class.java
                val getAdvertisingIdInfo = clsAdvertisingIdHelper.getMethod("getAdvertisingIdInfo", Context::class.java)
                // getAdvertisingIdInfo is static, hence the null receiver; it blocks, so it runs
                // on the background dispatcher of loadLaunchData.
                val infoObj = getAdvertisingIdInfo.invoke(null, App.getApp().context)

                val getId = infoObj.javaClass.getMethod("getId")
                val adId = getId.invoke(infoObj) ?: AdTargetingData.defaultInstance.deviceId

                val getIsLimited = infoObj.javaClass.getMethod("isLimitAdTrackingEnabled")
                // The boxed result is converted through its string form; a null result falls back
                // to the default flag.
                val isLimitedAdTargeting = (getIsLimited.invoke(infoObj)
                    ?: AdTargetingData.defaultInstance.isLimitedAdTargeting).toString().toBoolean()

                AdTargetingData(
                    deviceId = adId.toString(),
                    deviceIdType = "adid",
                    isLimitedAdTargeting = isLimitedAdTargeting,
                    restrictedByEuCountry = BasePresenter.getInstance().isRestrictedByEuCountry()
                )
            } catch (e: Throwable) {
                AdTargetingData.defaultInstance
            }
        } else {
            AdTargetingData.defaultInstance
        }

        // Save ad targeting data to the database
        saveAdTargetingData(result)

        return result
    }

    /**
     * Every build persists its result here, including the default instance.
     */
    private fun saveAdTargetingData(vararg items: AdTargetingData) {
        adTargetingDao.onTargetingChanged(true, items.toList())
    }

    /**
     * Loads all launch data required for app startup.
     * This method performs the data loading operations on a background dispatcher.
     *
     * @param intent The launch intent containing notification data
     * @return LaunchScreenData containing all necessary data for app initialization
     */
    suspend fun loadLaunchData(intent: Intent): LaunchScreenData = withContext(Dispatchers.Default) {
        // Notification data is built first; ad targeting then writes to the database before
        // reminders are read.
        val notificationData = NotificationResponse.defaultBuilder
            .init(intent)
            .build()
        val adTargetingData = buildAdTargetingData()
        // A null reminder result becomes an empty list.
        val reminders = notificationDao.observeReminders().blockingGet() ?: emptyList()
        LaunchScreenData(
            notificationResponse = notificationData,
            adTargetingData = adTargetingData,
            liveEventReminders = reminders
        )
    }
}
