package app.extensions

import app.media2.PlaylistData
import app.media2.PlaylistItemData
import uk.brinerix.template.models.dto.Contents

/**
 * transform runs twice per item, once to filter and once to map. Duplicate ids keep their first
 * occurrence.
 */
fun <T : PlaylistItemData, R : Contents> PlaylistData<T>.mapNonNull(transform: (T) -> R?) =
	filter(true) { transform(it) != null }
		.mapNotNull { transform(it) }
		.distinctBy { it.id }

/**
 * Items that are not Contents are always kept.
 */
fun <T : PlaylistItemData> PlaylistData<T>.getUserDownloadsEnabledItems() =
	filter(true) { item ->
		when (item) {
			is Contents -> item.isUserDownloadsEnabled
			else -> true
		}
	}
		.toList()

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
 * A null receiver gives false.
 */
fun PlaylistData<Contents>?.hasDownloadableEpisodes() =
	this?.filter(true, DownloadableContentsFilter)
		?.isNotEmpty() ?: false
