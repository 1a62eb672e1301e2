/*
 * Switches the host activity's app bar between a transparent overlay look and the main-coloured
 * look, and also sets orientation and immersive system UI. The constructor captures the window's
 * system UI flags and the app bar elevation, and applyMainToolbar writes those values back. The
 * controller must therefore be built before setupTransparentToolbar or hideSystemUi change them.
 * Each step acts only when the context is a FragmentActivity, or an AppCompatActivity for action
 * bar calls; otherwise it does nothing.
 */
package app.liveplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.details.listener.DetailsEvents
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App

class ActionBarController(private val context: Context) {
    /**
     * Null when the context is not an activity with a window, and then applyMainToolbar leaves the
     * flags alone.
     */
    private val systemUiVisibility: Int?
    private var elevation: Float = 0f

    init {
        val activity = getActivity()
        systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
        // Falls back to 0 when the activity has no app_bar_layout view.
        elevation = getAppBarLayout()?.elevation ?: 0f
    }

    private fun lockOrientation() {
        // Tablets get sensor landscape and phones get sensor portrait.
        setRequestedOrientation(if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    fun setupTransparentToolbar(listener: View.OnClickListener?) {
        val actionBar = getSupportActionBar()
        actionBar?.hide()
        actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        getAppBarLayout()?.elevation = 0.1f
        getAppBarLayout()?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        getToolbar()?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        getToolbar()?.setOnClickListener(listener)
        // Clears the toolbar title only when the context implements DetailsEvents.
        getActionBarHost()?.updateToolbarTitle(null, null, false, false, null)
    }

    fun applyMainToolbar(presenter: BasePresenter) {
        lockOrientation()
        val color = ContextCompat.getColor(context, R.color.mainColor)
        getToolbar()?.setBackgroundColor(color)
        getAppBarLayout()?.setBackgroundColor(color)
        val actionBar = getSupportActionBar()
        actionBar?.setBackgroundDrawable(ColorDrawable(color))
        val settings = presenter.getAppSettings()
        // equals on a null String? receiver returns false here, so missing settings take the else
        // branch and show the action bar.
        if (settings?.menuOrientation.equals("home_c", ignoreCase = true)) {
            getSupportActionBar()?.setDisplayShowHomeEnabled(false)
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        } else {
            getSupportActionBar()?.show()
        }
        // Only the flags captured at construction are restored, not any set since.
        if (systemUiVisibility != null) {
            getActivity()?.window?.decorView?.systemUiVisibility = systemUiVisibility
        }
        getAppBarLayout()?.elevation = elevation
    }

    private fun getActionBarHost(): DetailsEvents? = context as? DetailsEvents

    private fun getAppBarLayout(): View? = getActivity()?.findViewById(R.id.app_bar_layout)

    private fun getAppCompatActivity(): AppCompatActivity? = getActivity() as? AppCompatActivity

    private fun getActivity(): FragmentActivity? = context as? FragmentActivity

    private fun getSupportActionBar(): ActionBar? = getAppCompatActivity()?.supportActionBar

    private fun getToolbar(): View? = getActivity()?.findViewById(R.id.toolbar)

    /**
     * Writes the immersive-sticky fullscreen flags without saving the current ones, so a later
     * applyMainToolbar restores the construction-time values.
     */
    fun hideSystemUi() {
        getActivity()?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    private fun setRequestedOrientation(orientation: Int) {
        getActivity()?.requestedOrientation = orientation
    }
}
