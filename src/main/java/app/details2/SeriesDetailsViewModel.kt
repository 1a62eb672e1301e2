/*
 * Series details pick the current season and episode from the asset response's playlists, build an
 * episode description from a string template, and prefer the season image over the asset's
 * template image.
 */
package app.details2

import details.DetailsViewData
import app.extensions.ResourceUtils
import app.extensions.replaceAllMatches
import tv.telequebec.R
import uk.brinerix.template.App

class SeriesDetailsViewModel(
    viewData: DetailsViewData?
) : DetailsViewModel2(viewData) {

    init {
        // Playlist ids are compared as strings with the episode's seasonId, and season stays null
        // when nothing matches.
        season = viewData?.assetResponse?.getSeasonPlaylist()?.firstOrNull { it.id.toString() == viewData?.episode?.seasonId }
        // When no playlist entry has the episode's id, the base value from viewData is kept.
        episode = viewData?.assetResponse?.getEpisodePlaylist()?.firstOrNull { contents ->
            viewData?.episode.let { it != null && contents.id == it.id }
        } ?: episode

        type = asset?.type ?: type
        name = asset?.name ?: name

        // This runs only for an episode with a non-empty description; otherwise description stays
        // empty. A missing season or episode field fills its placeholder with an empty string.
        viewData?.episode?.getDetailsDescription()?.takeIf { it.isNotEmpty() }?.let {
            description = ResourceUtils.getString(App.getApp().context, R.string.details_i_episode_description).replaceAllMatches(
                mapOf(
                    Pair(
                        "{{SEASON_TITLE}}",
                        viewData.episode?.seasonOriginalName ?: ""
                    ),
                    Pair("{{SEASON_NUMBER}}", viewData.episode?.seasonNumber?.toString() ?: ""),
                    Pair(
                        "{{EPISODE_NUMBER}}",
                        viewData.episode?.episodeNumber?.toString() ?: ""
                    ),
                    Pair("{{EPISODE_TITLE}}", viewData.episode?.originalName ?: ""),
                    Pair("{{EPISODE_DESCRIPTION}}", it)
                )
            )
        }

        // takeUnless turns an empty season image URL into null, so the asset's template image is
        // used, then the empty default.
        imageUrl = season?.image?.imageUrl.takeUnless { it.isNullOrEmpty() } ?:
            asset?.getImageByCode(layout?.image?.imageTemplate) ?:
            imageUrl

        aspectRatio = viewData?.assetResponse?.getSeasonPlaylistWidget()?.layout?.assetsFormatRatio ?: aspectRatio
    }

    interface SeriesDetailsFactory : DetailsViewModel2.DetailsFactory<SeriesDetailsViewModel>
}
