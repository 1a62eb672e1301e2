/*
 * Pulls Contents out of playlists. Each getXxxContents call keeps the items that are Contents of
 * one kind (channel, episode, movie, season or series) by passing them through mapNonNull.
 * mapNonNull drops items whose transform gives null and removes repeated ids, keeping the first.
 * The other helpers keep download-enabled items or test whether any downloadable contents exist.
 */
package app.extensions

import app.media2.PlaylistData
import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents

/**
 * The transform runs in both the filter and the map step, so it must give the same result each
 * time and have no side effects.
 */
fun <T : PlaylistItemData, R : Contents> PlaylistData<T>.mapNonNull(transform: (T) -> R?) =
	filter(true) { transform(it) != null }
		.mapNotNull { transform(it) }
		.distinctBy { it.id }

fun <T : PlaylistItemData> PlaylistData<T>.getUserDownloadsEnabledItems() =
	filter(true) { item ->
		when (item) {
			is Contents -> item.isUserDownloadsEnabled()
			else -> true
		}
	}
		.toList()

/** The item as Contents when it is a channel; else null. The same for the four below. */
private fun PlaylistItemData.toChannel(): Contents? = (this as? Contents)?.takeIf { it.isChannel() }

private fun PlaylistItemData.toEpisode(): Contents? = (this as? Contents)?.takeIf { it.isEpisode() }

private fun PlaylistItemData.toMovie(): Contents? = (this as? Contents)?.takeIf { it.isMovie() }

private fun PlaylistItemData.toSeason(): Contents? = (this as? Contents)?.takeIf { it.isSeason() }

private fun PlaylistItemData.toSeries(): Contents? = (this as? Contents)?.takeIf { it.isSeries() }

fun <T : PlaylistItemData> PlaylistData<T>.getChannelContents() =
	mapNonNull { it?.toChannel() }

fun <T : PlaylistItemData> PlaylistData<T>.getEpisodeContents() =
	mapNonNull { it?.toEpisode() }

fun <T : PlaylistItemData> PlaylistData<T>.getMovieContents() =
	mapNonNull { it?.toMovie() }

fun <T : PlaylistItemData> PlaylistData<T>.getSeasonContents() =
	mapNonNull { it?.toSeason() }

fun <T : PlaylistItemData> PlaylistData<T>.getSeriesContents() =
	mapNonNull { it?.toSeries() }

/**
 * A null playlist gives false.
 */
fun PlaylistData<Contents>?.hasDownloadableEpisodes() =
	this?.filter(true, DownloadableContentsFilter)
		?.isNotEmpty() ?: false
