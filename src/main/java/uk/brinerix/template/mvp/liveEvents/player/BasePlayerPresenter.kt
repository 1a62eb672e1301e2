/*
 * Narrows LiveEventDetailsPresenter to PlayerView2 views and adds no members.
 */
package uk.brinerix.template.mvp.liveEvents.player

import liveevents.LiveEventDetailsPresenter

abstract class BasePlayerPresenter<T : PlayerView2>(view: T?) : LiveEventDetailsPresenter<T>(view) {

}
