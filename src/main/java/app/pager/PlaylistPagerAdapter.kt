/*
 * Supplies one PlaylistFragment per Widgets entry to a ViewPager2 and builds matching custom tab
 * views for a TabLayout. createTabView inflates and fills a tab and records it in tabViews by
 * position. updateTabTitles later walks that map to refresh the title, count and description of
 * tabs whose widget id matches. The selected and unselected style methods look up the tab's custom
 * view in the TabLayout, so they affect only tabs whose custom view contains the item_tab_tv and
 * tab_layout ids. createFragment gives each fragment this adapter, the player controller and the
 * header flag, and copies the four listeners onto it.
 */
package app.pager

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.player2.PlayerController
import app.playlist.PlaylistFragment
import com.google.android.material.tabs.TabLayout
import tv.telequebec.R
import uk.brinerix.template.models.dto.Widgets
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import widget.callbacks.WidgetsListener
import widget.callbacks.WidgetsUpdateListener

class PlaylistPagerAdapter(
    private val context: Context,
    fm: Fragment,
    private var ralbeVanView: PlayerController?,
    private val objects: List<Widgets>,
    private val listener: WidgetContentsListener?,
    private val onViewAllClickedListener: WidgetsUpdateListener?,
    private val onLoadMoreListener: WidgetPageListener?,
    private val onTitleClickedListener: WidgetsListener?,
    private val isImage: Boolean,
    private val tabSelectedBackground: Drawable?,
    private val tabNotSelectedBackground: Drawable?,
    private val tabSelectedTextColor: Int,
    private val tabNotSelectedTextColor: Int,
    private val showTotalResultsNumber: Boolean,
    private val addHeader: Boolean
) : FragmentStateAdapter(fm) {

    /**
     * Filled only by createTabView; positions never passed to it are skipped by updateTabTitles.
     */
    private val tabViews: MutableMap<Int, View> = mutableMapOf()
    /**
     * Written by createFragment and read only there.
     */
    private val fragments: MutableMap<Int, PlaylistFragment> = mutableMapOf()

    private fun bindTabView(
        view: View,
        tabName: String?,
        itemNumber: Int?,
        contentDescription: String?
    ) {
        val viewText = view.findViewById<TextView>(R.id.item_tab_tv)
        viewText?.contentDescription = contentDescription
        val viewImage = view.findViewById<ImageView>(R.id.item_tab_iv)
        // With isImage, every tab shows the same star icon and neither name nor count.
        if (isImage) {
            viewText?.visibility = View.GONE
            viewImage?.visibility = View.VISIBLE
            viewImage?.setImageResource(R.drawable.ic_star)
        } else {
            viewText?.visibility = View.VISIBLE
            viewImage?.visibility = View.GONE
            // A null name gives an empty title. With showTotalResultsNumber the count follows in
            // brackets: "News" and 12 give "News (12)", and a null count appends the text null.
            val text = StringBuilder(tabName ?: "")
            if (showTotalResultsNumber) {
                text.append(" (")
                text.append(itemNumber)
                text.append(")")
            }
            viewText?.setText(text)
        }
    }

    fun createTabView(position: Int): View {
        val factory = LayoutInflater.from(context)
        // With a null root, no layout parameters are created from the layout root's XML attributes
        // here.
        val view = factory.inflate(R.layout.item_tab_layout, null)
        tabViews[position] = view
        val tabName = objects[position].playlist?.name
        val itemNumber = objects[position].playlist?.pagination?.totalSize

        // The description comes from the playlist asset type passed through firstOrNull. It is empty
        // when the type is null or empty.
        val contentDescription =
            if (objects[position].playlist?.assetType?.isNotEmpty() == true) {
                objects[position].playlist?.assetType?.let { it.firstOrNull() }
            } else
                ""

        bindTabView(view, tabName, itemNumber, contentDescription)
        return view
    }

    fun applySelectedTabStyle(layout: TabLayout?, position: Int) {
        val tabView = layout?.getTabAt(position)?.customView
        if (tabView != null) {

            if (!isImage) {
                val tabTextView = tabView.findViewById<TextView>(R.id.item_tab_tv)
                tabTextView?.setTextColor(this.tabSelectedTextColor)
            }
            val tabLayout = tabView.findViewById<ViewGroup>(R.id.tab_layout)
            tabLayout?.background = this.tabSelectedBackground
        }
    }

    fun applyUnselectedTabStyle(layout: TabLayout?, position: Int) {
        val tabView = layout?.getTabAt(position)?.customView
        if (tabView != null) {
            if (!isImage) {
                val tabTextView = tabView.findViewById<TextView>(R.id.item_tab_tv)
                tabTextView?.setTextColor(this.tabNotSelectedTextColor)
            }
            val tabLayout = tabView.findViewById<ViewGroup>(R.id.tab_layout)
            tabLayout?.background = this.tabNotSelectedBackground
        }
    }

    fun updateTabTitles(id: Long, tabPosition: Int) {
        for (i in tabViews) {
            // Every created tab whose widget id matches is rebound, so duplicate ids refresh all
            // such tabs.
            if (objects[i.key].id == id) {
                // Unlike createTabView, this prefers the accessibility playlist title and falls
                // back to the asset type, so a tab's description can change on refresh.
                val assetType =
                    if (!objects[i.key].accessibilityIDs.playlistTitle.isNullOrEmpty()) {
                        objects[i.key].accessibilityIDs.playlistTitle
                    } else {
                        if (objects[i.key].playlist?.assetType?.isNotEmpty() == true) {
                            objects[i.key].playlist?.assetType?.let { it.firstOrNull() }
                        } else
                            ""

                    }


                bindTabView(
                    i.value,
                    objects[i.key].playlist?.name,
                    objects[i.key].playlist?.pagination?.totalSize,
                    assetType
                )
            }
        }
    }

    /**
     * Each request for a position builds the fragment through newInstance, caches it in
     * fragments, and wires the four listeners.
     */
    override fun createFragment(position: Int): Fragment {
        var fragment = PlaylistFragment()
        // Removing the cached entry first means the check below always passes. Each call therefore
        // builds a new fragment and replaces any earlier one in the cache.
        fragments.remove(position)
        if (!fragments.containsKey(position)) {
            fragments[position] =
                PlaylistFragment.create(this, ralbeVanView, addHeader, objects[position])
            // The lookup finds the fragment stored just above, so the fallback instance is not
            // reached.
            fragment = fragments.get(position) ?: PlaylistFragment()
            fragment.pageRequester = listener
            fragment.onViewAllClickedListener = onViewAllClickedListener
            fragment.onLoadMoreListener = onLoadMoreListener
            fragment.onTitleClickedListener = onTitleClickedListener

        }
        return fragment

    }

    /**
     * One page per widget; tab positions and page positions share these indices.
     */
    override fun getItemCount(): Int {
        return objects.size
    }
}
