/*
 * Keeps two observable bookmark caches, both fetched through the presenter's user store. The first
 * is a per-id map filled one entry at a time on demand. The second is a full map keyed by asset
 * id, replaced whole on each list fetch.
 */
package uk.brinerix.template.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import kotlinx.coroutines.launch
import player.BasePresenter
import uk.brinerix.template.models.dto.Bookmark

class BookmarksViewModel : ViewModel() {

    private val repository: UserRepository
        get() = BasePresenter.getInstance().userStore

    private val mutableBookmarks: MutableLiveData<MutableMap<Int?, Bookmark?>?> =
        MutableLiveData(mutableMapOf())
    val bookmarks: LiveData<MutableMap<Int?, Bookmark?>?> = mutableBookmarks

    private val mutableFullBookmarks: MutableLiveData<Map<Int?, Bookmark?>?> =
        MutableLiveData(emptyMap())
    val fullBookmarks: LiveData<Map<Int?, Bookmark?>?> = mutableFullBookmarks

    fun fetchBookmark(
        bookmarkId: Int?,
        forceRefresh: Boolean = false
    ): Boolean {
        // A null id fetches nothing and returns false. Otherwise the method returns true at once,
        // before the fetch completes.
        if (bookmarkId == null) return false

        // A null entry marks the id as pending. The map is changed in place without notifying
        // observers.
        mutableBookmarks.value?.put(bookmarkId, null)
        viewModelScope.launch {
            val bk = repository.fetchBookmark(bookmarkId, forceRefresh)
            mutableBookmarks.value?.apply { this[bookmarkId] = bk }
            // The same map instance is posted again so observers hear of the change. If one id is
            // fetched twice, the last result to arrive wins.
            mutableBookmarks.postValue(mutableBookmarks.value)
        }
        return true
    }

    /**
     * Always returns true.
     */
    fun fetchFullBookmarkList(): Boolean {
        viewModelScope.launch {
            val bks: List<Bookmark?>? = repository.fetchBookmarks()
            val bkMap: MutableMap<Int?, Bookmark?> = mutableMapOf()
            bks?.forEach {
                // Bookmarks sharing an asset id collapse to the last one. A null bookmark is
                // stored under a null key, and a null list posts an empty map.
                bkMap[it?.assetId] = it
            }
            mutableFullBookmarks.postValue(bkMap.toMap())
        }

        return true
    }
}
