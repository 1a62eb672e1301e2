package uk.brinerix.template.mvp.details.viewAllEpisodes

import app.api.ApiService
import dh.u_2
import gh.c_2
import player.BasePresenter
import uk.brinerix.template.models.dto.EpisodesResponse

/**
 * Loads further episode pages by URL and reports them to the view. Every call goes through view?.,
 * so nothing is delivered after onDetach.
 */
class ViewAllEpisodesPresenter(private var view: ViewAllEpisodesView?, private val repository: ApiService)
    : BasePresenter(true) {

    fun loadEpisodes(url: String) {
        view?.showProgress(true)
        repository.getPageByUrl(userLanguage2, url)?.n(zh.a_2.c())?.k(fh.a_2.c())?.o(
                object: u_2<EpisodesResponse> {
                    override fun onSuccess(episodesResponse: EpisodesResponse) {
                        view?.showProgress(false)
                        view?.showEpisodes(episodesResponse)
                    }

                    override fun onError(e: Throwable) {
                        // Progress is hidden here only when handleError returns false.
                        if (handleError(e)) return
                        view?.showProgress(false)
                    }

                    override fun onSubscribe(d: c_2) {
                        addDisposable(d)
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        view = null
    }
}
