/*
 * Specialises BaseLiveEventsHandler for one details screen. It takes the presenter from the given
 * view, which is null when the view is null, and offers a DetailsFactory interface typed to this
 * handler.
 */
package uk.brinerix.template.mvp.liveEvents.liveEventsHandler

import android.content.Context
import liveevents.LiveEventDetailsView
import liveevents.LiveEventView
import uk.brinerix.template.managers.LiveEventsUpdateTracker

class DetailsALiveEventsHandler(
    context: Context?, liveEventsView: LiveEventView?, updateTrackerBuilder: LiveEventsUpdateTracker.Builder
) : BaseLiveEventsHandler(context, liveEventsView, liveEventsView?.getPresenter(), updateTrackerBuilder) {

    interface DetailsAListener : LiveEventDetailsView.DetailsFactory<DetailsALiveEventsHandler> {}
}
