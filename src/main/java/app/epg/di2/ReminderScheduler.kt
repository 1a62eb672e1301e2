/*
 * Schedules an exact wake-up alarm for a program reminder whose broadcast intent carries the
 * program image, and records the reminder through BasePresenter.instance.saveAdTargeting.
 * loadAndSchedule emits one item on an io thread and observes it on the main thread. There the
 * subscriber calls scheduleReminder, so the Picasso load always starts from the main thread, as
 * Picasso.into requires. When the image loads, or fails and the launcher icon is decoded instead,
 * the bitmap goes into the shared intent, a PendingIntent is built from it and the alarm is set. A
 * companion set keeps each Picasso target alive until one of its callbacks runs.
 */
package app.epg.di2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import app.epg.EpgManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import player.BasePresenter
import rx.schedulers.Schedulers
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import tv.telequebec.R
import uk.brinerix.template.models.custom.ProgramReminder

/**
 * Every scheduleReminder call on one instance writes into the same intent, so its bitmap extra
 * holds whatever the most recent callback put there.
 */
class ReminderScheduler(
    private val context: Context?,
    private val intent: Intent
) {

    /**
     * Loads the reminder image and schedules the reminder alarm.
     */
    fun loadAndSchedule(
        imageUrl: String,
        id: Long,
        typeId: Int,
        sourceId: Int,
        title: String,
        description: String,
        time: Long,
    ) {
        // Observable.just emits this single string and then completes, so onNext, and with it
        // scheduleReminder, runs once per call. The string's value is never read; subscribeOn and
        // observeOn exist only to land that call on the main thread.
        val observable: Observable<String> = Observable.just("loadImage")
        val subscriber = createImageSubscriber(imageUrl, id, typeId, sourceId, title, description, time)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    private fun createImageSubscriber(
        imageUrl: String,
        id: Long,
        typeId: Int,
        sourceId: Int,
        title: String,
        description: String,
        time: Long,
    ): Subscriber<String> {
        return object : Subscriber<String>() {

            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(t: String?) {
                scheduleReminder(
                    imageUrl,
                    id,
                    typeId,
                    sourceId,
                    title,
                    description,
                    time
                )
            }
        }
    }

    private fun scheduleReminder(
        imageUrl: String,
        id: Long,
        typeId: Int,
        sourceId: Int,
        title: String,
        description: String,
        time: Long,
    ) {
        // Loaded as the caller sized it for the notification's icon (EpgFragment: 100 x 100), since
        // the bitmap travels inside the alarm's intent.
        Picasso.get()
            .load(imageUrl)
            .into(object : Target {
                // Picasso keeps only a weak reference to a Target, so it is held in pendingTargets
                // until a callback runs.

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                    pendingTargets.remove(this)
                    // The extra must be set before getBroadcast, because the PendingIntent is
                    // built from the intent as it is at that moment; FLAG_IMMUTABLE stops others
                    // from altering it afterwards.
                    intent.putExtra("bitmap", bitmap)
                    // The request code is id.toInt(), which keeps only the low 32 bits of the
                    // Long, so 4294967297 becomes 1. With FLAG_UPDATE_CURRENT, a later call with
                    // the same code and a matching intent reuses this PendingIntent and replaces
                    // its extras, and setting an alarm for it replaces the earlier alarm.
                    val pIntent = PendingIntent.getBroadcast(
                        context,
                        id.toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // With a null context no AlarmManager is found and no alarm is set, but the
                    // reminder is still passed to saveAdTargeting.
                    val alarmManager: AlarmManager? = resolveAlarmManager()
                    alarmManager?.let {
                        // RTC_WAKEUP reads time as wall-clock milliseconds since the epoch and
                        // wakes the device; the AllowWhileIdle variant lets the alarm fire during
                        // Doze.
                        it.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            time, pIntent
                        )
                    }
                    presenter.saveAdTargeting(
                        ProgramReminder(
                            reminderId = id, id = typeId, channelId = sourceId,
                            title = title,
                            description = description,
                            image = bitmap,
                            startTimeMillis = time,
                            isLive = true
                        )
                    )
                }

                override fun onBitmapFailed(exception: Exception?, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)
                    // The icon is decoded from the application's resources rather than from
                    // context, so this branch still gets a bitmap when context is null.
                    val bitmap = BitmapFactory.decodeResource(
                        EpgManager.application.resources,
                        R.mipmap.ic_launcher
                    )
                    intent.putExtra("bitmap", bitmap)
                    val pIntent = PendingIntent.getBroadcast(
                        context,
                        id.toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val alarmManager: AlarmManager? = resolveAlarmManager()
                    alarmManager?.let {
                        it.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            time, pIntent
                        )
                    }
                    presenter.saveAdTargeting(
                        ProgramReminder(
                            reminderId = id, id = typeId, channelId = sourceId,
                            title = title,
                            description = description,
                            image = bitmap,
                            startTimeMillis = time,
                            isLive = true
                        )
                    )
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { pendingTargets.add(it) })
    }

    private val presenter by lazy {
        BasePresenter.instance
    }

    companion object {
        /**
         * Shared by every ReminderScheduler instance; Picasso runs Target callbacks on the main
         * thread, and the add happens there too, so the set is touched from one thread.
         */
        private val pendingTargets = mutableSetOf<Target>()
    }

    private fun resolveAlarmManager(): AlarmManager? {
        return context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    }
}
