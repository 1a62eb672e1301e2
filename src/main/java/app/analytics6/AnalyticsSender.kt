package app.analytics6

import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import player.BasePresenter
import uk.brinerix.template.App

/**
 * Sends the analytics events kept offline; the observer learns when that is done or has failed.
 */
object AnalyticsSender {

    fun send(observer: Observer<Any>) {
        Observable.fromCallable<Any> {
            BasePresenter.getInstance().sendAnalyticsEvents(FirebaseAnalytics.getInstance(App.getApp()))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
