/*
 * Stores and reads Widgets through the database's widgetStore, turning each store call into an Rx
 * Single that runs on the io scheduler and delivers on the main thread. loadWidgets saves and
 * passes the result to onTick. loadWidgetData takes the first widget emission, runs getRevision
 * for the id and hands both values to onWidgetReady.
 */
package app.repository

import android.annotation.SuppressLint
import app.widgets.WidgetCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import uk.brinerix.template.models.dto.Widgets

class WidgetRepository(): BaseRepository(), app.repository.WidgetCallback {
    override fun loadWidgetData(
        id: Long,
        callback: WidgetCallback?
    ) {
        // Declared before assignment so the subscriber lambda can dispose of its own subscription
        // after the first emission.
        var disposable: Disposable? = null
        // Takes the first emission only, then removes the widget and reports the removed count
        disposable = database.widgetStore.observeWidget(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { widgets ->
                    disposable?.dispose()
                    // removeWidget is called with no observer, so the returned Single runs only
                    // through this subscribe and delivers getRevision's Int.
                    removeWidget(id).subscribe(object : SingleObserver<Int> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(result: Int) {
                            callback?.onWidgetReady(widgets, result)
                        }
                        override fun onError(e: Throwable) {
                            callback?.onError(e)
                        }
                    })
                }
    }

    override fun loadWidgets(
        widgets: Widgets,
        callback: WidgetCallback?
    ) {
        addWidget(widgets, object : SingleObserver<Long> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(result: Long) {
                callback?.onTick(result)
            }

            override fun onError(e: Throwable) {
                callback?.onError(e)
            }
        })
    }

    /**
     * Single.create is cold: each further subscribe to the returned Single runs save again, so a
     * caller that passes an observer must not subscribe a second time.
     */
    @SuppressLint("CheckResult")
    fun addWidget(widgets: Widgets, singleObserver: SingleObserver<Long>?) =
        wrapInSingle(database.widgetStore::save, widgets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { singleObserver?.let { subscribe(singleObserver) } }

    /**
     * Only the first of the vararg observers is subscribed; the rest are ignored.
     */
    @SuppressLint("CheckResult")
    fun removeWidget(id: Long, vararg singleObserver: SingleObserver<Int>) =
        wrapInSingle(database.widgetStore::getRevision, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .apply { singleObserver.getOrNull(0)?.let { subscribe(it) } }

    /**
     * The lambda runs at subscription time; an Exception becomes onError, and T : Any keeps a null
     * result out of onSuccess.
     */
    private fun <T : Any, S> wrapInSingle(lambda: (S) -> T, arg: S) =
        Single.create<T> {
            if (!it.isDisposed) {
                try {
                    it.onSuccess(lambda(arg))
                } catch (e: Exception) {
                    it.onError(e)
                }
            } else {
                it.onError(Throwable("Emitter is disposed"))
            }
        }
}
