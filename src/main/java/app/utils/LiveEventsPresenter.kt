/*
 * The alias is needed because the imported presenter has this interface's simple name.
 */
package app.utils

import uk.brinerix.template.mvp.liveEvents.LiveEventsPresenter as LiveEventsScreenPresenter
import uk.brinerix.template.mvp.liveEvents.LiveEventsView

interface LiveEventsPresenter : PresenterFactory<LiveEventsView, LiveEventsScreenPresenter>
