package app.utils

import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesPresenter
import uk.brinerix.template.mvp.details.viewAllEpisodes.ViewAllEpisodesView

/**
 * Contract for the view-all-episodes screen.
 */
interface EpisodesListContract : PresenterFactory<ViewAllEpisodesView, ViewAllEpisodesPresenter>
