package uk.brinerix.template.mvp.viewall

import com.google.gson.Gson
import uk.brinerix.template.models.dto.Genres
import uk.brinerix.template.models.dto.Playlist.ViewAllFilterType
import uk.brinerix.template.models.dto.ScreenResponse
import uk.brinerix.template.models.dto.Widgets

class ViewAllPresenter2 {

    /**
     * Keeps genre responses between calls; the merged widgets follow the playlist's genre order,
     * with the seeded entry first.
     */
    private var genrePlaylists: MutableMap<Genres, ScreenResponse> = LinkedHashMap()

    /**
     * The key becomes both name and slug of a new Genres. A null response gives an empty map.
     */
    fun createGenreMap(key: String?, response: ScreenResponse?): MutableMap<Genres, ScreenResponse> {
        return HashMap<Genres, ScreenResponse>().apply {
            val genre = Genres()
            genre.name = key
            genre.slug = key
            response?.let {
                put(genre, it)
            }
        }
    }

    /**
     * Builds a copy of [playlistResponse] whose first block holds the widgets of every genre playlist.
     */
    fun mergeGenrePlaylists(
        playlistResponse: ScreenResponse, genresPlaylistMap: Map<Genres, ScreenResponse>,
        viewAllFilter: ViewAllFilterType?
    ): ScreenResponse {
        val converter = Gson()
        val genresPlaylistCopy = LinkedHashMap<Genres, ScreenResponse>()
        // Set on the caller's object before the copy, so both the input and the result carry the
        // block type.
        playlistResponse.screen.blocks[0].blockType =
            filterTypeKey(viewAllFilter)
        // Deep copy through a JSON round trip
        val result: ScreenResponse =
            converter.fromJson(converter.toJson(playlistResponse), ScreenResponse::class.java)
        genresPlaylistCopy.putAll(genresPlaylistMap)

        // Safe to clear: the seeded entry holds the original playlistResponse, not this copy, so
        // its widgets are still added below.
        (result.screen.blocks.firstOrNull()?.content as? MutableList<Widgets>)?.clear()
        for ((key, response) in genresPlaylistCopy) {
            // Each genre response must have at least one block; its first block's widgets are
            // taken.
            val widgets = tagWidgetsWithGenre(key, response.screen.blocks[0].content.toMutableList())
            widgets?.let {
                (result.screen.blocks.firstOrNull()?.content as? MutableList<Widgets>)?.addAll(it)
            }
        }
        return result
    }

    /**
     * Names each widget's playlist after the genre and numbers it by position.
     */
    fun tagWidgetsWithGenre(key: Genres?, widgets: MutableList<Widgets>?): MutableList<Widgets>? {
        // Changes the widgets in place and returns the same list; null stays null.
        widgets?.apply {
            forEachIndexed { index, widget: Widgets ->
                widget.isPlaylistNameTitle = true
                widget.playlist.name = key?.name ?: ""
                // Ids follow list position: 0, 1, 2, and so on.
                widget.playlist.id = index
            }
        }
        return widgets
    }

    /**
     * Collects genre playlists; once one more than the genre count has arrived,
     * returns the merged response, otherwise null.
     */
    fun addGenrePlaylist(
        genre: Genres?,
        genrePlaylistResponse: ScreenResponse?,
        playlistResponse: ScreenResponse?,
        viewAllFilter: ViewAllFilterType?,
        genreList: List<Genres?>?,
        viewAllAssetString: String?
    ): ScreenResponse? {
        // Nothing is stored unless both responses have a first block and the genre response's
        // first widget has a playlist.
        if (playlistResponse?.screen?.blocks?.firstOrNull()?.content != null &&
            genrePlaylistResponse?.screen?.blocks?.firstOrNull()?.content?.firstOrNull()?.playlist != null
        ) {
            val genreListSize = genreList?.size ?: 0
            // The first accepted call seeds the map with the main response under a genre named
            // viewAllAssetString. This makes one more entry than genreList.
            if (genrePlaylists.isEmpty()) {
                genrePlaylists.putAll(
                    createGenreMap(
                        viewAllAssetString,
                        playlistResponse
                    )
                )
            }
            genre?.let {
                genrePlaylists[it] = genrePlaylistResponse
            }

            // With 3 genres, the merge happens at 4 entries: the seed plus 3. A null genreList
            // counts as 0, so the first accepted call merges at once.
            if (genrePlaylists.size > genreListSize) {
                val genresPlaylistCopy = LinkedHashMap<Genres, ScreenResponse>()
                // The seeded entry is in no genre list (index -1), so it stays first.
                genresPlaylistCopy.putAll(genrePlaylists.toList().sortedBy { genreList?.indexOf(it.first) ?: -1 })
                // Cleared before the merge so the next batch starts a new seed.
                genrePlaylists.clear()
                return mergeGenrePlaylists(playlistResponse, genresPlaylistCopy, viewAllFilter)
            }
        }
        return null
    }

    /**
     * Only TABS and COMBO_BOX map to a block type; anything else, including null, gives null.
     */
    fun filterTypeKey(viewAllFilter: ViewAllFilterType?): String? {
        return when (viewAllFilter) {
            ViewAllFilterType.TABS -> "tab"
            ViewAllFilterType.COMBO_BOX -> "combobox"
            else -> null
        }
    }
}
