package uk.brinerix.template.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.AccessToken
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
import uk.brinerix.template.asked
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
            AppStart.waitFor(screen, "Europe", "Testing")
            pickKids(screen)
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

    /** Searches the API picker [screen] for the Kids backend (the search leaves Europe out) and picks it. */
    private fun pickKids(screen: Activity) {
        typeIn(screen, R.id.search_tiet, "kids")
        AppStart.waitFor(screen, "Stand-in Kids")
        assertTrue("Europe" !in AppStart.texts(screen.window.decorView))
        AppStart.click(screen, "Stand-in Kids")
    }

    /** Job 7: Sign in with e-mail and password; the app restarts signed in and asks for a profile. */
    @Test
    fun loginWithEmailAndPasswordLeadsToTheProfiles() {
        val profiles = signedIn()
        assertTrue(server.asked("POST /oauth/token"))
        val texts = AppStart.texts(profiles.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Vera", "Kids")))
    }

    /** Job 10: choosing a profile makes it the current one (read with its own token). */
    @Test
    fun selectProfileMakesItCurrent() {
        val profiles = signedIn()
        AppStart.click(profiles, "Kids")
        AppStart.waitFor { profiles.isFinishing }
        assertEquals("Kids", BasePresenter.getInstance().profile?.name)
    }

    /** Job 10: Add profile creates one on the server, listed afterwards. */
    @Test
    fun createProfile() {
        val profiles = signedIn()
        AppStart.drainStarts(profiles)
        AppStart.click(profiles, "Add profile")
        val create = AppStart.follow(profiles) { it is CreateProfileActivity }
        AppStart.fill(create.window.decorView, "Grandpa")
        AppStart.click(create, "Confirm")
        AppStart.waitFor { create.isFinishing }
        assertTrue(server.asked("POST /account/", "/profiles"))
        AppStart.drainStarts(create)
        AppStart.waitFor(AppStart.launch(profiles.intent), "Grandpa")
    }

    /** Job 11: both Sign outs (My account's, the profile screen's) end the session; the latter restarts the app. */
    @Test
    fun signOut() {
        val account = AppStart.myAccount()
        var token = BasePresenter.getInstance().userId
        AppStart.waitFor(account, "Sign out")
        AppStart.click(account, "Sign out")
        AppStart.clickPopup("Yes")
        AppStart.waitFor { !BasePresenter.getInstance().isLoggedIn }
        assertEquals(401, AppStart.call("GET", "account/$token/live_sessions", null, token).responseCode)
        AppStart.settle()
        AppStart.drainStarts(account)
        val profiles = signedIn(AppStart.follow(AppStart.launch(AppStart.launcher())) { it is LandingScreenActivity })
        token = BasePresenter.getInstance().userId
        AppStart.click(profiles, "Sign out")
        val restart = AppStart.startsUntil(profiles) { it.component?.className == LaunchScreenActivity::class.java.name }.last()
        assertTrue(!BasePresenter.getInstance().isLoggedIn)
        assertEquals(401, AppStart.call("GET", "account/$token/live_sessions", null, token).responseCode)
        AppStart.drainStarts(profiles)
        AppStart.waitFor(AppStart.follow(AppStart.launch(restart)) { it is LandingScreenActivity }, "Sign in")
    }

    /** Job 9: Create account registers a new account with the server, after the terms and privacy pages. */
    @Test
    fun registerNewAccount() {
        val landing = AppStart.startApp("DEMO")
        AppStart.click(landing, "Create account")
        val register = AppStart.follow(landing) { it is RegisterActivity }
        AppStart.waitFor(register, "Sign up")
        // The agreement's links open the terms and privacy pages.
        AppStart.waitFor { AppStart.texts(register.window.decorView).any { it.startsWith("I agree") } }
        val agreement = AppStart.find(register.window.decorView) { it is TextView && it.text.startsWith("I agree") } as TextView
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
        register.findViewById<View>(R.id.register_bt).performClick()
        AppStart.waitFor { AppStart.popup()?.let { "An account with this e-mail exists already" in AppStart.texts(it.contentView) } == true }
        AppStart.popup().dismiss()
        AppStart.fill(register.window.decorView, "Nina", "nina@example.com", "Nina#2024")
        // Sign up, below a phone's screen, scrolls into view with its height.
        val signUp = register.findViewById<View>(R.id.register_bt)
        signUp.requestRectangleOnScreen(android.graphics.Rect(0, 0, signUp.width, signUp.height), true)
        val shown = android.graphics.Rect()
        assertTrue(signUp.getGlobalVisibleRect(shown) && shown.height() == signUp.height)
        signUp.performClick()
        val profiles = profilesAfterRestart(register)
        assertTrue(server.asked("POST /account/register"))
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
        AppStart.waitFor { AppStart.popup()?.let { "Yes" in AppStart.texts(it.contentView) } == true }
        AppStart.clickPopup("Yes")
        val check = AppStart.launch(AppStart.started(login, BiometricAuthenticationActivity::class.java)!!)
        val toasts = mutableListOf<String?>()
        repeat(3) {
            check.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
            toasts.add(ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        assertEquals(listOf("Try again", "Try again", null), toasts)
        AppStart.clickPopup("Sign out")
        AppStart.waitFor { server.asked("DELETE /account/", "/logout") && !BasePresenter.getInstance().isLoggedIn }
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
        AccessToken.setCurrentAccessToken(AccessToken("fb-stale", "0", "1", null, null, null, null, null, null, null))
        AppStart.click(landing, "f Login with facebook")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast()?.endsWith("could not be verified") == true }
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-viewer-token", "0", "1", null, null, null, null, null, null, null)
        )
        AppStart.click(landing, "f Login with facebook")
        val profiles = profilesAfterRestart(landing)
        assertTrue(server.asked("POST /account/social_login"))
        assertTrue(AppStart.texts(profiles.window.decorView).containsAll(listOf("Vera", "Kids")))
    }

    /** Job 8: on an OpenID backend, Sign in hands AppAuth the provider's authorization request. */
    @Test
    fun openIdLoginStartsTheAppAuthRequest() {
        val landing = AppStart.startApp("OPENID")
        // A browser on the device, as AppAuth looks for one.
        val browser = ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
            filter = android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            }
        }
        AppStart.installPackage("com.android.browser", Signature("00"))
        shadowOf(landing.packageManager).addResolveInfoForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.browser"),
            ResolveInfo().apply {
                serviceInfo = android.content.pm.ServiceInfo().apply { packageName = "com.android.browser"; name = "Tabs" }
            }
        )
        shadowOf(landing.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), browser
        )
        // Its Custom Tabs service answers every call with success.
        AppStart.bindService(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.browser"),
            android.content.ComponentName("com.android.browser", "Tabs")
        ) { _, reply -> reply.writeInt(1) }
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
        AppStart.signIn()
        App.apiChooserEnabled = true
        try {
            val picker = AppStart.launch(AppStart.launcher())
            AppStart.waitFor(picker, "Europe")
            pickKids(picker)
            val restart = AppStart.started(picker, LaunchScreenActivity::class.java)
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
        login.findViewById<View>(R.id.forgot_password_label_tv).performClick()
        val ask = AppStart.popup()
        AppStart.fill(ask.contentView, "premium@example.com")
        // The stand-in server "mails" the token by printing it.
        val mail = java.io.ByteArrayOutputStream()
        val out = System.out
        System.setOut(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { out.write(b); mail.write(b) }
        }, true))
        try {
            AppStart.clickPopup("Confirm")
            AppStart.waitFor { AppStart.popup() !== ask }
        } finally {
            System.setOut(out)
        }
        AppStart.fill(AppStart.popup().contentView, Regex("rst\\w+").find(mail.toString())!!.value, "Fresh#2025")
        AppStart.clickPopup("Confirm")
        AppStart.waitFor { ShadowToast.getTextOfLatestToast() == "Password changed" }
        AppStart.logIn(login, "premium@example.com", "Fresh#2025")
        AppStart.startsUntil(login) { it.component?.className == LaunchScreenActivity::class.java.name }
        assertTrue(BasePresenter.getInstance().isLoggedIn)
    }

    /** Signs in as the viewer and follows the app's restart up to the profile screen. */
    private fun signedIn(landing: Activity = AppStart.startApp("DEMO")): Activity {
        val login = AppStart.login(landing)
        AppStart.logIn(login, "viewer@example.com", "Viewer#2024")
        return profilesAfterRestart(login)
    }

    /** Follows the app's restart after signing in (new cache keys) up to the profile screen. */
    private fun profilesAfterRestart(login: Activity): Activity {
        val first = AppStart.follow(AppStart.launch(AppStart.restart(login))) { it is SelectProfileActivity }
        // Let the restart's own work end, then show the screen afresh.
        AppStart.settle()
        AppStart.drainStarts(first)
        val profiles = AppStart.launch(first.intent)
        AppStart.waitFor(profiles, "Add profile")
        return profiles
    }

    /** Job 10: a profile's edit screen renames it and changes its avatar, both saved on the server. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun renameProfileAndChangeItsImage() {
        val profiles = AppStart.open(AppStart.myAccount(), "My account manager profiles")
        AppStart.waitFor(profiles, "Kids")
        try {
            val edit = AppStart.open(profiles, "Kids")
            AppStart.waitFor(edit, "Rename", "Change image")
            val rename = AppStart.open(edit, "Rename")
            val name = AppStart.find(rename.window.decorView) { it is EditText } as EditText
            AppStart.waitFor { name.text.toString() == "Kids" }
            name.setText("Kiddo")
            AppStart.click(rename, "Save")
            // The rename screen opens the edit screen again, with the new name.
            val edited = AppStart.next(rename)
            AppStart.waitFor(edited, "Kiddo", "Change image")
            val change = AppStart.open(edited, "Change image")
            val avatars = change.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.avatars_rv)
            AppStart.waitFor { avatars.childCount == 5 }
            // The third avatar the server lists ("cat"), then the screen's confirm button.
            avatars.getChildAt(2).performClick()
            change.findViewById<View>(R.id.done_bt).performClick()
            AppStart.waitFor { change.isFinishing }
            assertEquals(listOf("Vera fox", "Kiddo cat"), serverProfiles())
            // The edit screen shows the new avatar.
            shadowOf(edited).receiveResult(change.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
            val shown = androidx.databinding.DataBindingUtil.findBinding<app.databinding.ProfileItemBinding>(edited.findViewById(R.id.list_item_profile))!!
            assertTrue(shown.profile?.avatar?.url.orEmpty().endsWith("/cat.png"))
            AppStart.drainStarts(profiles)
            AppStart.waitFor(AppStart.launch(profiles.intent), "Vera", "Kiddo")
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
