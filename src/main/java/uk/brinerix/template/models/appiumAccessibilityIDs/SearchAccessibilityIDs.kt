/*
 * Builds the search screen's Appium accessibility ID strings from Android string resources, in a
 * Parcel-annotated data class. The one-argument constructor reads the search type from the app
 * config and passes it to the two-argument one, which fills every field; the companion factory
 * skips construction when an input is missing.
 */
package uk.brinerix.template.models.appiumAccessibilityIDs

import android.content.Context
import app.extensions.ResourceUtils
import org.parceler.Parcel
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.dto.SearchQuery.SearchType

@Parcel
data class SearchAccessibilityIDs(
  val pageTitle: String = "",
  val inputBox: String = "",
  val movies: String = "",
  val series: String = "",
  val channels: String = "",
  val assetTitle: String = ""
) {

  /**
   * Falls back to NORMAL when the app config, its search section or its search type is null.
   */
  constructor(context: Context?) : this(
      context,
      BasePresenter.instance().appConfig?.search?.searchType ?: SearchType.NORMAL
  )

  /**
   * NORMAL and ADVANCED give the same resource for every field, and each when has no else branch,
   * so a new SearchType value must be handled here before this compiles.
   */
  constructor(context: Context?, searchType: SearchType) : this(
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getString(context, R.string.appium_search_page_title)
      },
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getString(context, R.string.appium_search_input_box)
      },
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getString(context, R.string.appium_search_movies_tab_text)
      },
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getString(context, R.string.appium_search_series_tab_text)
      },
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getString(context, R.string.appium_search_channels_tab_text)
      },
      when (searchType) {
        SearchType.NORMAL, SearchType.ADVANCED ->
          ResourceUtils.getStringForId(context, R.string.appium_search_asset_title)
      }
  )


  companion object {

    fun createAccessibilityIDs(context: Context?, searchType: SearchType?): SearchAccessibilityIDs? {
      // A null context or search type gives null rather than the empty-string defaults.
      return if (context != null && searchType != null) SearchAccessibilityIDs(context, searchType)
      else null
    }
  }
}
