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
import uk.brinerix.template.App

/**
 * Schema is version 1 with no exported schema. Changing an entity without raising the version
 * makes Room fail on open, and raising it drops all data through the destructive fallback.
 */
@Database(
    entities = [ItemDataEntity::class, AdData::class, SubscriptionData::class,
        TrackingData::class, LiveEventReminderData::class, FavoritesData::class, OptionsData::class,
        ContinueWatchingData::class, ProfileData::class, StatusInfo::class, SettingsData::class,
        DebuggingModeFlag::class, NanoTimeServer::class, SessionData::class, WidgetCacheData::class,
        AccountSubscriptionTierData::class],
    version = 1, exportSchema = false
)
@TypeConverters(value = [DatabaseConverters::class])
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
         * One instance per process, built on first access from the application context so no
         * activity is retained.
         */
        private val instance: Lazy<AppDatabase> = lazy {
            buildDatabase(App.getInstance().applicationContext)
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Main-thread queries are allowed, so DAO calls may block the UI thread.
            return Room.databaseBuilder(context, AppDatabase::class.java, AppUtils.getDatabaseName())
                .allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }

        /**
         * The lazy value is never null. If building throws, the exception propagates and the next
         * call tries again.
         */
        fun getDatabase(): AppDatabase? {
            return instance.value
        }
    }
}
