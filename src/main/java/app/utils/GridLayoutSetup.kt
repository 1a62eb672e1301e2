/*
 * Sets up a RecyclerView once its size is known, through the Size callback. It chooses a layout
 * manager by view type, pre-scrolls the selected entry toward the vertical middle, adds spacing
 * and attaches a ContentListAdapter. The two content view types centre the first selected content;
 * the programs list centres the current program, or the first live one when no current program is
 * given. Other view types get no layout manager here but still get the decoration and the adapter,
 * which receives the same size.
 */
package app.utils

import android.content.Context
import android.util.Size
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ContentListAdapter
import app.adapters.ContentListAdapter.ViewType
import app.adapters.LivePlayerAdapter
import app.orientation.LoadMoreListener
import decoration.SpacingItemDecoration
import kotlin.math.roundToInt
import player.BasePresenter
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling

class GridLayoutSetup(
    private val viewType: ViewType,
    private val view: RecyclerView,
    private val context: Context,
    private val layout: Layout?,
    private val contents: List<PlayerContent>?,
    private val schedulings: List<Scheduling>?,
    private val currentProgram: Scheduling?,
    private val parentId: Int?,
    private val newLayout: Boolean,
    private val onItemClick: LivePlayerAdapter.PlayerItemListener?,
    private val listener: LoadMoreListener?,
    private val relatedAccessibilityIDs: RelatedAccessibilityIDs
) : (Size) -> Unit {
    override fun invoke(size: Size) {
        when (viewType) {
            ViewType.VOD_LIST, ViewType.CHANNELS_LIVE_LIST -> {
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val selectedContent = contents?.firstOrNull { it.isSelected }
                if (contents != null && selectedContent != null) {
                    // The offset puts the item's centre at the middle of the container. With
                    // height 1000 and item height 200, the offset is 500 - 100 = 400. Without a
                    // layout the height is -1, and integer halving gives 0, so the offset is 500.
                    val containerHeight = size.height.toFloat().div(2)
                    val selectedItemHeight = layout?.getItemDimensionsForLists(size)?.height ?: -1
                    val offset = (containerHeight - selectedItemHeight.div(2)).roundToInt()
                    // selectedContent comes from this same list, so indexOf finds a real position:
                    // the first equal element.
                    manager.scrollToPositionWithOffset(contents.indexOf(selectedContent), offset)
                }
                view.layoutManager = manager
            }
            ViewType.CHANNELS_LIVE_GRID -> {
                // The column count is forced before the item dimensions are read below: 5 on
                // tablets, 3 elsewhere.
                layout?.forceVerticalGridToUseStaticColumns(if (App.isTablet) 5f else 3f)
                // The span count is the width divided by the item width, rounded. For example,
                // 1080 / 360 gives 3 columns. With no layout, 200 is assumed, so 1080 / 200 = 5.4
                // gives 5.
                val manager = GridLayoutManager(context, (size.width.toDouble()
                    .div((layout?.getItemDimensionsForLists(size)?.width ?: 200).toDouble())).roundToInt())
                val selectedContent = contents?.firstOrNull { it.isSelected }
                if (contents != null && selectedContent != null) {
                    val containerHeight = size.height.toFloat().div(2)
                    val selectedItemHeight = layout?.getItemDimensionsForLists(size)?.height ?: -1
                    val offset = (containerHeight - selectedItemHeight.div(2)).roundToInt()
                    manager.scrollToPositionWithOffset(contents.indexOf(selectedContent), offset)
                }
                view.layoutManager = manager
            }
            ViewType.PROGRAMS_LIVE_LIST -> {
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val containerHeight = size.height.toFloat().div(2)
                val selectedItemHeight = layout?.getItemDimensionsForLists(size)?.height ?: -1
                val offset = (containerHeight - selectedItemHeight.div(2)).roundToInt()
                // With a current program, the match is by equality; otherwise the first live
                // scheduling is chosen. indexOfFirst gives -1 when nothing matches.
                val selectedIndex = schedulings?.indexOfFirst {
                    if (currentProgram != null) currentProgram == it else it.isLive
                }
                // Only a null schedulings list falls back to position 0.
                manager.scrollToPositionWithOffset(selectedIndex ?: 0, offset)
                view.layoutManager = manager
            }
            else -> {}
        }
        // addItemDecoration appends, so each call to invoke stacks another spacing decoration on
        // the same view. The spacing falls back to -1 without a layout.
        view.addItemDecoration(SpacingItemDecoration(layout?.getVerticalSpacingInPx() ?: -1, 0, 0, 0, 0))
        // Descriptions are shown only when the layout sets showAssetDescription to 1. The
        // description size falls back to -1.
        view.adapter = ContentListAdapter(
            contents as MutableList<PlayerContent>?, schedulings as MutableList<Scheduling>?, currentProgram,
            parentId, newLayout, size, onItemClick, BasePresenter.getInstance(), layout, listener,
            layout != null && layout.showAssetDescription == 1,
            (layout?.assetDescriptionSize ?: -1f).toDouble(), relatedAccessibilityIDs, viewType
        )
    }
}
