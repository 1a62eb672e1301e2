/*
 * Saves widgets, reads a widget's revision by id, and observes a widget as an RxJava Flowable.
 */
package app.db

import uk.brinerix.template.models.dto.Widgets

abstract class WidgetStore {

    abstract fun getRevision(id: Long): Int

    abstract fun save(widgets: Widgets): Long

    abstract fun observeWidget(id: Long): io.reactivex.rxjava3.core.Flowable<Widgets>
}
