/*
 * Screens extend this base activity to get a locale-wrapped context, toolbar setup, an optional
 * biometric step before login completes, and hooks for language, session and profile changes. On
 * each resume it may clear the shared subscription flag. It then compares the stored language and
 * the auth and profile tokens with the values it last saw, and calls onLanguageChanged,
 * onAccountLoaded or onProfileLoaded when they differ. The login continuation is kept in
 * loginSuccessCallback: showBiometricPopup sets it, and onBiometricResult or a RESULT_OK for
 * request 9001 runs it. Subscription restore queries the billing connection and hands each
 * purchase to the presenter.
 */
package player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import app.player4.AbstractPlayerActivity
import app.billing.ProductType
import app.biometric.BiometricAuthenticationView
import app.biometric.KeyStoreHelper
import app.biometric.KeyStoreHelperFactory
import app.extensions.ResourceUtils.getTranslatedString
import app.extensions.startPurchase
import app.billing.PurchaseRequest
import appholder.BillingManager
import billing.whenBillingReady
import com.google.firebase.analytics.FirebaseAnalytics
import locale.LocaleContextWrapper
import app.utils.AppUtils
import app.utils.PopupFactory
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.mvp.biometricAuthentication.BiometricAuthenticationActivity

/**
 * Base activity for the application that renders according to the
 * user language preferences.
 */
abstract class BaseActivity : AbstractPlayerActivity(), BiometricAuthenticationView,
    SessionListener {

    /**
     * Must be assigned before restorePurchases meets an unacknowledged purchase. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var baseFirebaseAnalytics: FirebaseAnalytics

    private val settings = BasePresenter.getInstance()
    /**
     * Last language this activity acted on. refreshLanguage compares against it, and onPause
     * overwrites it.
     */
    private var currentLanguage = settings.getUserLanguage()
    /**
     * Controls only clearSubscriptionState in onResume. The language and session refreshes run
     * either way.
     */
    private var refreshEnabled = true
    /**
     * Token snapshots taken at construction, so the first onResume normally sees no change and
     * fires no session or profile hook.
     */
    private var lastProfileKey = settings.getProfileToken()
    private var lastSessionKey = settings.getAuthToken()
    /**
     * Both flags are recomputed on every refreshSessionState call and are only read inside it.
     */
    private var profileChanged: Boolean = false
    private var sessionChanged: Boolean = false
    /**
     * Defaults to a no-op, so a biometric result or a matching activity result that arrives before
     * showBiometricPopup does nothing extra.
     */
    private var loginSuccessCallback: () -> Unit = {}
    /**
     * Created by the factory on the first getKeyStoreHelper call, not at construction.
     */
    private val keyStore by lazy { KeyStoreHelperFactory.create() }

    override fun getKeyStoreHelper(): KeyStoreHelper {
        return keyStore
    }

    override fun onBiometricResult(errorCode: Int?, success: Boolean) {
        super<BiometricAuthenticationView>.onBiometricResult(errorCode, success)
        // Runs the stored callback whatever errorCode and success hold, after the interface's own
        // handling.
        loginSuccessCallback.invoke()
    }

    /**
     * Configure the toolbar in a consistent way for the whole app
     */
    fun configureToolbar(toolbar: Toolbar?, showBackArrow: Boolean, backArrowRes: Int) {
        // Must come before the supportActionBar access, so that the block below configures this
        // toolbar's action bar.
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(showBackArrow)
            setDisplayShowHomeEnabled(showBackArrow)

            setHomeAsUpIndicator(backArrowRes)
            setHomeActionContentDescription(R.string.appium_all_views_back_arrow)
        }
    }

    /**
     * Sets the content descriptions of the toolbar title and hamburger icon after a short delay.
     */
    fun setHamburgerDescriptionDelayed(
        toolbar: Toolbar?,
        contentDescription: String?,
        setHamburgerIconContentDescription: Boolean?
    ) {
        // Handler() binds to the calling thread's looper, so call this from a thread with a
        // looper, such as the main thread. The body runs 500 ms later.
        Handler().postDelayed({
            try {
                // A null toolbar yields a count of 1, so the loop runs once, sees a null child and
                // stops without effect.
                val childCount = toolbar?.childCount ?: 1
                for (i in 0 until childCount) {
                    val childView = toolbar?.getChildAt(i)
                    // Stops at the first TextView or null child. For children [ImageButton,
                    // TextView], index 1 receives the description and the loop ends.
                    if (childView == null || childView is TextView) {
                        if (contentDescription != null) {
                            toolbar?.getChildAt(i)?.contentDescription = contentDescription
                        }
                        break
                    }
                }
                if (setHamburgerIconContentDescription == true) {
                    toolbar?.setNavigationContentDescription(R.string.appium_all_views_hamburger_icon)
                }
            } catch (e: Exception) {
            }
        }, 500)
    }

    /**
     * Offers biometric login when it can be used, otherwise runs [startLoginSuccess] right away.
     */
    fun showBiometricPopup(startLoginSuccess: () -> Unit): PopupWindow? {
        // Stored before branching, so the later biometric result or activity result can still
        // resume login when a popup is returned.
        this.loginSuccessCallback = startLoginSuccess
        if (isHardwareAvailable()) {
            // With hardware present, there are three paths: auth enabled gives a yes/no popup,
            // biometrics not enrolled gives an OK-only popup, and otherwise login continues at
            // once with a null return.
            return if (isAuthEnabled()) {
                // Yes stores the permission as true and launches the biometric activity. No stores
                // it as false and continues login directly.
                PopupFactory.createGenericPopup(
                    context = this@BaseActivity,
                    title = getTranslatedString(this, R.string.biometric_popup_title),
                    confirmText = getTranslatedString(this, R.string.yes_key),
                    cancelText = getTranslatedString(this, R.string.no_key),
                    onConfirm = { onBiometricEnableClick(this@BaseActivity, it) },
                    onCancel = { onBiometricSkipClick(startLoginSuccess, it) },
                    isCancellable = true,
                    message = getTranslatedString(this, R.string.biometric_popup_message)
                )
            } else if (isBiometricNotEnrolled()) {
                // OK only continues login; this path changes no stored permission.
                PopupFactory.createGenericPopup(
                    context = this@BaseActivity,
                    title = null,
                    confirmText = getTranslatedString(this, R.string.ok),
                    cancelText = null,
                    onConfirm = { onSettingsOkClick(startLoginSuccess, it) },
                    onCancel = null,
                    isCancellable = true,
                    message = getTranslatedString(
                        this,
                        R.string.biometric_message_settings_activate
                    )
                )
            } else {
                startLoginSuccess.invoke()
                null
            }
        } else {
            startLoginSuccess.invoke()
            return null
        }
    }

    override fun isAuthEnabled(): Boolean {
        return super<BiometricAuthenticationView>.isAuthEnabled()
    }


    override fun isBiometricNotEnrolled(): Boolean {
        return super<BiometricAuthenticationView>.isBiometricNotEnrolled()
    }


    override fun showBiometricSettings() {
        super<BiometricAuthenticationView>.showBiometricSettings()
    }

    /**
     * Refreshes the language of the activity from the preference store.
     */
    protected fun refreshLanguage() {
        // Because onPause also snapshots the language, a change made while this activity is paused
        // fires onLanguageChanged on resume. For example, with "en" snapshotted and "fr" chosen
        // elsewhere, it fires with "fr". A change made while the activity stays resumed is
        // absorbed by onPause instead, so it must call this method itself.
        settings.getUserLanguage().also {
            if (currentLanguage != it) {
                currentLanguage = it
                onLanguageChanged(it)
            }
        }
    }

    /**
     * Language to be used in all screens which need to display a new language.
     */
    open fun onLanguageChanged(language: String) {
    }

    open fun onAccountLoaded(account: AccountInfoResponse.AccountData) {
    }

    override fun onSessionExpired() {
        super<SessionListener>.onSessionExpired()
    }

    open fun onProfileLoaded(profile: ProfilesResponse.Profile) {
    }

    override fun onErrorReceived(errorDetails: ErrorDetails) {
        super<SessionListener>.onErrorReceived(errorDetails)
    }

    override fun onSessionChanged(isLoggedIn: Boolean) {
        super<SessionListener>.onSessionChanged(isLoggedIn)
    }


    override fun onSubscriptionsUpdated(subscriptions: List<Subscription>) {
        super<SessionListener>.onSubscriptionsUpdated(subscriptions)
    }

    private fun clearSubscriptionState() {
        AppUtils.setSharedFlag(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 9001 runs the login callback. Other codes and
        // cancellations are left to the superclass.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            loginSuccessCallback.invoke()
        }
    }

    /**
     * Handles the home button as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/up acts as back and consumes the event; every other item goes to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else super.onOptionsItemSelected(item)
    }

    override fun isAuthResultSuccessful(result: BiometricPrompt.AuthenticationResult?): Boolean {
        return super<BiometricAuthenticationView>.isAuthResultSuccessful(result)
    }

    override fun onStoredTokenMissing(): Boolean {
        return super<BiometricAuthenticationView>.onStoredTokenMissing()
    }

    override fun onStoredTokenFound(): Boolean {
        return super<BiometricAuthenticationView>.onStoredTokenFound()
    }

    override fun isAuthenticated(result: BiometricPrompt.AuthenticationResult?): Boolean {
        return super<BiometricAuthenticationView>.isAuthenticated(result)
    }

    override fun getAuthenticators(): Int {
        return super<BiometricAuthenticationView>.getAuthenticators()
    }

    /*
        Enable/Disable the state reset done in onResume
    */
    fun setRefreshEnabled(refreshEnabled: Boolean) {
        this.refreshEnabled = refreshEnabled
    }

    /**
     * Order matters: the subscription flag is cleared first, then the language check, then the
     * session check, which may call onAccountLoaded or onProfileLoaded.
     */
    override fun onResume() {
        super.onResume()
        if (refreshEnabled) {
            clearSubscriptionState()
        }
        this.refreshLanguage()
        refreshSessionState()
    }

    /**
     * Setup a toolbar as a back toolbar
     */
    fun setupBackToolbar(toolbar: Toolbar?) {
        setupToolbar(toolbar, true)
    }

    /**
     * Setup a toolbar
     */
    fun setupToolbar(toolbar: Toolbar?, showBackArrow: Boolean) {
        configureToolbar(toolbar, showBackArrow, R.drawable.ic_back_arrow)
    }

    /**
     * As setupToolbar, with the title's accessibility id (callers pass it) as the toolbar's description.
     */
    fun setupToolbar(toolbar: Toolbar?, titleAccessibilityId: String?, showBackArrow: Boolean) {
        setupToolbar(toolbar, showBackArrow)
        toolbar?.contentDescription = titleAccessibilityId
    }

    override fun onPause() {
        super.onPause()
        // Snapshots the language at pause, so the next resume reacts only to changes made while
        // away.
        currentLanguage = settings.getUserLanguage()
    }

    fun isRefreshEnabled() = refreshEnabled

    override fun isHardwareAvailable(): Boolean {
        return super<BiometricAuthenticationView>.isHardwareAvailable()
    }

    override fun restoreSubscriptions(subscriptions: List<Subscription>) {
        // isAtLeast(CREATED) is false when the lifecycle is INITIALIZED or DESTROYED, and then
        // nothing is restored.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        try {
            // With a null billing connection the safe call skips the query, and no purchase is
            // handled.
            whenBillingReady(this) { billingConnection ->
                billingConnection?.queryPurchases(ProductType.SUBS) { result ->
                    restorePurchases(billingConnection, result.purchases)
                }
            }
        } catch (ex: Exception) {
            // A failure here is logged and the restore is abandoned, with no retry.
            Log.w(TAG, "Problem restoring the subscriptions", ex)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup in this activity goes through the locale wrapper's context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun getHostActivity(): androidx.appcompat.app.AppCompatActivity = this

    private fun refreshSessionState() {
        val profileSessionKey = settings.getProfileToken()
        val sessionKey = settings.getAuthToken()

        // If the auth token changed, onAccountLoaded runs and onProfileLoaded does not, even when
        // the profile token changed too. A profile-only change calls onProfileLoaded.
        profileChanged = profileSessionKey != lastProfileKey
        sessionChanged = sessionKey != lastSessionKey

        if (sessionChanged) {
            settings.refreshBookmarks()
            onAccountLoaded(settings.getSessionUserData())
        } else if (profileChanged) {
            onProfileLoaded(settings.getProfile())
        }
        // Snapshots are updated after the hooks, so each change is reported once, even if a hook
        // throws before these lines run… unless that hook throws, in which case the change is
        // reported again on the next resume.
        lastProfileKey = profileSessionKey
        lastSessionKey = sessionKey
    }

    private fun restorePurchases(billingConnection: BillingManager, purchases: List<PurchaseRequest>?) {
        // A null or empty purchase list triggers loadExpiredSubscriptions instead of a
        // per-purchase pass.
        if (purchases.isNullOrEmpty()) {
            settings.loadExpiredSubscriptions(this)
        } else {
            for (purchase in purchases) {
                // An unacknowledged purchase goes through startPurchase with analytics, and
                // cancelSubscription runs in its callback. An acknowledged one is passed to
                // cancelSubscription at once. Both use the store name "google play".
                if (!purchase.isAcknowledged) {
                    billingConnection.startPurchase(
                        baseFirebaseAnalytics,
                        purchase
                    ) {
                        settings.cancelSubscription(
                            this,
                            "google play",
                            purchase.productId,
                            purchase.purchaseToken
                        )
                    }
                } else {
                    settings.cancelSubscription(
                        this,
                        "google play",
                        purchase.productId,
                        purchase.purchaseToken
                    )
                }
            }
        }
    }

    private fun onBiometricEnableClick(activity: BaseActivity, view: View) {
        // The permission is stored as true before the biometric activity launches with its flag
        // set to true.
        PreferencesStore.setBiometricAuthUserPermission(true)
        BiometricAuthenticationActivity.launch(activity, true)
    }

    private fun onBiometricSkipClick(startLoginSuccess: () -> Unit, view: View) {
        PreferencesStore.setBiometricAuthUserPermission(false)
        startLoginSuccess.invoke()
    }

    private fun onSettingsOkClick(startLoginSuccess: () -> Unit, view: View) {
        startLoginSuccess.invoke()
    }

    companion object {
        private val TAG: String = BaseActivity::class.java.simpleName
    }
}
