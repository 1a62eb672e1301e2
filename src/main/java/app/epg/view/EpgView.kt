/*
 * Describes an EPG screen as a set of optional views plus a view model, so callers can drive
 * phone, tablet and secondary layouts the same way. The companion factory inflates the layout that
 * matches the EPG type and screen form, then wraps its binding in the matching implementation.
 * Each implementation maps these properties onto fields of its own binding and returns null where
 * its layout has no such view.
 */
package app.epg.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.epg.binding.AbstractEpgLayoutBinding
import app.epg.binding.EpgDetailBinding
import app.epg.binding.EpgMainBinding
import app.epg.resources.LayoutIds
import app.epg5.EpgBaseViewModel
import uk.brinerix.multiplayerview.MultiPlayerView

interface EpgView {
    val binding: ViewDataBinding?
    val titleView: TextView?
    val castRootLayout: FrameLayout?
    val epgPlayerView: MultiPlayerView?
    val castStateView: TextView?
    val rootView: View? get() = binding?.root
    val castImageView: ImageView?
    val loadingProgressBar: ProgressBar?
    val data: EpgBaseViewModel?
    val expandPlayerTextView: TextView?
    val descriptionView: TextView?
    val genresLayout: LinearLayout?
    // Resolves a view through the name of its id resource
    fun <V : View> findViewByStringId(idStr: String, rootView: View? = this.rootView): V? {
        // Returns null when there is no root view; the id is looked up by name in the resources,
        // under the package of the root's context.
        val resources = rootView?.resources ?: return null
        val id = resources.getIdentifier(idStr, "id", rootView.context?.packageName)
        val v = rootView.findViewById<View>(id)
        return v as? V
    }
    fun setFavourite(favouriteStr: String)
    val imageSpaceReserverView: ImageView?

    enum class EpgType { EPGA, EPGB }

    companion object EpgViewFactory {
        fun createView(activity: Activity?, isTabletLayout: Boolean, epgType: EpgType): EpgView {
            // Without an activity no layout can be inflated, so callers get the shared view whose
            // properties are all null.
            if (activity == null) return NoOpEpgView
            return when (epgType) {
                EpgType.EPGA -> {
                    if (!isTabletLayout) {
                        // Inflated with no parent and not attached, so the caller must add
                        // rootView to its own container.
                        val binding: EpgMainBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            LayoutIds.epgA, null, false)
                        PhoneEpgView(binding)
                    } else {
                        val binding: AbstractEpgLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            LayoutIds.epgATablet, null, false)
                        TabletEpgView(binding)
                    }
                }
                // EPGB has a single layout, whatever isTabletLayout says.
                EpgType.EPGB -> {
                    val binding: EpgDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            LayoutIds.epgB, null, false)
                    SecondaryEpgView(binding)
                }
            }
        }
    }
}
