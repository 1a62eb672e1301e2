/*
 * A second BaseLiveEventsHandler subclass built the same way: the presenter comes from the view,
 * or is null without one. Its nested DetailsFactory interface is typed to this handler.
 */
package uk.brinerix.template.mvp.liveEvents.liveEventsHandler

import android.content.Context
import liveevents.LiveEventDetailsView
import liveevents.LiveEventView
import uk.brinerix.template.managers.LiveEventsUpdateTracker

class DetailsILiveEventsHandler(
        context: Context?, liveEventsView: LiveEventView?, liveEventsUpdateTrackerBuilder: LiveEventsUpdateTracker.Builder
) : BaseLiveEventsHandler(
        context, liveEventsView, liveEventsView?.getPresenter(), liveEventsUpdateTrackerBuilder
) {

    interface DetailsIListener : LiveEventDetailsView.DetailsFactory<DetailsILiveEventsHandler> {

    }
}
