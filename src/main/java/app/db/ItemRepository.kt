/*
 * Repository of cache keys that supports save, list and refresh.
 */
package app.db

import uk.brinerix.template.models.dto.CacheKeys

interface ItemRepository {
    fun refresh()

    fun save(cacheKeys: CacheKeys)

    fun getItems(): List<CacheKeys>
}
