package uk.brinerix.template.jobs

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import tv.telequebec.R
import uk.brinerix.template.AppStart
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.asked
import uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {

    // A fresh server per test: several tests change the account (password, PIN, deletion).
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = AppStart.server()
    }

    @After
    fun stopServer() = server.stop()

    /** Browses to the main screen and opens Settings from the bottom menu's "More". */
    private fun openSettings(main: MainActivity = AppStart.browse(AppStart.startApp("DEMO"))): MainActivity {
        AppStart.more(main, "Settings")
        AppStart.waitFor { main.supportFragmentManager.fragments.any { it is settings.SettingsFragment } && AppStart.texts(main).contains("Help") }
        return main
    }

    /** Another device's sign-in to an account (a plain token request to the server): the server's answer code. */
    private fun signInElsewhere(duid: String, user: String = "viewer", password: String = "Viewer%232024") =
        AppStart.call("POST", "oauth/token?device_type=android_tv&duid=$duid", "grant_type=password&username=$user%40example.com&password=$password").responseCode

    @Test
    fun settingsListOpensStaticPagesFromTheServer() {
        val main = openSettings()
        val rows = AppStart.texts(main)
        for (row in listOf("Sign in", "Change language", "Terms and conditions", "Privacy policy", "FAQ", "Help")) {
            assertTrue(row, rows.contains(row))
        }
        val terms = AppStart.open(main, "Terms and conditions")
        assertTrue(terms is uk.brinerix.template.mvp.settings.staticpages.StaticActivity)
        AppStart.waitFor { AppStart.texts(terms).any { it.contains("Use of this stand-in service is for testing only.") } }
        terms.finish()
        val faq = AppStart.open(main, "FAQ")
        AppStart.waitFor { AppStart.texts(faq).any { it.contains("Q: How do I sign in? A: Use the test account.") } }
        assertTrue(server.asked("GET /static/faq"))
    }

    /** Job 16: the server's languages are listed; choosing one reloads the app in it. */
    @Test
    fun changingTheLanguageReloadsTheAppInIt() {
        val main = openSettings()
        val list = AppStart.open(main, "Change language")
        AppStart.waitFor(list, "English", "Français", "Español")
        AppStart.click(list, "Français")
        AppStart.clickPopup("Button continue")
        val reloaded = AppStart.follow(list) { it is MainActivity }
        AppStart.waitFor(reloaded, "Accueil", "Films", "Séries")
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.substringBefore('?').endsWith("/language") })
        assertTrue(server.asked("GET /menus/1?", "lv=fr"))
    }

    /** Job 20: the about page shows the version and this device; holding the logo turns on testing mode. */
    @Test
    fun aboutShowsVersionAndDeviceAndHoldingTheLogoEnablesTestingMode() {
        val about = AppStart.open(openSettings(), "Screen about")
        AppStart.waitFor(about, android.os.Build.MODEL)
        assertTrue(AppStart.texts(about).containsAll(listOf("1.0.66 - P.469649719", android.os.Build.MANUFACTURER)))
        val binding = about.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(about) as app.databinding.ToolbarLayoutBinding
        val logo = binding.imageView
        val down = android.os.SystemClock.uptimeMillis()
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 5000, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        AppStart.waitFor { true }
        assertEquals("About testing mode enabled message", ShadowToast.getTextOfLatestToast())
    }

    /** Job 18: the downloads settings' Wi-Fi only switch is kept in the app's preferences. */
    @Test
    fun downloadsWifiOnlySwitchIsStored() {
        val downloads = AppStart.open(openSettings(AppStart.signIn()), "Downloads")
        assertTrue(AppStart.texts(downloads).contains("Wifi only"))
        val switch = AppStart.find(downloads.window.decorView) { it is android.widget.CompoundButton } as android.widget.CompoundButton
        val before = app.utils.PreferencesStore.getWifiOnly()
        switch.performClick()
        AppStart.waitFor { true }
        assertEquals(!before, app.utils.PreferencesStore.getWifiOnly())
        switch.performClick()
        AppStart.waitFor { true }
        assertEquals(before, app.utils.PreferencesStore.getWifiOnly())
    }

    /** Job 14: my account shows the signed-in profile and its actions; deleting the account removes it on the server. */
    @Test
    fun myAccountShowsTheProfileAndDeletesTheAccount() {
        val account = AppStart.myAccount()
        AppStart.waitFor(account, "Vera", "Switch profile", "Change password", "Devices", "Manage subscription", "Delete account")
        AppStart.click(account, "Delete account")
        AppStart.clickPopup("Yes")
        AppStart.waitFor { server.asked("POST /account/", "/forget_user") }
        AppStart.waitFor { true }
        // The account is gone: signing in with it is refused.
        assertEquals(401, signInElsewhere("check"))
    }

    /** Job 15: the devices list shows the account's live sessions; removing another device logs it out. */
    @Test
    fun devicesListsLiveSessionsAndLogsOneOut() {
        assertEquals(200, signInElsewhere("livingroom42"))
        val account = AppStart.myAccount()
        AppStart.waitFor(account, "Devices")
        AppStart.click(account, "Devices")
        val devices = AppStart.launch(shadowOf(account).nextStartedActivityForResult.intent)
        AppStart.waitFor(devices, "android_tv room42")
        assertTrue(AppStart.texts(devices).any { it.startsWith("Device active now") })
        val row = AppStart.find(devices.window.decorView) { v -> v is android.view.ViewGroup && v.id != R.id.devices_rv &&
            AppStart.texts(v).contains("android_tv room42") && AppStart.find(v) { it.id == R.id.delete_image_view } != null &&
            AppStart.texts(v).none { it.startsWith("Device active now") } }!!
        AppStart.find(row) { it.id == R.id.delete_image_view }!!.performClick()
        AppStart.waitFor { server.asked("DELETE /account/", "/logout") }
        AppStart.waitFor { "android_tv room42" !in AppStart.texts(devices) && AppStart.texts(devices).any { it.startsWith("Device active now") } }
    }

    /** Job 19: change password sends the old and new password; the account then signs in with the new one. */
    @Test
    fun changePasswordTakesEffectOnTheServer() {
        val form = AppStart.open(AppStart.myAccount(), "Change password")
        AppStart.fill(form.window.decorView, "Viewer#2024", "Fresh#2025")
        AppStart.click(form, "Change")
        AppStart.waitFor { form.isFinishing }
        assertTrue(server.asked("PUT /account/", "/password"))
        assertEquals(200, signInElsewhere("phone2", password = "Fresh%232025"))
    }

    /** Jobs 17 and 19: parental controls' Change PIN replaces the account's PIN (old 1234) on the server. */
    @Test
    fun parentalControlsChangePin() {
        val controls = AppStart.open(AppStart.myAccount(), "My account parental controls")
        AppStart.waitFor(controls, "Change pin")
        assertEquals("Reset pin", controls.findViewById<android.widget.Button>(R.id.reset_pin_bt).text.toString())
        AppStart.click(controls, "Change pin")
        val form = AppStart.next(controls)
        AppStart.fill(form.window.decorView, "1234", "5678")
        AppStart.click(form, "Change")
        AppStart.waitFor { form.isFinishing }
        assertTrue(server.asked("PUT /account/", "/norvaren"))
    }

    /** Job 21: a redirect menu option ("self") opens its page inside the app's WebView. */
    @Test
    fun redirectOptionOpensTheExternalPageInTheAppsWebView() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.more(main, "Website")
        // Starts still pending from the main screen's own start are left aside.
        val page = AppStart.launch(AppStart.started(main, ExternalWebPageActivity::class.java, 20000)!!)
        val web = AppStart.find(page.window.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        AppStart.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "static/about", shadowOf(web).lastLoadedUrl)
        assertEquals("Website", page.title)
    }

    /** Job 17: an age rating chosen for the profile is saved on the server after the PIN is given. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun parentalControlsSaveTheProfilesAgeRatingWithThePin() {
        val controls = AppStart.open(AppStart.myAccount(), "My account parental controls")
        AppStart.waitFor(controls, "U", "PG", "12", "15", "18")
        AppStart.click(controls, "15")
        AppStart.click(controls, "Save")
        AppStart.fill(AppStart.popup().contentView, "1234")
        AppStart.clickPopup("Confirm")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "Age rating saved for Vera" }
        assertTrue(server.asked("PUT /account/", "/parental_control"))
    }

    /** Job 17: Reset PIN asks the server to recover the PIN, which mails the account. */
    @Test
    fun parentalControlsRecoverThePin() {
        val controls = AppStart.open(AppStart.myAccount(), "My account parental controls")
        AppStart.waitFor(controls, "Reset pin")
        // The reset button is the one the screen dispatches on as reset_pin_bt.
        controls.findViewById<android.view.View>(R.id.reset_pin_bt).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Email was sent") == true }
        assertTrue(server.asked("PUT /account/", "/recover_norvaren"))
    }

    /** Job 10: my account's profile management opens a profile to edit; deleting it removes it on the server. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun manageProfilesDeletesAProfile() {
        val profiles = AppStart.open(AppStart.myAccount(), "My account manager profiles")
        val edit = AppStart.open(profiles, "Kids")
        AppStart.waitFor(edit, "Kids", "My account change info", "Delete profile")
        AppStart.click(edit, "Delete profile")
        AppStart.clickPopup("Yes")
        AppStart.waitFor { edit.isFinishing }
        assertTrue(server.asked("DELETE /account/", "profile_id=12"))
        val again = AppStart.launch(profiles.intent)
        AppStart.waitFor(again, "Vera")
        assertTrue("Kids" !in AppStart.texts(again))
    }

    /** Job 13: a backend whose settings page is a grid shows the settings as tiles; a tile opens its page. */
    @Test
    @Config(qualifiers = "h1000dp") // the last row of tiles on screen
    fun dynamicSettingsPageOpensItsSubPages() {
        val main = AppStart.browse(AppStart.startApp("CAROUSEL"))
        AppStart.more(main, "Settings")
        AppStart.waitFor { main.supportFragmentManager.fragments.any { it is app.ui.binding.DynamicContentFragment } && AppStart.texts(main).contains("Help") }
        val faq = AppStart.open(main, "FAQ")
        AppStart.waitFor { AppStart.texts(faq).any { it.contains("Q: How do I sign in? A: Use the test account.") } }
    }

    /** Job 19: change info shows the account holder's names and saves a new e-mail on the server. */
    @Test
    fun changeInfoShowsTheNamesAndSavesTheEmail() {
        val form = AppStart.open(AppStart.myAccount(), "My account change info")
        assertTrue(AppStart.texts(form).toString(), AppStart.texts(form).contains("Vera Viewer"))
        (AppStart.find(form.window.decorView) { it is EditText && it.text.toString() == "viewer@example.com" } as EditText).setText("vera@example.com")
        AppStart.click(form, "Save")
        AppStart.waitFor { form.isFinishing }
        // The account now signs in with the new e-mail.
        assertEquals(200, signInElsewhere("check", "vera"))
    }
}
