/*
 * Base for profile and bookmark storage. Subclasses supply bookmark queries, profile selection and
 * insertion, cache clearing and section storage, while two open methods chain these steps. create
 * clears the cache before inserting the profile and returns the insert's Long.
 * replaceItemsWithIsVideoEnded copies the stored flags onto incoming bookmarks before replacing
 * them.
 */
package app.db

import uk.brinerix.template.models.custom.ProgramReminder
import uk.brinerix.template.models.dto.Bookmark
import uk.brinerix.template.models.dto.ProfilesResponse

abstract class ProfileRepository {

    abstract val allItems: List<Bookmark?>?
    abstract val profileName: String?
    abstract val currentProfile: ProfilesResponse.Profile?
    abstract val count: Int

    abstract suspend fun fetchItem(uniqueId: Long): Bookmark?
    abstract fun getItemByUniqueId(uniqueId: Long): Bookmark?

    abstract fun updateItem(profileBookmark: Bookmark)

    abstract fun getItemsForProfile(profileId: Int): List<Bookmark>

    abstract fun getItemByAssetId(assetId: Int): Bookmark

    abstract fun addSection(section: ProgramReminder)

    abstract val sections: List<ProgramReminder>

    abstract fun selectProfile(profileId: Long)

    abstract fun removeItem(uniqueId: Long)

    abstract fun deleteAll()

    abstract fun clearCache()

    abstract fun insertProfile(profile: ProfilesResponse.Profile?): Long

    abstract fun refresh()

    abstract fun replaceItems(list: List<Bookmark?>?)

    abstract fun getUniqueIdByAssetId(assetId: Int): Long?

    abstract fun getAssetIdByUniqueId(uniqueId: Long): Long?

    // Each new item takes the video-ended flag of the first stored item with the same unique id.
    open fun replaceItemsWithIsVideoEnded(items: List<Bookmark?>?) {
        // Read before replaceItems runs, so the old list is still available; with no stored items,
        // every new flag becomes false.
        val previousItems = allItems
        // Null entries are skipped here but are still passed on to replaceItems.
        items?.forEach { newItem ->
            if (newItem == null) return@forEach
            // The == true comparison turns a missing match or a null flag into false.
            newItem.isVideoEnded = previousItems
                ?.firstOrNull { it?.uniqueId == newItem.uniqueId }
                ?.isVideoEnded == true
        }
        replaceItems(items)
    }

    open fun create(profile: ProfilesResponse.Profile?): Long {
        clearCache()
        return insertProfile(profile)
    }
}
