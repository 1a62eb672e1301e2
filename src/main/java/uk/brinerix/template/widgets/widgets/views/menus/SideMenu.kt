/*
 * A fragment that builds the drawer menu. onCreateView inflates the binding, attaches an
 * OptionsAdapter to the main list, gives the bottom list a layout manager and routes header clicks
 * to the profile listener. The setters use safe calls, so before onCreateView they do nothing.
 * Options are kept in the inherited options list, and the adapter gets a copy of it.
 */
package uk.brinerix.template.widgets.widgets.views.menus

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SideMenuBinding
import app.pager.OptionsAdapter
import uk.brinerix.template.models.custom.AppiumConfig
import uk.brinerix.template.models.dto.Options
import widget.callbacks.ConfirmationCallback
import widget.callbacks.ProfileClickListener

/**
 * The drawer menu: the user's header (avatar, name, e-mail), the menu options and the social
 * network links.
 */
class SideMenu : BaseMenuFragment() {

    /** How the selected option is marked: its whole row, a bar below it, or a bar at its end. */
    enum class SelectionMode {
        BACKGROUND,
        BELLOW,
        END
    }

    /** A change applied to one view of the menu. */
    interface ViewActions {
        interface Action {
            fun apply(view: View): Boolean
        }
    }

    private var binding: SideMenuBinding? = null
    private var adapter: OptionsAdapter? = null
    private var profileClickListener: ProfileClickListener? = null

    /**
     * 0 until the adapter exists.
     */
    override val selectedPosition: Int
        get() = adapter?.getSelectedPosition() ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SideMenuBinding.inflate(inflater, container, false)
        rootView = binding?.root
        recyclerView = binding?.sideMenuRecyclerView
        layoutManager = LinearLayoutManager(rootView?.context)
        recyclerView?.layoutManager = layoutManager
        // Starts with no items, BACKGROUND selection and the colours white and gray.
        adapter = OptionsAdapter(ArrayList(), SelectionMode.BACKGROUND, 0, Color.WHITE, Color.GRAY)
        recyclerView?.adapter = adapter
        // The listener is read when the header is clicked, so one set later still applies. A null
        // listener ignores the click.
        binding?.headerContainer?.setOnClickListener { profileClickListener?.onProfileClicked() }
        // The bottom list gets its layout manager here, but an adapter only from
        // setSocialNetworks.
        binding?.bottomRecyclerView?.layoutManager = LinearLayoutManager(rootView?.context)
        return rootView
    }

    override fun setItemBinder(clickListener: ConfirmationCallback?) {
        adapter?.setOptionClickListener(clickListener)
    }

    override fun setOptions(options: List<Options?>?) {
        // The list is cleared and then refilled with the non-null entries. A null argument leaves
        // the menu empty. toList hands the adapter a separate copy.
        this.options.clear()
        this.options.addAll(options?.filterNotNull() ?: ArrayList())
        adapter?.setItems(this.options.toList())
    }

    override fun selectPosition(position: Int) {
        adapter?.setSelectedPosition(position)
    }

    override fun setSelectedColor(color: Int) {
        adapter?.setSelectedColor(color)
    }

    override fun setSelectedTextColor(color: Int) {
        adapter?.setNotSelectedColor(color)
    }

    /** A null mode keeps the current one. */
    fun setMode(mode: SelectionMode?) {
        if (mode != null) {
            adapter?.setSelectionMode(mode)
        }
    }

    fun refresh() {
        // Rebinds every row. Use it after an item's state changes outside the adapter's own
        // setters.
        adapter?.notifyDataSetChanged()
    }

    fun setTitle(text: String?) {
        binding?.userNameWithLogo?.text = text
    }

    fun setSubtitle(text: String) {
        binding?.userType?.text = text
    }

    fun resetSubtitle() {
        binding?.userType?.text = ""
    }

    fun setImageUrl(url: String?) {
        val avatar = binding?.userAvatar ?: return
        // A null or empty URL hides the avatar. Any other URL shows it and loads the image through
        // LoadImageAction.
        if (url.isNullOrEmpty()) {
            avatar.visibility = View.GONE
        } else {
            avatar.visibility = View.VISIBLE
            LoadImageAction(avatar).invoke(url)
        }
    }

    fun setName(name: String?) {
        binding?.userName?.text = name
    }

    fun setEmail(email: String?) {
        binding?.userEmail?.text = email
    }

    fun setProfileClickListener(listener: ProfileClickListener?) {
        profileClickListener = listener
    }

    /** One row per network, opening its address. */
    fun setSocialNetworks(socialNetworks: List<AppiumConfig>) {
        // Each call installs a new anonymous adapter in place of the previous one. It reads
        // socialNetworks by position at bind time and sends no change notifications, so a changed
        // list needs another call.
        binding?.bottomRecyclerView?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val network = socialNetworks[position]
                val view = holder.itemView as TextView
                // The platform text labels the row, and appiumAccessId becomes its content
                // description.
                view.text = network.platform
                view.contentDescription = network.appiumAccessId
                view.setOnClickListener {
                    // A network with a null url does nothing when clicked. Otherwise its address
                    // opens through an ACTION_VIEW intent.
                    network.url?.let { url -> it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
            }

            override fun getItemCount(): Int = socialNetworks.size
        }
    }
}
