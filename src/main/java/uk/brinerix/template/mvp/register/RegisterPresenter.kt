/*
 * Drives the sign-up screen. Before the form is used, it fetches the terms page and then the
 * privacy page to build the terms text. It then posts the registration and, on success, logs in
 * with the same credentials through the inherited login flow. Each error callback first lets
 * handleError consume the error; otherwise it hides loading and shows an error dialog. Request
 * subscriptions go through addDisposable, while the delayed-login subscription is kept in its own
 * field and disposed in onDetach.
 */
package uk.brinerix.template.mvp.register

import android.content.Context
import app.api.AccountApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api2.ApiUtils
import app.utils.AppUtils
import tv.telequebec.R
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PageContent
import uk.brinerix.template.models.dto.StatusResponse
import uk.brinerix.template.mvp.login.LoginPresenter
import java.util.concurrent.TimeUnit

/**
 * Registers an account, then logs in with the same credentials through LoginPresenter.
 * registerView is the same view typed as RegisterView for the register-only callbacks.
 */
class RegisterPresenter(
    private var registerView: RegisterView?,
    private val accountApi: AccountApi,
) : LoginPresenter(registerView, accountApi) {
    /**
     * Holds only the most recent register subscription. It is not passed to addDisposable, so
     * onDetach disposes it explicitly.
     */
    private var disposable: Disposable? = null

    /**
     * If the user is already logged in, log out first and then log in
     * with the given credentials.
     *
     * @param email user email address
     * @param password user password
     */
    private fun registerWhenOnline(email: String, password: String) {
        // An existing session is cleared first, so the login that follows belongs to the new
        // account. register runs in the lambda passed to logout.
        if (isLoggedIn()) {
            logout(null) {
                register(email, password)
            }
        } else {
            register(email, password)
        }
    }

    /**
     * Trigger login with credentials after a 300 ms delay.
     *
     * @param email user email address
     * @param password user password
     */
    fun register(email: String, password: String) {
        view?.setLoading2(true)
        // Emits once after 300 ms. RxJava's delay runs on the computation scheduler by default, so
        // observeOn brings the emission back to the main thread before loginWithPassword is
        // called.
        disposable = Observable
            .just(1)
            .delay(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { _: Int ->
                loginWithPassword(email, password)
            }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here stops a pending delayed login from firing after detach. view is set to
        // null after loading is hidden, so later view?. calls do nothing.
        disposable?.dispose()
        view?.setLoading2(false)
        view = null
    }

    /**
     * Get the privacy policy static page title and show it together with the terms title
     *
     * @param termsText terms and conditions title
     */
    fun fetchPrivacyPolicy(termsText: String): String {
        val config = getAppConfig()
        var title = ""
        // A null or empty slug skips the request and shows the terms text at once with an empty
        // privacy title.
        if (config?.privacyPolicySlug.isNullOrEmpty()) {
            view?.setLoading2(false)
            registerView?.showTermsText(termsText, title)
        } else {
            // The request runs on the io scheduler and its results are delivered on the main
            // thread.
            contentApi.fetchStaticPage(userLanguage, config?.privacyPolicySlug, "android")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<PageContent> {
                    override fun onSuccess(pageContent: PageContent) {
                        view?.setLoading2(false)
                        // title is assigned only when this asynchronous callback fires, and the
                        // view receives it through showTermsText.
                        title = pageContent.title
                        registerView?.showTermsText(termsText, title)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }
                        view?.setLoading2(false)
                        view?.showErrorDialog(ApiUtils.toErrorDto(e))
                    }
                })
        }
        // This runs before onSuccess has assigned the fetched title, so the value returned is
        // normally the empty string.
        return title
    }

    /**
     * Get terms and conditions static page and consequently get privacy policy
     */
    fun fetchTermsAndConditions() {
        // The connectivity check happens before any loading indicator is shown. The view is cast
        // to Context to resolve the no-internet string.
        if (!AppUtils.isNetworkAvailable()) {
            view?.showErrorDialog(ErrorDetails(getString2((view as Context?)?.getString(R.string.no_internet))))
            return
        }
        val config = getAppConfig()
        // Without a terms slug, the privacy page is still fetched, with an empty terms title.
        if (config?.termsAndConditionsSlug.isNullOrEmpty()) {
            fetchPrivacyPolicy("")
        } else {
            view?.setLoading2(true);
            var title = ""
            contentApi.fetchStaticPage(userLanguage, config?.termsAndConditionsSlug, "android")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<PageContent> {
                    override fun onSuccess(pageContent: PageContent) {
                        title = pageContent.title
                        // Loading stays on here. fetchPrivacyPolicy turns it off when the privacy
                        // page arrives, fails, or has no slug.
                        fetchPrivacyPolicy(title)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }
                        view?.setLoading2(false)
                        view?.showErrorDialog(ApiUtils.toErrorDto(e))
                    }
                })
        }
    }

    /**
     * Trigger user registration API and consequently login with same credentials
     *
     * @param email user email address
     * @param password user password
     */
    fun registerUser(email: String, password: String, terms: String?) {
        if (!AppUtils.isNetworkAvailable()) {
            view?.showErrorDialog(ErrorDetails(getString2((view as Context?)?.getString(R.string.no_internet))))
            return
        }
        view?.setLoading2(true);
        // terms is passed through unchanged and may be null.
        accountApi.registerAccount(
            userLanguage,
            "android",
            AppUtils.getDeviceInfo(),
            email,
            password,
            terms
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<StatusResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    if (handleError(e)) {
                        return
                    }
                    view?.setLoading2(false)
                    view?.showErrorDialog(ApiUtils.toErrorDto(e))
                }

                override fun onSuccess(registrationResponse: StatusResponse) {
                    // Loading stays on through the logout and the 300 ms delay before login.
                    // onRegistrationSuccess is called before that login starts.
                    view?.setLoading2(true)
                    registerView?.onRegistrationSuccess()
                    registerWhenOnline(email, password)
                }
            })
    }

}
