/*
 * Resolves one identifier string for each details-screen element from Android string resources.
 * Each resource is chosen by whether the content reports itself as a movie or a series, and by
 * which details layout flag (A, F, G, H or I) is set. The Context-based constructor calls one
 * private helper per field to get a resource ID and passes it to ResourceUtils.getString. The
 * AssetResponse constructor only unpacks dataAsset and layout and delegates, so data flows
 * response → contents and layout → helper → resource ID → string. The helpers share no state and
 * can run in any order.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import org.parceler.Parcel
import tv.telequebec.R
import uk.brinerix.template.models.dto.AssetLayout
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents

@Parcel
data class DetailsAccessibilityIDs(
    val titlePage: String = "",
    val assetTitle: String = "",
    val poster: String = "",
    val relatedTitle: String = "",
    val selectedEpisodeNumber: String = "",
    val selectedEpisodeTitle: String = "",
    val seasonTitle: String = "",
    val episodeTitle: String = "",
    val episodeNumber: String = "",
    val description: String = "",
    val viewAllButton: String = "",
    val ratingStars: String = "",
    val metadataInfo: String = "",
    val dropdownArrow: String = "",
    val seasonsListContainer: String = ""
) {

    /**
     * Fills all fifteen fields in one pass. Each helper returns an Int? resource ID for its
     * element, and that ID, possibly null, goes to ResourceUtils.getString with the given context.
     * What a field holds for a null ID or null context is left to ResourceUtils. Every helper gets
     * the same contents and assetLayout, so the movie/series choice and the layout choice agree
     * across all fields. Adding a field means adding a helper and a matching argument line here.
     */
    constructor(
        context: Context?,
        contents: Contents?,
        assetLayout: AssetLayout?
    ) : this(
        titlePage = ResourceUtils.getString(context, detailsPageTitle(contents, assetLayout)),
        assetTitle = ResourceUtils.getString(context, detailsAssetTitle(contents, assetLayout)),
        poster = ResourceUtils.getString(context, detailsPoster(contents, assetLayout)),
        relatedTitle = ResourceUtils.getString(context, detailsRelatedTitle(contents, assetLayout)),
        selectedEpisodeNumber = ResourceUtils.getString(context, detailsSelectedEpisodeNumber(contents, assetLayout)),
        selectedEpisodeTitle = ResourceUtils.getString(context, detailsSelectedEpisodeTitle(contents, assetLayout)),
        seasonTitle = ResourceUtils.getString(context, detailsSeasonTitle(contents, assetLayout)),
        episodeTitle = ResourceUtils.getString(context, detailsEpisodeTitle(contents, assetLayout)),
        episodeNumber = ResourceUtils.getString(context, detailsEpisodeNumber(contents, assetLayout)),
        description = ResourceUtils.getString(context, detailsDescription(contents, assetLayout)),
        viewAllButton = ResourceUtils.getString(context, detailsViewAllButton(contents, assetLayout)),
        ratingStars = ResourceUtils.getString(context, detailsRatingStars(contents, assetLayout)),
        metadataInfo = ResourceUtils.getString(context, detailsMetadataInfo(contents, assetLayout)),
        dropdownArrow = ResourceUtils.getString(context, detailsDropdownArrow(contents, assetLayout)),
        seasonsListContainer = ResourceUtils.getString(context, detailsSeasonsListContainer(contents, assetLayout)),
    )

    /**
     * A null assetResponse passes null for both arguments. With null contents every helper sees
     * neither movie nor series and returns null, so every field is requested from
     * ResourceUtils.getString with a null ID.
     */
    constructor(context: Context?, assetResponse: AssetResponse?) : this(
        context, assetResponse?.dataAsset, assetResponse?.layout
    )

    /**
     * Takes only an AssetResponse, so a caller of create passes no Context, unlike the
     * two-argument constructor, which needs one.
     */
    interface DetailsAccessibilityIDsFactory {
        // Accepts a null response, matching the nullable parameter of the AssetResponse
        // constructor.
        fun create(assetResponse: AssetResponse?): DetailsAccessibilityIDs
    }

    // Each helper picks the string resource for one element by content type and details layout;
    // null when that layout has no ID for the element.
    private companion object {
        /**
         * For both movies and series, each of the five layouts maps to its own page-title
         * resource. A null result here therefore means the content is neither type or no layout
         * flag is true.
         */
        fun detailsPageTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            // Comparing with true turns the nullable result of the safe call into false when
            // contents is null, so null contents falls through to the final else.
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    // Flags are read through a safe call, so a null assetLayout makes every test
                    // false and the branch ends in else null.
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_page_title
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_page_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_page_title
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_page_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_page_title
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_page_title
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_page_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_page_title
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_page_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_page_title
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Movies get an asset-title resource in all five layouts, but series cover only A, G, H
         * and I. A series in layout F therefore gets a null ID here, even though detailsPageTitle
         * has an F series entry.
         */
        fun detailsAssetTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_asset_title
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_asset_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_asset_title
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_asset_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_asset_title
                    else -> null
                }

                // The series resources here use series_title names rather than an asset_title
                // suffix. Layout F has no branch, so it reaches else.
                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_title
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_title
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Poster IDs exist for every movie layout but only for layouts A and F for series. For
         * example, a series in layout G returns null here.
         */
        fun detailsPoster(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_poster
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_poster
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_poster
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_poster
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_poster
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_poster
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_poster
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Same split as detailsPoster: related-asset names exist for all five movie layouts, but
         * for series only in A and F.
         */
        fun detailsRelatedTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_related_asset_name
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_related_asset_name
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_related_asset_name
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_related_asset_name
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_related_asset_name
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_related_asset_name
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_related_asset_name
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Only a series in layout F yields an ID. Movies return null explicitly, and every other
         * case falls to else.
         */
        fun detailsSelectedEpisodeNumber(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                // The explicit movie branch keeps content that reports both types from reaching
                // the series table, even though both branches would return null for most layouts.
                isMovie -> null

                isSeries -> when {
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_selected_episode_number
                    else -> null
                }

                else -> null
            }
        }

        fun detailsSelectedEpisodeTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                isSeries -> when {
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_selected_episode_name
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_selected_episode_name
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_selected_episode_name
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_selected_episode_name
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Season titles exist for series in all five layouts and never for movies.
         */
        fun detailsSeasonTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_season_title
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_season_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_season_title
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_season_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_season_title
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Covers series layouts A, F, G and I. Layout H has no episode-title entry and returns
         * null, unlike detailsEpisodeNumber, which covers H but not A.
         */
        fun detailsEpisodeTitle(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_episode_title
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_episode_title
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_episode_title
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_episode_title
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Episode numbers exist for series in F, G, H and I. Series in layout A and all movies
         * return null.
         */
        fun detailsEpisodeNumber(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                // Layout A is missing from this chain, so a layout-A series gets an episode title
                // from detailsEpisodeTitle but no episode number.
                isSeries -> when {
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_episode_number
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_episode_number
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_episode_number
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_episode_number
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Short-description resources exist for both types in all five layouts, so only unknown
         * content or an unset layout gives null.
         */
        fun detailsDescription(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_short_description
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_short_description
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_short_description
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_short_description
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_short_description
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_short_description
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_short_description
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_short_description
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_short_description
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_short_description
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Only series in layouts A and F have a view-all ID.
         */
        fun detailsViewAllButton(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                // Same A and F coverage as detailsPoster and detailsRelatedTitle on the series
                // side.
                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_view_all
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_view_all
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Rating-bar resources exist for both types in all five layouts, the same coverage as
         * detailsDescription and detailsMetadataInfo.
         */
        fun detailsRatingStars(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_rating_bar
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_rating_bar
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_rating_bar
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_rating_bar
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_rating_bar
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_rating_bar
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_rating_bar
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_rating_bar
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_rating_bar
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_rating_bar
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Both types in all five layouts map to a metadata-info resource.
         */
        fun detailsMetadataInfo(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_movies_metadata_info
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_movies_metadata_info
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_movies_metadata_info
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_movies_metadata_info
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_movies_metadata_info
                    else -> null
                }

                isSeries -> when {
                    assetLayout?.isDetailsA == true -> R.string.appium_details_a_series_metadata_info
                    assetLayout?.isDetailsF == true -> R.string.appium_details_f_series_metadata_info
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_metadata_info
                    assetLayout?.isDetailsH == true -> R.string.appium_details_h_series_metadata_info
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_metadata_info
                    else -> null
                }

                else -> null
            }
        }

        /**
         * Dropdown-arrow IDs exist only for series in layouts G and I. For example, series with
         * layout G returns appium_details_g_series_season_dropdown_arrow, while series with layout
         * F returns null.
         */
        fun detailsDropdownArrow(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                // G is tested before I, so a layout with both flags true gets the G resource.
                isSeries -> when {
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_season_dropdown_arrow
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_season_dropdown_arrow
                    else -> null
                }

                else -> null
            }
        }

        fun detailsSeasonsListContainer(contents: Contents?, assetLayout: AssetLayout?): Int? {
            val isMovie = contents?.isMovie() == true
            val isSeries = contents?.isSeries() == true
            return when {
                isMovie -> null

                isSeries -> when {
                    assetLayout?.isDetailsG == true -> R.string.appium_details_g_series_seasons_list_container
                    assetLayout?.isDetailsI == true -> R.string.appium_details_i_series_seasons_list_container
                    else -> null
                }

                else -> null
            }
        }
    }
}
