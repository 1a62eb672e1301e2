/*
 * Pairs LiveTvView with the aliased LivePlayerPresenter, whose simple name matches this interface.
 */
package app.utils

import app.liveplayer.LiveTvView
import uk.brinerix.template.mvp.liveplayer.LivePlayerPresenter as LivePlayerScreenPresenter

interface LivePlayerPresenter : PresenterFactory<LiveTvView, LivePlayerScreenPresenter>
