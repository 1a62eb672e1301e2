/*
 * Declares replacing the stored cache keys and reading them back.
 */
package app.repository

import uk.brinerix.template.models.dto.CacheKeys

interface CacheKeysRepository {

    fun updateCacheKeys(cacheKeys: List<CacheKeys>?)
    fun getCacheKeys(): List<CacheKeys>
}
