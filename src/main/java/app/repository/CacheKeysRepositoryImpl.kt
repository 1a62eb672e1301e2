/*
 * Stores cache keys through the database's itemRepository and restarts the app when the newly
 * saved set differs from the previous one.
 */
package app.repository

import app.utils.AppUtils
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.CacheKeys

class CacheKeysRepositoryImpl : BaseRepository(), CacheKeysRepository {
    
    /**
     * Null lists count as empty. The lists are equal when sizes match and every key in A has a
     * name-and-value match in B, so duplicates are not counted: [k1, k1] against [k1, k2] returns
     * true.
     */
    private fun areCacheKeysEqual(cacheKeysListA: List<CacheKeys>?, cacheKeysListB: List<CacheKeys>?): Boolean {
        val a = cacheKeysListA ?: listOf()
        val b = cacheKeysListB ?: listOf()
        if (a.size != b.size) return false
        a.forEach { cacheKeyA ->
            val matchFound = b.any { cacheKeyB ->
                cacheKeyA.name == cacheKeyB.name && cacheKeyA.value == cacheKeyB.value
            }
            if (!matchFound) return false
        }
        return true
    }

    override fun updateCacheKeys(cacheKeys: List<CacheKeys>?) {
        // Read before refresh() and the saves, so the comparison sees the keys stored before this
        // call; a null argument saves nothing and compares as empty.
        val oldCacheKeys = getCacheKeys()
        database.itemRepository.refresh()
        cacheKeys?.forEach { cacheKeyData ->
            database.itemRepository.save(cacheKeyData)
        }
        if (!areCacheKeysEqual(oldCacheKeys, cacheKeys)) {
            AppUtils.restartApp(App.getApp().context)
        }
    }

    override fun getCacheKeys(): List<CacheKeys> {
        return database.itemRepository.getItems()
    }
}
