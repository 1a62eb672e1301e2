/*
 * Provides one Room database file, multiplayerview.db, built on first access of instance from the
 * application context and exposing two DAOs; a schema change without a migration wipes stored
 * data.
 */
package uk.brinerix.multiplayerview.data

import androidx.room.Room
import androidx.room.RoomDatabase
import app.track.AppConfig
import app.video.data.VideoAssetDao
import app.video.data.VideoDataSource

abstract class AppDatabase : RoomDatabase() {
    abstract fun getMediaDao(): VideoDataSource
    abstract fun getEventDao(): VideoAssetDao

    companion object {
        val instance: AppDatabase by lazy {
            Room.databaseBuilder(
                AppConfig.app.context,
                AppDatabase::class.java,
                "multiplayerview.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
