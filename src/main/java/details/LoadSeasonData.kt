/*
 * Wraps optional season content, a position and a flag; create passes ignoreAssetInfoData through
 * as showFirstSeasonEpisode, defaulting position to -1.
 */
package details

import uk.brinerix.template.models.dto.Contents

data class LoadSeasonData(val content: Contents?, val position: Int, val showFirstSeasonEpisode: Boolean) {
    companion object {
        fun create(content: Contents?, position: Int = -1, ignoreAssetInfoData: Boolean = false) =
                LoadSeasonData(content, position, ignoreAssetInfoData)
    }
}
