/*
 * Adjusts the margins of login form widgets in place by editing their existing layout params, with
 * sizes read from dimension resources through the application context. Each setter casts the
 * params to the layout type its parent is expected to use and changes nothing when that cast
 * fails. The password field setter acts only on phones and the password layout setter only on
 * tablets.
 */
package uk.brinerix.template.mvp.login

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputLayout

import tv.telequebec.R

import uk.brinerix.template.App

object LoginLayoutHelper {

    /**
     * Read from resources on each access, not cached; getDimension gives pixels as a float and
     * toInt truncates them, so 12.75 becomes 12.
     */
    private val smallMargin: Int
        get() = App.getApp().applicationContext.getResources().getDimension(R.dimen.login_form_small_margin).toInt()

    @JvmStatic
    fun setLoginButtonMargins(loginBt: Button, userType: String?) {
        // If the button's parent is not a LinearLayout, params is null and setMargins below is
        // skipped.
        val params = loginBt.getLayoutParams() as? LinearLayout.LayoutParams
        val margin = smallMargin
        params?.setMargins(margin,
                App.getApp().applicationContext.getResources().getDimension(R.dimen.login_form_btn_margin_top).toInt(),
                margin, 0)
    }

    @JvmStatic
    fun setPasswordFieldMargins(passwordEditText: EditText, userType: String?) {
        // Only phones get these margins; on other devices the field keeps its current ones.
        if (App.isPhone) {
            val params = passwordEditText.getLayoutParams() as? FrameLayout.LayoutParams
            val margin = smallMargin
            params?.setMargins(margin, 0, margin, 0)
        }
    }

    @JvmStatic
    fun setPasswordLayoutMargins(passwordTil: TextInputLayout, userType: String?) {
        if (App.isTablet) {
            val params = passwordTil.getLayoutParams() as? LinearLayout.LayoutParams
            val margin = smallMargin
            params?.setMargins(margin,
                    App.getApp().applicationContext.getResources().getDimension(R.dimen.form_field_margin).toInt(),
                    margin, 0)
        }
    }

    @JvmStatic
    fun setUserNameMargins(userNameEditText: EditText, userType: String?) {
        val params = userNameEditText.getLayoutParams() as? FrameLayout.LayoutParams
        val margin = smallMargin
        params?.setMargins(margin, 0, margin, 0)
    }
}
