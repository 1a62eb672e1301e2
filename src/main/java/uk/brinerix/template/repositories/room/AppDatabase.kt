/*
 * Room database whose tables are the entity classes listed in the annotation and whose DAOs are
 * the abstract vals, implemented by the class Room generates. Every caller reaches it through
 * getDatabase, which builds one shared instance on first use from the application context. Stored
 * types that Room cannot map itself go through Converters.
 */
package uk.brinerix.template.repositories.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.AccountSubmitter
import app.db.AdTargetingCallback
import app.db.ItemRepository
import app.db.LiveEventReminderStore
import app.db.OptionsStore
import app.db.ProfileRepository
import app.db.PushTopicManager
import app.db.ResourceProvider
import app.db.SessionSyncer
import app.db.SettingsStore
import app.db.SubscriptionSource
import app.db.ViewDataStore
import app.db.WidgetStore
import app.db.EventStore
import app.db.CustomViewDataStore
import app.utils.AppUtils
import app.theme.ThemeColor
import details.DetailsViewData
import uk.brinerix.template.models.converters.Converters
import uk.brinerix.template.models.custom.AdTargetingData
import uk.brinerix.template.models.custom.LiveEventReminder
import uk.brinerix.template.models.custom.PlayerViewData
import uk.brinerix.template.models.custom.ProgramReminder
import uk.brinerix.template.models.custom.PushNotificationsTopicData
import uk.brinerix.template.models.custom.StringResource
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.CacheKeys
import uk.brinerix.template.models.dto.OfflineAnalyticsEvent
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.UserSession
import uk.brinerix.template.models.dto.Widgets
import uk.brinerix.template.App

/**
 * Each listed class becomes a table. Version 1 together with exportSchema false means no schema
 * file is written, and any later schema change relies on the destructive fallback below.
 */
@Database(
    entities = [StringResource::class, AppSettingsResponse.Data::class, UserSession::class,
        AccountInfoResponse.AccountData::class, AvailableSubscriptionsResponse.SubscriptionData::class,
        ProfilesResponse.Profile::class, Bookmark::class, ProgramReminder::class,
        OfflineAnalyticsEvent::class, ThemeColor::class, Options::class, Widgets::class,
        LiveEventReminder::class, AdTargetingData::class, CacheKeys::class, DetailsViewData::class,
        PlayerViewData::class, PushNotificationsTopicData::class],
    version = 1, exportSchema = false
)
@TypeConverters(value = [Converters::class])
abstract class AppDatabase : RoomDatabase() {
    abstract val itemRepository: ItemRepository
    abstract val adTargetingCallback: AdTargetingCallback
    abstract val subscriptionSource: SubscriptionSource
    abstract val viewDataStore: ViewDataStore
    abstract val liveEventReminderStore: LiveEventReminderStore
    abstract val eventStore: EventStore
    abstract val optionsStore: OptionsStore
    abstract val customViewDataStore: CustomViewDataStore
    abstract val profileRepository: ProfileRepository
    abstract val pushTopicManager: PushTopicManager
    abstract val settingsStore: SettingsStore
    abstract val resourceProvider: ResourceProvider
    abstract val accountSubmitter: AccountSubmitter
    abstract val sessionSyncer: SessionSyncer
    abstract val widgetStore: WidgetStore

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build one
         * instance. It needs App.getApp() to be ready at that moment.
         */
        private val instance: Lazy<AppDatabase> = lazy {
            buildDatabase(App.getApp().applicationContext)
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // allowMainThreadQueries stops Room from throwing when DAOs are called on the main
            // thread. fallbackToDestructiveMigration drops and recreates the tables when the
            // version changes without a migration, so stored data is lost.
            return Room.databaseBuilder(context, AppDatabase::class.java, AppUtils.getDatabaseName())
                .allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }

        /**
         * The result is never null, despite the nullable type. A failing build throws here, and
         * because lazy stays uninitialised after a throw, the next call tries again.
         */
        fun getDatabase(): AppDatabase? {
            return instance.value
        }
    }
}
