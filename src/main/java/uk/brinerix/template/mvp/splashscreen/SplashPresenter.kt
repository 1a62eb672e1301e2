/*
 * Runs the splash-screen startup chain as a series of asynchronous RxJava requests, each one
 * started from the previous request's callback on the main thread. The order is an optional config
 * lookup, available subscriptions, languages, cache keys, app settings and app strings, then
 * menus, ending in user profiles or a saved-credentials login. Every request subscription is
 * registered through addDisposable, and onDetach drops the view, so callbacks that arrive late
 * reach no screen. Most failures dispatch an analytics event and let handleUnauthorized restart
 * the chain through start(onComplete); otherwise they hide progress and show the error. The chain
 * ends in a call on the view, and the BaseView adapter turns the final destinations into a run of
 * onComplete.
 */
package uk.brinerix.template.mvp.splashscreen

import android.util.Log
import analytics3.LanguagesApiEvent
import analytics3.MenuApiEvent
import analytics3.PageLoadEvent
import analytics3.SettingsApiEvent
import analytics3.StringsApiEvent
import app.analytics6.AnalyticsSender
import app.api.AccountApi
import app.api.ApiService
import app.api.ContentApiClient
import app.api.CrmServiceImpl
import app.api2.ApiUtils
import app.media2.CacheVideoData
import app.player2.RalbeVanView
import player.BasePresenter
import player.BaseView
import app.utils.AppUtils
import app.utils.PreferencesStore
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.AppSettingsResponse
import uk.brinerix.template.models.dto.AppStringsResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.CacheKeysResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.models.dto.MenuResponse
import uk.brinerix.template.models.dto.MenusResponse
import uk.brinerix.template.models.dto.Options
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.models.dto.UrlInfoResponse
import uk.brinerix.template.mvp.login.LoginPresenter
import uk.brinerix.template.mvp.login.LoginView
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Presenter that owns the splash workflow; the chain is started by start and can be restarted from
 * inside by unauthorized handling or by the login view's language prompt.
 */
class SplashPresenter : BasePresenter {
/*-------------------------------------------
             Members
-------------------------------------------*/
    private val repository: ApiService
    /**
     * Built by createLoginPresenter; its view writes results back into this presenter's current
     * view, so it reaches whichever view is attached at callback time.
     */
    val loginPresenter: LoginPresenter

    /**
     * Nullable so onDetach can release the screen; every use goes through ?. and becomes a no-op
     * once detached.
     */
    private var view: SplashScreenView? = null
    /**
     * Set by each start call and passed again on every restart, so the completion callback
     * survives unauthorized retries and language prompts.
     */
    private var onComplete: Runnable? = null
    /**
     * When false, a logged-out or anonymous session is sent to the landing screen after the
     * strings are saved instead of loading menus; the BaseView constructor sets it to true.
     */
    private val ignoreLogin: Boolean
    private val languageChooser: LanguageChooser

/*-------------------------------------------
             Constructors
-------------------------------------------*/
    constructor(
        view: BaseView
    ) : super(true) {
        // Adapter for a plain BaseView: errors and progress are forwarded, and each final
        // destination (main screen or profile selection) runs onComplete.
        val splashScreenView = object : SplashScreenView {
            // Errors from the chain go straight to the wrapped BaseView.
            override fun showError(errorDetails: ErrorDetails?) {
                view.showError(errorDetails)
            }

            // Returning true lets loadAppSettings continue past the settings step; false would
            // stop the chain there.
            override fun onSettingsLoaded(settings: AppSettingsResponse.Data?): Boolean {
                return true
            }

            // Saved-login success and failure both finish the splash through onComplete, with the
            // stored menu options ignored here.
            override fun onSavedLoginDone(options: List<Options>?) {
                onComplete?.run()
            }

            // Update, landing, logo, content-not-available and update-required are empty here, so
            // with this adapter those outcomes never run onComplete.
            override fun openUpdateScreen() {
            }

            override fun openLandingScreen() {
            }

            override fun openMainScreen(options: List<Options>?) {
                onComplete?.run()
            }

            override fun showContentNotAvailable() {
            }

            override fun onSavedLoginFailed(options: List<Options>?) {
                onComplete?.run()
            }

            override fun setProgressVisible(visible: Boolean) {
                view.setProgressVisible(visible)
            }

            override fun showLogo(logoUrl: String) {
            }

            override fun showUpdateRequired() {
            }

            override fun openProfileSelection(options: List<Options>?) {
                onComplete?.run()
            }
        }
        // The adapter becomes the view, so everything below talks to SplashScreenView whichever
        // constructor was used.
        this.view = splashScreenView
        this.repository = ContentApiClient()
        this.crmRepository = CrmServiceImpl()
        this.ignoreLogin = true
        // crmRepository is assigned before this call because the login presenter is built with it.
        this.loginPresenter = createLoginPresenter(crmRepository)
        this.languageChooser = LanguageChooser()
    }

    /**
     * Injectable form: the caller supplies the view, both repositories and whether the
     * landing-screen branch is skipped.
     */
    constructor(view: SplashScreenView?, repository: ApiService, crmRepository: AccountApi,
                ignoreLogin: Boolean) : super(true) {
        this.view = view
        this.repository = repository
        this.crmRepository = crmRepository
        this.ignoreLogin = ignoreLogin
        this.languageChooser = LanguageChooser()
        this.loginPresenter = createLoginPresenter(crmRepository)
    }

/*-------------------------------------------
             Methods
-------------------------------------------*/
    private fun loadBeaconUrl(trackingSource: okhttp3.RequestBody) {
        // Asks for app config using the request body built in start; the resolved address is
        // handed to ApiUtils.setLanguage, and then the chain goes on with loadSubscriptions on
        // both the success and the failure path.
        repository.getAppConfig(trackingSource)
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.subscribe(object : io.reactivex.rxjava3.core.SingleObserver<UrlInfoResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(urlResponse: UrlInfoResponse) {
                    try {
                        // The server URL is used only when isValidUrlInfo accepts the response;
                        // otherwise a fixed default address is used, the same one as in onError.
                        val apiUrl = if (urlResponse.isValidUrlInfo()) "${urlResponse.data.url}" else "https://beacon.playback.api.brightcove.com/demo-tenant/api/"
                        ApiUtils.setLanguage(apiUrl)
                        loadSubscriptions()
                    } catch (e: Exception) {
                        // Any exception while applying the result is routed to onError, so the
                        // default address is set and subscriptions still load.
                        onError(Throwable())
                    }
                }

                override fun onError(e: Throwable) {
                    ApiUtils.setLanguage("https://beacon.playback.api.brightcove.com/demo-tenant/api/")
                    loadSubscriptions()
                }
            })
    }

    /**
     * Returns true only when anonymous login is enabled and nobody is logged in. As a side effect,
     * an anonymous session is logged out when anonymous login is disabled. Example: enabled=false,
     * logged in anonymously gives logout, then false; enabled=true, not logged in gives true.
     */
    private fun isSubscriptionRequired(): Boolean {
        // an anonymous session is ended when anonymous login is disabled
        if (!isAnonymousLoginEnabled && isLoggedIn && loginPresenter.isAnonymousLoggedIn) {
            logout(null, null)
        }

        // anonymous login is enabled and the user is not logged in yet
        return isAnonymousLoginEnabled && !isLoggedIn
    }

    /**
     * Loads server settings for the chosen language and decides between the forced-update path and
     * the strings step. acceptFirstLanguage is false on the normal call from loadCacheKeys and
     * true only on the self-retry below.
     */
    private fun loadAppSettings(acceptFirstLanguage: Boolean, languageData: LanguageResponse) {
        val language = userLanguage
        val deviceLanguage = localeLanguage

        // An empty string from the chooser marks "no usable language"; the request below is still
        // sent, because its response carries the default language used for the retry.
        val selectedLanguage = languageChooser.chooseLanguage(
            acceptFirstLanguage,
            languageData,
            language,
            deviceLanguage
        )
        // Version info is requested with the platform, device type and app version code, so the
        // server can answer with update flags for this build.
        val single = repository.getVersionInfo(
            selectedLanguage,
            "android",
            ApiUtils.getDeviceType(),
            AppUtils.getVersionCodeOrDefault()
        )
        single?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : io.reactivex.rxjava3.core.SingleObserver<AppSettingsResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(appSettingsResponse: AppSettingsResponse) {
                    // An empty choice means no usable language; the retry passes
                    // acceptFirstLanguage as true with a one-entry list built from the server's
                    // default language, and returns so nothing below runs for the empty choice.
                    if (selectedLanguage == "") {
                        // no valid language choice, retry with the default language from the settings
                        val defaultLanguage = LanguageResponse.Language(appSettingsResponse.data.defaultLanguage, null)
                        loadAppSettings(true, LanguageResponse(null, listOf(defaultLanguage)))
                        return
                    }
                    // Settings are saved before anything reads them back through
                    // appSession.settings below and in saveAppStrings.
                    appSession.saveSettings(appSettingsResponse.data)

                    // save language for future API calls
                    setLanguage(selectedLanguage)

                    // the view may stop the workflow once the settings are loaded
                    if (view?.onSettingsLoaded(appSettingsResponse.data) == false) {
                        return
                    }
                    // view?.onSettingsLoaded yields null rather than false when no view is
                    // attached, so a detached presenter keeps going past that check.
                    val appSettings = appSession.settings
                    // Settings read back from the store after saving; a forced update goes to
                    // login and skips the menus and profiles.
                    if (appSettings != null && appSettings.forceUpdate()) {
                        // The update popup reads the server's strings: they load first.
                        repository.getFeatureFlags(selectedLanguage, "android")
                            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe({ setStringsFrom(it); view?.showUpdateRequired() }, { view?.showUpdateRequired() })
                            ?.let { addDisposable(it) }
                    } else {
                        // The logo is shown only when the settings carry an image URL.
                        val logoUrl = appSettingsResponse.data.logoImage?.url
                        if (logoUrl != null) {
                            view?.showLogo(logoUrl)
                        }

                        // Comparing with true treats a null stored value as unset, so the store is
                        // written only when the flag is actually on.
                        if (PreferencesStore.getUpdateContinueWatchingPlaylist() == true) {
                            PreferencesStore.setUpdateContinueWatchingPlaylist(false)
                        }

                        // Next step in the chain; menus and profiles follow only from the strings
                        // callbacks.
                        loadAppStrings(selectedLanguage)
                    }
                }

                // Shared failure pattern: dispatch an analytics event with ApiUtils' language
                // (empty when null) and the request language, let handleUnauthorized take over
                // with a restart via start(onComplete), and otherwise hide progress and show the
                // converted error.
                override fun onError(e: Throwable) {
                    App.getApp().analytics
                        .dispatch(
                            SettingsApiEvent(
                                ApiUtils.getLanguage() ?: "",
                                language
                            )
                        )
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    view?.let {
                        it.setProgressVisible(false)
                        it.showError(ApiUtils.toErrorDto(e))
                    }
                }
            })
    }

    /**
     * Fetches cache keys for the user's language and id; success and failure both continue to
     * loadAppSettings with acceptFirstLanguage false, so cache keys never block startup.
     */
    private fun loadCacheKeys(languageData: LanguageResponse) {
        repository.getAuthSettings(
            userLanguage,
            "android",
            userId
        )
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.subscribe(object : io.reactivex.rxjava3.core.SingleObserver<CacheKeysResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(cacheKeysResponse: CacheKeysResponse) {
                    // Stored before settings load so later requests can use the new keys.
                    cacheKeysStore.updateCacheKeys(cacheKeysResponse.data)
                    loadAppSettings(false, languageData)
                }

                override fun onError(e: Throwable) {
                    loadAppSettings(false, languageData)
                }
            })
    }

    /**
     * Downloads the localized strings for the chosen locale; success hands them to
     * cacheAppStrings, while failure follows the shared error pattern and ends the chain.
     */
    private fun loadAppStrings(locale: String) {
        repository.getFeatureFlags(
            locale, "android"
        )
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AppStringsResponse> {
                override fun onSuccess(appStringsResponse: AppStringsResponse) {
                    cacheAppStrings(appStringsResponse, locale)
                }

                override fun onError(e: Throwable) {
                    App.getApp().analytics
                        .dispatch(
                            StringsApiEvent(
                                ApiUtils.getLanguage() ?: "",
                                locale
                            )
                        )
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    view?.let {
                        it.setProgressVisible(false)
                        it.showError(ApiUtils.toErrorDto(e))
                    }
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Loads the language list for the platform; the response is carried through loadCacheKeys into
     * loadAppSettings, where the language is chosen.
     */
    private fun loadLanguages() {
        repository.getDeviceConfig("android")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<LanguageResponse> {
                override fun onSuccess(languagesResponse: LanguageResponse) {
                    loadCacheKeys(languagesResponse)
                }

                override fun onError(e: Throwable) {
                    App.getApp().analytics
                        .dispatch(LanguagesApiEvent(ApiUtils.getLanguage() ?: "", userLanguage))
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    view?.let {
                        it.setProgressVisible(false)
                        it.showError(ApiUtils.toErrorDto(e))
                    }
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Loads the navigation list and opens its first menu. Example: data [id 7, id 9] gives
     * loadMenu(locale, 7); null or empty data gives menu id 0.
     */
    private fun loadMenus(locale: String) {
        repository.getNavigation(locale, "android", ApiUtils.getDeviceType())
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<MenusResponse> {
                override fun onSuccess(menusResponse: MenusResponse) {
                    // The default age-rating country from appConfig is applied only when none is
                    // stored, so a user's saved country is kept.
                    if (!PreferencesStore.hasCountry()) {
                        setCountryCode(appConfig?.defaultAgeRatingCountryCode)
                    }
                    val menuId = menusResponse.data?.firstOrNull()?.id ?: 0
                    loadMenu(locale, menuId)
                }

                override fun onError(e: Throwable) {
                    App.getApp().analytics
                        .dispatch(MenuApiEvent(ApiUtils.getLanguage() ?: "", locale))
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    view?.let {
                        it.setProgressVisible(false)
                        it.showError(ApiUtils.toErrorDto(e))
                    }
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
            })
    }

    private fun loadMenu(locale: String, menuId: Int) {
        repository.getMenu(locale, "android", ApiUtils.getDeviceType(), menuId)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<MenuResponse> {
                // Decides where the splash ends once the chosen menu's options are known.
                override fun onSuccess(menuResponse: MenuResponse) {
                    val menuOptions = menuResponse.data?.options
                    // Options are saved before branching, so every destination below sees the same
                    // stored menu.
                    saveMenuOptions(menuOptions)

                    // Logged-in users load profiles first; anonymous-capable sessions store the
                    // options and try saved credentials; all others go straight to the main
                    // screen.
                    if (isLoggedIn) {
                        loadUserProfiles(menuOptions)
                    } else if (isSubscriptionRequired()) {
                        // Stored so the login view callbacks can read them back with
                        // getMainMenuOptions after the saved-credentials login finishes.
                        PreferencesStore.setMainMenuOptions(menuOptions)
                        loginPresenter.loginWithSavedCredentials()
                    } else {
                        view?.let {
                            it.setProgressVisible(false)
                            it.openMainScreen(menuOptions)
                        }
                    }
                }

                // Reports a page-load failure that includes the requested menu id, then follows
                // the shared unauthorized check.
                override fun onError(e: Throwable) {
                    App.getApp().analytics
                        .dispatch(
                            PageLoadEvent(
                                menuId.toString(),
                                ApiUtils.getLanguage() ?: "",
                                userLanguage
                            )
                        )
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }

                    // Progress is hidden before either outcome, since both end the chain.
                    view?.setProgressVisible(false)
                    // A not-found error means the menu does not exist for this locale or device,
                    // so the content-not-available screen replaces the generic error.
                    if (ApiUtils.isNotFound(e)) {
                        view?.showContentNotAvailable()
                        return
                    }
                    view?.showError(ApiUtils.toErrorDto(e))
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Starts the subscription step. For a logged-in user, the analytics sender runs first;
     * otherwise subscriptions are fetched at once.
     */
    private fun loadSubscriptions() {

        // Adapts onSubscriptionsLoaded to the Function type that fetchAvailableSubscriptions
        // expects.
        val onSubscriptionLoaded: io.reactivex.rxjava3.functions.Function<List<AvailableSubscriptionsResponse.SubscriptionData>, Unit> =
            io.reactivex.rxjava3.functions.Function { subsList -> onSubscriptionsLoaded(subsList) }

        // Wrapped in a Runnable so the immediate path and both analytics callbacks share one fetch
        // call.
        val loadSubs = Runnable { fetchAvailableSubscriptions(onSubscriptionLoaded) }
        // The cache check runs only when the view also implements RalbeVanView. It calls
        // canShowControls for an oldest cached entry that exists and is expired, and it does not
        // gate the fetch below.
        val ralbeVanView = view as? RalbeVanView
        if (ralbeVanView != null) {
            ralbeVanView.fetchOldestCacheVideoData { cache: CacheVideoData? ->
                if (cache != null && cache.isExpired()) {
                    ralbeVanView.canShowControls()
                }
            }
        }

        // Completion and error of the sender both trigger the fetch, so analytics failures never
        // stop startup; onNext values are ignored.
        if (isLoggedIn) {
            // the subscriptions are loaded once the sender completes or fails
            AnalyticsSender.send(object : io.reactivex.rxjava3.core.Observer<Any> {
                override fun onComplete() {
                    loadSubs.run()
                }

                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                    loadSubs.run()
                }

                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                }
            })
        } else {
            loadSubs.run()
        }

    }

    /**
     * Persists whatever list arrived (possibly empty) and moves on to the language step.
     */
    private fun onSubscriptionsLoaded(subsList: List<AvailableSubscriptionsResponse.SubscriptionData>?) {
        saveSubscriptions(subsList)
        loadLanguages()
    }

    /**
     * Requests the purchasable subscriptions for the user, language and platform. A null data
     * field becomes an empty list and a request error also passes an empty list, so the chain
     * continues in both cases.
     */
    private fun fetchAvailableSubscriptions(onSubscriptionLoaded: io.reactivex.rxjava3.functions.Function<List<AvailableSubscriptionsResponse.SubscriptionData>, Unit>) {
        crmRepository.getAvailableSubscriptions(userId, userLanguage, "android")
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.SingleObserver<AvailableSubscriptionsResponse> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(availableSubscriptionsResponse: AvailableSubscriptionsResponse) {
                    try {
                        val subsList: List<AvailableSubscriptionsResponse.SubscriptionData> =
                            availableSubscriptionsResponse.data ?: ArrayList()
                        onSubscriptionLoaded.apply(subsList)
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        onSubscriptionLoaded.apply(ArrayList<AvailableSubscriptionsResponse.SubscriptionData>())
                    } catch (e1: Exception) {
                    }
                }
            })
    }

    /**
     * Lets the session prepare its string storage before the new strings are written. Completion,
     * and any error that handleUnauthorized does not take, both go on to saveAppStrings.
     */
    private fun cacheAppStrings(appStrings: AppStringsResponse, locale: String) {
        appSession.prepareAppStrings()
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onComplete() {
                    saveAppStrings(appStrings, locale)
                }

                override fun onError(e: Throwable) {
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    saveAppStrings(appStrings, locale)
                }
            })
    }

    /**
     * Writes the strings, then chooses the next screen from the stored settings and login state.
     */
    private fun saveAppStrings(appStrings: AppStringsResponse, locale: String) {
        appSession.saveAppStrings(appStrings)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(object : io.reactivex.rxjava3.core.CompletableObserver {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }


                override fun onComplete() {
                    val appSettings = appSession.settings
                    // If updated is needed, don't continue with workflow.
                    if (appSettings != null && appSettings.isUpdatedNeeded()) {
                        view?.openUpdateScreen()
                        return
                    }
                    // Example: ignoreLogin=false and nobody logged in gives the landing screen;
                    // ignoreLogin=false, logged in and not anonymous gives loadMenus;
                    // ignoreLogin=true always gives loadMenus here.
                    if (ignoreLogin == false && (isLoggedIn == false || isAnonymousLoggedIn)) {
                        view?.let {
                            it.setProgressVisible(false)
                            it.openLandingScreen()
                        }
                    } else {
                        loadMenus(locale)
                    }
                }

                override fun onError(e: Throwable) {
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    // A failed local save is only logged; menus still load, but the update check
                    // above is skipped on this path.
                    Log.w(
                        TAG,
                        "Wasn't able to save strings on local DB"
                    )
                    loadMenus(locale)
                }
            })
    }

    /**
     * Runs three account requests in parallel through Single.zip: account info with the profile
     * token, account info with the auth token, and the profile list. Any single failure fails the
     * whole zip and goes to onError.
     */
    private fun loadUserProfiles(menuOptions: List<Options>?) {
        io.reactivex.rxjava3.core.Single.zip(
            crmRepository.getAccountInfo(
                userId, getProfileToken(), "android"
            ),
            crmRepository.getAccountInfo(
                userId, authToken, "android"
            ),
            crmRepository.getProfiles(
                userId,
                userLanguage,
                getProfileToken(),
                "android"
            ),
            { profileAccount, account, profilesResponse -> createProfilesAndSettings(profileAccount, account, profilesResponse) }
        )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.rxjava3.core.SingleObserver<ProfilesAndSettings> {
                override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(profilesAndSettings: ProfilesAndSettings) {
                    // Account info from the auth-token request is saved only when its data is
                    // present.
                    profilesAndSettings.settingsResponse?.data?.let { userStore.saveAccountInfo(it) }
                    val response = profilesAndSettings.profiles
                    // The active profile is the one matching the auth token; none matches before a
                    // profile is chosen.
                    response?.getProfileByToken(authToken)?.let { setProfile(it) }
                    // Missing bookmark data becomes an empty list, so saveUsers still runs and
                    // replaces the stored users.
                    val bookmarks = profilesAndSettings.settingsResponse?.data?.bookmarks ?: emptyList()

                    // save the bookmarks
                    userStore.saveUsers(applyProfileToBookmarks(bookmarks))

                    // goto app language menu options
                    view?.let {
                        // Progress is hidden before any destination is chosen.
                        it.setProgressVisible(false)

                        val appSettings = appSession.settings
                        // With multiple profiles, a user not yet onboarded gets the profile
                        // selection instead of the main screen.
                        if (appSettings?.userConfigurations?.supportsMultipleProfiles() == true) {
                            // An onboarded user skips profile selection even when multiple
                            // profiles are supported.
                            if (userStore.isOnboarded) {
                                it.openMainScreen(menuOptions)
                            } else {
                                it.openProfileSelection(menuOptions)
                            }
                        } else {
                            it.openMainScreen(menuOptions)
                        }
                    }
                }

                // On any other error the stored user data is cleared and the main screen is
                // still shown, so the splash flow always ends.
                override fun onError(e: Throwable) {
                    if (handleUnauthorized(
                            e
                        ) { start(onComplete) }
                    ) {
                        return
                    }
                    // On a non-unauthorized failure the stored user data is dropped before the
                    // main screen opens, so no partial profile state is left behind.
                    userStore.clearUserData()
                    view?.let {
                        it.setProgressVisible(false)
                        it.openMainScreen(menuOptions)
                    }
                }
            })
    }

    /**
     * Entry point and restart target. It stores the completion callback, shows a cached logo when
     * settings already exist (an empty URL if they have none), turns progress on and picks the
     * first request.
     */
    fun start(onComplete: Runnable? = null) {
        this.onComplete = onComplete
        if (appSession.hasSettings()) {
            view?.showLogo(appSession.settings?.logoImage?.url ?: "")
        }

        view?.setProgressVisible(true)


        val crmUrlPathSuffix = PreferencesStore.getCrmUrlPathSuffix()
        // A stored, non-empty CRM suffix sends the chain through the config lookup first;
        // otherwise it starts directly at subscriptions.
        if (crmUrlPathSuffix != null && crmUrlPathSuffix.isNotEmpty()) {
            // The suffix is read again from the store and sent as the request body.
            loadBeaconUrl(PreferencesStore.getCrmUrlPathSuffix().toString().toRequestBody())
        } else if ("".isNotEmpty()) {
            loadBeaconUrl("".toRequestBody())
        } else {
            loadSubscriptions()
        }
    }

    /**
     * Hides progress on the outgoing view before dropping it; later callbacks then find no view.
     */
    override fun onDetach() {
        super.onDetach()
        view?.setProgressVisible(false)
        view = null
    }

/*-------------------------------------------
             Child Classes
-------------------------------------------*/
    /*
     * Creates the login presenter with a login view that forwards its results to the splash view
     */
    private fun createLoginPresenter(crmRepository: AccountApi): LoginPresenter {
        // Login results end the splash flow through the splash view: an error and a
        // subscription result both go on with the stored main menu options.
        return LoginPresenter(
            object : LoginView {
                // A failed saved login still ends the splash, with the menu options that loadMenu
                // stored.
                override fun showError(errorDetails: ErrorDetails?) {
                    view?.onSavedLoginFailed(PreferencesStore.getMainMenuOptions())
                }

                // Any subscription result, with or without subscriptions, counts as a finished
                // saved login.
                override fun showSubscriptions(hasSubscriptions: Boolean) {
                    view?.onSavedLoginDone(PreferencesStore.getMainMenuOptions())
                }

                // Restarts the whole splash chain with the same completion callback instead of
                // showing a prompt.
                override fun showLanguagePrompt(onBack: Runnable) {
                    // attempt again
                    start(onComplete)
                }

                // Loading state is not forwarded; progress reaches the splash view only through
                // setProgressVisible.
                override fun showLoading(loading: Boolean) {
                }

                override fun setProgressVisible(value: Boolean) {
                    view?.setProgressVisible(value)
                }

                override fun showPasswordResetSent() {}

                override fun showProfileError(authToken: String?, accountToken: String?) {
                }
            },
            crmRepository
        )
    }


    // combines the zipped account and profile responses
    private fun createProfilesAndSettings(
        profileAccount: AccountInfoResponse,
        account: AccountInfoResponse,
        profilesResponse: ProfilesResponse) : ProfilesAndSettings {
        // Keeps the profile list and the account info fetched with the auth token; this pair is
        // what onSuccess in loadUserProfiles reads.
        return object: ProfilesAndSettings {
            override val profiles: ProfilesResponse? = profilesResponse
            override val settingsResponse: AccountInfoResponse? = account
        }
    }

    /**
     * Result type of the profiles zip; both fields may be null and are read with ?. by the caller.
     */
    internal interface ProfilesAndSettings {
        val profiles: ProfilesResponse?
        val settingsResponse: AccountInfoResponse?
    }

    companion object {
        /**
         * Log tag used when the local save of the strings fails.
         */
        private val TAG = SplashPresenter::class.java.simpleName
    }
}
