package uk.brinerix.template.jobs

import android.app.Activity
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import uk.brinerix.template.AppStart
import uk.brinerix.template.MainActivity
import uk.brinerix.template.TestApp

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


    /** Taps [text] in the last popup window the app showed. */
    private fun popupClick(text: String) {
        val popup = org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow ?: error("no popup")
        val view = AppStart.find(popup.contentView) { it is android.widget.TextView && it.text.toString() == text }
            ?: error("no \"$text\" in popup " + AppStart.texts(popup.contentView))
        view.performClick()
        AppStart.waitFor { true }
    }

    /** Signs in with the viewer account, up to the main screen. */
    private fun signIn() = AppStart.signIn("viewer@example.com", "Viewer#2024", "Vera")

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
        assertTrue(server.requests().any { it.startsWith("GET /static/faq") })
    }

    /** Job 16: the server's languages are listed; choosing one reloads the app in it. */
    @Test
    fun changingTheLanguageReloadsTheAppInIt() {
        val main = openSettings()
        val list = AppStart.open(main, "Change language")
        AppStart.waitFor { AppStart.texts(list).containsAll(listOf("English", "Français", "Español")) }
        AppStart.click(list, "Français")
        popupClick("Button continue")
        val reloaded = AppStart.follow(list) { it is MainActivity }
        AppStart.waitFor { AppStart.texts(reloaded).containsAll(listOf("Accueil", "Films", "Séries")) }
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.substringBefore('?').endsWith("/language") })
        assertTrue(server.requests().any { it.startsWith("GET /menus/1?") && it.contains("lv=fr") })
    }

    /** Job 20: the about page shows the version and this device; holding the logo turns on testing mode. */
    @Test
    fun aboutShowsVersionAndDeviceAndHoldingTheLogoEnablesTestingMode() {
        val about = AppStart.open(openSettings(), "Screen about")
        AppStart.waitFor { AppStart.texts(about).contains(android.os.Build.MODEL) }
        assertTrue(AppStart.texts(about).containsAll(listOf("1.0.66 - P.469649719", android.os.Build.MANUFACTURER)))
        val binding = about.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(about) as app.databinding.ToolbarLayoutBinding
        val logo = binding.imageView
        val down = android.os.SystemClock.uptimeMillis()
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        logo.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 5000, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        AppStart.waitFor { true }
        assertEquals("About testing mode enabled message", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** Another device signs in to the same account (a plain token request to the server). */
    private fun signInElsewhere(duid: String, password: String = "Viewer%232024") {
        val http = AppStart.call("POST", "oauth/token?device_type=android_tv&duid=$duid", "grant_type=password&username=viewer%40example.com&password=$password")
        check(http.responseCode == 200) { "sign-in elsewhere: ${http.responseCode}" }
    }

    /** Job 18: the downloads settings' Wi-Fi only switch is kept in the app's preferences. */
    @Test
    fun downloadsWifiOnlySwitchIsStored() {
        val downloads = AppStart.open(openSettings(signIn()), "Downloads")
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
        val account = AppStart.open(openSettings(signIn()), "My account")
        AppStart.waitFor { AppStart.texts(account).containsAll(listOf("Vera", "Switch profile", "Change password", "Devices", "Manage subscription", "Delete account")) }
        AppStart.click(account, "Delete account")
        popupClick("Yes")
        AppStart.waitFor { server.requests().any { it.startsWith("POST /account/") && it.contains("/forget_user") } }
        AppStart.waitFor { true }
        // The account is gone: signing in with it is refused.
        val http = java.net.URL(server.baseUrl() + "oauth/token?device_type=android_tv&duid=check").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("grant_type=password&username=viewer%40example.com&password=Viewer%232024".toByteArray()) }
        assertEquals(401, http.responseCode)
    }

    /** Job 15: the devices list shows the account's live sessions; removing another device logs it out. */
    @Test
    fun devicesListsLiveSessionsAndLogsOneOut() {
        signInElsewhere("livingroom42")
        val account = AppStart.open(openSettings(signIn()), "My account")
        AppStart.waitFor { AppStart.texts(account).contains("Devices") }
        AppStart.click(account, "Devices")
        val devices = AppStart.launch(org.robolectric.Shadows.shadowOf(account).nextStartedActivityForResult.intent)
        AppStart.waitFor { AppStart.texts(devices).contains("android_tv room42") }
        assertTrue(AppStart.texts(devices).any { it.startsWith("Device active now") })
        val row = AppStart.find(devices.window.decorView) { v -> v is android.view.ViewGroup && v.id != tv.telequebec.R.id.devices_rv &&
            AppStart.texts(v).contains("android_tv room42") && AppStart.find(v) { it.id == tv.telequebec.R.id.delete_image_view } != null &&
            AppStart.texts(v).none { it.startsWith("Device active now") } }!!
        AppStart.find(row) { it.id == tv.telequebec.R.id.delete_image_view }!!.performClick()
        AppStart.waitFor { server.requests().any { it.startsWith("DELETE /account/") && it.contains("/logout") } }
        AppStart.waitFor { "android_tv room42" !in AppStart.texts(devices) && AppStart.texts(devices).any { it.startsWith("Device active now") } }
    }

    /** Job 19: change password sends the old and new password; the account then signs in with the new one. */
    @Test
    fun changePasswordTakesEffectOnTheServer() {
        val account = AppStart.open(openSettings(signIn()), "My account")
        val form = AppStart.open(account, "Change password")
        AppStart.fill(form.window.decorView, "Viewer#2024", "Fresh#2025")
        AppStart.click(form, "Change")
        AppStart.waitFor { form.isFinishing }
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.contains("/password") })
        signInElsewhere("phone2", "Fresh%232025")
    }

    /** Jobs 17 and 19: parental controls' Change PIN replaces the account's PIN (old 1234) on the server. */
    @Test
    fun parentalControlsChangePin() {
        val account = AppStart.open(openSettings(signIn()), "My account")
        val controls = AppStart.open(account, "My account parental controls")
        AppStart.waitFor { AppStart.texts(controls).contains("Change pin") }
        assertEquals("Reset pin", controls.findViewById<android.widget.Button>(tv.telequebec.R.id.reset_pin_bt).text.toString())
        AppStart.click(controls, "Change pin")
        val form = AppStart.next(controls)
        AppStart.fill(form.window.decorView, "1234", "5678")
        AppStart.click(form, "Change")
        AppStart.waitFor { form.isFinishing }
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.contains("/norvaren") })
    }

    /** Job 21: a redirect menu option ("self") opens its page inside the app's WebView. */
    @Test
    fun redirectOptionOpensTheExternalPageInTheAppsWebView() {
        val main = AppStart.browse(AppStart.startApp("DEMO"))
        AppStart.waitFor { AppStart.texts(main).contains("More") }
        AppStart.drainStarts(main)
        AppStart.more(main, "Website")
        val page = AppStart.next(main)
        assertTrue(page is uk.brinerix.template.mvp.externalWebPage.ExternalWebPageActivity)
        val web = AppStart.find(page.window.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        AppStart.waitFor { org.robolectric.Shadows.shadowOf(web).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "static/about", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        assertEquals("Website", page.title)
    }

    /** Job 17: an age rating chosen for the profile is saved on the server after the PIN is given. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun parentalControlsSaveTheProfilesAgeRatingWithThePin() {
        val account = AppStart.open(openSettings(signIn()), "My account")
        val controls = AppStart.open(account, "My account parental controls")
        AppStart.waitFor { AppStart.texts(controls).containsAll(listOf("U", "PG", "12", "15", "18")) }
        AppStart.click(controls, "15")
        AppStart.click(controls, "Save")
        val popup = org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        AppStart.fill(popup.contentView, "1234")
        popupClick("Confirm")
        AppStart.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Age rating saved for Vera" }
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.contains("/parental_control") })
    }

    /** Job 17: Reset PIN asks the server to recover the PIN, which mails the account. */
    @Test
    fun parentalControlsRecoverThePin() {
        val account = AppStart.open(openSettings(signIn()), "My account")
        val controls = AppStart.open(account, "My account parental controls")
        AppStart.waitFor { AppStart.texts(controls).contains("Reset pin") }
        // The reset button is the one the screen dispatches on as reset_pin_bt.
        controls.findViewById<android.view.View>(tv.telequebec.R.id.reset_pin_bt).performClick()
        AppStart.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("Email was sent") == true }
        assertTrue(server.requests().any { it.startsWith("PUT /account/") && it.contains("/recover_norvaren") })
    }

    /** Job 10: my account's profile management opens a profile to edit; deleting it removes it on the server. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun manageProfilesDeletesAProfile() {
        val account = AppStart.open(openSettings(signIn()), "My account")
        val profiles = AppStart.open(account, "My account manager profiles")
        val edit = AppStart.open(profiles, "Kids")
        AppStart.waitFor { AppStart.texts(edit).containsAll(listOf("Kids", "My account change info", "Delete profile")) }
        AppStart.click(edit, "Delete profile")
        popupClick("Yes")
        AppStart.waitFor { edit.isFinishing }
        assertTrue(server.requests().any { it.startsWith("DELETE /account/") && it.contains("profile_id=12") })
        val again = AppStart.launch(profiles.intent)
        AppStart.waitFor { AppStart.texts(again).contains("Vera") }
        assertTrue("Kids" !in AppStart.texts(again))
    }

    /** Job 13: a backend whose settings page is a grid shows the settings as tiles; a tile opens its page. */
    @Test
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
        val account = AppStart.open(openSettings(signIn()), "My account")
        val form = AppStart.open(account, "My account change info")
        assertTrue(AppStart.texts(form).toString(), AppStart.texts(form).contains("Vera Viewer"))
        (AppStart.find(form.window.decorView) { it is EditText && it.text.toString() == "viewer@example.com" } as EditText).setText("vera@example.com")
        AppStart.click(form, "Save")
        AppStart.waitFor { form.isFinishing }
        // The account now signs in with the new e-mail.
        val http = java.net.URL(server.baseUrl() + "oauth/token?device_type=android_tv&duid=check").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("grant_type=password&username=vera%40example.com&password=Viewer%232024".toByteArray()) }
        assertEquals(200, http.responseCode)
    }
}
