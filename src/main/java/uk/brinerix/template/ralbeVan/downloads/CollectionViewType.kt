/*
 * Names the three levels the downloads screen can open at.
 */
package uk.brinerix.template.ralbeVan.downloads

enum class CollectionViewType {
    ALL_MOVIES_AND_SERIES,
    ALL_SEASONS_FROM_SERIES,
    ALL_EPISODES_FROM_SEASON,
}
