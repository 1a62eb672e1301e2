/*
 * Holds one layout configuration. Gson fills it from JSON keys given by @SerializedName, and
 * Parceler carries it between components. It turns a list's pixel size into one item's size using
 * either the list width with columns or the list height with rows. getItemDimensionsForLists picks
 * the formula from isVerticalList and two private flags that only the force methods change. The
 * spacing helpers read display metrics through App.getApp(), so sizing needs the app context to be
 * available.
 */
package uk.brinerix.template.models.dto

import android.util.Size
import android.util.TypedValue
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import uk.brinerix.template.App
import java.util.Locale

/**
 * Layout$$Parcelable reads and writes these fields by their names, so renaming or adding a field
 * needs a matching change there.
 */
@Parcel
class Layout {

    @SerializedName("animation_transition_speed")
    var animationTransitionSpeed = 0

    @SerializedName("asset_description_size")
    var assetDescriptionSize = 0f

    @SerializedName("assets_format_ratio")
    var assetsFormatRatio = 0f

    @SerializedName("autoscroll_timeout")
    var autoscrollTimeout = 0

    @SerializedName("columns")
    var columns = 0f

    @SerializedName("element_horizontal_spacing")
    var elementHorizontalSpacing = 0

    @SerializedName("element_placeholder_image")
    var elementPlaceholderImage: String? = null

    @SerializedName("element_vertical_spacing")
    var elementVerticalSpacing = 0

    private var horizontalDimensionsForVerticalGrid = false

    @SerializedName("id")
    var id = 0

    @SerializedName("image_resize_type")
    var imageResizeType: String? = null

    @SerializedName("layout_type")
    var layoutType: String? = null

    @SerializedName("metadata_position")
    var metadataPosition: String? = null

    @SerializedName("move_after_behaviour")
    var moveAfterBehaviour: String? = null

    @SerializedName("move_after_index_horizontal")
    var moveAfterIndexHorizontal = 0

    @SerializedName("move_after_index_vertical")
    var moveAfterIndexVertical = 0

    @SerializedName("navigation_type")
    var navigationType: String? = null

    @SerializedName("number_max_elements")
    var numberMaxElements = 0

    @SerializedName("orientation")
    var orientation: String? = null

    @SerializedName("pagination_indicator")
    var paginationIndicator: String? = null

    @SerializedName("presentation_order")
    var presentationOrder: String? = null

    @SerializedName("rows")
    var rows = 0f

    @SerializedName("show_asset_description")
    var showAssetDescription = 0

    @SerializedName("show_element_loader")
    var showElementLoader = 0

    @SerializedName("show_elements_favorite")
    var showElementsFavorite: String? = null

    @SerializedName("show_elements_rating")
    var showElementsRating: String? = null

    @SerializedName("show_elements_title")
    var showElementsTitle: String? = null

    @SerializedName("show_elements_view_bookmark")
    var showElementsViewBookmark: String? = null

    @SerializedName("show_playlist_title")
    var showPlaylistTitle = 0

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("type")
    var type: String? = null

    private var verticalDimensionsForHorizontalGrid = false

    @SerializedName("view_all_position")
    var viewAllPosition: String? = null

    fun forceHorizontalGridToUseStaticRows(rows: Float) {
        // force static rows for horizontal grids
        this.horizontalDimensionsForVerticalGrid = false
        // Setting both flags keeps at most one of them true. Afterwards a non-vertical list is
        // sized from its height and rows.
        this.verticalDimensionsForHorizontalGrid = true
        this.rows = rows
    }

    fun forceVerticalGridToUseStaticColumns(columns: Float) {
        // force static columns for vertical grids
        this.horizontalDimensionsForVerticalGrid = true
        // Afterwards a vertical list is sized from its width and columns. A later call to the
        // other force method overrides both flags.
        this.verticalDimensionsForHorizontalGrid = false
        this.columns = columns
    }

    fun getHorizontalSpacingInPx(): Float {
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so the result is
        // elementHorizontalSpacing as a Float.
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                elementHorizontalSpacing.toFloat(),
                App.getApp().context.resources.displayMetrics
            )
        ).toFloat()
    }

    fun getItemDimensionsForHorizontalLists(listWidth: Int?): Size? {
        return if (listWidth == null)
            null
        else {
            // Width is the share of one column minus the spacing, and height follows from the
            // ratio. For example, a width of 1000 with 4 columns, spacing 10 and ratio 1.5 gives
            // 250 - 10 = 240 and 240 / 1.5 = 160, so Size(240, 160).
            val itemWidth = Math.round(listWidth / columns - getHorizontalSpacingInPx())
            val itemHeight = Math.round(itemWidth / assetsFormatRatio)
            Size(itemWidth, itemHeight)
        }
    }

    fun getItemDimensionsForLists(listSize: Size?): Size? {
        return if (listSize != null)
            // The height is passed first because the two-argument overload takes height and then
            // width.
            this.getItemDimensionsForLists(listSize.height, listSize.width)
        else
            null
    }

    fun getItemDimensionsForVerticalLists(listHeight: Int?): Size? {
        if (listHeight == null)
            return null
        else {
            // Height is the share of one row minus the spacing, and width follows from the ratio.
            // For example, a height of 600 with 2 rows, spacing 20 and ratio 1.5 gives 300 - 20 =
            // 280 and 280 × 1.5 = 420, so Size(420, 280).
            val itemHeight = Math.round(listHeight / rows - getVerticalSpacingInPx())
            val itemWidth = Math.round(itemHeight * assetsFormatRatio)
            return Size(itemWidth, itemHeight)
        }
    }

    fun getVerticalSpacingInPx(): Int {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                elementVerticalSpacing.toFloat(),
                App.getApp().context.resources.displayMetrics
            )
        )
    }

    fun getItemDimensionsForLists(listHeight: Int?, listWidth: Int?): Size? {
        // A vertical list normally sizes from its height, and any other list sizes from its width.
        // Each flag swaps the formula for its own case. For example, columns = 1f with both flags
        // false uses height and rows.
        return if (isVerticalList())
            if (horizontalDimensionsForVerticalGrid) getItemDimensionsForHorizontalLists(listWidth) else getItemDimensionsForVerticalLists(listHeight)
        else if (verticalDimensionsForHorizontalGrid) getItemDimensionsForVerticalLists(listHeight) else getItemDimensionsForHorizontalLists(listWidth)
    }

    fun isHorizontalOrientation(): Boolean {
        // This throws NullPointerException when orientation is null. Because it is a substring
        // match, any value containing "horizontal" in any case counts.
        return orientation!!.lowercase(Locale.getDefault()).contains("horizontal")
    }

    fun isImageResizeTypeCrop(): Boolean {
        // A null imageResizeType compares as false.
        return this.imageResizeType.equals("crop", ignoreCase = true)
    }

    fun isImageResizeTypeFit(): Boolean {
        return this.imageResizeType.equals("fit", ignoreCase = true)
    }

    fun isVerticalList(): Boolean {
        // A columns value of exactly 1f makes the list vertical whatever the orientation is. A
        // null orientation compares as false.
        return columns == 1f || orientation.equals("vertical", ignoreCase = true)
    }

    fun isVerticalOrientation(): Boolean {
        // Like isHorizontalOrientation, this throws on a null orientation and matches any value
        // containing "vertical".
        return orientation!!.lowercase(Locale.getDefault()).contains("vertical")
    }
}
