/*
 * Keeps whichever menu fragment was attached last, a drawer side menu or a bottom menu, in
 * currentMenu and forwards options, selection, listeners, colours and profile details to it.
 * showSideMenu and showBottomMenu inflate the menu layout, look the fragment up by the id
 * fragment, store it, then style it and load its options; the side variant also wires a drawer
 * toggle. The forwarding methods do nothing, and currentIndex gives 0, while currentMenu is null,
 * so a show method has to run first.
 */
package app.ui

import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import app.api2.ApiUtils
import config.AppConfig
import app.databinding.BottomMenuFragmentBinding
import app.databinding.SideMenuFragmentBinding
import tv.telequebec.R
import uk.brinerix.template.models.custom.AppiumConfig
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.widgets.widgets.views.menus.BaseMenuFragment
import uk.brinerix.template.widgets.widgets.views.menus.BottomMenu
import uk.brinerix.template.widgets.widgets.views.menus.SideMenu
import widget.callbacks.ConfirmationCallback
import widget.callbacks.ProfileClickListener

object SideMenuController {
    private val logTag = SideMenuController::class.java.simpleName

    private var cachedInstance: SideMenuController? = null

    @JvmStatic
    fun getInstance(): SideMenuController {
        if (cachedInstance == null) {
            cachedInstance = this
        }
        return cachedInstance!!
    }

    /**
     * Set only by the attach steps of the two show methods, and left null when their fragment
     * lookup finds no menu of the expected type.
     */
    var currentMenu: BaseMenuFragment? = null
        private set

    /**
     * A null title or subtitle leaves that text as it is, and any non-null resetSubText resets the
     * subtitle before a new one is set. Image, name and email are passed on even when null, and
     * nothing happens for a bottom menu or no menu.
     */
    private fun updateMenuTexts(
        text: String?,
        subtext: String?,
        resetSubText: String?,
        profileImage: String?,
        name: String?,
        email: String?
    ) {
        if (isBottomMenuShown()) {
            return  // skip the side texts if the bottom menu is shown
        }

        if (resetSubText != null) {
            (currentMenu as? SideMenu)?.resetSubtitle()
        }
        if (subtext != null) {
            (currentMenu as? SideMenu)?.setSubtitle(subtext)
        }
        if (text != null) {
            (currentMenu as? SideMenu)?.setTitle(text)
        }
        (currentMenu as? SideMenu)?.setImageUrl(profileImage)
        (currentMenu as? SideMenu)?.setName(name)
        (currentMenu as? SideMenu)?.setEmail(email)
    }

    /**
     * Inflates and finds the side menu, styles it, loads items and connects a drawer toggle;
     * isColor picks colour value or resource id for menuBackground.
     */
    private fun attachSideMenu(
        activity: FragmentActivity?, drawer: DrawerLayout?, toolbar: Toolbar?,
        center: ViewGroup?, items: List<Options?>?, moveContent: Boolean, reverseMove: Boolean,
        @ColorInt scrimColor: Int, menuType: SideMenu.SelectionMode?, menuWidth: Int, selectedColor: Int,
        selectedTextColor: Int, menuBackground: Int,
        isColor: Boolean
    ) {
        if (activity != null) {
            val layoutInflater = activity.getLayoutInflater()
            if (layoutInflater != null) {
                // Attaching into the drawer has to happen before the lookup below, which expects
                // the fragment under the id fragment.
                SideMenuFragmentBinding.inflate(layoutInflater, drawer, true)
            }
        }

        currentMenu = if (activity != null) (activity.getSupportFragmentManager()
            .findFragmentById(R.id.fragment)) as? SideMenu else null
        // A missing or non-side fragment leaves currentMenu null and stops here, so no toggle or
        // scrim colour is set up.
        if (currentMenu == null) {
            return
        }

        currentMenu!!.setSelectedColor(selectedColor)
        currentMenu!!.setSelectedTextColor(selectedTextColor)
        if (isColor) {
            currentMenu!!.setBackgroundColorValue(menuBackground)
        } else {
            currentMenu!!.setBackgroundRes(menuBackground)
        }
        currentMenu!!.setWidth(menuWidth)
        (currentMenu as SideMenu?)!!.setMode(menuType)
        // Must follow the assignment above, since setMenuOptions ignores the call while
        // currentMenu is null.
        setMenuOptions(items)

        val drawerToggle: DrawerSlideToggle =
            DrawerSlideToggle(activity, drawer, toolbar, moveContent, center, reverseMove)
        drawerToggle.setToolbarNavigationClickListener(View.OnClickListener { v -> toggleDrawer(drawer, v) })
        if (drawer != null) {
            drawer.addDrawerListener(drawerToggle)
        }
        // Run after the listener is added so the toggle's indicator matches the drawer's present
        // open or closed state.
        drawerToggle.syncState()

        if (drawer != null) {
            drawer.setScrimColor(scrimColor)
        }
    }

    /**
     * Closes the start-edge drawer when it is open and opens it otherwise; a null drawer is left
     * alone.
     */
    private fun toggleDrawer(drawer: DrawerLayout?, v: View?) {
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else if (drawer != null) {
            drawer.openDrawer(Gravity.START)
        }
    }

    /**
     * Drawer toggle that, when moveContent is set, also shifts the center view sideways as the
     * drawer slides.
     */
    private class DrawerSlideToggle(
        activity: FragmentActivity?,
        drawer: DrawerLayout?,
        toolbar: Toolbar?,
        moveContent: Boolean,
        center: ViewGroup?,
        reverseMove: Boolean
    ) :
        ActionBarDrawerToggle(activity, drawer, toolbar, R.string.empty, R.string.empty) {
        private val centerView: ViewGroup?
        private val cMoveContent: Boolean
        private val cReverseMove: Boolean

        init {
            centerView = center
            cMoveContent = moveContent
            cReverseMove = reverseMove
        }

        public override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            super.onDrawerSlide(drawerView, slideOffset)
            if (cMoveContent) {
                // The offset runs from 0 closed to 1 open, so a 300 px drawer half open moves the
                // content 150 px right, or -150 px with reverseMove.
                centerView?.setTranslationX(((if (cReverseMove) -1 else 1) * drawerView.getWidth()) * slideOffset)
            }
        }
    }

    /**
     * Only a side menu is refreshed; a bottom menu or no menu is ignored.
     */
    fun refreshSideMenu() {
        if (currentMenu == null) {
            return
        }
        if (isSideMenuShown()) {
            (currentMenu as SideMenu?)!!.refresh()
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Public interface                                                                           //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun setMenuOptions(list: List<Options?>?) {
        if (currentMenu == null) {
            return
        }
        currentMenu!!.setOptions(list)
    }

    /**
     * Prefers the profile image, then the avatar, then an empty string; a URL with no scheme
     * counts as relative and gets ApiUtils.getLanguage() plus "../" or "../avatars/" in front.
     * Title and subtitle stay unchanged.
     */
    fun setProfile(profile: ProfilesResponse.Profile?, name: String?, email: String?) {
        val profileImageUrl = profile?.image?.imageUrl
        val avatarUrl = profile?.avatar?.url
        val imageUrl = if (profileImageUrl != null && profileImageUrl.isNotEmpty()) {
            if (Uri.parse(profileImageUrl).isRelative) ApiUtils.getLanguage() + "../" + profileImageUrl
            else profileImageUrl
        } else if (avatarUrl != null && avatarUrl.toString().isNotEmpty()) {
            if (Uri.parse(avatarUrl).isRelative) ApiUtils.getLanguage() + "../avatars/" + avatarUrl
            else avatarUrl.toString()
        } else {
            ""
        }
        updateMenuTexts(
            null, null, null, imageUrl, name,
            email
        )
    }

    /**
     * Only a side menu takes the list, and it receives an empty list instead when
     * AppConfig.showSocialNetworks is off.
     */
    fun setSocialNetworks(socialNetworks: List<AppiumConfig>) {
        if (isSideMenuShown()) {
            (currentMenu as SideMenu?)!!.setSocialNetworks(if (AppConfig.showSocialNetworks) socialNetworks else ArrayList())
        }
    }

    fun setMenuListener(listener: ConfirmationCallback?) {
        if (currentMenu == null) {
            return
        }
        currentMenu!!.setItemBinder(listener)
    }

    fun setProfileClickListener(listener: ProfileClickListener?) {
        if (currentMenu == null) {
            return
        }
        // Profile clicks exist only on the side menu; with a bottom menu a warning is logged and
        // the listener is dropped.
        if (currentMenu !is SideMenu) {
            Log.w(logTag, "Trying to set a profile click listener on a bottom menu??? Are you stupid?")
            return
        }
        (currentMenu as SideMenu).setProfileClickListener(listener)
    }

    fun selectOption(item: Options?) {
        if (currentMenu == null) {
            return
        }
        currentMenu!!.selectOption(item)
    }


    /**
     * Gives 0 when no menu is attached, the same value as position 0.
     */
    val currentIndex: Int
        get() = if (currentMenu != null) currentMenu!!.selectedPosition else 0

    fun isBottomMenuShown(): Boolean {
        return currentMenu is BottomMenu
    }

    fun isSideMenuShown(): Boolean {
        return currentMenu is SideMenu
    }

    fun showSideMenu(
        activity: FragmentActivity?,
        drawer: DrawerLayout?,
        toolbar: Toolbar?,
        center: ViewGroup?,
        items: List<Options?>?,
        moveContent: Boolean,
        reverseMove: Boolean,
        @ColorInt scrimColor: Int,
        mode: SideMenu.SelectionMode?,
        menuWidth: Int,
        selectedColor: Int,
        selectedTextColor: Int,
        backgroundColor: Int
    ) {
        // The menu is attached only when activity, drawer and center are all present; otherwise
        // currentMenu keeps its old value. Passing true means backgroundColor is used as a color
        // value.
        if (activity != null && drawer != null && center != null) {
            attachSideMenu(
                activity, drawer, toolbar, center, items, moveContent,
                reverseMove, scrimColor, mode, menuWidth, selectedColor, selectedTextColor, backgroundColor, true
            )
        }
    }

    /**
     * Same steps as the side menu without a drawer; the fragment is kept only if it is a
     * BottomMenu.
     */
    fun showBottomMenu(
        activity: FragmentActivity?, container: ViewGroup?, items: List<Options?>?,
        selectedColor: Int, selectedTextColor: Int, background: Int, mode: BottomMenu.OverflowMode?
    ) {
        if (activity != null) {
            BottomMenuFragmentBinding.inflate(activity.getLayoutInflater(), container!!, true)
        }

        currentMenu = if (activity != null) (activity.getSupportFragmentManager()
            .findFragmentById(R.id.fragment)) as? BottomMenu else null
        if (currentMenu == null) {
            return
        }
        currentMenu!!.setSelectedColor(selectedColor)
        currentMenu!!.setSelectedTextColor(selectedTextColor)
        // The bottom menu background is always taken as a colour value, never a resource id.
        currentMenu!!.setBackgroundColorValue(background)
        (currentMenu as BottomMenu?)!!.setMode(mode)
        setMenuOptions(items)
    }

}
