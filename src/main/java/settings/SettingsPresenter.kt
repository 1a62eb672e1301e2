package settings

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

import io.reactivex.rxjava3.disposables.Disposable

import player.BasePresenter

import app.api.AccountApi
import app.ui.binding.BaseSettingsFragment

import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.PageContent

import app.player4.DownloadsView

import tv.telequebec.R

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Builds the settings list for the view. Static page titles are fetched first, one after another,
 * so the list can show them as item text.
 */
open class SettingsPresenter(
        private var view: SettingsView?,
        private val repository: AccountApi
) : BasePresenter(true) {

    // Strings
    private var termsText: String? = ""
    /**
     * Each text starts as an empty string and keeps its last value when its slug is empty. A page
     * whose title is null stores null.
     */
    private var privacyText: String? = ""
    private var faqText: String? = ""
    private var helpText: String? = ""

    /**
     * Fetch the FAQ page
     */
    fun loadFaq(ids: SettingsAccessibilityIDs?) {
        // Show loading
        view?.showLoading(true)

        // Get active value
        val faqSlug: String? = appConfig?.faqSlug

        // Do we have a faq slug ?
        if (!faqSlug.isNullOrEmpty()) {
            // Yes
            val dataObservable: Single<PageContent>? = contentApi.fetchStaticPage(userLanguage2, appConfig?.faqSlug, "android")
            // Same threading as the other fetches: IO for the request, main thread for the
            // callbacks.
            dataObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<PageContent> {
                        override fun onSuccess(staticResponse: PageContent) {
                            // Extract strings
                            setFaqText(staticResponse.title)
                            // Load help
                            loadHelp(ids)
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            // Use simple text
                            setFaqText(getString2(App.getApp().getString(R.string.faq_key)))
                            // Load help
                            loadHelp(ids)
                        }

                    })
        } else {
            // No
            loadHelp(ids)
        }
    }


    /**
     * Last fetch of the chain, so every branch hides loading and then builds the list.
     */
    fun loadHelp(ids: SettingsAccessibilityIDs?) {
        // Show loading
        view?.showLoading(true)

        // Get active value
        val helpSlug: String? = appConfig?.helpSlug

        // Do we have a help slug ?
        if (!helpSlug.isNullOrEmpty()) {
            // Yes
            val dataObservable = contentApi.fetchStaticPage(userLanguage2, appConfig?.helpSlug, "android")
            dataObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<PageContent> {
                        override fun onSuccess(staticResponse: PageContent) {
                            // Hidden before building, because buildSettingsItems does not touch
                            // loading itself.
                            view?.showLoading(false)
                            // Extract strings
                            setHelpText(staticResponse.title)
                            // Load rest
                            buildSettingsItems(ids)
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        // On failure the localized help label is used as the text, and the list is
                        // still built.
                        override fun onError(e: Throwable) {
                            // Use simple text
                            setHelpText(getString2(App.getApp().getString(R.string.help_key)))
                            view?.showLoading(false)
                            // Load rest
                            buildSettingsItems(ids)
                        }

                    })
        } else {
            // No
            view?.showLoading(false)
            // Load rest
            buildSettingsItems(ids)
        }
    }

    /**
    Fetch the privacy policy page
     */
    fun loadPrivacyPolicy(ids: SettingsAccessibilityIDs?) {
        view?.showLoading(true)

        // Get active value
        val privacyPolicySlug: String? = appConfig?.privacyPolicySlug

        // Do we have a privacy policy slug ?
        if (!privacyPolicySlug.isNullOrEmpty()) {
            // Yes
            val dataObservable: Single<PageContent>? = contentApi.fetchStaticPage(userLanguage2, appConfig?.privacyPolicySlug, "android")
            // If fetchStaticPage returns null, nothing subscribes and the chain stops here.
            dataObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<PageContent> {
                        override fun onSuccess(staticResponse: PageContent) {
                            // Extract strings
                            setPrivacyText(staticResponse.title)
                            // Load FAQ
                            loadFaq(ids)
                        }

                        // Registering the subscription lets the presenter dispose of it together
                        // with the others.
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            // Use simple text
                            setPrivacyText(getString2(App.getApp().getString(R.string.settings_privacy)))
                            loadFaq(ids)
                        }

                    })
        } else {
            // No
            loadFaq(ids)
        }
    }

    /**
    Fetch the terms and conditions
     */
    fun loadTermsAndConditions(ids: SettingsAccessibilityIDs?) {
        // Entry point of the chain: terms, privacy, FAQ, help, then buildSettingsItems. Every step
        // moves on after success, failure or a missing slug, so the list is built once the earlier
        // texts are set.
        view?.showLoading(true)
        // Get active value
        val termsAndConditionsSlug: String? = appConfig?.termsAndConditionsSlug

        // Do we have a terms and conditions slug ?
        if (!termsAndConditionsSlug.isNullOrEmpty()) {
            // Yes
            val dataObservable: Single<PageContent>? = contentApi.fetchStaticPage(userLanguage2, appConfig?.termsAndConditionsSlug, "android")
            // Fetch runs on the IO scheduler and results arrive on the main scheduler. Text fields
            // and view calls are therefore only touched on the main thread, one step at a time.
            dataObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleObserver<PageContent> {
                        override fun onSuccess(staticResponse: PageContent) {
                            // loadPrivacyPolicy shows loading again straight away, so loading
                            // stays visible until the help step.
                            view?.showLoading(false)
                            // Extract strings
                            setTermsText(staticResponse.title)
                            // Load privacy policy
                            loadPrivacyPolicy(ids)
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        // The localized title stands in for the page title, so the item still has
                        // text when the fetch fails.
                        override fun onError(e: Throwable) {
                            // Use simple text
                            setTermsText(getString2(App.getApp().applicationContext.getString(R.string.terms_and_conditions_key)))
                            loadPrivacyPolicy(ids)
                        }

                    })
        } else {
            // No
            loadPrivacyPolicy(ids)
        }
    }

    /**
     * Builds only the terms item for a separate display. It reads the configuration from
     * appSession and uses the localized label, not the fetched title. A null slug sends
     * null to the view; an empty slug still yields an item.
     */
    fun loadTermsAndConditionsItem() {
        // Get context
        val context = App.getApp().applicationContext

        // Get configuration
        val configuration = appSession.getConfiguration()

        // Create items relative to settings
        @Suppress("UNNECESSARY_SAFE_CALL")
        val termsItem: SettingsItem? = configuration?.termsAndConditionsSlug?.let {
            // Create item
            SettingsItem(
                    it,
                    getString2(context.getString(R.string.terms_and_conditions_key)),
                    "STATIC_TYPE_INFORMATIVE",
                    getString2(context.getString(R.string.read_key)),
                    getString2(context.getString(R.string.terms_and_conditions_key)),
                    ""
            )
        }

        // Add icon if needed
        if (view is BaseSettingsFragment<*>) {
            // Set item icon
            termsItem?.icon = context.getString(R.string.fa_book)
        }

        // Add the items
        view?.showTermsAndConditions(item = termsItem)
    }

    /**
     * Load the list of settings items
     */
    fun buildSettingsItems(ids: SettingsAccessibilityIDs?) {
        // Placeholder for list
        val settingsItems: MutableList<SettingsItem> = mutableListOf()
        // Items appear in the order they are added: account or sign-in items, language, terms,
        // privacy, FAQ, help, and about last.
        val context = App.getApp().applicationContext

        // Configuration
        val configuration = appSession.getConfiguration()

        // What we support
        val supportsLogin = configuration?.userConfigurations?.supportsLogin()
        // These are nullable and compared with == true, so a missing configuration hides login,
        // registration and language items.
        val supportsRegistration = configuration?.userConfigurations?.supportsRegistration()
        val supportsMultiLanguages = configuration?.featureFlags?.supportsMultipleLanguages

        // Check user state
        val loggedIn = userStore.isLoggedIn()
        // An anonymous session counts as signed out here and gets the sign-in and register items.
        val anonymousLoggedIn = isAnonymousLoggedIn()

        // Settings elements visible for
        // logged in, non-anonymous users

        if (loggedIn && !anonymousLoggedIn) {

            // Create item relative to account
            if (supportsLogin == true) {
                // Create the item
                var myAcc = SettingsItem(
                        getString2(context.getString(R.string.my_account_key)),
                        "STATIC_TYPE_MY_ACCOUNT",
                        ids?.myAccount
                )
                // Add icon if needed
                if (view is BaseSettingsFragment<*>) {
                    // Set item icon
                    myAcc.icon = context.getString(R.string.fa_user)
                }
                // Set item button text
                myAcc.buttonText = getString2(context.getString(myAcc.getStringKeyForType()))

                // Add item
                settingsItems.add(myAcc)

            }

            // Add downloads
            val downloadsActive : Boolean? = configuration?.userConfigurations?.profileFeatures?.isDownloadsActive

            // Downloads are offered only to signed-in, non-anonymous users whose profile features
            // enable them.
            if (downloadsActive == true) {
                val downloadManage = SettingsItem(
                        getString2(context.getString(R.string.downloads_key)),
                        "STATIC_TYPE_DOWNLOADS",
                        ""
                )
                // Add icon if needed
                if (view is BaseSettingsFragment<*>) {
                    // Set item icon
                    downloadManage.icon = context.getString(R.string.fa_download)
                }
                // Set item button text
                downloadManage.buttonText = getString2(context.getString(downloadManage.getStringKeyForType()))

                settingsItems.add(downloadManage)
            }
            // end of account actions
        } else {

            // Create login element
            if (supportsLogin == true) {

                // Create the item
                val loginItem = SettingsItem(
                        getString2(context.getString(R.string.sign_in_key)),
                        "STATIC_TYPE_LOGIN_LOGOUT",
                        ids?.login
                )
                // Set item button text
                loginItem.buttonText = getString2(context.getString(loginItem.getStringKeyForType()))
                // Unlike most items, this icon is set whatever the view type.
                loginItem.icon = context.getString(R.string.fa_user)

                // Add the item
                settingsItems.add(loginItem)

                // Add register element
                if (supportsRegistration == true) {
                    // Create new item
                    val registerItem = SettingsItem(
                            getString2(context.getString(R.string.create_an_account_key)),
                            "STATIC_TYPE_REGISTER",
                            ids?.register
                    )
                    // Set item button text
                    registerItem.buttonText = getString2(context.getString(registerItem.getStringKeyForType()))
                    // Set item icon
                    registerItem.icon = context.getString(R.string.fa_file_text)

                    // Add the item
                    settingsItems.add(registerItem)
                }
                // end of signed out login/signup
            }
        }
        // Add language elements
        if (supportsMultiLanguages == true) {

            // Create language settings element

            val changeLanguage = SettingsItem(
                    getString2(context.getString(R.string.change_language_key)),
                    "STATIC_TYPE_LANGUAGE",
                    ids?.changeLanguage
            )

            // Add icon if needed
            if (view is BaseSettingsFragment<*>) {
                // Set item icon
                changeLanguage.icon = context.getString(R.string.fa_language)
            }

            // Set item button text
            changeLanguage.buttonText = getString2(context.getString(changeLanguage.getStringKeyForType()))


            // Add item
            settingsItems.add(changeLanguage)
        }

        // Create items relative to settings
        if (!(configuration?.termsAndConditionsSlug.isNullOrEmpty())) {
            // Create item
            val termsItem = SettingsItem(
                    configuration?.termsAndConditionsSlug ?: "",
                    getString2(context.getString(R.string.terms_and_conditions_key)),
                    "STATIC_TYPE_INFORMATIVE",
                    getString2(context.getString(R.string.read_key)),
                    termsText ?: "",
                    ids?.termsConditions
            )

            // Add icon if needed
            if (view is BaseSettingsFragment<*>) {
                // Set item icon
                termsItem.icon = context.getString(R.string.fa_book)
            }

            // Add item
            settingsItems.add(termsItem)
        }

        // isNullOrEmpty also covers a null configuration, so each informative item is added only
        // when its slug is non-empty.
        if (!configuration?.privacyPolicySlug.isNullOrEmpty()) {
            // Create item
            val privacyItem = SettingsItem(
                    configuration?.privacyPolicySlug ?: "",
                    getString2(context.getString(R.string.settings_privacy)),
                    "STATIC_TYPE_INFORMATIVE",
                    getString2(context.getString(R.string.read_key)),
                    privacyText ?: "",
                    ids?.privacy
            )

            // Add icon if needed
            if (view is BaseSettingsFragment<*>) {
                // Set item icon
                privacyItem.icon = context.getString(R.string.fa_lock)
            }

            // Add item
            settingsItems.add(privacyItem)
        }

        // The FAQ item passes an empty string instead of an accessibility id.
        if (!configuration?.faqSlug.isNullOrEmpty()) {
            // Create item
            val faqItem = SettingsItem(
                    configuration?.faqSlug ?: "",
                    getString2(context.getString(R.string.faq_key)),
                    "STATIC_TYPE_INFORMATIVE",
                    getString2(context.getString(R.string.read_key)),
                    faqText ?: "",
                    ""
            )

            // Add icon if needed
            if (view is BaseSettingsFragment<*>) {
                // Set item icon
                faqItem.icon = context.getString(R.string.fa_info)
            }

            // Add item
            settingsItems.add(faqItem)
        }

        if (!configuration?.helpSlug.isNullOrEmpty()) {
            // Create item
            val helpItem = SettingsItem(
                    configuration?.helpSlug ?: "",
                    getString2(context.getString(R.string.help_key)),
                    "STATIC_TYPE_INFORMATIVE",
                    getString2(context.getString(R.string.read_key)),
                    helpText ?: "",
                    ids?.help
            )

            // Add icon if needed
            if (view is BaseSettingsFragment<*>) {
                // Set item icon
                helpItem.icon = context.getString(R.string.fa_question)
            }

            // Add item
            settingsItems.add(helpItem)
        }

        // About
        val aboutItem = SettingsItem(
                "",
                getString2(context.getString(R.string.screen_about_key)),
                "STATIC_TYPE_ABOUT",
                getString2(context.getString(R.string.read_key)),
                getString2(context.getString(R.string.screen_about_key)),
                ids?.about
        )

        // Add icon if needed
        if (view is BaseSettingsFragment<*>) {
            // Set item icon
            aboutItem.icon = context.getString(R.string.fa_asterisk)
        }

        // Add about item
        settingsItems.add(aboutItem)

        // Check if list is empty
        if (settingsItems.isEmpty()) {
            view?.showEmptyState()
        } else {
            // The list always ends with the about item.
            view?.showSettingsItems(settingsItems)
        }

    }

    /**
     * Logout the current user
     */
    override fun logout2(downloadsView: DownloadsView?, onLogout: Runnable?) {
        view?.showLoading(true)
        // Ends the session on the server with both tokens. Local state is cleared only in the
        // callbacks below.
        repository.logout(userStore.getAccessToken(), userStore.getRefreshToken(), "android")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : CompletableObserver {
                    // The caller's DownloadsView and Runnable are not forwarded; the base logout
                    // gets nulls.
                    override fun onComplete() {
                        performLogout(null, null)
                        view?.showLoading(false)
                        view?.showLoggedOut()
                    }

                    override fun onError(e: Throwable) {
                        // When handleError takes the error, the method returns early: no local
                        // logout happens and loading stays shown.
                        if (handleError(e)) {
                            return
                        }
                        // Any other failure still clears the local session, so a failed server
                        // call does not keep the user signed in.
                        performLogout(null, null)
                        view?.showLoading(false)
                        view?.showLoggedOut()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

    /**
     * Inside the anonymous callback, super would point at the callback's own supertype. This
     * helper reaches the presenter's base logout2. Calling logout2 would instead repeat the
     * network call.
     */
    private fun performLogout(downloadsView: DownloadsView?, onLogout: Runnable?) {
        super.logout2(downloadsView, onLogout)
    }

    /**
     * Loading is hidden before the view is dropped. Callbacks that arrive later find a null view
     * and skip their UI calls.
     */
    override fun onDetach() {
        super.onDetach()
        view?.showLoading(false)
        view = null
    }

    /**
     * Getters and setters
     */

    private fun setFaqText(text: String?) {
        faqText = text
    }

    private fun setHelpText(text: String?) {
        helpText = text
    }

    private fun setPrivacyText(text: String?) {
        privacyText = text
    }

    private fun setTermsText(text: String?) {
        termsText = text
    }

    /**
     * Null when there is no app configuration or no settings page in it.
     */
    fun getSettingsPageType(): String? {
        return appConfig?.settingsPage?.type
    }

}
