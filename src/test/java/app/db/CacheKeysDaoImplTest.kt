/*
 * Checks the cache key store on an in-memory Room database. Saving the same name twice is expected
 * to keep only the newest value, and refresh is expected to empty the store.
 */
package app.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.brinerix.template.models.dto.CacheKeys
import uk.brinerix.template.repositories.room.AppDatabase

/** The server's cache keys, kept in the app's database between starts (a change restarts the app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheKeysDaoImplTest {

    @Test
    fun keysRoundTripAndRefreshClearsThem() {
        // The in-memory database is dropped on close, and allowMainThreadQueries lets the DAO
        // calls run synchronously on the test thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val keys = db.itemRepository
        keys.save(CacheKeys("menus", "1"))
        keys.save(CacheKeys("settings", "7"))
        // This second save for "menus" is expected to replace "1" with "2" rather than add a row.
        keys.save(CacheKeys("menus", "2"))
        // The items are compared as a set because the order getItems returns is not asserted.
        assertEquals(setOf(CacheKeys("menus", "2"), CacheKeys("settings", "7")), keys.getItems().toSet())
        keys.refresh()
        assertEquals(emptyList<CacheKeys>(), keys.getItems())
        db.close()
    }
}
