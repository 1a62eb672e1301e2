package uk.brinerix.template.mvp.settings.devicemanagement

import app.api.AccountApi
import app.api2.ApiUtils
import player.BasePresenter
import uk.brinerix.template.models.dto.AccountSessionsResponse

class DeviceListPresenter(private var view: DeviceListView?, private val repository: AccountApi) : BasePresenter(true) {

    /**
     * Each null token falls back to the one in userStore. The temporary-auth screen passes its own
     * tokens instead.
     */
    fun loadSessions(authToken: String?, accountToken: String?) {
        this.view?.showProgress(true)
        repository.getAccountSettings(
          authToken ?: userStore.getAuthToken(),
                userLanguage,
                accountToken ?: userStore.getAccountToken(), "android")
                ?.n(zh.a_2.c())
                ?.k(fh.a_2.c())
                ?.a(object: dh.u_2<AccountSessionsResponse> {
                    override fun onSuccess(accountSessionsResponse: AccountSessionsResponse) {
                        view?.showProgress(false)
                        // Only a non-null empty list counts as no sessions. A null data list goes
                        // to showSessions, which treats it as empty.
                        if(accountSessionsResponse.data?.isEmpty() == true ){
                            view?.onNoSessions()
                        }else{
                            view?.showSessions(accountSessionsResponse.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }
                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: gh.c_2) {
                        addDisposable(d)
                    }
                })
    }

    fun logoutSession(accountSession: AccountSessionsResponse.AccountSession?, accountToken: String?) {
        this.view?.showProgress(true)

        // The session's authToken is sent as the id to log out. A null session sends a null id.
        val id: String? = accountSession?.authToken
        val deviceType = "android"
        // An explicit account token takes precedence over the stored one.
        val token: String? = accountToken ?: userStore.getAccountToken()

        repository.logout(id, token, deviceType)
                ?.f(zh.a_2.c())
                ?.d(fh.a_2.c())
                ?.a(object : dh.c_2 {
                    override fun a() {
                        view?.showProgress(false)
                        // The same session object is handed back, so the view can remove that row
                        // or detect that it was its own.
                        view?.onSessionRemoved(accountSession)
                    }

                    override fun onError(e: Throwable) {
                        if (handleError(e)) {
                            return
                        }
                        view?.showProgress(false)
                        view?.showError(ApiUtils.toErrorDto(e))
                    }

                    override fun onSubscribe(d: gh.c_2) {
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        view?.showProgress(false)
        view = null
    }
}
