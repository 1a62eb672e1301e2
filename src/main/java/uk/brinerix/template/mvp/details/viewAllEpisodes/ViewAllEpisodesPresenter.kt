/*
 * Loads one page of episodes by URL and passes it to the view. The request runs on the IO
 * scheduler and its result is delivered on the main thread. Progress is shown before the request
 * and hidden on success or on an error that handleError does not take. Each subscription is handed
 * to BasePresenter, and onDetach drops the view so late results reach nothing.
 */
package uk.brinerix.template.mvp.details.viewAllEpisodes

import app.api.ApiService
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter
import uk.brinerix.template.models.dto.ContentsResponse

class ViewAllEpisodesPresenter(private var view: ViewAllEpisodesView?, private val repository: ApiService)
    : BasePresenter(true) {

    fun loadEpisodes(url: String) {
        view?.showProgress(true)
        repository.getPageByUrl(userLanguage2, url)?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(
                object: SingleObserver<ContentsResponse> {
                    override fun onSuccess(episodesResponse: ContentsResponse) {
                        view?.showProgress(false)
                        view?.showEpisodes(episodesResponse)
                    }

                    override fun onError(e: Throwable) {
                        // When handleError returns true, the method returns before hiding
                        // progress.
                        if (handleError(e)) return
                        view?.showProgress(false)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registers the subscription with BasePresenter.
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        // Every callback uses view?, so results arriving after this point are ignored.
        view = null
    }
}
