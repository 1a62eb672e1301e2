/*
 * Computes margins for the skip cue-point buttons whenever the root view's size is reported, and
 * hands them to the activity's ad tracker. In custom mode the margins are measured from laid-out
 * views; in default mode they come from a dimension resource and the root height.
 */
package uk.brinerix.template.mvp.player

import android.util.Size
import app.extensions.getLocationInRoot
import kotlin.math.roundToInt
import app.skipbutton.SkipCuePointButtonsParams
import tv.telequebec.R

internal class PopupPositionListener(
    private val useDefaultMargins: Boolean,
    private val activity: PlayerActivity
) : (Size) -> Unit {
    override fun invoke(rootViewSize: Size) {
        val skipMarginWidth: Int
        val skipMarginHeight: Int
        if (!useDefaultMargins) {
            val viewGroup = activity.binding?.bottomContainer
            // A missing binding, view or root location counts as 0.
            val bottomContainerRight = viewGroup?.run {
                getLocationInRoot()?.x?.plus(width)
            } ?: 0
            val bottomContainerBottom = viewGroup?.run {
                getLocationInRoot()?.y?.plus(height)
            } ?: 0
            val metadataView = activity.binding?.metadataView
            val metadataViewLeft = metadataView?.run {
                getLocationInRoot()?.x?.plus(width)
            } ?: 0
            val metadataViewTop = metadataView?.run {
                getLocationInRoot()?.y?.plus(height)
            } ?: 0
            // metadataViewLeft and metadataViewTop hold the metadata view's right and bottom edges
            // (x + width, y + height), so these margins are the gaps to the bottom container's
            // right and bottom edges.
            skipMarginWidth = bottomContainerRight - metadataViewLeft
            skipMarginHeight = bottomContainerBottom - metadataViewTop
        } else {
            skipMarginWidth = activity.resources.getDimensionPixelSize(R.dimen.main_margin)
            // Takes 13.8% of the root height: 1080 px gives 149.04, rounded to 149.
            skipMarginHeight = (rootViewSize.height * 0.138f).roundToInt()
        }

        // The first argument is true only in custom-margin mode.
        activity.adTracker.onCuePointsUpdated(
            !useDefaultMargins,
            SkipCuePointButtonsParams(
                rightMargin = skipMarginWidth,
                topMargin = skipMarginHeight
            )
        )
    }
}
