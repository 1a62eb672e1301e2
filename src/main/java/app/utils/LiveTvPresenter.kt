/*
 * Pairs LiveTvView with the aliased LiveTvPresenter, which has the same name.
 */
package app.utils

import uk.brinerix.template.mvp.livetv.LiveTvPresenter as LiveTvScreenPresenter
import uk.brinerix.template.mvp.livetv.LiveTvView

interface LiveTvPresenter : PresenterFactory<LiveTvView, LiveTvScreenPresenter>
