/*
 * Puts the description text into the details screen's TextView, taken from the selected episode or
 * else from the asset. A variant then sets the view's bottom margin after setting the text.
 */
package uk.brinerix.template.mvp.details

import android.view.ViewGroup
import android.widget.TextView
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AssetScreen
import uk.brinerix.template.models.dto.Contents

/**
 * Description setup for the details activity.
 */
object DetailsUtils {

    /**
     * Shows the selected episode's description, or the asset's when no episode is selected.
     */
    fun setupDescription(view: TextView, asset: Contents, accessibilityIDs: DetailsAccessibilityIDs?,
                         presenter: DetailsPresenter, screen: AssetScreen, episode: Contents?) {
        // The selected episode wins whenever it is non-null; a null episode falls back to the
        // asset's description.
        view.text = (episode ?: asset).getDetailsDescription()
    }

    fun setupDescriptionWithMargin(view: TextView, asset: Contents, accessibilityIDs: DetailsAccessibilityIDs?,
                                   presenter: DetailsPresenter, screen: AssetScreen, marginBottom: Float, episode: Contents?) {
        setupDescription(view, asset, accessibilityIDs, presenter, screen, episode)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The float is cut down to whole pixels; for example, 12.7 becomes 12.
            it.bottomMargin = marginBottom.toInt()
            view.layoutParams = it
        }
    }
}
