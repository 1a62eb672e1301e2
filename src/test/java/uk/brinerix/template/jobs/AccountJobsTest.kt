package uk.brinerix.template.jobs

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import app.api2.ApiUtils
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.AppStart
import uk.brinerix.template.ServerTest
import uk.brinerix.template.LaunchScreenActivity
import uk.brinerix.template.TestApp
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationActivity
import uk.brinerix.template.mvp.landingscreen.LandingScreenActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.splashscreen.SplashScreenActivity
import uk.brinerix.template.mvp.profiles.createprofile.CreateProfileActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity

/** Account jobs (2, 3, 7-12), each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : ServerTest() {

    private fun typeIn(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** Job 2: a wrong code shows "invalid app code" and stays on the form; the right one goes on. */
    @Test
    fun appCodeFormRejectsWrongCodeThenAcceptsDemo() {
        AppStart.installPlayServices()
        val launcher = AppStart.launch(AppStart.launcher())
        AppStart.waitFor { launcher.findViewById<EditText>(R.id.app_code_edit_text) != null }
        typeIn(launcher, R.id.app_code_edit_text, "NOPE")
        launcher.findViewById<Button>(R.id.confirm_button).performClick()
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid app code", ShadowToast.getTextOfLatestToast())
        assertTrue(!launcher.isFinishing)
        assertEquals("App code", launcher.findViewById<EditText>(R.id.app_code_edit_text).hint.toString())
        assertEquals("Confirm", launcher.findViewById<Button>(R.id.confirm_button).text.toString())
        typeIn(launcher, R.id.app_code_edit_text, "DEMO")
        launcher.findViewById<Button>(R.id.confirm_button).performClick()
        assertTrue(AppStart.next(launcher) is SplashScreenActivity)
        AppStart.waitFor { ApiUtils.getLanguage() == server.baseUrl() }
    }

    /** Job 3: with the API picker on, the restarted app lists the backends; search and choose one. */
    @Test
    fun apiPickerChoosesAnotherBackend() {
        App.apiChooserEnabled = true
        try {
            val picker = { it: Activity -> it is LaunchScreenActivity && it.findViewById<EditText>(R.id.search_tiet) != null }
            var screen = AppStart.startApp("DEMO") { picker(it) || (it !is LaunchScreenActivity && it !is SplashScreenActivity) }
            // The next start (or the first start's restart) shows the picker.
            if (!picker(screen)) {
                screen = AppStart.launch(AppStart.launcher())
            }
            AppStart.waitFor { picker(screen) }
            AppStart.waitFor { AppStart.texts(screen.window.decorView).containsAll(listOf("Europe", "Testing")) }
            typeIn(screen, R.id.search_tiet, "kids")
            AppStart.waitFor { "Stand-in Kids" in AppStart.texts(screen.window.decorView) }
            assertTrue("Europe" !in AppStart.texts(screen.window.decorView))
            AppStart.click(screen, "Stand-in Kids")
            assertEquals(server.baseUrl() + "kids/", ApiUtils.getLanguage())
            val before = server.requests().size
            assertTrue(AppStart.next(screen) is SplashScreenActivity)
            // The app's next calls go to the chosen backend.
            AppStart.waitFor { server.requests().drop(before).any { it.startsWith("GET /kids/languages/strings") } }
        } finally {
            App.apiChooserEnabled = false
            App.beaconEnabled = false
        }
    }

    /** Job 7: Sign in with e-mail and password; the app restarts signed in and asks for a profile. */
    @Test
    fun loginWithEmailAndPasswordLeadsToTheProfiles() {
        val profiles = signedIn("viewer@example.com", "Viewer#2024")
        assertTrue(server.requests().any { it.startsWith("POST /oauth/token") })
        val texts = AppStart.texts(profiles.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Vera", "Kids")))
    }

    /** Job 10: choosing a profile makes it the current one (read with its own token). */
    @Test
    fun selectProfileMakesItCurrent() {
        val profiles = signedIn("viewer@example.com", "Viewer#2024")
        AppStart.click(profiles, "Kids")
        AppStart.waitFor { profiles.isFinishing }
        assertEquals("Kids", BasePresenter.getInstance().profile?.name)
    }

    /** Job 10: Add profile creates one on the server, listed afterwards. */
    @Test
    fun createProfile() {
        val profiles = signedIn("viewer@example.com", "Viewer#2024")
        AppStart.drainStarts(profiles)
        AppStart.click(profiles, "Add profile")
        val create = AppStart.follow(profiles) { it is CreateProfileActivity }
        AppStart.fill(create.window.decorView, "Grandpa")
        AppStart.click(create, "Confirm")
        AppStart.waitFor { create.isFinishing }
        assertTrue(server.requests().any { it.startsWith("POST /account/") && it.contains("/profiles") })
        AppStart.drainStarts(create)
        val again = AppStart.launch(profiles.intent)
        AppStart.waitFor { "Grandpa" in AppStart.texts(again.window.decorView) }
    }

    /** Job 11: both Sign outs (My account's, the profile screen's) end the session; the latter restarts the app. */
    @Test
    fun signOut() {
        val main = AppStart.signIn("viewer@example.com", "Viewer#2024", "Vera")
        AppStart.more(main, "Settings")
        val account = AppStart.open(main, "My account")
        var token = BasePresenter.getInstance().userId
        AppStart.waitFor { "Sign out" in AppStart.texts(account) }
        AppStart.click(account, "Sign out")
        AppStart.click(shadowOf(account.application).latestPopupWindow.contentView, "Yes")
        AppStart.waitFor { !BasePresenter.getInstance().isLoggedIn }
        assertEquals(401, AppStart.call("GET", "account/$token/live_sessions", null, token).responseCode)
        AppStart.settle()
        AppStart.drainStarts(account)
        val profiles = signedIn("viewer@example.com", "Viewer#2024", AppStart.follow(AppStart.launch(AppStart.launcher())) { it is LandingScreenActivity })
        token = BasePresenter.getInstance().userId
        AppStart.click(profiles, "Sign out")
        val restart = AppStart.startsUntil(profiles) { it.component?.className == LaunchScreenActivity::class.java.name }.last()
        assertTrue(!BasePresenter.getInstance().isLoggedIn)
        assertEquals(401, AppStart.call("GET", "account/$token/live_sessions", null, token).responseCode)
        AppStart.drainStarts(profiles)
        val landing = AppStart.follow(AppStart.launch(restart)) { it is LandingScreenActivity }
        AppStart.waitFor { "Sign in" in AppStart.texts(landing.window.decorView) }
    }

    /** Job 9: Create account registers a new account with the server, after the terms and privacy pages. */
    @Test
    fun registerNewAccount() {
        val landing = AppStart.startApp("DEMO")
        AppStart.click(landing, "Create account")
        val register = AppStart.follow(landing) { it is RegisterActivity }
        AppStart.waitFor { "Sign up" in AppStart.texts(register.window.decorView) }
        // The agreement's links open the terms and privacy pages.
        AppStart.waitFor { AppStart.texts(register.window.decorView).any { it.startsWith("I agree") } }
        val agreement = AppStart.find(register.window.decorView) { it is android.widget.TextView && it.text.startsWith("I agree") } as android.widget.TextView
        val links = (agreement.text as android.text.Spanned).getSpans(0, agreement.text.length, android.text.style.ClickableSpan::class.java)
        val pages = links.map { link ->
            link.onClick(agreement)
            val page = AppStart.next(register)
            AppStart.waitFor { page.title.toString() !in listOf("TV App", "") } // the page's title, once it has loaded
            page.title.toString()
        }
        assertEquals(listOf("Terms and conditions", "Privacy policy"), pages)
        // A taken e-mail: the server's refusal shows.
        AppStart.fill(register.window.decorView, "Nina", "viewer@example.com", "Nina#2024")
        register.findViewById<android.view.View>(R.id.register_bt).performClick()
        AppStart.waitFor { shadowOf(register.application).latestPopupWindow?.let { "An account with this e-mail exists already" in AppStart.texts(it.contentView) } == true }
        shadowOf(register.application).latestPopupWindow.dismiss()
        AppStart.fill(register.window.decorView, "Nina", "nina@example.com", "Nina#2024")
        register.findViewById<android.view.View>(R.id.register_bt).performClick()
        val profiles = profilesAfterRestart(register)
        assertTrue(server.requests().any { it.startsWith("POST /account/register") })
        assertTrue("Nina" in AppStart.texts(profiles.window.decorView))
    }

    /** Job 12: the biometric check offered after login; three failed tries leave only sign-out. */
    @Test
    fun biometricRetriesThenSignOut() {
        val login = AppStart.login()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            login.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        ).setCanAuthenticate(true)
        AppStart.logIn(login, "viewer@example.com", "Viewer#2024")
        AppStart.waitFor { shadowOf(login.application).latestPopupWindow?.let { "Yes" in AppStart.texts(it.contentView) } == true }
        AppStart.click(shadowOf(login.application).latestPopupWindow.contentView, "Yes")
        val check = AppStart.launch(AppStart.started(login) { it.component?.className == BiometricAuthenticationActivity::class.java.name }!!)
        val toasts = mutableListOf<String?>()
        repeat(3) {
            check.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
            toasts.add(ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        assertEquals(listOf("Try again", "Try again", null), toasts)
        val popup: android.widget.PopupWindow = shadowOf(login.application).latestPopupWindow
        val signOut = AppStart.find(popup.contentView) { it is android.widget.TextView && it.text.toString() == "Sign out" }!!
        signOut.performClick()
        AppStart.waitFor { server.requests().any { it.startsWith("DELETE /account/") && it.contains("/logout") } && !BasePresenter.getInstance().isLoggedIn }
    }

    /** Job 7: a wrong password is refused by the server and shown; the user stays signed out. */
    @Test
    fun loginWithWrongPasswordShowsTheError() {
        val login = AppStart.login()
        AppStart.logIn(login, "viewer@example.com", "nope")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast())
        assertTrue(!login.isFinishing && !BasePresenter.getInstance().isLoggedIn)
    }

    /** Job 8: Facebook sign-in sends the SDK's current token (set here as the SDK stores it) to the server. */
    @Test
    fun facebookLoginSignsIn() {
        val landing = AppStart.startApp("DEMO")
        // Without a token the tap opens the SDK's own login screen.
        AppStart.click(landing, "f Login with facebook")
        assertEquals("com.facebook.FacebookActivity", shadowOf(landing).nextStartedActivityForResult.intent.component?.className)
        // A token the server refuses: its answer shows.
        com.facebook.AccessToken.setCurrentAccessToken(com.facebook.AccessToken("fb-stale", "0", "1", null, null, null, null, null, null, null))
        AppStart.click(landing, "f Login with facebook")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast()?.endsWith("could not be verified") == true }
        com.facebook.AccessToken.setCurrentAccessToken(
            com.facebook.AccessToken("fb-viewer-token", "0", "1", null, null, null, null, null, null, null)
        )
        AppStart.click(landing, "f Login with facebook")
        val profiles = profilesAfterRestart(landing)
        assertTrue(server.requests().any { it.startsWith("POST /account/social_login") })
        assertTrue(AppStart.texts(profiles.window.decorView).containsAll(listOf("Vera", "Kids")))
    }

    /** Job 8: on an OpenID backend, Sign in hands AppAuth the provider's authorization request. */
    @Test
    fun openIdLoginStartsTheAppAuthRequest() {
        val landing = AppStart.startApp("OPENID")
        // A browser on the device, as AppAuth looks for one.
        val browser = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
            filter = android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            }
        }
        shadowOf(landing.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.android.browser"
            @Suppress("DEPRECATION")
            signatures = arrayOf(android.content.pm.Signature("00"))
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.android.browser" }
        })
        shadowOf(landing.packageManager).addResolveInfoForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.browser"),
            android.content.pm.ResolveInfo().apply {
                serviceInfo = android.content.pm.ServiceInfo().apply { packageName = "com.android.browser"; name = "Tabs" }
            }
        )
        shadowOf(landing.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), browser
        )
        // Its Custom Tabs service answers every call with success.
        shadowOf(landing.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.browser"),
            android.content.ComponentName("com.android.browser", "Tabs"),
            object : android.os.Binder() {
                override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int): Boolean {
                    if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
                    reply?.writeNoException()
                    reply?.writeInt(1)
                    return true
                }
            }
        )
        AppStart.click(landing, "Sign in")
        val oauth = AppStart.follow(landing) { it is OAuthEmptyActivity }
        val started = AppStart.startsUntil(oauth) { it.component?.className == "net.openid.appauth.AuthorizationManagementActivity" }.last()
        @Suppress("DEPRECATION")
        val page = (started.getParcelableExtra<Intent>("authIntent"))!!.data.toString()
        assertTrue(page, page.startsWith(server.baseUrl() + "openid/oauth/authorize?"))
        assertTrue(page, page.contains("client_id=app-client") && page.contains("prompt=login"))
    }

    /** Job 3: choosing another backend while signed in signs out and restarts the app. */
    @Test
    fun apiPickerChangeWhileSignedInSignsOutAndRestarts() {
        AppStart.signIn("viewer@example.com", "Viewer#2024", "Vera")
        App.apiChooserEnabled = true
        try {
            val picker = AppStart.launch(AppStart.launcher())
            AppStart.waitFor { "Europe" in AppStart.texts(picker.window.decorView) }
            typeIn(picker, R.id.search_tiet, "kids")
            AppStart.waitFor { "Stand-in Kids" in AppStart.texts(picker.window.decorView) }
            AppStart.click(picker, "Stand-in Kids")
            val restart = AppStart.started(picker) { it.component?.className == LaunchScreenActivity::class.java.name }
            assertTrue(restart != null)
            assertTrue(!BasePresenter.getInstance().isLoggedIn)
            assertEquals(server.baseUrl() + "kids/", ApiUtils.getLanguage())
            // The restarted app's calls go to the chosen backend.
            App.apiChooserEnabled = false
            val before = server.requests().size
            AppStart.next(AppStart.launch(restart!!))
            AppStart.waitFor { server.requests().drop(before).any { it.startsWith("GET /kids/languages/strings") } }
        } finally {
            App.apiChooserEnabled = false
            App.beaconEnabled = false
        }
    }

    /** Job 7: Forgot password mails a reset token; with it and a new password, the account signs in anew. */
    @Test
    fun passwordResetWithTheMailedToken() {
        val login = AppStart.login()
        AppStart.waitFor { AppStart.texts(login.window.decorView).isNotEmpty() }
        login.findViewById<android.view.View>(R.id.forgot_password_label_tv).performClick()
        val app = shadowOf(login.application)
        val ask = app.latestPopupWindow
        AppStart.fill(ask.contentView, "premium@example.com")
        // The stand-in server "mails" the token by printing it.
        val mail = java.io.ByteArrayOutputStream()
        val out = System.out
        System.setOut(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { out.write(b); mail.write(b) }
        }, true))
        try {
            AppStart.click(ask.contentView, "Confirm")
            AppStart.waitFor { app.latestPopupWindow !== ask }
        } finally {
            System.setOut(out)
        }
        AppStart.fill(app.latestPopupWindow.contentView, Regex("rst\\w+").find(mail.toString())!!.value, "Fresh#2025")
        AppStart.click(app.latestPopupWindow.contentView, "Confirm")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "Password changed" }
        AppStart.logIn(login, "premium@example.com", "Fresh#2025")
        AppStart.startsUntil(login) { it.component?.className == LaunchScreenActivity::class.java.name }
        assertTrue(BasePresenter.getInstance().isLoggedIn)
    }

    /** Signs in and follows the app's restart up to the profile screen. */
    private fun signedIn(email: String, password: String, landing: Activity = AppStart.startApp("DEMO")): Activity {
        val login = AppStart.login(landing)
        AppStart.logIn(login, email, password)
        return profilesAfterRestart(login)
    }

    /** Follows the app's restart after signing in (new cache keys) up to the profile screen. */
    private fun profilesAfterRestart(login: Activity): Activity {
        val first = AppStart.follow(AppStart.launch(AppStart.restart(login))) { it is SelectProfileActivity }
        // Let the restart's own work end, then show the screen afresh.
        AppStart.settle()
        AppStart.drainStarts(first)
        val profiles = AppStart.launch(first.intent)
        AppStart.waitFor { "Add profile" in AppStart.texts(profiles.window.decorView) }
        return profiles
    }

    /** Job 10: a profile's edit screen renames it and changes its avatar, both saved on the server. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun renameProfileAndChangeItsImage() {
        val main = AppStart.signIn("viewer@example.com", "Viewer#2024", "Vera")
        AppStart.more(main, "Settings")
        val account = AppStart.open(main, "My account")
        val profiles = AppStart.open(account, "My account manager profiles")
        AppStart.waitFor { AppStart.texts(profiles).contains("Kids") }
        try {
            val edit = AppStart.open(profiles, "Kids")
            AppStart.waitFor { AppStart.texts(edit).containsAll(listOf("Rename", "Change image")) }
            val rename = AppStart.open(edit, "Rename")
            val name = AppStart.find(rename.window.decorView) { it is EditText } as EditText
            AppStart.waitFor { name.text.toString() == "Kids" }
            name.setText("Kiddo")
            AppStart.click(rename, "Save")
            // The rename screen opens the edit screen again, with the new name.
            val edited = AppStart.next(rename)
            AppStart.waitFor { AppStart.texts(edited).containsAll(listOf("Kiddo", "Change image")) }
            val change = AppStart.open(edited, "Change image")
            val avatars = change.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.avatars_rv)
            AppStart.waitFor { avatars.childCount == 5 }
            // The third avatar the server lists ("cat"), then the screen's confirm button.
            avatars.getChildAt(2).performClick()
            change.findViewById<android.view.View>(R.id.done_bt).performClick()
            AppStart.waitFor { change.isFinishing }
            assertEquals(listOf("Vera fox", "Kiddo cat"), serverProfiles())
            // The edit screen shows the new avatar.
            shadowOf(edited).receiveResult(change.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
            val shown = androidx.databinding.DataBindingUtil.findBinding<app.databinding.ProfileItemBinding>(edited.findViewById(R.id.list_item_profile))!!
            assertTrue(shown.profile?.avatar?.url.orEmpty().endsWith("/cat.png"))
            AppStart.drainStarts(profiles)
            val again = AppStart.launch(profiles.intent)
            AppStart.waitFor { AppStart.texts(again).containsAll(listOf("Vera", "Kiddo")) }
        } finally {
            // Kids gets its name and avatar back for the other tests.
            profilesCall("POST", "profile_id=12&name=Kids&avatar=owl")
        }
    }

    /** The signed-in account's profiles as the server keeps them: "name avatar". */
    private fun serverProfiles(): List<String> =
        com.google.gson.JsonParser.parseString(profilesCall("GET", null)).asJsonObject.getAsJsonArray("data").map {
            val p = it.asJsonObject
            p["name"].asString + " " + p.getAsJsonObject("avatar")["name"].asString
        }

    /** Calls the server's profiles route with the app's tokens. */
    private fun profilesCall(method: String, form: String?): String {
        val app = BasePresenter.getInstance()
        return AppStart.call(method, "account/${app.profileToken}/profiles", form, app.userId).inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

}
