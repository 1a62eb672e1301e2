package uk.brinerix.template.mvp.details

import android.app.Activity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import player.BasePresenter

/**
 * Base presenter for detail screens. Holds the view and a composite of disposables
 * that is cleared on detach unless [isDisposeEnabled] is set.
 */
open class DetailsBasePresenter<T: DetailsView> protected constructor(
    var view: T?,
    createDisposable: Boolean) : BasePresenter(createDisposable) {

    var isDisposeEnabled = false

    init {
        // This runs after the base constructor, so a new composite is always in place whatever
        // createDisposable was.
        disposables = CompositeDisposable()
    }

    override fun onDetach() {
        // With isDisposeEnabled set, subscriptions keep running after detach, but the view is
        // still released.
        if (!isDisposeEnabled) {
            clearDisposables()
        }
        super.onDetach()
        view?.showLoading(false)
        view = null
    }

    fun addDisposable2(disposable: Disposable?) {
        if (disposable != null) {
            disposables?.add(disposable)
        }
    }

    fun clearDisposables() {
        disposables?.clear()
    }

    /**
     * Stop receiving events if Activity is going to die
     */
    fun disposeIfFinishing(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            clearDisposables()
        }
    }
}
