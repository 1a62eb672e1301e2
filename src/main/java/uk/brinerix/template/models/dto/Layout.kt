package uk.brinerix.template.models.dto

import android.util.Size
import android.util.TypedValue
import fd.c_2
import org.parceler.Parcel
import uk.brinerix.template.App
import java.util.Locale

/**
 * Holds the JSON-mapped fields plus two private flags that pick which list dimension drives item
 * size. With both flags false, the choice follows isVerticalList alone.
 */
@Parcel
class Layout {

    @c_2("animation_transition_speed")
    var animationTransitionSpeed = 0

    @c_2("asset_description_size")
    var assetDescriptionSize = 0f

    @c_2("assets_format_ratio")
    var assetsFormatRatio = 0f

    @c_2("autoscroll_timeout")
    var autoscrollTimeout = 0

    @c_2("columns")
    var columns = 0f

    @c_2("element_horizontal_spacing")
    var elementHorizontalSpacing = 0

    @c_2("element_placeholder_image")
    var elementPlaceholderImage: String? = null

    @c_2("element_vertical_spacing")
    var elementVerticalSpacing = 0

    private var horizontalDimensionsForVerticalGrid = false

    @c_2("id")
    var id = 0

    @c_2("image_resize_type")
    var imageResizeType: String? = null

    @c_2("layout_type")
    var layoutType: String? = null

    @c_2("metadata_position")
    var metadataPosition: String? = null

    @c_2("move_after_behaviour")
    var moveAfterBehaviour: String? = null

    @c_2("move_after_index_horizontal")
    var moveAfterIndexHorizontal = 0

    @c_2("move_after_index_vertical")
    var moveAfterIndexVertical = 0

    @c_2("navigation_type")
    var navigationType: String? = null

    @c_2("number_max_elements")
    var numberMaxElements = 0

    @c_2("orientation")
    var orientation: String? = null

    @c_2("pagination_indicator")
    var paginationIndicator: String? = null

    @c_2("presentation_order")
    var presentationOrder: String? = null

    @c_2("rows")
    var rows = 0f

    @c_2("show_asset_description")
    var showAssetDescription = 0

    @c_2("show_element_loader")
    var showElementLoader = 0

    @c_2("show_elements_favorite")
    var showElementsFavorite: String? = null

    @c_2("show_elements_rating")
    var showElementsRating: String? = null

    @c_2("show_elements_title")
    var showElementsTitle: String? = null

    @c_2("show_elements_view_bookmark")
    var showElementsViewBookmark: String? = null

    @c_2("show_playlist_title")
    var showPlaylistTitle = 0

    @c_2("slug")
    var slug: String? = null

    @c_2("style")
    var style: String? = null

    @c_2("type")
    var type: String? = null

    private var verticalDimensionsForHorizontalGrid = false

    @c_2("view_all_position")
    var viewAllPosition: String? = null

    /**
     * Sets one flag and clears the other, so at most one override is active. For a horizontal
     * list, item size then comes from listHeight and rows.
     */
    fun forceHorizontalGridToUseStaticRows(rows: Float) {
        // force static rows for horizontal grids
        this.horizontalDimensionsForVerticalGrid = false
        this.verticalDimensionsForHorizontalGrid = true
        this.rows = rows
    }

    /**
     * For a vertical list, item size then comes from listWidth and columns rather than from
     * listHeight and rows.
     */
    fun forceVerticalGridToUseStaticColumns(columns: Float) {
        // force static columns for vertical grids
        this.horizontalDimensionsForVerticalGrid = true
        this.verticalDimensionsForHorizontalGrid = false
        this.columns = columns
    }

    /**
     * COMPLEX_UNIT_PX returns the value unchanged, so this is elementHorizontalSpacing as a Float.
     */
    fun getHorizontalSpacingInPx(): Float {
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                elementHorizontalSpacing.toFloat(),
                App.getContext().resources.displayMetrics
            )
        ).toFloat()
    }

    fun getItemDimensionsForHorizontalLists(listWidth: Int?): Size? {
        return if (listWidth == null)
            null
        else {
            // Spacing is subtracted once per item. Example: width 1000, columns 4 and spacing 10
            // give width 240. Ratio 1.5 then gives height 160.
            val itemWidth = Math.round(listWidth / columns - getHorizontalSpacingInPx())
            val itemHeight = Math.round(itemWidth / assetsFormatRatio)
            Size(itemWidth, itemHeight)
        }
    }

    fun getItemDimensionsForLists(listSize: Size?): Size? {
        return if (listSize != null)
            // Height goes first to match the (listHeight, listWidth) order of the overload.
            this.getItemDimensionsForLists(listSize.height, listSize.width)
        else
            null
    }

    fun getItemDimensionsForVerticalLists(listHeight: Int?): Size? {
        if (listHeight == null)
            return null
        else {
            // Example: height 600, rows 2 and spacing 20 give height 280. Ratio 1.5 then gives
            // width 420.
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
                App.getContext().resources.displayMetrics
            )
        )
    }

    fun getItemDimensionsForLists(listHeight: Int?, listWidth: Int?): Size? {
        // A null value for the chosen axis yields null even when the other one is set.
        return if (isVerticalList())
            if (horizontalDimensionsForVerticalGrid) getItemDimensionsForHorizontalLists(listWidth) else getItemDimensionsForVerticalLists(listHeight)
        else if (verticalDimensionsForHorizontalGrid) getItemDimensionsForVerticalLists(listHeight) else getItemDimensionsForHorizontalLists(listWidth)
    }

    fun isHorizontalOrientation(): Boolean {
        // Throws if orientation is null. This is a substring match, so any value containing
        // "horizontal" counts.
        return orientation!!.lowercase(Locale.getDefault()).contains("horizontal")
    }

    fun isImageResizeTypeCrop(): Boolean {
        // A null imageResizeType gives false rather than throwing.
        return this.imageResizeType.equals("crop", ignoreCase = true)
    }

    fun isImageResizeTypeFit(): Boolean {
        return this.imageResizeType.equals("fit", ignoreCase = true)
    }

    fun isVerticalList(): Boolean {
        // One column counts as vertical whatever orientation says. A null orientation gives false
        // for that part.
        return columns == 1f || orientation.equals("vertical", ignoreCase = true)
    }

    fun isVerticalOrientation(): Boolean {
        return orientation!!.lowercase(Locale.getDefault()).contains("vertical")
    }
}
