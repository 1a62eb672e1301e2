/*
 * Keeps a tree of playlist items in which an entry may itself be a nested playlist, and offers
 * search, add, remove, grouping and download-status checks over that tree. Most queries go through
 * filter, which can descend into nested playlists so that they see only leaf items. Deep-checked
 * adds and removes match items by isSameItemId anywhere in the tree, so adding an item that is
 * already present updates the matches instead of appending a duplicate. Concrete playlists come
 * from the companion's create and createFromItems, which wrap their own list, and downloadAll
 * walks the items one at a time, with each step moving on only through its onNext callback.
 */
package app.media2

import app.offlinevideo.AbstractVideoParams
import app.player2.PlaylistPlayer
import extensions.forEachItem

/**
 * Every member reads and writes through getPlaylistItemDataList, so subclasses must return the
 * same mutable list on each call, or additions and removals are lost.
 */
abstract class PlaylistData<T : PlaylistItemData>() : PlaylistItemData() {

    /**
     * Copies the other playlist's items through the deep-checked add, so an item whose id repeats
     * is merged instead of stored twice.
     */
    constructor(playlistParams: PlaylistData<T>) : this() {
        addAll(playlistParams)
    }

    abstract fun getPlaylistItemDataList(): MutableList<T>

    val size: Int
        get() = getPlaylistItemDataList().size

    fun addAll(playlistParams: PlaylistData<T>?) {
        addAll(playlistParams, true)
    }

    fun removeAll(playlistParams: PlaylistData<T>?) {
        removeAll(playlistParams, true)
    }

    fun removeAll() {
        getPlaylistItemDataList().clear()
    }

    fun addItem(playlistItem: T) {
        addItem(playlistItem, true)
    }

    fun removeItem(playlistItem: T) {
        removeItem(playlistItem, true)
    }

    /**
     * An index at or past the end gives null; for example, size 3 with index 3 returns null.
     */
    fun findPlaylistItemByIndex(index: Int): T? {
        val playlistItem =
            if (getPlaylistItemDataList().size > index) {
                getPlaylistItemDataList().get(index)
            } else {
                null
            }
        return playlistItem
    }

    // Groups the items into sub-playlists by group id; items without a known group may be kept as they are.
    fun createPlaylistDataByGroups(
        fetchPlaylistDataGroupId: (T) -> String,
        addItemWithoutDefinedGroup: (T) -> Boolean,
        sortBy: (T) -> Comparable<*>?
    ): PlaylistData<T> {
        // distinctBy keeps the first item of each group id, and a group id whose text is "null"
        // gets no sub-playlist, so those items fall through to addItemWithoutDefinedGroup below.
        val groupPlaylists = getPlaylistItemDataList()
            .distinctBy { fetchPlaylistDataGroupId(it) }
            .mapNotNull {
                if (fetchPlaylistDataGroupId(it).toString() != "null") {
                    // The group id becomes the sub-playlist's item id, which is what the lookup in
                    // the loop below compares against.
                    create(
                        fetchPlaylistDataGroupId(it).toString(), mutableListOf<T>()
                    ) as T
                } else {
                    null
                }
            }.toMutableList<PlaylistItemData>()
        // Each item joins the first sub-playlist whose id equals its group id, through a
        // deep-checked add, so repeated ids inside a group merge. With items A(g1), B(g2), C(g1)
        // and D(null), and D allowed, the result holds g1[A,C], g2[B] and D.
        getPlaylistItemDataList().forEach {
            groupPlaylists.firstOrNull { playlist ->
                playlist.getPlaylistItemId() == fetchPlaylistDataGroupId(it).toString()
            }?.let { playlist -> (playlist as? PlaylistData<T>)?.addItem(it) } ?: run {
                if (addItemWithoutDefinedGroup(it)) {
                    groupPlaylists.add(it)
                }
            }
        }
        // Sub-playlists and loose items are sorted together by sortBy, and createFromItems derives
        // the new playlist's id from their asset ids.
        return createFromItems((groupPlaylists as List<T>).sortedWith(compareBy(sortBy)))
    }

    /**
     * With override, each item goes through the deep-checked addItem and duplicates are merged;
     * without it, the items are appended as they are and duplicates stay. A null list changes
     * nothing.
     */
    fun addAll(playlistDataList: MutableList<T>?, overrideExistingData: Boolean = false) {
        if (overrideExistingData) {
            playlistDataList?.filterNotNull()?.forEach {
                addItem(it)
            }
        } else {
            playlistDataList?.let { getPlaylistItemDataList().addAll(it) }
        }
    }

    fun addAll(playlistParams: PlaylistData<T>?, overrideExistingData: Boolean) = addAll(
        playlistParams?.getPlaylistItemDataList(),
        overrideExistingData
    )

    /**
     * With override, each item is removed by id anywhere in the tree; without it, only top-level
     * entries equal to the given ones are removed.
     */
    fun removeAll(playlistParams: PlaylistData<T>?, overrideExistingData: Boolean) {
        if (overrideExistingData) {
            playlistParams?.getPlaylistItemDataList()?.filterNotNull()?.forEach {
                removeItem(it)
            }
        } else {
            playlistParams?.getPlaylistItemDataList()?.let { getPlaylistItemDataList().removeAll(it) }
        }
    }

    fun getPlaylistItemIndexOf(playlistItem: T?) = getPlaylistItemIndexOf(playlistItem, true)

    /**
     * With deepCheck, the result holds the index of each top-level entry that has the same id, or
     * that is a nested playlist containing the item (only when the item is not itself a playlist).
     * Without it, the result holds at most the one index found by indexOf.
     */
    fun getPlaylistItemIndexOf(playlistItem: T?, deepCheck: Boolean): MutableList<Int> {
        val playlistIndexes = mutableListOf<Int>()
        if (deepCheck) {
            getPlaylistItemDataList().forEach { item ->
                if ((item is PlaylistData<*>
                            && playlistItem != null && playlistItem !is PlaylistData<*>
                            && (item as PlaylistData<T>).containsPlaylistItem(playlistItem, true))
                    || (item.isSameItemId(playlistItem))
                ) {
                    playlistIndexes.add(getPlaylistItemDataList().indexOf(item))
                }
            }
        } else {
            getPlaylistItemDataList().indexOf(playlistItem).takeIf { it >= 0 }?.let { playlistIndexes.add(it) }
        }
        return playlistIndexes
    }

    /**
     * When the item is a playlist, only top-level entries are searched. Each match is removed from
     * nested playlists recursively and from this list through the iterator, which allows removal
     * while scanning. If no match is found, the plain equality remove is used.
     */
    fun removeItem(playlistItem: T, deepCheck: Boolean) {
        if (deepCheck && containsPlaylistItem(
                playlistItem,
                playlistItem !is PlaylistData<*>
            )
        ) {
            getPlaylistItem(playlistItem, playlistItem !is PlaylistData<*>).forEach {
                val iterator = getPlaylistItemDataList().iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    (next as? PlaylistData<T>)?.removeItem(it)
                    if (next.isSameItemId(it)) {
                        iterator.remove()
                    }
                }
            }
        } else {
            getPlaylistItemDataList().remove(playlistItem)
        }
    }

    /**
     * If the id is already present, every match takes this item's videoData and nothing is
     * appended; matching descends into nested playlists only when the item is a leaf.
     */
    fun addItem(playlistItem: T, deepCheck: Boolean) {
        if (deepCheck && containsPlaylistItem(
                playlistItem,
                playlistItem !is PlaylistData<*>
            )
        ) {
            getPlaylistItem(playlistItem, playlistItem !is PlaylistData<*>).forEach {
                it.updateVideoParams(playlistItem.videoData)
            }
        } else {
            getPlaylistItemDataList().add(playlistItem)
        }
    }

    fun iterate(onItemAction: (T, () -> Unit) -> Boolean, onFinish: () -> Unit = {}) {
        // Walks a snapshot copy, so callbacks that add or remove items do not change the sequence
        // being walked.
        val items = getPlaylistItemDataList().map { it }
        items.forEachItem(
            { item, next -> onItemAction(item!!, next) },
            onFinish
        )
    }

    /**
     * The result is -1 when fewer entries have a non-negative size than there are entries,
     * nested ones included. For a flat list, sizes 100 and 200 give 300, while 100 and -1 give -1.
     */
    override fun getVideoSize(): Long =
        filter(true) { it.getVideoSize() >= 0 }.let { filteredItems ->
            filteredItems.map { it.getVideoSize() }.let { sizes ->
                if (sizes.size < fetchAllPlaylistItemsFromAllPlaylists().size) {
                    -1L
                } else {
                    sizes.sum()
                }
            }
        }

    fun containsPlaylistItem(playlistItem: T, alsoCheckInPlaylistDataItems: Boolean): Boolean {
        return getPlaylistItem(playlistItem, alsoCheckInPlaylistDataItems).toList().isNotEmpty()
    }

    fun getPlaylistItem(playlistItem: T, alsoCheckInPlaylistDataItems: Boolean): List<T> {
        return filter(alsoCheckInPlaylistDataItems) { it.isSameItemId(playlistItem) }
    }

    fun downloadAll(
        playlistPlayer: PlaylistPlayer?,
        onDownloadError: (T) -> Unit,
        onFinish: () -> Unit
    ) {
        // The walk starts only after the player reports loaded, and does nothing when the player
        // is null.
        playlistPlayer?.checkLoaded { loaded ->
            iterate(
                onItemAction = { playlistItem, onNext ->
                    playlistItem.getVideoDownloadStatus(playlistPlayer) { downloadStatus ->
                        if (!playlistItem.exceedsMemoryAvailable) {
                            if (
                                !playlistItem.downloadVideo(playlistPlayer) { onNext() }
                                && !playlistItem.deleteVideo(playlistPlayer) { onNext() }
                            ) {
                                onNext()
                            }
                        } else {
                            onDownloadError(playlistItem)
                            onNext()
                        }
                    }
                    true
                },
                onFinish
            )
        }
    }

    /**
     * A null argument leaves that flag untouched. onNext gets true only when a given flag really
     * changed, so passing isSelected=true for an item that is already selected gives false. Only
     * leaf items are visited.
     */
    fun changeAllItemsSelectedState(
        isSelectable: Boolean? = null,
        isSelected: Boolean? = null,
        isFocused: Boolean? = null,
        onNext: (T, Boolean) -> Unit = { _, _ -> }
    ) {
        fetchAllPlaylistItemsFromAllPlaylists().forEach {
            val isSelectedBeforeChange = it.isSelected
            val isSelectableBeforeChange = it.isSelectable
            val isFocusedBeforeChange = it.isFocused
            isSelected?.let { value ->
                it.isSelected = value
            }
            isSelectable?.let { value ->
                it.isSelectable = value
            }
            isFocused?.let { value ->
                it.isFocused = value
            }
            onNext(
                it,
                (isSelected != null && isSelectedBeforeChange != isSelected)
                        || (isSelectable != null && isSelectableBeforeChange != isSelectable)
                        || (isFocused != null && isFocused != isFocusedBeforeChange)
            )
        }
    }

    /**
     * Finished, pending and paused need every leaf to match, so an empty playlist counts as all
     * three; not queued, in progress, downloading and the memory flag need just one leaf.
     */
    override fun isDownloadNotQueued() =
        filter(true) { it.isDownloadNotQueued() }.isNotEmpty()

    override fun isDownloadFinished(): Boolean = filter(true) { !it.isDownloadFinished() }.isEmpty()

    override fun isDownloadPending() = filter(true) { !it.isDownloadPending() }.isEmpty()

    override fun isDownloadPaused() = filter(true) { !it.isDownloadPaused() }.isEmpty()

    override fun isDownloadInProgress() = filter(true) { it.isDownloadInProgress() }.isNotEmpty()

    override fun isDownloading() = filter(true) { it.isDownloading() }.isNotEmpty()

    override val exceedsMemoryAvailable get() = filter(true) { it.exceedsMemoryAvailable }.isNotEmpty()

    /**
     * A playlist itself has no playable params; only its items do.
     */
    override fun createPlayVideoParams(seekTime: Long): AbstractVideoParams? {
        return null
    }

    /**
     * When descending, a nested playlist is never tested by the predicate itself; only its leaves
     * are. When not descending, nested playlists are tested like any other item.
     */
    fun filter(
        alsoCheckInPlaylistDataItems: Boolean,
        predicate: (T) -> Boolean
    ): List<T> {
        val list = mutableListOf<T>()
        getPlaylistItemDataList().forEach { item ->
            if (item is PlaylistData<*> && alsoCheckInPlaylistDataItems) {
                list.addAll((item as PlaylistData<T>).filter(alsoCheckInPlaylistDataItems, predicate))
            } else {
                if (predicate(item)) {
                    list.add(item)
                }
            }
        }
        return list
    }

    /**
     * Keeps items that have no videoParams, or whose download is not deleted.
     */
    fun fetchAllNotDeletedItemsFromAllPlaylists() = filter(true) { it.videoParams == null || !it.isDownloadDeleted }

    fun fetchAllPlaylistItemsFromAllPlaylists() = filter(true) { true }

    fun fetchAllSelectedItemsFromAllPlaylists() = filter(true) { it.isSelectable && it.isSelected }

    fun filterByDownloadStatus(
        includeIsDownloading: Boolean, includeIsDownloadPending: Boolean, includeIsDownloadPaused: Boolean
    ) = filter(true) {
        (includeIsDownloading && it.isDownloading())
                || (includeIsDownloadPending && it.isDownloadPending())
                || (includeIsDownloadPaused && it.isDownloadPaused())
    }

    fun filterPlaylistByAccountData(accountData: BrightcoveAccountData?) = filter(true) { it.isSameAccountData(accountData) }

    fun filterPlaylistItemsById(id: String) = filter(true) { it.getPlaylistItemId() == id }

    fun filterPlaylistItemsByUrl(url: String) = filter(true) { it.isSameVideoUrl(url) }

    fun filterPlaylistItemsByVideoData(videoData: VideoData) = filter(true) { it.isSameVideoData(videoData) }

    companion object {

        /**
         * The id is the concatenation of the items' asset ids in order, and a null assetId adds
         * the text "null".
         */
        fun <T : PlaylistItemData> createFromItems(
            playlistItemDataList: List<T>? = mutableListOf()
        ): PlaylistData<T> {
            return create(
                buildString {
                    playlistItemDataList?.forEach {
                        append(it.videoData?.assetId)
                    }
                }, playlistItemDataList
            )
        }

        fun <T : PlaylistItemData> create(
            playlistItemId: String,
            playlistItemDataList: List<T>?
        ): PlaylistData<T> {
            // An anonymous subclass with a fixed id, backed by its own copy of the given items,
            // where a null list gives an empty playlist.
            return object : PlaylistData<T>() {
                // Own copy of the given items, so the source list is never changed.
                private val items: MutableList<T> = ArrayList<T>().also { list ->
                    if (playlistItemDataList != null) {
                        list.addAll(playlistItemDataList)
                    }
                }

                override fun getPlaylistItemId(): String {
                    return playlistItemId
                }

                override fun getPlaylistItemDataList(): MutableList<T> {
                    return items
                }
            }
        }
    }
}
